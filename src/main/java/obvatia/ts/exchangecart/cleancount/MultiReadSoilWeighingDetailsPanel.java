package obvatia.ts.exchangecart.cleancount;

import javax.swing.JPanel;
import obvatia.scan.multiread.view.contentdetailspanels.ContentDetailsPanel;

public class MultiReadSoilWeighingDetailsPanel extends JPanel implements ContentDetailsPanel {
}
