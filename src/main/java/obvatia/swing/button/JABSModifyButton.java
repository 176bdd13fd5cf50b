package obvatia.swing.button;

public class JABSModifyButton extends JABSButton {
}
