package obvatia.forms.scan;

import obvatia.forms.JABSDialog;

public class FlagReturnItemsDlg extends JABSDialog {
}
