package obvatia.bl.customer;

public class ProductsInServiceTableRowHelper {

    private boolean displayDiscounts;
    private boolean displayPrices;
    private int idxNetPriceRent;
    private int idxNetPriceSales;
    private int idxCurrentPriceDiscountRent;
    private int idxCurrentPriceDiscountWash;
    private int idxCurrentPriceRent;
    private int idxCurrentPriceSales;
    private int idxOnSiteInventory;

    public boolean isDisplayDiscounts() {
        return displayDiscounts;
    }

    public boolean isDisplayPrices() {
        return displayPrices;
    }

    public int getIdxNetPriceRent() {
        return idxNetPriceRent;
    }

    public int getIdxNetPriceSales() {
        return idxNetPriceSales;
    }

    public int getIdxCurrentPriceDiscountRent() {
        return idxCurrentPriceDiscountRent;
    }

    public int getIdxCurrentPriceDiscountWash() {
        return idxCurrentPriceDiscountWash;
    }

    public int getIdxCurrentPriceRent() {
        return idxCurrentPriceRent;
    }

    public int getIdxCurrentPriceSales() {
        return idxCurrentPriceSales;
    }

    public int getIdxOnSiteInventory() {
        return idxOnSiteInventory;
    }
}
