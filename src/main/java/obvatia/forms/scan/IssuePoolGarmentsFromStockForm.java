package obvatia.forms.scan;

import obvatia.swing.JDataEntryPanel;

public class IssuePoolGarmentsFromStockForm extends JDataEntryPanel {
}
