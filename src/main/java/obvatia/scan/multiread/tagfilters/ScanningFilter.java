package obvatia.scan.multiread.tagfilters;

public abstract class ScanningFilter {
}
