package obvatia.forms.garment;

import obvatia.swing.JDataEntryDialog;

public class WorkOrderDialog extends JDataEntryDialog {
}
