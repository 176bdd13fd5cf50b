package obvatia.forms.scan;

import obvatia.swing.JABSComboBox;

public class ContainerRepairTypeComboBox extends JABSComboBox {
}
