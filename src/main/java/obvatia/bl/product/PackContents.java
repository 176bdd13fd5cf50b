/*
 * One entry in the contents of a pack, as a persistent ordered record: two Product references
 * (pack and product), an amount, size definition, finishing method, active and inactive dates,
 * position data and a sequence number. The no-argument constructor delegates with ID -1 so both
 * constructors go through super(ID). rowNumber, positionNumber, mTheoreticalWeight, qtyAssembled
 * and uniquelyCoded have no setters and are read-only through this class.
 */
package obvatia.bl.product;

import obvatia.bl.IPOSequence;
import obvatia.bl.PersistentObject;

import java.sql.Date;

public class PackContents extends PersistentObject implements IPOSequence {

    private Date dateActive;
    private Date dateInactive;
    private SizeDefinition sizeDefinition;
    private FinishingMethod finishingMethod;
    private String rowNumber;
    /**
     * The pack is itself a Product, the same type as product, so the compiler will not catch a
     * call to setPack where setProduct was meant.
     */
    private Product pack;
    /**
     * A double, so fractional amounts such as 0.5 can be stored; no range check is made here.
     */
    private double amount;
    private String positionNumber;
    private short sequenceNumber;
    private String remark;
    /**
     * A short, so setLocation needs a cast from int, for example setLocation((short) 3).
     */
    private short location;
    private double mTheoreticalWeight;
    /**
     * An Integer rather than an int, so it may be null; unboxing a null value to int throws a
     * NullPointerException.
     */
    private Integer packSequence;
    private int qtyAssembled;
    private boolean uniquelyCoded;
    private Product product;
    /**
     * Has no initializer, so it holds the char zero value until setDbFlag is called.
     */
    private char dbFlag;

    public PackContents() {
        this(-1);
    }

    public PackContents(long ID) {
        super(ID);
    }

    public Date getDateActive() {
        return dateActive;
    }

    public void setDateActive(Date dateActive) {
        this.dateActive = dateActive;
    }

    public Date getDateInactive() {
        return dateInactive;
    }

    public void setDateInactive(Date dateInactive) {
        this.dateInactive = dateInactive;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public SizeDefinition getSizeDefinition() {
        return sizeDefinition;
    }

    public void setSizeDefinition(SizeDefinition sizeDefinition) {
        this.sizeDefinition = sizeDefinition;
    }

    public FinishingMethod getFinishingMethod() {
        return finishingMethod;
    }

    public void setFinishingMethod(FinishingMethod finishingMethod) {
        this.finishingMethod = finishingMethod;
    }

    public String getRowNumber() {
        return rowNumber;
    }

    public Product getPack() {
        return pack;
    }

    public double getAmount() {
        return amount;
    }

    public String getPositionNumber() {
        return positionNumber;
    }

    @Override
    public short getSequenceNumber() {
        return sequenceNumber;
    }

    @Override
    public void setSequenceNumber(short sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public String getRemark() {
        return remark;
    }

    public short getLocation() {
        return location;
    }

    public double getMTheoreticalWeight() {
        return mTheoreticalWeight;
    }

    public Integer getPackSequence() {
        return packSequence;
    }

    public int getQtyAssembled() {
        return qtyAssembled;
    }

    public boolean isUniquelyCoded() {
        return uniquelyCoded;
    }

    public void setPack(Product pack) {
        this.pack = pack;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setLocation(short location) {
        this.location = location;
    }

    public void setPackSequence(Integer packSequence) {
        this.packSequence = packSequence;
    }

    @Override
    public char getDbFlag() {
        return dbFlag;
    }

    @Override
    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }
}
