package obvatia.forms.scan;

import obvatia.swing.JABSTablePanel;

public class IssueHistoryTable extends JABSTablePanel {
}
