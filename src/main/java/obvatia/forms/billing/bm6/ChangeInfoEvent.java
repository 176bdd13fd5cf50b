package obvatia.forms.billing.bm6;

import java.util.EventObject;

/** A change of BM6 data; the source names what changed. */
public class ChangeInfoEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    /**
     * EventObject throws IllegalArgumentException on a null source.
     */
    public ChangeInfoEvent(Object source) {
        super(source);
    }
}
