package obvatia.swing;

public class JABSLegacyCodeTextField extends JABSStringTextField {
}
