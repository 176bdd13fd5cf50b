package obvatia.forms.billing.bm6;

/** Told when BM6 data in a grid changed. */
public interface IBM6DataChangeListener {

    /**
     * PlantSpecificProductBM6Dialog enables its Save button on this call.
     */
    void contentBM6DataChangeEventOccurred(ChangeInfoEvent event);
}
