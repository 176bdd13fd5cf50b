package obvatia.swing;

public class JABSSearchField extends JABSComboBox {
}
