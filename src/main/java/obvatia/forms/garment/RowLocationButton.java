package obvatia.forms.garment;

import obvatia.swing.button.JABSButton;

public class RowLocationButton extends JABSButton {
}
