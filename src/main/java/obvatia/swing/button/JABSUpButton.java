package obvatia.swing.button;

public class JABSUpButton extends JABSButton {
}
