package obvatia.forms.garment;

import obvatia.forms.JABSDialog;

public class WorkOrderProcessingStockRoomForm extends JABSDialog {
}
