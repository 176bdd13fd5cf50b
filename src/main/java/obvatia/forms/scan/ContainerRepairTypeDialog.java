package obvatia.forms.scan;

import obvatia.swing.JDataEntryDialog;

public class ContainerRepairTypeDialog extends JDataEntryDialog {
}
