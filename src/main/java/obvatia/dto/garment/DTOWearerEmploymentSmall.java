/*
 * Carries a wearer's employment record on top of what DTOWearerEmployment holds. It adds the
 * wearer's function, delivery and distribution points, lockers, a garment dispenser and a card
 * number as small code DTOs. The id-only constructor feeds the full constructor nulls, a zero
 * sequence number and credit, and the flag 'X'. Fields outside the full constructor's list stay
 * unset until their setters run. Java serialization writes the ordinary fields, and the two
 * transient timestamps are carried by hand as longs through ABSDateUtils.
 */
package obvatia.dto.garment;

import obvatia.bl.garment.Flag;
import obvatia.bl.garment.LabelLayout;
import obvatia.bl.garment.WearerFunctionSubtype;
import obvatia.dto.DTOCode;
import obvatia.dto.DTONumber;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Timestamp;

public class DTOWearerEmploymentSmall extends DTOWearerEmployment {

    private short sequenceNumber;
    private DTOCode wearerFunction;
    /**
     * Not set by any constructor; it stays null until setWearerFunctionSubtype is called.
     */
    private WearerFunctionSubtype wearerFunctionSubtype;
    private LabelLayout codeLabelLayout;
    private LabelLayout nameLabelLayout;
    private DTOCode deliveryPoint;
    private DTONumber distributionPoint;
    private DTOCode distributionPointCostCenter;
    private DTOCode locker;
    private DTOCode externalLocker;
    private DTOCode lockerDeliveryPoint;
    private DTOCode garmentDispenser;
    private DTOCode garmentDispenserDeliveryPoint;
    /**
     * Defaults to 0 through the id-only constructor.
     */
    private int dispenseCredit;
    private String cardNumber;
    /**
     * The id-only constructor sets this to 'X'. The full constructor takes it as its last
     * argument.
     */
    private char dbFlag;
    private Flag flag;
    private long creationSystemUserID;
    /**
     * Marked transient so default serialization skips it. writeObject and readObject carry it
     * instead as a long.
     */
    private transient Timestamp creationTimestamp;
    private transient Timestamp externalTimestamp;

    private DTOWearerEmploymentSmall() {
        super(-1);
    }

    public DTOWearerEmploymentSmall(long id) {
        // Delegates with nulls for every reference, a sequence number and dispense credit of 0,
        // and dbFlag 'X'.
        this(id, null, null, (short) 0, null, null, null, null, null, null, null, null, 0, null, null, 'X');
    }

    /**
     * Sets neither the label layouts, the function subtype, the flag, the creation user nor the
     * two timestamps. Note that externalLocker comes second to last here, after cardNumber, and
     * not next to the other locker arguments.
     */
    public DTOWearerEmploymentSmall(long id, DTOWearer dtoWearer, DTONumber dtoDept, short sequenceNumber, DTOCode wearerFunction, DTOCode deliveryPoint, DTONumber distributionPoint, DTOCode distributionPointCostCenter, DTOCode locker, DTOCode lockerDeliveryPoint, DTOCode garmentDispenser, DTOCode garmentDispenserDeliveryPoint, int dispenseCredit, String cardNumber, DTOCode externalLocker, char dbFlag) {
        super(id, dtoWearer, dtoDept);
        this.sequenceNumber = sequenceNumber;
        this.wearerFunction = wearerFunction;
        this.deliveryPoint = deliveryPoint;
        this.distributionPoint = distributionPoint;
        this.distributionPointCostCenter = distributionPointCostCenter;
        this.locker = locker;
        this.lockerDeliveryPoint = lockerDeliveryPoint;
        this.externalLocker = externalLocker;
        this.garmentDispenser = garmentDispenser;
        this.garmentDispenserDeliveryPoint = garmentDispenserDeliveryPoint;
        this.dispenseCredit = dispenseCredit;
        this.cardNumber = cardNumber;
        this.dbFlag = dbFlag;
    }

    /**
     * The ordinary fields go first through defaultWriteObject, then creationTimestamp and then
     * externalTimestamp as two longs. readObject must read them back in exactly this order, or the
     * two timestamps would be swapped. Being synchronized, it holds this object's lock while
     * writing.
     */
    private synchronized void writeObject(ObjectOutputStream s) throws IOException {
        s.defaultWriteObject();
        s.writeLong(ABSDateUtils.fromTimestampToLong(creationTimestamp));
        s.writeLong(ABSDateUtils.fromTimestampToLong(externalTimestamp));
    }

    /**
     * Mirrors writeObject: it restores the default fields, then converts the first long back into
     * creationTimestamp and the second into externalTimestamp.
     */
    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
        s.defaultReadObject();
        creationTimestamp = ABSDateUtils.fromLongToTimestamp(s.readLong());
        externalTimestamp = ABSDateUtils.fromLongToTimestamp(s.readLong());
    }

    /**
     * Overrides the inherited accessor, so the value lives in this class's own non-transient field
     * and is serialized with the other default fields.
     */
    @Override
    public void setSequenceNumber(short sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    @Override
    public short getSequenceNumber() {
        return sequenceNumber;
    }

    public void setWearerFunction(DTOCode wearerFunction) {
        this.wearerFunction = wearerFunction;
    }

    public DTOCode getWearerFunction() {
        return wearerFunction;
    }

    public void setDeliveryPoint(DTOCode deliveryPoint) {
        this.deliveryPoint = deliveryPoint;
    }

    public DTOCode getDeliveryPoint() {
        return deliveryPoint;
    }

    public void setDistributionPoint(DTONumber distributionPoint) {
        this.distributionPoint = distributionPoint;
    }

    public DTONumber getDistributionPoint() {
        return distributionPoint;
    }

    public void setDistributionPointCostCenter(DTOCode distributionPointCostCenter) {
        this.distributionPointCostCenter = distributionPointCostCenter;
    }

    public DTOCode getDistributionPointCostCenter() {
        return distributionPointCostCenter;
    }

    public void setLocker(DTOCode locker) {
        this.locker = locker;
    }

    public DTOCode getLocker() {
        return locker;
    }

    public void setLockerDeliveryPoint(DTOCode lockerDeliveryPoint) {
        this.lockerDeliveryPoint = lockerDeliveryPoint;
    }

    public DTOCode getLockerDeliveryPoint() {
        return lockerDeliveryPoint;
    }

    public void setGarmentDispenser(DTOCode garmentDispenser) {
        this.garmentDispenser = garmentDispenser;
    }

    public DTOCode getGarmentDispenser() {
        return garmentDispenser;
    }

    public void setGarmentDispenserDeliveryPoint(DTOCode garmentDispenserDeliveryPoint) {
        this.garmentDispenserDeliveryPoint = garmentDispenserDeliveryPoint;
    }

    public DTOCode getGarmentDispenserDeliveryPoint() {
        return garmentDispenserDeliveryPoint;
    }

    public void setDispenseCredit(int dispenseCredit) {
        this.dispenseCredit = dispenseCredit;
    }

    public int getDispenseCredit() {
        return dispenseCredit;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public char getDbFlag() {
        return dbFlag;
    }

    public void setFlag(Flag flag) {
        this.flag = flag;
    }

    public Flag getFlag() {
        return flag;
    }

    public void setExternalLocker(DTOCode externalLocker) {
        this.externalLocker = externalLocker;
    }

    public DTOCode getExternalLocker() {
        return externalLocker;
    }

    public LabelLayout getCodeLabelLayout() {
        return codeLabelLayout;
    }

    public void setCodeLabelLayout(LabelLayout codeLabelLayout) {
        this.codeLabelLayout = codeLabelLayout;
    }

    public LabelLayout getNameLabelLayout() {
        return nameLabelLayout;
    }

    public void setNameLabelLayout(LabelLayout nameLabelLayout) {
        this.nameLabelLayout = nameLabelLayout;
    }

    public WearerFunctionSubtype getWearerFunctionSubtype() {
        return wearerFunctionSubtype;
    }

    public void setWearerFunctionSubtype(WearerFunctionSubtype wearerFunctionSubtype) {
        this.wearerFunctionSubtype = wearerFunctionSubtype;
    }

    /**
     * Set only through setCreationSystemUserID. No constructor fills it, so it is 0 until then.
     */
    public long getCreationSystemUserID() {
        return creationSystemUserID;
    }

    public void setCreationSystemUserID(long creationSystemUserID) {
        this.creationSystemUserID = creationSystemUserID;
    }

    public Timestamp getCreationTimestamp() {
        return creationTimestamp;
    }

    /**
     * The value set here survives serialization only through the long written in writeObject.
     */
    public void setCreationTimestamp(Timestamp creationTimestamp) {
        this.creationTimestamp = creationTimestamp;
    }

    public Timestamp getExternalTimestamp() {
        return externalTimestamp;
    }

    /**
     * Like creationTimestamp, this transient value is round-tripped by the custom writeObject and
     * readObject pair.
     */
    public void setExternalTimestamp(Timestamp externalTimestamp) {
        this.externalTimestamp = externalTimestamp;
    }
}
