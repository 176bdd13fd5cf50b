package obvatia.ts.mat;

import obvatia.forms.JABSDialog;

public class StorageScanDialog extends JABSDialog {
}
