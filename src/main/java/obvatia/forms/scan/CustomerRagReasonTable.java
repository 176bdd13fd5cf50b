package obvatia.forms.scan;

import obvatia.swing.JABSTablePanel;

public class CustomerRagReasonTable extends JABSTablePanel {
}
