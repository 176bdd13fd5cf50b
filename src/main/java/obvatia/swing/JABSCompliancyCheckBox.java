package obvatia.swing;

public class JABSCompliancyCheckBox extends JABSCheckBox {
}
