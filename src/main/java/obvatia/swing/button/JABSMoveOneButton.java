package obvatia.swing.button;

public class JABSMoveOneButton extends JABSButton {
}
