package obvatia.forms.scan;

import obvatia.swing.ABSGridBagPanel;

public class ReturnToStockInBatchPanel extends ABSGridBagPanel {
}
