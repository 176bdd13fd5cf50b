package obvatia.swing;

public class JABSDescriptionField extends JABSStringTextField {
}
