package obvatia.forms.garment;

import obvatia.swing.JDataEntryDialog;

public class TransportUnitWOContentDialog extends JDataEntryDialog {
}
