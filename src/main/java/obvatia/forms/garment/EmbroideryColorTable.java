package obvatia.forms.garment;

import obvatia.swing.JABSTablePanel;

public class EmbroideryColorTable extends JABSTablePanel {
}
