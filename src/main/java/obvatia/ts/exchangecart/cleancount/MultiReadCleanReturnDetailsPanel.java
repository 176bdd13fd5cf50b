package obvatia.ts.exchangecart.cleancount;

import javax.swing.JPanel;
import obvatia.scan.multiread.view.contentdetailspanels.ContentDetailsPanel;

public class MultiReadCleanReturnDetailsPanel extends JPanel implements ContentDetailsPanel {
}
