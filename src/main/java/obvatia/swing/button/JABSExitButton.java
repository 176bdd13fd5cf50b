package obvatia.swing.button;

public class JABSExitButton extends JABSButton {
}
