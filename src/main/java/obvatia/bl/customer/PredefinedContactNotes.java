package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class PredefinedContactNotes extends PersistentObject {

    public PredefinedContactNotes() {
        this(-1);
    }

    public PredefinedContactNotes(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }
}
