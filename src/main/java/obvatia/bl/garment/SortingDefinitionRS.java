package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class SortingDefinitionRS extends PersistentObject {

    public SortingDefinitionRS() {
        this(-1);
    }

    public SortingDefinitionRS(long id) {
        super(id);
    }
}
