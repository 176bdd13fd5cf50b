package obvatia.forms.scan;

import obvatia.swing.JABSTablePanel;

public class CustomerProcessListTable extends JABSTablePanel {
}
