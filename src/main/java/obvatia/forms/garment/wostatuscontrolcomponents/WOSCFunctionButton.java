package obvatia.forms.garment.wostatuscontrolcomponents;

import obvatia.swing.button.JABSButton;

public class WOSCFunctionButton extends JABSButton {
}
