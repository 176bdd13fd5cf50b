package obvatia.swing.button;

public class JABSSaveButton extends JABSButton {
}
