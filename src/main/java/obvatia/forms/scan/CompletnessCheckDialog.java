package obvatia.forms.scan;

import obvatia.forms.JABSDialog;

public class CompletnessCheckDialog extends JABSDialog {
}
