package obvatia.scan.multiread.view;

public abstract class ContinuousReadingMultiReadPanel extends GeneralMultiReadPanel {
}
