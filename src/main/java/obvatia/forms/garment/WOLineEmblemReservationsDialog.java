package obvatia.forms.garment;

import obvatia.forms.JABSDialog;

public class WOLineEmblemReservationsDialog extends JABSDialog {
}
