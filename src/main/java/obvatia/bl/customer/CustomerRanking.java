package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class CustomerRanking extends PersistentObject {

    private int ranking;

    public CustomerRanking() {
        this(-1);
    }

    public CustomerRanking(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public int getRanking() {
        return ranking;
    }
}
