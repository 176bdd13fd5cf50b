package obvatia.forms.scan;

import obvatia.swing.JDataEntryPanel;

public class ReturnToStockOrRagInBatchForm extends JDataEntryPanel {
}
