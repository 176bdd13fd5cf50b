package obvatia.ts.containerscan;

import java.awt.event.ActionListener;
import obvatia.forms.JABSDialog;

public class SelectDateAndRouteScreen extends JABSDialog implements ActionListener {
}
