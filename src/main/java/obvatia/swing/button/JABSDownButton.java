package obvatia.swing.button;

public class JABSDownButton extends JABSButton {
}
