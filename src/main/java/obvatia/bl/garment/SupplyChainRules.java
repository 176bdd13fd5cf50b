package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class SupplyChainRules extends PersistentObject {

    public SupplyChainRules() {
        this(-1);
    }

    public SupplyChainRules(long id) {
        super(id);
    }
}
