package obvatia.swing.button;

public class JABSOKButton extends JABSButton {
}
