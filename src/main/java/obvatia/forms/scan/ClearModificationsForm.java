package obvatia.forms.scan;

import obvatia.forms.JABSDialog;

public class ClearModificationsForm extends JABSDialog {
}
