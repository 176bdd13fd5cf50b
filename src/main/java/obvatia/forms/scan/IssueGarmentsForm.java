package obvatia.forms.scan;

import obvatia.swing.JDataEntryPanel;

public class IssueGarmentsForm extends JDataEntryPanel {
}
