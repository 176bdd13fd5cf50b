/*
 * Read-only persistent code and name pair; both strings stay null until assigned, and only getters
 * are offered.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class PlantsPerRSContract extends PersistentObject {

    private String code;
    private String name;

    public PlantsPerRSContract() {
        this(-1);
    }

    public PlantsPerRSContract(long id) {
        super(id);
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
