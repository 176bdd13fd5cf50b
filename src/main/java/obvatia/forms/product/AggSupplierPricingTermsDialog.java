package obvatia.forms.product;

import obvatia.forms.JABSDialog;

public class AggSupplierPricingTermsDialog extends JABSDialog {
}
