/*
 * Displays a customer's product list entries as a read-only table of twenty-two columns, with one
 * ProductListPerCustomer per row. Three module flags are read from the application server when the
 * model is constructed, and they decide whether the budget columns and the self-payment column are
 * shown. Some cells are derived rather than passed through: the finishing method code is joined
 * with its colour, the budget usage number becomes a localised label, and the client filter number
 * becomes a Boolean. Column 19 declares the nested SelfPaymentRBBtnGroup as its class, so that
 * column is tied to the customer-pays and client-pays radio button choice.
 */
package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.price.GenericDiscount;
import obvatia.bl.price.GenericPrice;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class ProductListPerCustomerResidentialTableModel extends ABSPOTableModel {

    /**
     * Transient, so the bundle is not serialized with the model.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");
    /**
     * These three flags are set only in the constructor and are read by isColumnSuposeToShow. A
     * module that changes on the server after construction is not seen by this model.
     */
    private boolean hasTextileControlling;
    private boolean hasBUDGETMGMTINVOICING;
    private boolean hasSelfPayingClients;

    public ProductListPerCustomerResidentialTableModel() {
        super();
        readModulesAndSystemSettings();
    }

    @Override
    public Object getValueAt(int row, int col) {
        // The row is cast with no null check and there is no catch, so a null row throws at the
        // first case that dereferences it.
        ProductListPerCustomer productListPerCustomer = (ProductListPerCustomer) getObjectAt(row);
        switch (col) {
            case 0: // Product Code
                return (productListPerCustomer.getProduct() == null ? null : productListPerCustomer.getProduct().getCode());
            case 1: // Product Description
                return productListPerCustomer.getProduct() == null ? null : productListPerCustomer.getProduct().getDescription(ABSSettings.getCurrentLanguage());
            case 2: //Size Code
                return (productListPerCustomer.getSizeDefinition() == null ? null : productListPerCustomer.getSizeDefinition().getCode());
            case 3: // Size Description  
                return (productListPerCustomer.getSizeDefinition() == null ? null : productListPerCustomer.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()));
            case 4: // Finishing Method Code
                // Appends the colour after a comma only when it is non-null. Code "X" with colour
                // "Y" shows as "X,Y", and code "X" with no colour shows as "X".
                return (productListPerCustomer.getFinishingMethod() == null ? null
                        : productListPerCustomer.getFinishingMethod().getCode()
                        + (productListPerCustomer.getFinishingMethod().getColor() != null
                        ? "," + productListPerCustomer.getFinishingMethod().getColor() : ""));
            case 5: // Finishing Method Description 
                return (productListPerCustomer.getFinishingMethod() == null ? null : productListPerCustomer.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()));
            case 6: // Start Date 
                return productListPerCustomer.getDateActive();
            case 7: // End Date
                return productListPerCustomer.getDateInactive();
            case 8: // Code uniquely
                return productListPerCustomer.isCodeUniquely();
            case 9:
                return productListPerCustomer.getCustomCode();
            case 10:
                return productListPerCustomer.getCustomDescription();
            case 11: //System User
                return ProxyAppServer.getInstance().getSysUserName(productListPerCustomer.getSystemUserID());
            case 12: //Timestamp
                return productListPerCustomer.getTimestamp();
            case 13: //Wash Price
                // Columns 13 to 15 pass the fixed codes 1, 1 and 1000 to the price and discount
                // getters. The results must match the GenericPrice and GenericDiscount classes
                // declared for those columns.
                return productListPerCustomer.getCurrentPrice(1);
            case 14: //Wash Discount
                return productListPerCustomer.getCurrentDiscount(1);
            case 15: //Delivery Note Price
                return productListPerCustomer.getCurrentPrice(1000);
            case 16: // BudgetUsage
                // 0 maps to the not-in-budget label and 1 to the self-paid label. Any other value,
                // such as 2 or -1, maps to the in-budget label.
                return (productListPerCustomer.getBudgetUsage() == 0 ? res.getString("Not_In_Budget")
                        : productListPerCustomer.getBudgetUsage() == 1 ? res.getString("Self_Paid") : res.getString("In_Budget"));
            case 17: // CustomerBudegetDefCode
                return productListPerCustomer.getCustomerBudegetDef() == null ? null
                        : productListPerCustomer.getCustomerBudegetDef().getCode();
            case 18: // CustomerBudegetDefDescription
                return productListPerCustomer.getCustomerBudegetDef() == null ? null
                        : productListPerCustomer.getCustomerBudegetDef().getDescription();

            case 19: // selfPaying
                // The raw self-payment value is returned as is, and column 19 is displayed as a
                // SelfPaymentRBBtnGroup.
                return productListPerCustomer.getSelfPayment();
            case 20: // Budget-Relevant
                return productListPerCustomer.isBudgetRelevant();

            case 21: // Client filter on standard product / finishing method
                // Only the value 1 gives true. Every other value, including 0 and negative
                // numbers, gives false.
                return productListPerCustomer.getClientFilterStandardProductFm() == 1 ? true : false;

            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public int getColumnCount() {
        // Must equal the cases 0 to 21 in getValueAt, getColumnName and getColumnClass. Hiding
        // columns through isColumnSuposeToShow does not change this count.
        return 22;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString("lblCode");
            case 1:
                return res.getString("lblDescription");
            case 2:
                return res.getString("lblSize_Definition");
            case 3:
                return res.getString("lblSize_Definition1");
            case 4:
                return res.getString("lblFinishing_Method");
            case 5:
                return res.getString("lblFinishing_Method1");
            case 6:
                return res.getString("lblStart_Date");
            case 7:
                return res.getString("lblEnd_Date");
            case 8:
                return res.getString("lblCode_Uniquely");
            case 9:
                return res.getString("lblCustom_Code");
            case 10:
                return res.getString("lblCustom_Description");
            case 11:
                return res.getString("lblSystem_User");
            case 12:
                return res.getString("lblTimestamp");
            case 13:
                return res.getString("Wash_Price");
            case 14:
                return res.getString("Wash_Discount");
            case 15:
                return res.getString("lblDelNotePrice_Text");
            case 16:
                return res.getString("lblBudgetUsage_Text");
            case 17:
                return res.getString("lblCustomerBudgetDef_Code_Text");
            case 18:
                return res.getString("lblCustomerBudgetDef_Desc_Text");
            case 19:
                return res.getString("lblSelfPayment_Text");
            case 20:
                return res.getString("lblBudgetRelevant");

            case 21:
                return res.getString("cbStandardProductFM");

        }
        return "";
    }

    @Override
    public Class<?> getColumnClass(int col) {
        // Indexes outside 0 to 21 fall back to String.
        switch (col) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return Date.class;
            case 7:
                return Date.class;
            case 8:
                return Boolean.class;
            case 9:
                return String.class;
            case 10:
                return String.class;
            case 11:
                return String.class;
            case 12:
                return Timestamp.class;
            case 13:
                return GenericPrice.class;
            case 14:
                return GenericDiscount.class;
            case 15:
                return GenericPrice.class;
            case 16:
                return String.class;
            case 17:
                return String.class;
            case 18:
                return String.class;
            case 19:
                return SelfPaymentRBBtnGroup.class;
            case 20:
                return Boolean.class;
            case 21:
                return Boolean.class;
            default:
                return String.class;
        }
    }

    @Override
    public String getColumnProperty(int col) {
        // Returns camel-case property keys for code, size, finishing method, the two dates, code
        // uniquely and custom code. Every other column returns null.
        switch (col) {
            case 0:
                return "productCode";
            case 2:
                return "sizeDefinitionCode";
            case 4:
                return "finishingMethodCode";
            case 6:
                return "dateActive";
            case 7:
                return "dateInactive";
            case 8:
                return "codeUniquely";
            case 9:
                return "customCode";
            default:
                return null;
        }
    }

    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        if (!hasTextileControlling && !hasBUDGETMGMTINVOICING && (columnIndex == 16 || columnIndex == 17
                || columnIndex == 18)) {
            return false;
        }
        if (columnIndex == 19) {
            return hasSelfPayingClients;
        }
        return true;
    }

    /**
     * A radio button group model with two choices, configured in this order: the customer-pays
     * label, then the client-pays label.
     */
    public static class SelfPaymentRBBtnGroup extends ABSRBBtnGroupModel {

        private ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");

        public SelfPaymentRBBtnGroup() {
            super();
            configureABSRBBtnGroup(new String[]{res.getString("lblCustomer_Pays"),
                res.getString("lblClient_Pays")});
        }
    }

    /**
     * Called from the constructor, so all three flags are set before any visibility check runs.
     * Each flag costs one hasModule call to the application server.
     */
    private void readModulesAndSystemSettings() {
        hasTextileControlling = ProxyAppServer.getInstance().hasModule(ABSModules.TEXTILECONTROLLING);
        hasSelfPayingClients = ProxyAppServer.getInstance().hasModule(ABSModules.SELFPAYINGCLIENTS);
        hasBUDGETMGMTINVOICING = ProxyAppServer.getInstance().hasModule(ABSModules.BUDGETMGMTINVOICING);
    }
}
