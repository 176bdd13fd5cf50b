package obvatia.ts.mat;

import obvatia.forms.JABSDialog;

public class OutscanRouteSelectionDialog extends JABSDialog {
}
