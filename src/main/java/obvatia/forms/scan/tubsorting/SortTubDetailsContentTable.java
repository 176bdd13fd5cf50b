package obvatia.forms.scan.tubsorting;

import obvatia.swing.JABSTablePanel;

public class SortTubDetailsContentTable extends JABSTablePanel {
}
