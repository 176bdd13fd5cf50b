package obvatia.forms.scan;

import obvatia.swing.JDataEntryPanel;

public class OutscanBulkPutUpByRouteForm extends JDataEntryPanel {
}
