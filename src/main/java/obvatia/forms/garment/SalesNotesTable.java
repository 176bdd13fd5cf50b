package obvatia.forms.garment;

import obvatia.swing.JABSTablePanel;

public class SalesNotesTable extends JABSTablePanel {
}
