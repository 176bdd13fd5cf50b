package obvatia.swing;

import obvatia.swing.button.JABSButton;

public class ABSFileChooserButton extends JABSButton {
}
