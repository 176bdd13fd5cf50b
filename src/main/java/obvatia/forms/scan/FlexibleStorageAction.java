package obvatia.forms.scan;

import javax.swing.AbstractAction;

public abstract class FlexibleStorageAction extends AbstractAction {
}
