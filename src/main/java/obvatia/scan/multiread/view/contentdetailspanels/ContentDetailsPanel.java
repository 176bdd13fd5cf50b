package obvatia.scan.multiread.view.contentdetailspanels;

public interface ContentDetailsPanel {
}
