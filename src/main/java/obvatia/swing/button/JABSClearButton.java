package obvatia.swing.button;

public class JABSClearButton extends JABSButton {
}
