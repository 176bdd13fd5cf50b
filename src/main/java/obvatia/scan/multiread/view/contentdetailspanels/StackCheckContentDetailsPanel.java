package obvatia.scan.multiread.view.contentdetailspanels;

import obvatia.swing.ABSGridBagPanel;

public class StackCheckContentDetailsPanel extends ABSGridBagPanel implements ContentDetailsPanel {
}
