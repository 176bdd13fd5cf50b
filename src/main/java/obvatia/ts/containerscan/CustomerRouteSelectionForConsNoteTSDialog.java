package obvatia.ts.containerscan;

import java.awt.event.ActionListener;
import obvatia.forms.JABSDialog;

public class CustomerRouteSelectionForConsNoteTSDialog extends JABSDialog implements ActionListener {
}
