package obvatia.forms.scan;

import obvatia.forms.JABSDialog;

public class DeliveryNoteContainerScanDialog extends JABSDialog {
}
