package obvatia.swing.button;

public class JABSPrintInvoiceButton extends JABSButton {
}
