/*
 * Holds a purchase order number with up to three modifications and flags for supplier prewashing
 * and unique items. Nothing here is settable, and unset modification slots read null, so each of
 * the three needs a null check before use.
 */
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

    public Modification getModification2() {
        return modification2;
    }

    public Modification getModification3() {
        return modification3;
    }

    public String getPurchaseOrderNumber() {
        return purchaseOrderNumber;
    }

    public boolean isPrewashedBySupplier() {
        return prewashedBySupplier;
    }

    public boolean isUniqueItem() {
        return uniqueItem;
    }
}
