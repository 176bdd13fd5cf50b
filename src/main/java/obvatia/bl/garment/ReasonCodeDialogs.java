/*
 * Links a Dialogs entry to a ReasonCode and carries a selectable flag. All three are read and
 * written through plain accessors with no checks, so either reference may be null until it is set.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.Dialogs;

/** A screen on which a reason code can be chosen. */
public class ReasonCodeDialogs extends PersistentObject {

    private Dialogs dialogs;
    private ReasonCode reasonCode;
    /**
     * False on a new instance until setSelectable(true) is called.
     */
    private boolean selectable;

    public Dialogs getDialogs() {
        return dialogs;
    }

    public void setDialogs(Dialogs dialogs) {
        this.dialogs = dialogs;
    }

    public ReasonCode getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(ReasonCode reasonCode) {
        this.reasonCode = reasonCode;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }
}
