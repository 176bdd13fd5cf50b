package obvatia.forms.garment;

import obvatia.swing.JDataEntryDialog;

public class ShipmentListLineDialog extends JDataEntryDialog {
}
