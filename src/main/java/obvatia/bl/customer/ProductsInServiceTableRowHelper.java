/*
 * Turns ProductListPerCustomer objects into rows for the products in service table and records
 * where its optional column blocks sit. The constructor lays out the blocks once from the display
 * flags, and mapObjectToRow appends values in the same order, so the index getters match the rows
 * only while both keep that order. Each row holds the ID, the fixed values from getFixedValue,
 * then four current prices, two discounts, four net prices and an on-site inventory slot, each
 * block only when its flag is set.
 */
package obvatia.bl.customer;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.price.IPriceListTypes;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ITableRowHelper;
import obvatia.util.TableRowHelper;

import java.util.ArrayList;

/**
 * Maps a ProductListPerCustomer to a row of the products in service table: the ID, 70 fixed
 * columns (0 to 69 of ProductsInServiceTableModel, shifted by one) and, as the settings allow,
 * current prices, discounts, net prices and the on-site inventory. A fixed column whose value the
 * product list line does not carry stays empty.
 */
public class ProductsInServiceTableRowHelper extends TableRowHelper implements ITableRowHelper {

    private static final int FIXED_COLUMNS = 70;
    /**
     * The order fixes the offsets: rent comes first and sales fourth, which is why each sales
     * index is its block start plus 3.
     */
    private static final int[] PRICE_TYPES = {IPriceListTypes.RENT_TYPE, IPriceListTypes.WASH_TYPE,
            IPriceListTypes.REPLACEMENT_TYPE, IPriceListTypes.SALES_TYPE};

    private final Language language;
    /**
     * hasUnderUse and ssCOGEnabled are passed on to isPriceApplicable for both current and net
     * prices.
     */
    private final boolean hasUnderUse;
    private final boolean ssCOGEnabled;
    private final boolean displayPrices;
    private final boolean displayDiscounts;

    // model indexes of the optional columns, -1 when not shown
    private int idxCurrentPriceRent = -1;
    private int idxCurrentPriceSales = -1;
    private int idxCurrentPriceDiscountRent = -1;
    private int idxCurrentPriceDiscountWash = -1;
    private int idxNetPriceRent = -1;
    private int idxNetPriceSales = -1;
    private int idxOnSiteInventory = -1;

    public ProductsInServiceTableRowHelper(DTODialogInfo dialogInfo, Language language, boolean hasUnderUse,
            boolean recInventory, boolean ssCOGEnabled, boolean displayPrices, boolean displayDiscounts) {
        this.language = language;
        this.hasUnderUse = hasUnderUse;
        this.ssCOGEnabled = ssCOGEnabled;
        this.displayPrices = displayPrices;
        this.displayDiscounts = displayDiscounts;
        // Starts at 71, after the ID slot and the 70 fixed columns. With prices, discounts and
        // recInventory all on, the columns are current rent 71, current sales 74, discounts 75 and
        // 76, net rent 77, net sales 80 and on-site inventory 81. With only recInventory on, the
        // on-site inventory sits at 71.
        int idx = FIXED_COLUMNS + 1;
        if (displayPrices) {
            idxCurrentPriceRent = idx;
            idxCurrentPriceSales = idx + 3;
            idx += 4;
        }
        if (displayDiscounts) {
            idxCurrentPriceDiscountRent = idx;
            idxCurrentPriceDiscountWash = idx + 1;
            idx += 2;
        }
        // Net prices need both a price and a discount, so this block exists only when both flags
        // are set.
        if (displayPrices && displayDiscounts) {
            idxNetPriceRent = idx;
            idxNetPriceSales = idx + 3;
            idx += 4;
        }
        if (recInventory) {
            idxOnSiteInventory = idx;
        }
    }

    @Override
    public ArrayList mapObjectToRow(Object obj) {
        ProductListPerCustomer plpc = (ProductListPerCustomer) obj;
        Customer customer = plpc.getCustomer();
        ArrayList<Object> row = new ArrayList<Object>();
        row.add(Long.valueOf(plpc.getID()));
        // Fixed column col lands at row index col + 1, because the ID takes index 0.
        for (int col = 0; col < FIXED_COLUMNS; col++) {
            row.add(getFixedValue(plpc, customer, col));
        }
        if (displayPrices) {
            for (int type : PRICE_TYPES) {
                // A price that is not applicable for this type under the given settings is shown
                // as null instead of its value.
                row.add(plpc.isPriceApplicable(type, hasUnderUse, ssCOGEnabled) ? plpc.getCurrentPrice(type) : null);
            }
        }
        if (displayDiscounts) {
            // Discounts for rent and wash are added without an applicability check, unlike prices.
            row.add(plpc.getCurrentDiscount(IPriceListTypes.RENT_TYPE));
            row.add(plpc.getCurrentDiscount(IPriceListTypes.WASH_TYPE));
        }
        if (displayPrices && displayDiscounts) {
            for (int type : PRICE_TYPES) {
                row.add(getNetPrice(plpc, type));
            }
        }
        if (idxOnSiteInventory >= 0) {
            // Only a placeholder is added here, so this method always leaves the on-site inventory
            // cell null.
            row.add(null);
        }
        return row;
    }

    /** Price less its discount (a percentage), or null without an applicable price. */
    private Double getNetPrice(ProductListPerCustomer plpc, int type) {
        // A value of -999 from getCurrentPriceValue is handled like a missing price and gives
        // null, as does a price that is not applicable.
        double price = plpc.getCurrentPriceValue(type);
        if (price == -999 || !plpc.isPriceApplicable(type, hasUnderUse, ssCOGEnabled)) {
            return null;
        }
        // The discount is a percentage. For example, a price of 20 with a discount of 15 gives 20
        // * 85 / 100 = 17.0, and a discount of 0 returns the price unchanged.
        return Double.valueOf(price * (100 - plpc.getCurrentDiscountValue(type)) / 100);
    }

    /**
     * Columns without a case, such as 11 or 14 to 17, fall to default and return null. So do
     * product, size, finishing method, season and customer values whose owning object is null.
     */
    private Object getFixedValue(ProductListPerCustomer plpc, Customer customer, int col) {
        switch (col) {
            case 0:
                return plpc.getProduct() == null ? null : plpc.getProduct().getCode();
            case 1:
                return description(plpc.getProduct());
            case 2:
                return plpc.getSizeDefinition() == null ? null : plpc.getSizeDefinition().getCode();
            case 3:
                return description(plpc.getSizeDefinition());
            case 4:
                return plpc.getFinishingMethod() == null ? null : plpc.getFinishingMethod().getCode();
            case 5:
                return description(plpc.getFinishingMethod());
            case 6:
                return plpc.getDateActive();
            case 7:
                return plpc.getDateInactive();
            case 8:
                return Integer.valueOf(plpc.getBillingMethod());
            case 9:
                return Boolean.valueOf(plpc.isCodeUniquely());
            case 10:
                return Integer.valueOf(plpc.getSoilWeight());
            case 12:
                return Boolean.valueOf(plpc.isChangesPerWeek());
            case 13:
                return Boolean.valueOf(plpc.isRentPriceFrequency());
            case 18:
                return Integer.valueOf(plpc.getSrcMethod());
            case 25:
                return Integer.valueOf(plpc.getMinimumTurnAround());
            case 29:
                return plpc.getCustomCode();
            case 30:
                return plpc.getCustomDescription();
            case 35:
                return plpc.getProduct() == null ? null : Integer.valueOf(plpc.getProduct().getTypeOfMerchandise());
            case 36:
                return plpc.getProduct() == null ? null : Boolean.valueOf(plpc.getProduct().isModel());
            case 37:
                return plpc.getProduct() == null ? null : Boolean.valueOf(plpc.getProduct().isPack());
            case 38:
                // Looks up the user name through ProxyAppServer's shared instance once for each
                // row mapped.
                return ProxyAppServer.getInstance().getSysUserName(plpc.getSystemUserID());
            case 39:
                return plpc.getTimestamp();
            case 40:
                return Integer.valueOf(plpc.getInventoryBillingType());
            case 43:
                return Boolean.valueOf(plpc.isAutomaticSales());
            case 46:
                return plpc.getSeasonType() == null ? null : plpc.getSeasonType().getCode();
            case 47:
                return description(plpc.getSeasonType());
            case 49:
                return customer == null ? null : Long.valueOf(customer.getNumber());
            case 50:
                return customer == null ? null : customer.getName();
            case 51:
                // Needs both a customer and its currency, so either one being null leaves the
                // column empty.
                return customer == null || customer.getCurrency() == null ? null : customer.getCurrency().getCode();
            case 52:
                return customer == null || customer.getCurrency() == null ? null : Integer.valueOf(customer.getCurrency().getDecimals());
            case 57:
                return customer == null || customer.getDefaultBU() == null ? null : customer.getDefaultBU().getCode();
            case 69:
                return plpc.getProduct() == null ? null : Boolean.valueOf(plpc.getProduct().isActive());
            default:
                return null;
        }
    }

    private String description(PersistentObjectDesc po) {
        // Handles both a missing object and a missing description in this language. Cases 1, 3, 5
        // and 47 rely on this, since they pass their values without checking.
        DescriptionObject description = po == null ? null : po.getDescription(language);
        return description == null ? null : description.getDescription();
    }

    public boolean isDisplayPrices() {
        return displayPrices;
    }

    public boolean isDisplayDiscounts() {
        return displayDiscounts;
    }

    /**
     * Each index getter returns the model column set in the constructor, or -1 when that block is
     * not shown.
     */
    public int getIdxCurrentPriceRent() {
        return idxCurrentPriceRent;
    }

    public int getIdxCurrentPriceSales() {
        return idxCurrentPriceSales;
    }

    public int getIdxCurrentPriceDiscountRent() {
        return idxCurrentPriceDiscountRent;
    }

    public int getIdxCurrentPriceDiscountWash() {
        return idxCurrentPriceDiscountWash;
    }

    public int getIdxNetPriceRent() {
        return idxNetPriceRent;
    }

    public int getIdxNetPriceSales() {
        return idxNetPriceSales;
    }

    public int getIdxOnSiteInventory() {
        return idxOnSiteInventory;
    }
}
