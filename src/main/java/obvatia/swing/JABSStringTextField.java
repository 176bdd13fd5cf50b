package obvatia.swing;

public class JABSStringTextField extends JABSTextField {
}
