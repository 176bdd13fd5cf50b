package obvatia.forms.garment;

import obvatia.forms.JABSDialog;

public class CloseShipmentORDialog extends JABSDialog {
}
