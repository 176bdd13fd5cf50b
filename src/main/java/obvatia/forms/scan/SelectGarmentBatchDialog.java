package obvatia.forms.scan;

import obvatia.forms.JABSDialog;

public class SelectGarmentBatchDialog extends JABSDialog {
}
