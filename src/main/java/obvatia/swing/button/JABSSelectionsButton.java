package obvatia.swing.button;

public class JABSSelectionsButton extends JABSButton {
}
