package obvatia.forms.product;

import obvatia.forms.JABSDialog;

public class PlantSpecificProductFlexFieldForm extends JABSDialog {
}
