package obvatia.swing.button;

public class JABSFindButton extends JABSButton {
}
