package obvatia.swing.button;

public class JABSAddButton extends JABSButton {
}
