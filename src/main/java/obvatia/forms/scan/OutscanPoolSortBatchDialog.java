package obvatia.forms.scan;

import obvatia.forms.JABSDialog;

public class OutscanPoolSortBatchDialog extends JABSDialog {
}
