package obvatia.swing;

public class JABSCompliancyRealTextField extends JABSRealTextField {
	public JABSCompliancyRealTextField(String name) {
	}
}
