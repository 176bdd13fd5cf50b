package obvatia.forms.scan;

import obvatia.forms.JABSDialog;

public class ContainerInscanDialog extends JABSDialog {
}
