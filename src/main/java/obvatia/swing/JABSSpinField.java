package obvatia.swing;

public class JABSSpinField extends JABSNumberTextField {
}
