package obvatia.forms.garment;

import obvatia.swing.JABSTablePanel;

public class SortingDefinitionGenericTable extends JABSTablePanel {
}
