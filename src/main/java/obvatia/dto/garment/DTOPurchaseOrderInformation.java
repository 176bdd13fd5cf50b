package obvatia.dto.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.Modification;

/** A purchase order on which a product is ordered. */
public class DTOPurchaseOrderInformation extends PersistentObject {

    private Modification modification1;
    private Modification modification2;
    private Modification modification3;
    private String purchaseOrderNumber;
    private boolean prewashedBySupplier;
    private boolean uniqueItem;

    public Modification getModification1() {
        return modification1;
    }

    public void setModification1(Modification modification1) {
        this.modification1 = modification1;
    }

    public Modification getModification2() {
        return modification2;
    }

    public void setModification2(Modification modification2) {
        this.modification2 = modification2;
    }

    public Modification getModification3() {
        return modification3;
    }

    public void setModification3(Modification modification3) {
        this.modification3 = modification3;
    }

    public String getPurchaseOrderNumber() {
        return purchaseOrderNumber;
    }

    public void setPurchaseOrderNumber(String purchaseOrderNumber) {
        this.purchaseOrderNumber = purchaseOrderNumber;
    }

    public boolean isPrewashedBySupplier() {
        return prewashedBySupplier;
    }

    public void setPrewashedBySupplier(boolean prewashedBySupplier) {
        this.prewashedBySupplier = prewashedBySupplier;
    }

    public boolean isUniqueItem() {
        return uniqueItem;
    }

    public void setUniqueItem(boolean uniqueItem) {
        this.uniqueItem = uniqueItem;
    }
}
