package obvatia.scan.multiread.view;

public class PEDStackCheckMultiReadPanelConfiguration {
}
