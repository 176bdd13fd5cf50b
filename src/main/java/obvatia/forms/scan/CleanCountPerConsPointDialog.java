package obvatia.forms.scan;

import obvatia.swing.JDataEntryDialog;

public class CleanCountPerConsPointDialog extends JDataEntryDialog {
}
