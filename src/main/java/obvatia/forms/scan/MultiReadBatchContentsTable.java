package obvatia.forms.scan;

import obvatia.swing.JABSTablePanel;

public abstract class MultiReadBatchContentsTable extends JABSTablePanel {
}
