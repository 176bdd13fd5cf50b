package obvatia.ts;

import java.awt.event.ActionListener;
import obvatia.forms.JABSDialog;

public class DialogTS extends JABSDialog implements ActionListener {
}
