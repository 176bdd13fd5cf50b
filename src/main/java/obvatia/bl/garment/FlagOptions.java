/*
 * Holds five independent switches for how a flag is handled in one dialog context, tied to a
 * Dialogs value. The class only stores the switches; nothing here checks combinations, so remove
 * and show can both be true at once.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.Dialogs;

/** How a flag behaves on one screen (show, confirm, ask, remove, select). */
public class FlagOptions extends PersistentObject {

    /**
     * The dialog these options apply to. It is null until setDialogs is called.
     */
    private Dialogs dialogs;
    private boolean show;
    private boolean confirm;
    private boolean askAccept;
    private boolean remove;
    private boolean selectable;

    /**
     * Delegates to the id constructor with -1, so both constructors hand an id up to
     * PersistentObject.
     */
    public FlagOptions() {
        this(-1);
    }

    public FlagOptions(long id) {
        super(id);
    }

    public Dialogs getDialogs() {
        return dialogs;
    }

    public void setDialogs(Dialogs dialogs) {
        this.dialogs = dialogs;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isConfirm() {
        return confirm;
    }

    public void setConfirm(boolean confirm) {
        this.confirm = confirm;
    }

    public boolean isAskAccept() {
        return askAccept;
    }

    public void setAskAccept(boolean askAccept) {
        this.askAccept = askAccept;
    }

    public boolean isRemove() {
        return remove;
    }

    public void setRemove(boolean remove) {
        this.remove = remove;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }
}
