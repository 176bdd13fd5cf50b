package obvatia.forms.product;

import obvatia.swing.JDataEntryDialog;

public class SizeTypeDialog extends JDataEntryDialog {
}
