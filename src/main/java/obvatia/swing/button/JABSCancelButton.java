package obvatia.swing.button;

public class JABSCancelButton extends JABSButton {
}
