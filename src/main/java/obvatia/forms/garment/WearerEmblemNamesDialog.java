package obvatia.forms.garment;

import obvatia.forms.JABSDialog;

public class WearerEmblemNamesDialog extends JABSDialog {
}
