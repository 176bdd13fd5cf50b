/*
 * Holds a view of a StandardLocationPerProduct that is built by the static factory. The factory
 * copies the flat fields one by one and flattens the product, customer and stockroom location into
 * small ID/code/description DTOs. It resolves the product description in the language passed in.
 * fillDefaultValues sets the starting values for a new record, and dbFlag overrides the inherited
 * accessors so it is kept in this object's own field.
 */
package obvatia.dto.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Language;
import obvatia.bl.garment.StandardLocationPerProduct;
import obvatia.dto.DTOCodeDesc;
import obvatia.dto.DTONumber;

public class DTOStandardLocationPerProduct extends PersistentObject implements IPOChild {

    /**
     * Filled by the factory with the product's ID, code and description in the current language.
     */
    private DTOCodeDesc dtoProduct;
    /**
     * Not set by the factory or by fillDefaultValues, so it stays null unless a caller sets it.
     */
    private DTOCodeDesc dtoProductLong;
    private boolean customerOwned;
    private DTONumber dtoCustomer;
    private int priority;
    private String allowedGrade;
    private boolean definePerSize;
    private boolean active;
    private DTOStockroomLocation stockRoomLocation;
    /**
     * Copied from the product only when a product is present; otherwise it keeps the int default
     * of 0.
     */
    private int productTypeOfMerchandise;
    private int standardTruckLoad;
    /**
     * Not touched by fillDefaultValues, so a freshly defaulted object keeps whatever value it
     * already had.
     */
    private int currentStock;
    private char dbFlag;

    public DTOStandardLocationPerProduct(long id) {
        super(id);
    }

    /**
     * Defaults are priority 1, grade "B", active true and no product, customer or location. It
     * does not reset dtoProductLong, currentStock or dbFlag.
     */
    @Override
    public void fillDefaultValues() {
        stockRoomLocation = null;
        dtoProduct = null;
        priority = 1;
        customerOwned = false;
        dtoCustomer = null;
        allowedGrade = "B";
        definePerSize = false;
        active = true;
        productTypeOfMerchandise = 0;
        standardTruckLoad = 0;
    }

    public void setCustomerOwned(boolean customerOwned) {
        this.customerOwned = customerOwned;
    }

    public boolean isCustomerOwned() {
        return customerOwned;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public void setAllowedGrade(String allowedGrade) {
        this.allowedGrade = allowedGrade;
    }

    public String getAllowedGrade() {
        return allowedGrade;
    }

    public void setDefinePerSize(boolean definePerSize) {
        this.definePerSize = definePerSize;
    }

    public boolean isDefinePerSize() {
        return definePerSize;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public void setDtoProduct(DTOCodeDesc dtoProduct) {
        this.dtoProduct = dtoProduct;
    }

    public DTOCodeDesc getDtoProduct() {
        return dtoProduct;
    }

    public DTOCodeDesc getDtoProductLong() {
        return dtoProductLong;
    }

    public void setDtoProductLong(DTOCodeDesc dtoProductLong) {
        this.dtoProductLong = dtoProductLong;
    }

    public void setDtoCustomer(DTONumber dtoCustomer) {
        this.dtoCustomer = dtoCustomer;
    }

    public DTONumber getDtoCustomer() {
        return dtoCustomer;
    }

    public void setStockRoomLocation(DTOStockroomLocation stockRoomLocation) {
        this.stockRoomLocation = stockRoomLocation;
    }

    public DTOStockroomLocation getStockRoomLocation() {
        return stockRoomLocation;
    }

    public void setProductTypeOfMerchandise(int productTypeOfMerchandise) {
        this.productTypeOfMerchandise = productTypeOfMerchandise;
    }

    public int getProductTypeOfMerchandise() {
        return productTypeOfMerchandise;
    }

    public void setStandardTruckLoad(int standardTruckLoad) {
        this.standardTruckLoad = standardTruckLoad;
    }

    public int getStandardTruckLoad() {
        return standardTruckLoad;
    }

    @Override
    public char getDbFlag() {
        return dbFlag;
    }

    @Override
    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    /**
     * Returns null for a null source. Otherwise every nested reference that is null on the source
     * stays null on the DTO.
     */
    public static DTOStandardLocationPerProduct fromPersistentObjectToDTO(StandardLocationPerProduct obj, Language currentLanguage) {
        if (obj == null) {
            return null;
        }
        DTOStandardLocationPerProduct dto = new DTOStandardLocationPerProduct(obj.getID());
        if (obj.getProduct() == null) {
            dto.setDtoProduct(null);
        } else {
			// The lookup runs twice, and desc is null when the product has no description in that
			// language, so DTOCodeDesc gets a null description rather than failing.
			String desc = (obj.getProduct().getDescription(currentLanguage) == null ? null : obj.getProduct().getDescription(currentLanguage).getDescription());
            dto.setDtoProduct(new DTOCodeDesc(obj.getProduct().getID(), obj.getProduct().getCode(), desc));
            // This sits inside the product branch, so a product-less source leaves the merchandise
            // type at 0.
            dto.setProductTypeOfMerchandise(obj.getProduct().getTypeOfMerchandise());
        }
        dto.setCustomerOwned(obj.isCustomerOwned());
        if (obj.getCustomer() == null) {
            dto.setDtoCustomer(null);
        } else {
            // The customer is reduced to its ID, number and name.
            dto.setDtoCustomer(new DTONumber(obj.getCustomer().getID(), obj.getCustomer().getNumber(), obj.getCustomer().getName()));
        }
        dto.setPriority(obj.getPriority());
        dto.setAllowedGrade(obj.getAllowedGrade());
        dto.setDefinePerSize(obj.isDefinePerSize());
        dto.setActive(obj.isActive());
        if (obj.getStockRoomLocation() == null) {
            dto.setStockRoomLocation(null);
        } else {
            // The location is reduced to its ID plus row, location and area codes, passed in that
            // order.
            dto.setStockRoomLocation(new DTOStockroomLocation(obj.getStockRoomLocation().getID(), obj.getStockRoomLocation().getRowCode(), obj.getStockRoomLocation().getLocationCode(),
                    obj.getStockRoomLocation().getAreaCode()));
        }
        dto.setStandardTruckLoad(obj.getStandardTruckLoad());
        dto.setDbFlag(obj.getDbFlag());
        // The audit user and timestamp are carried over so that the DTO reflects the source's
        // last-change data.
        dto.setSystemUserID(obj.getSystemUserID());
        dto.setTimestamp(obj.getTimestamp());
        dto.setCurrentStock(obj.getCurrentStock());
        return dto;
    }

    public void setCurrentStock(int currentStock) {
        this.currentStock = currentStock;
    }

    public int getCurrentStock() {
        return currentStock;
    }
}
