package obvatia.ts;

import javax.swing.AbstractAction;

public abstract class ActionTS extends AbstractAction {
}
