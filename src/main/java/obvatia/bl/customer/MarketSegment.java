package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class MarketSegment extends PersistentObject {

    private String code;
    private boolean defaultForInternalPO;
    private boolean useForInternalPO;

    public MarketSegment() {
        this(-1);
    }

    public MarketSegment(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public String getCode() {
        return code;
    }

    public boolean isDefaultForInternalPO() {
        return defaultForInternalPO;
    }

    public boolean isUseForInternalPO() {
        return useForInternalPO;
    }
}
