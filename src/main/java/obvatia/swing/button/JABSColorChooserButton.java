package obvatia.swing.button;

public class JABSColorChooserButton extends JABSButton {
}
