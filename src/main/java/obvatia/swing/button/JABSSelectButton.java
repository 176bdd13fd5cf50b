package obvatia.swing.button;

public class JABSSelectButton extends JABSButton {
}
