package obvatia.forms.scan;

import obvatia.forms.JABSDialog;

public class MultiReadScanDialog extends JABSDialog {
}
