package obvatia.forms.product;

import obvatia.swing.JABSSearchDialog;

public class JABSColorSearchDialog extends JABSSearchDialog {
}
