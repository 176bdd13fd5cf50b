package obvatia.forms.garment;

import obvatia.swing.JDataEntryPanel;

public class WearerForm extends JDataEntryPanel {
}
