package obvatia.forms.garment;

import obvatia.forms.JABSDialog;

public class WorkOrdersDialog extends JABSDialog {
}
