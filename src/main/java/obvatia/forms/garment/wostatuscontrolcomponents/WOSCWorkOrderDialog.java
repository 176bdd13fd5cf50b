package obvatia.forms.garment.wostatuscontrolcomponents;

import obvatia.forms.garment.WorkOrderDialog;

public class WOSCWorkOrderDialog extends WorkOrderDialog {
}
