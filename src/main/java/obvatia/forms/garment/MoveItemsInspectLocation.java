package obvatia.forms.garment;

import obvatia.forms.JABSDialog;

public class MoveItemsInspectLocation extends JABSDialog {
}
