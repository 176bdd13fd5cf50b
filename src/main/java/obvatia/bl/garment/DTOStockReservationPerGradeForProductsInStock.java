package obvatia.bl.garment;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;

/** One row of the products in stock screen. */
public class DTOStockReservationPerGradeForProductsInStock extends PersistentObject {

    private OutOfServiceProduct outOfServiceProduct;
    private long customerNumber;
    private DescriptionObject productDescription;
    private DescriptionObject productGroupDescription;
    private DescriptionObject sizeDescription;
    private String customerName;
    private String plantCode;
    private String plantName;
    private String productCode;
    private String productGroupCode;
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

    public void setOutOfServiceProduct(OutOfServiceProduct outOfServiceProduct) {
        this.outOfServiceProduct = outOfServiceProduct;
    }

    public long getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(long customerNumber) {
        this.customerNumber = customerNumber;
    }

    public DescriptionObject getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(DescriptionObject productDescription) {
        this.productDescription = productDescription;
    }

    public DescriptionObject getProductGroupDescription() {
        return productGroupDescription;
    }

    public void setProductGroupDescription(DescriptionObject productGroupDescription) {
        this.productGroupDescription = productGroupDescription;
    }

    public DescriptionObject getSizeDescription() {
        return sizeDescription;
    }

    public void setSizeDescription(DescriptionObject sizeDescription) {
        this.sizeDescription = sizeDescription;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getPlantCode() {
        return plantCode;
    }

    public void setPlantCode(String plantCode) {
        this.plantCode = plantCode;
    }

    public String getPlantName() {
        return plantName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductGroupCode() {
        return productGroupCode;
    }

    public void setProductGroupCode(String productGroupCode) {
        this.productGroupCode = productGroupCode;
    }

    public int getQtyAvailableNonUnique() {
        return qtyAvailableNonUnique;
    }

    public void setQtyAvailableNonUnique(int qtyAvailableNonUnique) {
        this.qtyAvailableNonUnique = qtyAvailableNonUnique;
    }

    public long getQtyAvailableOnStock() {
        return qtyAvailableOnStock;
    }

    public void setQtyAvailableOnStock(long qtyAvailableOnStock) {
        this.qtyAvailableOnStock = qtyAvailableOnStock;
    }

    public int getQtyAvailableUnique() {
        return qtyAvailableUnique;
    }

    public void setQtyAvailableUnique(int qtyAvailableUnique) {
        this.qtyAvailableUnique = qtyAvailableUnique;
    }

    public int getQtyAvailableUniqueWithModifications() {
        return qtyAvailableUniqueWithModifications;
    }

    public void setQtyAvailableUniqueWithModifications(int qtyAvailableUniqueWithModifications) {
        this.qtyAvailableUniqueWithModifications = qtyAvailableUniqueWithModifications;
    }

    public long getQtyOnStock() {
        return qtyOnStock;
    }

    public void setQtyOnStock(long qtyOnStock) {
        this.qtyOnStock = qtyOnStock;
    }

    public String getQualityGradeCode() {
        return qualityGradeCode;
    }

    public void setQualityGradeCode(String qualityGradeCode) {
        this.qualityGradeCode = qualityGradeCode;
    }

    public String getSizeCode() {
        return sizeCode;
    }

    public void setSizeCode(String sizeCode) {
        this.sizeCode = sizeCode;
    }

    public long getStockDefinitionPerItemId() {
        return stockDefinitionPerItemId;
    }

    public void setStockDefinitionPerItemId(long stockDefinitionPerItemId) {
        this.stockDefinitionPerItemId = stockDefinitionPerItemId;
    }

    public String getStockRoomCode() {
        return stockRoomCode;
    }

    public void setStockRoomCode(String stockRoomCode) {
        this.stockRoomCode = stockRoomCode;
    }

    public String getStockRoomName() {
        return stockRoomName;
    }

    public void setStockRoomName(String stockRoomName) {
        this.stockRoomName = stockRoomName;
    }

    public boolean isCustomerOwned() {
        return customerOwned;
    }

    public void setCustomerOwned(boolean customerOwned) {
        this.customerOwned = customerOwned;
    }
}
