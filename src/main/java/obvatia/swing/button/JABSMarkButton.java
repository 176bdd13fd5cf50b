package obvatia.swing.button;

public class JABSMarkButton extends JABSButton {
}
