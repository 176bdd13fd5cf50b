package obvatia.ts.counting;

import java.awt.event.ActionListener;
import obvatia.forms.JABSDialog;

public class DialogSelectDate extends JABSDialog implements ActionListener {
}
