package obvatia.scan.multiread.view;

public abstract class GeneralMultiReadPanelClient extends GeneralMultiReadPanel {
}
