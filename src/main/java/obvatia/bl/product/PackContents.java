package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class PackContents extends PersistentObject {

    private Object dateActive;
    private Object dateInactive;
    private SizeDefinition sizeDefinition;
    private FinishingMethod finishingMethod;
    private String rowNumber;
    private Object pack;
    private double amount;
    private String positionNumber;
    private String sequenceNumber;
    private String remark;
    private Object location;
    private double mTheoreticalWeight;
    private int packSequence;
    private Object qtyAssembled;
    private boolean uniquelyCoded;

    public PackContents() {
        this(-1);
    }

    public PackContents(long ID) {
        super(ID);
    }

    public Object getDateActive() {
        return dateActive;
    }
    public void setDateActive(Object dateActive) {
        this.dateActive = dateActive;
    }
    public Object getDateInactive() {
        return dateInactive;
    }
    public void setDateInactive(Object dateInactive) {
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
    public Object getPack() {
        return pack;
    }
    public void setPack(Object pack) {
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
    public String getSequenceNumber() {
        return sequenceNumber;
    }
    public void setSequenceNumber(String sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }
    public String getRemark() {
        return remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    public Object getLocation() {
        return location;
    }
    public void setLocation(Object location) {
        this.location = location;
    }
    public double getMTheoreticalWeight() {
        return mTheoreticalWeight;
    }
    public void setMTheoreticalWeight(double mTheoreticalWeight) {
        this.mTheoreticalWeight = mTheoreticalWeight;
    }
    public int getPackSequence() {
        return packSequence;
    }
    public void setPackSequence(int packSequence) {
        this.packSequence = packSequence;
    }
    public Object getQtyAssembled() {
        return qtyAssembled;
    }
    public void setQtyAssembled(Object qtyAssembled) {
        this.qtyAssembled = qtyAssembled;
    }
    public boolean isUniquelyCoded() {
        return uniquelyCoded;
    }
    public void setUniquelyCoded(boolean uniquelyCoded) {
        this.uniquelyCoded = uniquelyCoded;
    }
}
