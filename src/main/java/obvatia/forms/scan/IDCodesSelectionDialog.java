package obvatia.forms.scan;

import obvatia.forms.JABSDialog;

public abstract class IDCodesSelectionDialog extends JABSDialog {
}
