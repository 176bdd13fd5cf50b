package obvatia.swing.button;

public class JABSShowColumnsButton extends JABSButton {
}
