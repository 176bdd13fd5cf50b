package obvatia.ts.containerscan;

import java.awt.event.ActionListener;
import obvatia.forms.JABSDialog;

public class DeliveryNoteDialog extends JABSDialog implements ActionListener {
}
