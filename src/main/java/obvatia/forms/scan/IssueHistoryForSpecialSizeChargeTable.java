package obvatia.forms.scan;

import obvatia.swing.JABSTablePanel;

public class IssueHistoryForSpecialSizeChargeTable extends JABSTablePanel {
}
