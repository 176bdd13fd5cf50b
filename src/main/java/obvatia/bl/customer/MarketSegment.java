/*
 * Keeps a segment code, with description support inherited from PersistentObjectDesc, and two
 * read-only flags on internal purchase orders: whether the segment may be used for them and
 * whether it is their default.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObjectDesc;

public class MarketSegment extends PersistentObjectDesc {

    private String code;
    private boolean defaultForInternalPO;
    private boolean useForInternalPO;

    public MarketSegment() {
        this(-1);
    }

    public MarketSegment(long id) {
        super(id);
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
