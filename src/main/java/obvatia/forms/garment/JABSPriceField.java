package obvatia.forms.garment;

import obvatia.swing.JABSExternalField;

public class JABSPriceField extends JABSExternalField {
}
