package obvatia.forms.garment;

import obvatia.forms.JABSDialog;

public class UpdateWearerPricesDialog extends JABSDialog {
}
