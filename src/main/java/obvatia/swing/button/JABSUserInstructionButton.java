package obvatia.swing.button;

public class JABSUserInstructionButton extends JABSButton {
}
