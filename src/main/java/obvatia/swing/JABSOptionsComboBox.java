package obvatia.swing;

public class JABSOptionsComboBox extends JABSComboBox {
}
