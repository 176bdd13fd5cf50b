package obvatia.swing.button;

public class JABSSaveAndExitButton extends JABSButton {
}
