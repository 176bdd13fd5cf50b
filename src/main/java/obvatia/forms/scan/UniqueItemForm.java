package obvatia.forms.scan;

import obvatia.swing.JDataEntryPanel;

public class UniqueItemForm extends JDataEntryPanel {
}
