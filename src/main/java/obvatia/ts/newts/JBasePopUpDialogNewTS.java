package obvatia.ts.newts;

import java.awt.event.ActionListener;
import obvatia.forms.JABSDialog;

public abstract class JBasePopUpDialogNewTS extends JABSDialog implements ActionListener {
}
