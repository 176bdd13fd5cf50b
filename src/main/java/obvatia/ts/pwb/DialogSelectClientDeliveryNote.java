package obvatia.ts.pwb;

import java.awt.event.ActionListener;
import javax.swing.JDialog;

public class DialogSelectClientDeliveryNote extends JDialog implements ActionListener {
}
