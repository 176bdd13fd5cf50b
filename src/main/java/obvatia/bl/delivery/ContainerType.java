package obvatia.bl.delivery;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.customer.TransportArticle;

/**
 * Can be cart (flatbed trolly) or roller container
 */
public class ContainerType extends PersistentObjectDesc implements IPOCodeMLDescription {

    /**
     * Translation text: The code
     */
    public static final String CODE = "code";
    /**
     * Translation text: Disinfect before delivery property
     */
    public static final String DESINFECTBEFOREDELIVERY = "disinfectBeforeDelivery";
    /**
     * Translation text: Active
     */
    public static final String ACTIVE = "active";

    private String code;

    /**
     * Same grams unit as Container tare weight; fillDefaultValues does not reset it, so it starts
     * at 0.0.
     */
    private double defaultTareWeight; // theoretical tare weight of the laundry empty basket.
    private double maxTheoreticalWeight;
    private boolean disinfectBeforeDelivery;
    private boolean active; // allow to use the type of container in production
    private TransportArticle transportArticle;
    private boolean excludeFromTruckCapaCalc;
    /**
     * Not set by fillDefaultValues; stays 0 until set.
     */
    private int scheduledReTareDays;

    public int getScheduledReTareCleanings() {
        return scheduledReTareCleanings;
    }

    public void setScheduledReTareCleanings(int scheduledReTareCleanings) {
        this.scheduledReTareCleanings = scheduledReTareCleanings;
    }

    /**
     * Declared after its accessors, but still set to 0 before any constructor body runs.
     */
    private int scheduledReTareCleanings;

    public ContainerType() {
        // The no-argument constructor passes 0 as id, whereas Container and ContainerFlag pass -1.
        this(0);
    }

    public ContainerType(long id) {
        super(id);
        // Only code and active are reset here; the other fields keep Java defaults (0, false,
        // null).
        fillDefaultValues();
    }

    /**
     * Get code for the container type
     *
     * @return code
     */
    @Override
    public String getCode() {
        return code;
    }

    /**
     * set code for the container type
     *
     * @param c new code name
     */
    @Override
    public void setCode(String c) {
        this.code = c;
    }

    /**
     * Get the default empty weight of the container in grams
     *
     * @return empty weight in grams of double type
     */
    public double getDefaultTareWeight() {
        return defaultTareWeight;
    }

    public double getMaxTheoreticalWeight() {
        return maxTheoreticalWeight;
    }

    public void setMaxTheoreticalWeight(double v) {
        this.maxTheoreticalWeight = v;
    }

    /**
     * Set the default empty (tare) weight
     *
     * @param v new tare weight in grams (double)
     */
    public void setDefaultTareWeight(double v) {
        this.defaultTareWeight = v;
    }

    /**
     * Flag whether this container type requires disinfection when arriving at a customer location
     *
     * @param newValue disinfect before delivery
     */
    public void setDisinfectBeforeDelivery(boolean newValue) {
        this.disinfectBeforeDelivery = newValue;
    }

    /**
     * Check whether this container type requires disinfection when arriving at a customer location
     *
     * @return disinfection required
     */
    public boolean isDisinfectBeforeDelivery() {
        return disinfectBeforeDelivery;
    }

    /**
     * Set active state of the container type
     *
     * @param nv new value
     */
    public void setActive(boolean nv) {
        this.active = nv;
    }

    /**
     * Get active state of the container type.<br>
     * Containers with an inactive type can't be used in production
     *
     * @return active
     */
    public boolean isActive() {
        return active;
    }

    public TransportArticle getTransportArticle() {
        return transportArticle;
    }

    public void setTransportArticle(TransportArticle transportArticle) {
        this.transportArticle = transportArticle;
    }

    public boolean isExcludeFromTruckCapaCalc() {
        return excludeFromTruckCapaCalc;
    }

    public void setExcludeFromTruckCapaCalc(boolean excludeFromTruckCapaCalc) {
        this.excludeFromTruckCapaCalc = excludeFromTruckCapaCalc;
    }

    public int getScheduledReTareDays() {
        return scheduledReTareDays;
    }

    public void setScheduledReTareDays(int scheduledReTareDays) {
        this.scheduledReTareDays = scheduledReTareDays;
    }

    @Override
    public void fillDefaultValues() {
        this.code = "";
        // New types start active, so containers of this type can be used in production until it is
        // switched off.
        this.active = true;
    }

}
