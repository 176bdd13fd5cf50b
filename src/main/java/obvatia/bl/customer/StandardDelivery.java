/*
 * Holds the packing and transport settings of one distribution point together with its standard
 * delivery lines, read-only in this class. New instances start with sequence number and transport
 * count 1 through fillDefaultValues. The last packing date is left out of default serialization
 * and carried separately by writeObject and readObject, which must stay in step.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.PlantDepartment;
import obvatia.bl.product.WeighingCategory;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.util.List;

/**
 * The standard delivery settings of a distribution point (consumption point): how it is packed and
 * transported, and its standard delivery lines.
 */
public class StandardDelivery extends PersistentObject {

    /**
     * This is the distribution point the settings belong to. The table helper derives its
     * department, cost center and delivery point columns from it and copes with it being null.
     */
    private DistributionPoint distributionPoint;
    private List<StandardDeliveryLine> allStandardDeliveryHistories;
    /**
     * The sequence number and transport count are bytes, so they cannot hold values above 127; the
     * table helper boxes them as Byte.
     */
    private byte sequenceNumber;
    private boolean deliverSterile;
    private boolean cleanReturn;
    private boolean generatingZeroLines;
    private byte numberOfTransport;
    private transient Date lastPackingDate;
    private boolean correctShortages;
    private boolean correctOverDeliveries;
    private String truckLoadPosition;
    private PlantDepartment plantDepartment;
    private TransportArticle transportArticle;
    private WeighingCategory weighingCategory;
    private boolean allowRecalcPlannedData;

    public StandardDelivery() {
        this(-1);
    }

    public StandardDelivery(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
        // Only the two counters are set here; the superclass version is not called from this
        // override.
        sequenceNumber = 1;
        numberOfTransport = 1;
    }

    public DistributionPoint getDistributionPoint() {
        return distributionPoint;
    }

    public List<StandardDeliveryLine> getAllStandardDeliveryHistories() {
        return allStandardDeliveryHistories;
    }

    public byte getSequenceNumber() {
        return sequenceNumber;
    }

    public boolean isDeliverSterile() {
        return deliverSterile;
    }

    public boolean isCleanReturn() {
        return cleanReturn;
    }

    public boolean isGeneratingZeroLines() {
        return generatingZeroLines;
    }

    public byte getNumberOfTransport() {
        return numberOfTransport;
    }

    public Date getLastPackingDate() {
        return lastPackingDate;
    }

    public boolean isCorrectShortages() {
        return correctShortages;
    }

    public boolean isCorrectOverDeliveries() {
        return correctOverDeliveries;
    }

    public String getTruckLoadPosition() {
        return truckLoadPosition;
    }

    public PlantDepartment getPlantDepartment() {
        return plantDepartment;
    }

    public TransportArticle getTransportArticle() {
        return transportArticle;
    }

    public WeighingCategory getWeighingCategory() {
        return weighingCategory;
    }

    public boolean isAllowRecalcPlannedData() {
        return allowRecalcPlannedData;
    }

    // the date is transient and travels as a long after the default fields
    private void writeObject(ObjectOutputStream s) throws IOException {
        s.defaultWriteObject();
        s.writeLong(ABSDateUtils.fromDateToLong(lastPackingDate));
    }

    /**
     * This must read the same items in the same order as writeObject: the default fields first,
     * then the long that ABSDateUtils turns back into the date. Reordering either method breaks
     * deserialization of streams written by the other.
     */
    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
        s.defaultReadObject();
        lastPackingDate = ABSDateUtils.fromLongToDate(s.readLong());
    }
}
