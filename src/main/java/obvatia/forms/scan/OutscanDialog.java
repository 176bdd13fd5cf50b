package obvatia.forms.scan;

import obvatia.forms.JABSDialog;

public class OutscanDialog extends JABSDialog {
}
