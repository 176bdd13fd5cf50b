package obvatia.swing.button;

public class JABSLastButton extends JABSButton {
}
