/*
 * Holds what one supplier offers for a product size: its codes and description, ordering rules
 * (minimum quantity, box quantity, packing), a delivery-day setting, stock, flags, the current
 * price and a list of volume discount prices. ProductsPerSupplierTableRowHelper reads these fields
 * to fill table cells and to round an order up to the minimum and box quantities.
 * getVolumeDiscountPriceForQuantity chooses the price for a given order quantity.
 */
package obvatia.bl.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.TurnoverGroup;
import obvatia.bl.customer.SupplierDelDays;
import obvatia.bl.price.IPOPrice;

import java.sql.Date;
import java.util.List;

public class SupplierProduct extends PersistentObject {

    private Product product;
    private SizeDefinition sizeDefinition;
    private boolean active;
    private Supplier supplier;
    /**
     * Used as the rounding step for calculated order quantities; 0 or less means no rounding to
     * boxes.
     */
    private int boxQuantity;
    private TurnoverGroup turnoverGroup;
    private int minOrderQty;
    private String supplierProductCode;
    private int packing;
    private String supplierSizeCode;
    private String supplierProductDescription;
    private SupplierDelDays deliveryDay;
    private int qtyAvailableInternalStock;
    private String remark;
    private boolean unique;
    /**
     * May be null, in which case the price cell and the price start cell of the supplier table
     * stay empty.
     */
    private IPOPrice actualPrice;
    private List<ProductSizePerSupProduct> allProductSizes;
    private boolean preferedSupplier;
    private boolean alternativeSupplier;
    /** The volume discount prices: each holds from which quantity on its price applies. */
    private List<SupplierProdVolumeDiscountPrice> volumeDiscountPrices;

    public Supplier getSupplier() {
        return supplier;
    }

    public int getBoxQuantity() {
        return boxQuantity;
    }

    public TurnoverGroup getTurnoverGroup() {
        return turnoverGroup;
    }

    public int getMinOrderQty() {
        return minOrderQty;
    }

    public String getSupplierProductCode() {
        return supplierProductCode;
    }

    public int getPacking() {
        return packing;
    }

    public String getSupplierSizeCode() {
        return supplierSizeCode;
    }

    public String getSupplierProductDescription() {
        return supplierProductDescription;
    }

    public SupplierDelDays getDeliveryDay() {
        return deliveryDay;
    }

    public int getQtyAvailableInternalStock() {
        return qtyAvailableInternalStock;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isUnique() {
        return unique;
    }

    public IPOPrice getActualPrice() {
        return actualPrice;
    }

    public List<ProductSizePerSupProduct> getAllProductSizes() {
        return allProductSizes;
    }

    public boolean isPreferedSupplier() {
        return preferedSupplier;
    }

    public void setAlternativeSupplier(boolean alternativeSupplier) {
        this.alternativeSupplier = alternativeSupplier;
    }

    /**
     * The price that applies to an order of the given quantity: among the prices that have
     * started, the one with the highest quantity not above it (the latest start date on a tie).
     * Null when none applies.
     */
    public IPOPrice getVolumeDiscountPriceForQuantity(double quantity) {
        SupplierProdVolumeDiscountPrice best = null;
        // Taken once per call as the current instant, so every price is judged against the same
        // moment; a start date is skipped only when it lies after that moment.
        Date today = new Date(System.currentTimeMillis());
        if (volumeDiscountPrices != null) {
            for (SupplierProdVolumeDiscountPrice price : volumeDiscountPrices) {
                // Example: prices at quantities 0, 50 and 100, where the 100 price starts next
                // month; for an order of 120, the 100 entry is skipped and 50 wins over 0.
                if (price.getQuantity() > quantity || price.getStartDate() != null && price.getStartDate().after(today)) {
                    continue;
                }
                // On equal quantities a dated price beats an undated one, and a later date beats
                // an earlier one; between two undated prices, the first in list order is kept.
                if (best == null || price.getQuantity() > best.getQuantity()
                        || price.getQuantity() == best.getQuantity() && price.getStartDate() != null
                        && (best.getStartDate() == null || price.getStartDate().after(best.getStartDate()))) {
                    best = price;
                }
            }
        }
        // Null when the list is null or empty, or when it holds no started price at or below the
        // quantity.
        return best;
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

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
