package obvatia.forms.scan;

import obvatia.forms.JABSDialog;

public class NewBatchForm extends JABSDialog {
}
