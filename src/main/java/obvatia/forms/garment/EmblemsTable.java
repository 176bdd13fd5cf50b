package obvatia.forms.garment;

import obvatia.swing.JABSTablePanel;

public class EmblemsTable extends JABSTablePanel {
}
