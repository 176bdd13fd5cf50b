package obvatia.forms.garment;

import obvatia.swing.button.JABSButton;

public class AvailabilityWorkOrderLinesButton extends JABSButton {
}
