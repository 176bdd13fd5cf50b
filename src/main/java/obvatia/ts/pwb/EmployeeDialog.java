package obvatia.ts.pwb;

import java.awt.event.ActionListener;
import obvatia.forms.JABSDialog;

public class EmployeeDialog extends JABSDialog implements ActionListener {
}
