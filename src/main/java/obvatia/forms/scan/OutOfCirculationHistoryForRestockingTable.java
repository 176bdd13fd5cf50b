package obvatia.forms.scan;

import obvatia.swing.JABSTablePanel;

public class OutOfCirculationHistoryForRestockingTable extends JABSTablePanel {
}
