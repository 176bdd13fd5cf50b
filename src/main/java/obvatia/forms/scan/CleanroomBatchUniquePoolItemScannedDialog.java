package obvatia.forms.scan;

import obvatia.forms.JABSDialog;

public class CleanroomBatchUniquePoolItemScannedDialog extends JABSDialog {
}
