package obvatia.forms.garment;

import obvatia.forms.JABSDialog;

public class GeneratePurchaseRequisitionForm extends JABSDialog {
}
