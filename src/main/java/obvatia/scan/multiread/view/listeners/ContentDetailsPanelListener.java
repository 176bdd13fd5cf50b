package obvatia.scan.multiread.view.listeners;

public interface ContentDetailsPanelListener {
}
