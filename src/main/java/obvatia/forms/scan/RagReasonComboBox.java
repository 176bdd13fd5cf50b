package obvatia.forms.scan;

import obvatia.swing.JABSComboBox;

public class RagReasonComboBox extends JABSComboBox {
}
