/*
 * Carries one row of the products-in-stock view: customer, plant and stock room names and codes,
 * product, product group, size and grade codes with DescriptionObject descriptions, an
 * out-of-service product link, available and on-stock quantities and a customer-owned flag.
 * Everything is read-only through getters.
 */
package obvatia.bl.garment;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;

/** One row of the products in stock screen. */
public class DTOStockReservationPerGradeForProductsInStock extends PersistentObject {

    /**
     * Held as an OutOfServiceProduct object, while the stock definition is held only as the long
     * stockDefinitionPerItemId.
     */
    private OutOfServiceProduct outOfServiceProduct;
    private long customerNumber;
    /**
     * Descriptions are DescriptionObject values while the matching codes are plain Strings, so a
     * code and its description sit in two separate fields.
     */
    private DescriptionObject productDescription;
    private DescriptionObject productGroupDescription;
    private DescriptionObject sizeDescription;
    private String customerName;
    private String plantCode;
    private String plantName;
    private String productCode;
    private String productGroupCode;
    /**
     * The three per-kind available quantities are int, while qtyAvailableOnStock and qtyOnStock
     * are long; arithmetic mixing them widens to long.
     */
    private int qtyAvailableNonUnique;
    private long qtyAvailableOnStock;
    private int qtyAvailableUnique;
    private int qtyAvailableUniqueWithModifications;
    private long qtyOnStock;
    private String qualityGradeCode;
    private String sizeCode;
    private long stockDefinitionPerItemId;
    private String stockRoomCode;
    private String stockRoomName;
    private boolean customerOwned;

    public OutOfServiceProduct getOutOfServiceProduct() {
        return outOfServiceProduct;
    }

    public long getCustomerNumber() {
        return customerNumber;
    }

    public DescriptionObject getProductDescription() {
        return productDescription;
    }

    public DescriptionObject getProductGroupDescription() {
        return productGroupDescription;
    }

    public DescriptionObject getSizeDescription() {
        return sizeDescription;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getPlantCode() {
        return plantCode;
    }

    public String getPlantName() {
        return plantName;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductGroupCode() {
        return productGroupCode;
    }

    public int getQtyAvailableNonUnique() {
        return qtyAvailableNonUnique;
    }

    public long getQtyAvailableOnStock() {
        return qtyAvailableOnStock;
    }

    public int getQtyAvailableUnique() {
        return qtyAvailableUnique;
    }

    public int getQtyAvailableUniqueWithModifications() {
        return qtyAvailableUniqueWithModifications;
    }

    public long getQtyOnStock() {
        return qtyOnStock;
    }

    public String getQualityGradeCode() {
        return qualityGradeCode;
    }

    public String getSizeCode() {
        return sizeCode;
    }

    public long getStockDefinitionPerItemId() {
        return stockDefinitionPerItemId;
    }

    public String getStockRoomCode() {
        return stockRoomCode;
    }

    public String getStockRoomName() {
        return stockRoomName;
    }

    public boolean isCustomerOwned() {
        return customerOwned;
    }
}
