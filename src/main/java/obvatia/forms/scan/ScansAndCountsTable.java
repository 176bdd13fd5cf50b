package obvatia.forms.scan;

import obvatia.swing.JABSTablePanel;

public class ScansAndCountsTable extends JABSTablePanel {
}
