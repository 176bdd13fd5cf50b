package obvatia.forms.scan;

import obvatia.forms.JABSDialog;

public class JResidualValue extends JABSDialog {
}
