/*
 * Turns one SupplierProduct into the cell values of a table row, choosing each value by column
 * index from the supplier product, its product, size, supplier and actual price. The description
 * language comes from the constructor. Column 21 uses getCalculatedQuantity, so
 * setRequestedQuantity must be called before that column is read. The texts for the supplier type
 * column are loaded on first use.
 */
package obvatia.bl.product;

import obvatia.bl.DescriptionObject;
import obvatia.bl.customer.Language;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;
import obvatia.util.TableRowHelper;

import java.sql.Date;
import java.time.LocalDate;

/**
 * The cells of a supplier product row (products per supplier, alternative suppliers). The
 * calculated quantity is the requested quantity raised to the minimum order quantity and rounded up
 * to whole boxes.
 */
public class ProductsPerSupplierTableRowHelper extends TableRowHelper {

    /**
     * May be null when the no-argument constructor is used; it is passed as is to each description
     * lookup.
     */
    private Language crtLanguage;
    /**
     * Defaults to 0 until it is set, so the calculated quantity then comes from the minimum order
     * quantity alone.
     */
    private long requestedQuantity;
    /**
     * Transient and filled lazily by getRes, so a deserialized helper reloads the bundle the next
     * time it needs it.
     */
    private transient ABSResourceBundle res;

    public ProductsPerSupplierTableRowHelper() {
        this(null);
    }

    public ProductsPerSupplierTableRowHelper(Language crtLanguage) {
        this.crtLanguage = crtLanguage;
    }

    public void setRequestedQuantity(long requestedQuantity) {
        this.requestedQuantity = requestedQuantity;
    }

    /** The quantity to order: at least the minimum order quantity, in whole boxes. */
    public long getCalculatedQuantity(SupplierProduct sp) {
        long qty = Math.max(requestedQuantity, sp.getMinOrderQty());
        int box = sp.getBoxQuantity();
        // Example: requested 7, minimum 10 and box 4 give qty 10, then (10 + 3) / 4 = 3 boxes, so
        // 12; a box quantity of 0 or less leaves qty unrounded.
        return box > 0 ? ((qty + box - 1) / box) * box : qty;
    }

    public Object getValueAtColumn(SupplierProduct sp, int col) {
        // A null row yields an empty cell for every column; so does any column index outside 0 to
        // 24, through the default branch.
        if (sp == null) {
            return null;
        }
        Supplier supplier = sp.getSupplier();
        Product product = sp.getProduct();
        SizeDefinition size = sp.getSizeDefinition();
        switch (col) {
            case 0: return sp.getSupplierProductCode();
            case 1: return sp.getSupplierProductDescription();
            case 2: return sp.getSupplierSizeCode();
            case 3: return sp.getDeliveryDay() == null ? null : Long.valueOf(sp.getDeliveryDay().getDays());
            case 4: return Long.valueOf(sp.getMinOrderQty());
            case 5: return Long.valueOf(sp.getBoxQuantity());
            case 6: return sp.isUnique();
            case 7: return sp.isActive();
            case 8: return sp.getRemark();
            // Looks up the user name through the app server singleton each time this cell is read.
            case 9: return ProxyAppServer.getInstance().getSysUserName(sp.getSystemUserID());
            case 10: return sp.getTimestamp();
            case 11: return product == null ? null : product.getCode();
            case 12: return product == null ? null : text(product.getDescription(crtLanguage));
            case 13: return size == null ? null : size.getCode();
            case 14: return size == null ? null : text(size.getDescription(crtLanguage));
            case 15: return sp.getActualPrice() == null ? null : Double.valueOf(sp.getActualPrice().getPrice());
            case 16: return supplier == null ? null : Long.valueOf(supplier.getSupplierNumber());
            case 17: return supplier == null ? null : supplier.getName();
            case 18: return supplier == null || supplier.getCurrency() == null ? null : supplier.getCurrency().getCode();
            case 19: return sp.isPreferedSupplier();
            // Computed from today's date when the cell is read, so the same row shows a later date
            // on a later day; 3 delivery days read on a Monday give Thursday.
            case 20: return sp.getDeliveryDay() == null ? null : Date.valueOf(LocalDate.now().plusDays(sp.getDeliveryDay().getDays()));
            case 21: return Long.valueOf(getCalculatedQuantity(sp));
            // Only the internal supplier type gets lblInternal; every other type value gets
            // lblExternal.
            case 22: return supplier == null ? null : getRes().getString(supplier.getSupplierType() == Supplier.SUPPLIER_TYPE_INTERNAL ? "lblInternal" : "lblExternal");
            case 23: return sp.getActualPrice() == null ? null : sp.getActualPrice().getStartDate();
            case 24: return Long.valueOf(sp.getQtyAvailableInternalStock());
            default: return null;
        }
    }

    private ABSResourceBundle getRes() {
        if (res == null) {
            res = ABSResourceBundle.getBundle("ProductsPerSupplier_Res");
        }
        return res;
    }

    private static String text(DescriptionObject description) {
        return description == null ? null : description.getDescription();
    }
}
