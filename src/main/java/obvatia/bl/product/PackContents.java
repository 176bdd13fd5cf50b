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
    private Product pack;
    private double amount;
    private String positionNumber;
    private short sequenceNumber;
    private String remark;
    private short location;
    private double mTheoreticalWeight;
    private Integer packSequence;
    private int qtyAssembled;
    private boolean uniquelyCoded;
    private Product product;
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

    public void setRowNumber(String rowNumber) {
        this.rowNumber = rowNumber;
    }

    public Product getPack() {
        return pack;
    }

    public void setPack(Product pack) {
        this.pack = pack;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getPositionNumber() {
        return positionNumber;
    }

    public void setPositionNumber(String positionNumber) {
        this.positionNumber = positionNumber;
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

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public short getLocation() {
        return location;
    }

    public void setLocation(short location) {
        this.location = location;
    }

    public double getMTheoreticalWeight() {
        return mTheoreticalWeight;
    }

    public void setMTheoreticalWeight(double mTheoreticalWeight) {
        this.mTheoreticalWeight = mTheoreticalWeight;
    }

    public Integer getPackSequence() {
        return packSequence;
    }

    public void setPackSequence(Integer packSequence) {
        this.packSequence = packSequence;
    }

    public int getQtyAssembled() {
        return qtyAssembled;
    }

    public void setQtyAssembled(int qtyAssembled) {
        this.qtyAssembled = qtyAssembled;
    }

    public boolean isUniquelyCoded() {
        return uniquelyCoded;
    }

    public void setUniquelyCoded(boolean uniquelyCoded) {
        this.uniquelyCoded = uniquelyCoded;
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
