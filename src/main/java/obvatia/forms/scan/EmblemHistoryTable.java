package obvatia.forms.scan;

import obvatia.swing.JABSTablePanel;

public class EmblemHistoryTable extends JABSTablePanel {
}
