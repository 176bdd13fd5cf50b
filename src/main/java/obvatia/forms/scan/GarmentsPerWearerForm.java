package obvatia.forms.scan;

import obvatia.swing.JDataEntryPanel;

public class GarmentsPerWearerForm extends JDataEntryPanel {
}
