/*
 * Links a Dialogs screen with a RagReason and a selectable flag; only the dialog can be replaced,
 * through setDialogs, while the rag reason and flag are read-only.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.Dialogs;
import obvatia.bl.scan.RagReason;

/** A screen on which a rag reason can be chosen. */
public class RagReasonDialogs extends PersistentObject {

    private Dialogs dialogs;
    private RagReason ragReason;
    private boolean selectable;

    public Dialogs getDialogs() {
        return dialogs;
    }

    public void setDialogs(Dialogs dialogs) {
        this.dialogs = dialogs;
    }

    public RagReason getRagReason() {
        return ragReason;
    }

    public boolean isSelectable() {
        return selectable;
    }
}
