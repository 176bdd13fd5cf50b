package obvatia.scan.multiread;

public final class MultiReadScanBatchManager {
}
