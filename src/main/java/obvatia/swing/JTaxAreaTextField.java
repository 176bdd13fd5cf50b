package obvatia.swing;

public class JTaxAreaTextField extends JABSStringTextField {
}
