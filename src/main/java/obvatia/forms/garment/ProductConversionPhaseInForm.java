package obvatia.forms.garment;

import obvatia.forms.JABSDialog;

public class ProductConversionPhaseInForm extends JABSDialog {
}
