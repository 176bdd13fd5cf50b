package obvatia.forms.product;

import obvatia.swing.JDataEntryDialog;

public class ProductDialog extends JDataEntryDialog {
}
