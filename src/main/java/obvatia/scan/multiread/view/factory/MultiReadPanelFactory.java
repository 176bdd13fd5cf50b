package obvatia.scan.multiread.view.factory;

public class MultiReadPanelFactory {
}
