package obvatia.swing.button;

public class JABSOpenButton extends JABSButton {
}
