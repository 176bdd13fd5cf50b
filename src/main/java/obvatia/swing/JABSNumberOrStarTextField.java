package obvatia.swing;

public class JABSNumberOrStarTextField extends JABSNumberTextField {
}
