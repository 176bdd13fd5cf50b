package obvatia.swing;

public class JABSCompliancySpinField extends JABSSpinField {
	public JABSCompliancySpinField(String name) {
	}
}
