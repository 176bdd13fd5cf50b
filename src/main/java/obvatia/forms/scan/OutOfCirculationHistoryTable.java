package obvatia.forms.scan;

import obvatia.swing.JABSTablePanel;

public class OutOfCirculationHistoryTable extends JABSTablePanel {
}
