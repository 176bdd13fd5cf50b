package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class SupplierProdVolumeDiscountPrice extends PersistentObject {

    private double quantity;

    public double getQuantity() {
        return quantity;
    }
    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }
}
