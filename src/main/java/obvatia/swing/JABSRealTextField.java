package obvatia.swing;

public class JABSRealTextField extends JABSTextField {
}
