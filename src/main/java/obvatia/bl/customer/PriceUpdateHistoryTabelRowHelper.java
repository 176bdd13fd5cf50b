package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class PriceUpdateHistoryTabelRowHelper extends PersistentObject {

    public PriceUpdateHistoryTabelRowHelper() {
        this(-1);
    }

    public PriceUpdateHistoryTabelRowHelper(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }
}
