package obvatia.forms.scan;

import obvatia.swing.JABSTablePanel;

public class CustomerReasonCodeTable extends JABSTablePanel {
}
