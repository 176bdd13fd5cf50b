package obvatia.swing;

public class JABSCompliancyComboBox extends JABSComboBox {
}
