package obvatia.swing.button;

public class JABSFirstButton extends JABSButton {
}
