package obvatia.forms.scan;

import obvatia.forms.JABSDialog;

public class WOWizardReturnToStockInBatchDlg extends JABSDialog {
}
