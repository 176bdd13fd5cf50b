package obvatia.forms.garment;

import obvatia.forms.JABSDialog;

public class GenerateWorkOrderForm extends JABSDialog {
}
