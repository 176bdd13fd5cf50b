package obvatia.forms.scan;

import obvatia.swing.JABSComboBox;

public class ProductionProcessBufferComboBox extends JABSComboBox {
}
