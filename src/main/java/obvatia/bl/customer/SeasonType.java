package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class SeasonType extends PersistentObject {

    private Object allSeasons;
    private String code;
    private boolean active;

    public SeasonType() {
        this(-1);
    }

    public SeasonType(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public Object getAllSeasons() {
        return allSeasons;
    }

    public String getCode() {
        return code;
    }

    public boolean isActive() {
        return active;
    }
}
