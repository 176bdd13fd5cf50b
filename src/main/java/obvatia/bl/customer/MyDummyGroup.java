package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class MyDummyGroup extends PersistentObject {

    private Object priceCOG;
    private Object price;
    private Object countScanCOG;
    private Object countScanLOG;
    private Object deliveryVarAmount;
    private Object inscanSoilCount;
    private StandardDelivery standardDelivery;
    private Object amount;
    private Object circulatingInventory;
    private String delSchemeCode;
    private Object delSchemeDesc;
    private Object delivered;
    private Object deliveredCogQty;
    private Object fixedRentQuantity;
    private Object futureDelivery;
    private Object ordered;
    private Object packNoteCount;
    private String plantDepartmentCode;
    private String plantDepartmentDescription;
    private Object rolledForwardDelivery;
    private Object shortageAmount;

    public MyDummyGroup() {
        this(-1);
    }

    public MyDummyGroup(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public Object getPriceCOG() {
        return priceCOG;
    }

    public Object getPrice() {
        return price;
    }

    public Object getCountScanCOG() {
        return countScanCOG;
    }

    public Object getCountScanLOG() {
        return countScanLOG;
    }

    public Object getDeliveryVarAmount() {
        return deliveryVarAmount;
    }

    public Object getInscanSoilCount() {
        return inscanSoilCount;
    }

    public StandardDelivery getStandardDelivery() {
        return standardDelivery;
    }

    public Object getAmount() {
        return amount;
    }

    public Object getCirculatingInventory() {
        return circulatingInventory;
    }

    public String getDelSchemeCode() {
        return delSchemeCode;
    }

    public Object getDelSchemeDesc() {
        return delSchemeDesc;
    }

    public Object getDelivered() {
        return delivered;
    }

    public Object getDeliveredCogQty() {
        return deliveredCogQty;
    }

    public Object getFixedRentQuantity() {
        return fixedRentQuantity;
    }

    public Object getFutureDelivery() {
        return futureDelivery;
    }

    public Object getOrdered() {
        return ordered;
    }

    public Object getPackNoteCount() {
        return packNoteCount;
    }

    public String getPlantDepartmentCode() {
        return plantDepartmentCode;
    }

    public String getPlantDepartmentDescription() {
        return plantDepartmentDescription;
    }

    public Object getRolledForwardDelivery() {
        return rolledForwardDelivery;
    }

    public Object getShortageAmount() {
        return shortageAmount;
    }
}
