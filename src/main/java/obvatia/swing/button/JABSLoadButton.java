package obvatia.swing.button;

public class JABSLoadButton extends JABSButton {
}
