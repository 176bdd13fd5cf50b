/*
 * Pairs one ScreenComponent with one Dialogs record as a persistent link; both references start
 * null because fillDefaultValues assigns nothing.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.Dialogs;

public class ScreenComponentDialog extends PersistentObject{

    private ScreenComponent screenComponent;
    private Dialogs dialog;

    public ScreenComponentDialog() {
        this( -1 );
    }

    public ScreenComponentDialog( long id )
    {
        super( id );
        fillDefaultValues();
    }

    /**
     * Empty, so refilling defaults on an existing object keeps its component and dialog.
     */
    public void fillDefaultValues() {

    }

    public ScreenComponent getScreenComponent() {
        return screenComponent;
    }

    public void setScreenComponent(ScreenComponent screenComponent) {
        this.screenComponent = screenComponent;
    }

    public Dialogs getDialog() {
        return dialog;
    }

    public void setDialog(Dialogs dialog) {
        this.dialog = dialog;
    }
}
