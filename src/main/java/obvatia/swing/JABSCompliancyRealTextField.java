package obvatia.swing;

public class JABSCompliancyRealTextField extends JABSRealTextField {
}
