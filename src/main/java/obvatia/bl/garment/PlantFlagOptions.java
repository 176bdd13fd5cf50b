package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class PlantFlagOptions extends PersistentObject {

    public PlantFlagOptions() {
        this(-1);
    }

    public PlantFlagOptions(long id) {
        super(id);
    }
}
