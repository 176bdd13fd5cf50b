package obvatia.swing.button;

public class JABSDeleteButton extends JABSButton {
}
