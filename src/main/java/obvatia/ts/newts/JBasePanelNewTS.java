package obvatia.ts.newts;

import java.awt.event.ActionListener;
import obvatia.forms.JABSPanel;
import obvatia.ts.IScreenTS;

public abstract class JBasePanelNewTS extends JABSPanel implements IScreenTS, ActionListener {
}
