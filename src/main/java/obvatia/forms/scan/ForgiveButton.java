package obvatia.forms.scan;

import obvatia.swing.button.JABSButton;

public class ForgiveButton extends JABSButton {
}
