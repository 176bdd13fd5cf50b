package obvatia.forms.scan;

import obvatia.swing.JDataEntryPanel;

public class IssuePoolGarmentsDirectForm extends JDataEntryPanel {
}
