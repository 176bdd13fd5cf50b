package obvatia.forms.scan;

import obvatia.forms.JABSDialog;

public class ConfirmSortPositionDialog extends JABSDialog {
}
