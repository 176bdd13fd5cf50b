package obvatia.bl.product;

import obvatia.bl.PersistentObjectDesc;

public class FinishingMethod extends PersistentObjectDesc {

    private String code;
    private String description;
    private boolean active;
    private double priceFactor;
    private boolean productFinishingMethodDefined;
    private Color color;
    private String sortAddress;
    private int washType;
    private boolean printStickerAtOutscan;

    public FinishingMethod(long ID) {
        super(ID);
    }

    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public boolean isActive() {
        return active;
    }
    public void setActive(boolean active) {
        this.active = active;
    }
    public double getPriceFactor() {
        return priceFactor;
    }
    public void setPriceFactor(double priceFactor) {
        this.priceFactor = priceFactor;
    }
    public boolean isProductFinishingMethodDefined() {
        return productFinishingMethodDefined;
    }
    public void setProductFinishingMethodDefined(boolean productFinishingMethodDefined) {
        this.productFinishingMethodDefined = productFinishingMethodDefined;
    }
    public Color getColor() {
        return color;
    }
    public void setColor(Color color) {
        this.color = color;
    }
    public String getSortAddress() {
        return sortAddress;
    }
    public void setSortAddress(String sortAddress) {
        this.sortAddress = sortAddress;
    }
    public int getWashType() {
        return washType;
    }
    public void setWashType(int washType) {
        this.washType = washType;
    }
    public boolean isPrintStickerAtOutscan() {
        return printStickerAtOutscan;
    }
    public void setPrintStickerAtOutscan(boolean printStickerAtOutscan) {
        this.printStickerAtOutscan = printStickerAtOutscan;
    }
}
