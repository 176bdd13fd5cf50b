package obvatia.swing;

public class JABSTimeField extends JABSTextField {
}
