package obvatia.swing;

public class JABSNumberTextField extends JABSTextField {
}
