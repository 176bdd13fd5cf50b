package obvatia.bl.garment;

import obvatia.bl.plant.Plant;

/** Flag options that apply in one plant. */
public class PlantFlagOptions extends FlagOptions {

    private Plant plant;

    public PlantFlagOptions() {
        this(-1);
    }

    public PlantFlagOptions(long id) {
        super(id);
    }

    /** A plant-specific copy of the given flag options, with the same ID and settings. */
    public static PlantFlagOptions createPlantFlagOptions(Plant plant, FlagOptions flagOptions) {
        // Reuses the source's ID, so the copy matches the original in any ID-based lookup.
        PlantFlagOptions pfo = new PlantFlagOptions(flagOptions.getID());
        pfo.setDialogs(flagOptions.getDialogs());
        pfo.setShow(flagOptions.isShow());
        pfo.setConfirm(flagOptions.isConfirm());
        pfo.setAskAccept(flagOptions.isAskAccept());
        pfo.setRemove(flagOptions.isRemove());
        pfo.setSelectable(flagOptions.isSelectable());
        pfo.setPlant(plant);
        return pfo;
    }

    public Plant getPlant() {
        return plant;
    }

    public void setPlant(Plant plant) {
        this.plant = plant;
    }
}
