package obvatia.forms.scan;

import obvatia.forms.JABSDialog;

public class PrintContainerStickersDialog extends JABSDialog {
}
