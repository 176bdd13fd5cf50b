package obvatia.swing;

public class JABSTimeZoneComboBox extends JABSComboBox {
}
