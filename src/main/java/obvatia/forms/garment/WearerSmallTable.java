package obvatia.forms.garment;

import obvatia.swing.JABSTablePanel;

public class WearerSmallTable extends JABSTablePanel {
}
