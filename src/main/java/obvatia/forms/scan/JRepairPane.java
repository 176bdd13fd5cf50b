package obvatia.forms.scan;

import obvatia.forms.JABSDialog;

public class JRepairPane extends JABSDialog {
}
