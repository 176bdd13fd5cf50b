package obvatia.forms.scan;

import obvatia.swing.JDataEntryPanel;

public class TemporaryAssignPoolGarmentsForm extends JDataEntryPanel {
}
