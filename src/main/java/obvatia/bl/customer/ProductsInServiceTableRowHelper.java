package obvatia.bl.customer;

public class ProductsInServiceTableRowHelper {

    private boolean displayDiscounts;
    private boolean displayPrices;
    private int idxNetPriceRent;
    private int idxNetPriceSales;
    private Object idxCurrentPriceDiscountRent;
    private Object idxCurrentPriceDiscountWash;
    private Object idxCurrentPriceRent;
    private Object idxCurrentPriceSales;
    private Object idxOnSiteInventory;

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

    public Object getIdxCurrentPriceDiscountRent() {
        return idxCurrentPriceDiscountRent;
    }

    public Object getIdxCurrentPriceDiscountWash() {
        return idxCurrentPriceDiscountWash;
    }

    public Object getIdxCurrentPriceRent() {
        return idxCurrentPriceRent;
    }

    public Object getIdxCurrentPriceSales() {
        return idxCurrentPriceSales;
    }

    public Object getIdxOnSiteInventory() {
        return idxOnSiteInventory;
    }
}
