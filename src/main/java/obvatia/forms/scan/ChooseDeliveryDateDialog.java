package obvatia.forms.scan;

import obvatia.forms.JABSDialog;

public class ChooseDeliveryDateDialog extends JABSDialog {
}
