package obvatia.forms.scan;

import obvatia.forms.JABSDialog;

public class MainClientApplicationTS extends JABSDialog {
}
