package obvatia.forms.garment;

import obvatia.swing.JDataEntryDialog;

public class TransportUnitORContentDialog extends JDataEntryDialog {
}
