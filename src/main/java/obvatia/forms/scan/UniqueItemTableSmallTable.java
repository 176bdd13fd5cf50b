package obvatia.forms.scan;

import obvatia.swing.JABSTablePanel;

public class UniqueItemTableSmallTable extends JABSTablePanel {
}
