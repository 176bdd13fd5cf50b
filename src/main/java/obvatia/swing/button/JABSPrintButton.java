package obvatia.swing.button;

public class JABSPrintButton extends JABSButton {
}
