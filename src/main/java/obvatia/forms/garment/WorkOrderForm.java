package obvatia.forms.garment;

import obvatia.swing.JDataEntryPanel;

public class WorkOrderForm extends JDataEntryPanel {
}
