package obvatia.forms.scan;

import obvatia.swing.JABSTablePanel;

public class WorkOrderLinesToIssueTable extends JABSTablePanel {
}
