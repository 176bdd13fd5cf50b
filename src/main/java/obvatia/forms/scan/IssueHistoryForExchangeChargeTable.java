package obvatia.forms.scan;

import obvatia.swing.JABSTablePanel;

public class IssueHistoryForExchangeChargeTable extends JABSTablePanel {
}
