package obvatia.forms.garment;

import obvatia.forms.JABSDialog;

public class CloseShipmentDialog extends JABSDialog {
}
