/*
 * Builds table rows for ProductListPerCustomer objects. mapObjectToRow casts its argument, creates
 * a 199-slot list of nulls and overwrites the slots it can fill from the product, size, finishing
 * method and permission flags. The constructor takes many customer and feature settings but keeps
 * only the language, which the private description helper uses to pick localized texts.
 */
package obvatia.bl.customer;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.SizeBillingGroup;
import obvatia.util.ITableRowHelper;
import obvatia.util.TableRowHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a ProductListPerCustomer to a row of the 199 columns of ProductListPerCustomerTableModel.
 * Filled are the ID (0), product, size and finishing method code and description (1 to 6), the
 * product's merchandise type, model and pack flags (44 to 46) and the modification and sales
 * permissions (136, 137, 141); the layout of the other columns belongs to
 * EnumProductListPerCustomerColumnDetails, and they stay empty here.
 */
public class ProductListPerCustomerTableRowHelper extends TableRowHelper implements ITableRowHelper {

    /**
     * Row width: every row has exactly this many slots, so each index used in mapObjectToRow must
     * stay below it.
     */
    private static final int COLUMNS = 199;

    private final Language language;

    public ProductListPerCustomerTableRowHelper(DTODialogInfo dialogInfo, Customer customer, Language language,
            boolean hasUnderUse, boolean useWearerGarmentsBudget, boolean hasCentralStock, boolean hasBudgetControl,
            int underuseMethod, boolean hasRelatedLoansBilling, boolean hasTextileControlling, boolean hasSelfPayingClients,
            boolean hasCommission, List<SizeBillingGroup> notStandardSizeBillingGroups, boolean hasBudgetMGMInvoicing,
            boolean hasWebPortalBI, boolean ssCOGEnabled, boolean showMinResValAmt, boolean hasChargeSpecialSize,
            boolean hasContractManagement, boolean hasContractManagementBrand, boolean hasBM6,
            boolean hasMasterAccountManagement) {
        this.language = language;
    }

    @Override
    public ArrayList mapObjectToRow(Object obj) {
        // Passing any type other than ProductListPerCustomer makes this cast throw
        // ClassCastException.
        ProductListPerCustomer plpc = (ProductListPerCustomer) obj;
        ArrayList<Object> row = new ArrayList<Object>(COLUMNS);
        // The capacity given above only reserves space, and set throws IndexOutOfBoundsException
        // on an index past the list's size, so each slot is first added as null.
        for (int col = 0; col < COLUMNS; col++) {
            row.add(null);
        }
        row.set(0, Long.valueOf(plpc.getID()));
        // A missing product leaves columns 1, 2 and 44 to 46 null; a missing size or finishing
        // method leaves its code and description columns below null in the same way.
        if (plpc.getProduct() != null) {
            row.set(1, plpc.getProduct().getCode());
            row.set(2, description(plpc.getProduct()));
            row.set(44, Integer.valueOf(plpc.getProduct().getTypeOfMerchandise()));
            row.set(45, Boolean.valueOf(plpc.getProduct().isModel()));
            row.set(46, Boolean.valueOf(plpc.getProduct().isPack()));
        }
        if (plpc.getSizeDefinition() != null) {
            row.set(3, plpc.getSizeDefinition().getCode());
            row.set(4, description(plpc.getSizeDefinition()));
        }
        if (plpc.getFinishingMethod() != null) {
            row.set(5, plpc.getFinishingMethod().getCode());
            row.set(6, description(plpc.getFinishingMethod()));
        }
        row.set(136, Boolean.valueOf(plpc.isAllowModificationsForSales()));
        row.set(137, Boolean.valueOf(plpc.isAllowModificationsForRent()));
        // True only when allowSales is exactly 1, so 0, 2 or any other value gives false.
        row.set(141, Boolean.valueOf(plpc.getAllowSales() == 1));
        return row;
    }

    /**
     * Expects a non-null object, which mapObjectToRow ensures by checking before each call; a
     * missing description for the language gives null.
     */
    private String description(PersistentObjectDesc po) {
        DescriptionObject description = po.getDescription(language);
        return description == null ? null : description.getDescription();
    }
}
