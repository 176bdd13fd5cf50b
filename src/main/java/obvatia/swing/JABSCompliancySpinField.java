package obvatia.swing;

public class JABSCompliancySpinField extends JABSSpinField {
}
