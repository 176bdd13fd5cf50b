package obvatia.forms.product;

import obvatia.swing.JABSSearchDialog;

public class JABSAggSupplierProductSearchDialog extends JABSSearchDialog {
}
