package obvatia.forms.scan;

import obvatia.swing.JABSTablePanel;

public class BatchJobContentTable extends JABSTablePanel {
}
