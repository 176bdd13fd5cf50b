package obvatia.forms.scan;

import obvatia.forms.JABSDialog;

public class DuplicateUniqueItemSelectionDlg extends JABSDialog {
}
