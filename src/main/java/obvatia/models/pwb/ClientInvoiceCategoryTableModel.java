/*
 * Backs a read-only Swing table of client invoice categories, one ClientInvoiceCategory object per
 * row, with 18 columns numbered 0 to 17. The four column switches (value, header, class and bean
 * property) share these indices, so a column added or moved must be changed in each of them and in
 * getColumnCount. Headers come from the ClientCategories_Res bundle. The credit-squeeze setting
 * and the PWBREPAIR module flag are read once from the application server when the model is built.
 * They pick the header of column 11 and whether column 17 is shown.
 */
package obvatia.models.pwb;

import obvatia.bl.ABSModules;
import obvatia.bl.pwb.ClientInvoiceCategory;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class ClientInvoiceCategoryTableModel extends ABSPOTableModel {

    /**
     * Being transient, the bundle is left out when the model is serialized.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ClientCategories_Res");
    /**
     * Read once in the field initializer, so a change to the setting shows up only in a model
     * built afterwards.
     */
    private int creditSqueezeType=ProxyAppServer.getInstance().getIntegerSettingValue("CREDITSQUEEZETYPE");
    /**
     * Decides whether column 17 is offered for display; see isColumnSuposeToShow.
     */
    private boolean hasPWBREPAIR=ProxyAppServer.getInstance().hasModule(ABSModules.PWBREPAIR);

    @Override
    public Object getValueAt(int row, int col) {
        // Every row object is expected to be a ClientInvoiceCategory; any other type throws
        // ClassCastException here.
        ClientInvoiceCategory clientInvoiceCategory = (ClientInvoiceCategory) getObjectAt(row);

        Object value;
        switch (col) {
            case 0:
                value = clientInvoiceCategory.getCode();
                break;
            case 1:
                value = clientInvoiceCategory.getDescription();
                break;
            case 2:
                value = clientInvoiceCategory.isActive();
                break;
            case 3:
                value = clientInvoiceCategory.isDefaultCategory();
                break;
            case 4:
                value = clientInvoiceCategory.getInvoiceTo();
                break;
            case 5:
                value = clientInvoiceCategory.getMinInvoiceAmount();
                break;
            case 6:
                value = clientInvoiceCategory.getInvoiceWeight();
                break;
            case 7:
                value = clientInvoiceCategory.getMinimumInvoiceWeight();
                break;
            case 8:
                value = clientInvoiceCategory.getInvoiceLabels();
                break;
            case 9:
                // The system user ID is turned into a display name through the application server
                // on every call, so rendering this column costs a proxy lookup per cell.
                value = ProxyAppServer.getInstance().getSysUserName(clientInvoiceCategory.getSystemUserID());
                break;
            case 10:
                value = clientInvoiceCategory.getTimestamp();
                break;

            case 11:
                // A zero percentage is returned as null so the cell shows blank instead of 0.0;
                // for example 2.5 is shown as 2.5, but 0 is shown as an empty cell.
                value = clientInvoiceCategory.getCreditSqueezePerc()==0 ? null:clientInvoiceCategory.getCreditSqueezePerc();
                break;
            case 12:
                // Missing payment terms give an empty string rather than null, matching the String
                // class reported for this column.
                value = clientInvoiceCategory.getPaymentTerms() != null ? clientInvoiceCategory.getPaymentTerms().getCode() : "";
                break;
            case 13:
                // The description is fetched for the current UI language, and the lookup runs
                // twice. Empty string is returned when there are no payment terms or no
                // description in that language.
                value = (clientInvoiceCategory.getPaymentTerms() != null && clientInvoiceCategory.getPaymentTerms().getDescription(ABSSettings.getCurrentLanguage()) != null) ? clientInvoiceCategory.getPaymentTerms().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";
                break;
            case 14:
                value= clientInvoiceCategory.getClientInvoiceType();
                break;
            case 15:
                // Columns 15 and 16 fall back to "" when there is no business unit or the field
                // itself is null.
                value = (clientInvoiceCategory.getBusinessUnit() != null && clientInvoiceCategory.getBusinessUnit().getCode() != null) ? clientInvoiceCategory.getBusinessUnit().getCode() : "";
                break;
            case 16:
                value = (clientInvoiceCategory.getBusinessUnit() != null && clientInvoiceCategory.getBusinessUnit().getDescription() != null) ? clientInvoiceCategory.getBusinessUnit().getDescription() : "";
                break;

            case 17:
                value = clientInvoiceCategory.getInvoiceRepairs();
                break;
            // Indices outside 0 to 17 yield null instead of throwing.
            default:
                value = null;
                break;
        }
        return value;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // Every cell is read-only; editing, if any, happens outside this table.
        return false;
    }

    @Override
    public int getColumnCount() {
        // Must equal the number of cases handled in getValueAt, getColumnName and getColumnClass,
        // which is 0 to 17.
        return 18;
    }

    @Override
    public String getColumnName(int col) {
        String name;
        switch (col) {
            case 0:
                name = res.getString("colClientInvoiceCategoryCode"); 
                break;
            case 1:
                name = res.getString("colClientInvoiceCategoryDescription");
                break;
            case 2:
                name = res.getString("colClientInvoiceCategoryActive"); 
                break;
            case 3:
                name = res.getString("colClientInvoiceCategoryDefault"); 
                break;
            case 4:
                name = res.getString("colClientInvoiceCategoryInvoiceTo");
                break;
            case 5:
                name = res.getString("colClientInvoiceCategoryMinInvoiceAmount");
                break;
            case 6:
                name = res.getString("colClientInvoiceCategoryInvoiceWeight");
                break;
            case 7:
                name = res.getString("colClientInvoiceCategoryMinInvoiceWeight");
                break;
            case 8:
                name = res.getString("colClientInvoiceCategoryInvoiceLabels");
                break;
            case 9:
                name = res.getString("lblSystem_User");
                break;
            case 10:
                name = res.getString("lblTimestamp");
                break;
            case 11:
                // setting value 1 means credit squeezing, anything else credit discount
                name = creditSqueezeType==1? res.getString("colClientInvoiceCategoryCreditSquezze"):res.getString("colClientInvoiceCategoryCreditDiscount");
                break;
            case 12:
                name = res.getString("colClientInvoiceCategoryPaymentCode");
                break;
            case 13:
                name = res.getString("colClientInvoiceCategoryPaymentDesc");
                break;
            case 14:
                name = res.getString("colClientInvoiceType");
                break;
            case 15:
                name = res.getString("colClientInvoiceCategoryBUCode");
                break;
            case 16:
                name = res.getString("colClientInvoiceCategoryBUDescription");
                break;
            case 17:
                name = res.getString("colClientInvoiceCategoryInvoiceRepairsTo");
                break;
            default:
                name = "";
                break;
        }
        return name;
    }

    @Override
    public Class<?> getColumnClass(int col) {
        // Columns 4, 14 and 17 report radio-button group model classes instead of plain types. Any
        // index not listed falls to String, including 0, 1, 9, 12, 13, 15 and 16.
        Class clazz ;
        switch (col) {
            case 2:
                clazz = Boolean.class;
                break;
            case 3:
                clazz = Boolean.class;
                break;
            case 4:
                clazz = InvoiceToRBBtnGroupModel.class;
                break;
            case 5:
                clazz = Double.class;
                break;
            case 6:
                clazz = Double.class;
                break;
            case 7:
                clazz = Double.class;
                break;
            case 8:
                clazz = Integer.class;
                break;
            case 10:
                clazz = java.sql.Timestamp.class;
                break;
            case 11:
                clazz = Double.class;
                break;
                case 14:
                clazz = ClientInvoiceTypeRBBtnGroupModel.class;
                break;
             case 17:
                clazz = InvoiceRepairsRBGroupModel.class;
                break;
            default:
                clazz = String.class;
                break;
        }
        return clazz;
    }

    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        // Only column 17 is conditional: it is shown when the PWBREPAIR module is installed. Every
        // other index, including out-of-range ones, returns true.
        if(columnIndex==17){
            return hasPWBREPAIR;
        }
        
        return true;
    }
    
    @Override
    public String getColumnProperty(int col) {
        String name;
        switch (col) {
            case 0:
                name = "code";
                break;
            case 1:
                name = "description";
                break;
            case 2:
                name = "active";
                break;
            case 3:
                name = "defaultCategory";
                break;
            case 4:
                name = "invoiceTo";
                break;
            case 5:
                name = "minInvoiceAmount";
                break;
            case 6:
                name = "invoiceWeight";
                break;
            case 7:
                name = "minimumInvoiceWeight";
                break;
            case 8:
                name = "invoiceLabels";
                break;
            default:
                name = null;
                break;
        }
        return name;
    }

    /**
     * Radio-button group model reported as the class of column 4, with three labels in the order
     * customer, client and split.
     */
    public static class InvoiceToRBBtnGroupModel extends ABSRBBtnGroupModel {

        ABSResourceBundle res = ABSResourceBundle.getBundle("ClientCategories_Res");

        public InvoiceToRBBtnGroupModel() {
                configureABSRBBtnGroup(false,
                                new String[]{res.getString("invoiceToCustomer"), res.getString("invoiceToClient"),res.getString("invoiceToSplit")});
            }
    }

    /**
     * Radio-button group model reported as the class of column 14, with two labels: client invoice
     * and direct invoice receipt.
     */
    public static class ClientInvoiceTypeRBBtnGroupModel extends ABSRBBtnGroupModel {

        ABSResourceBundle res = ABSResourceBundle.getBundle("ClientCategories_Res");

        public ClientInvoiceTypeRBBtnGroupModel() {
                configureABSRBBtnGroup(false,
                                new String[]{res.getString("typeClientInvoice"), res.getString("typeDirectInvoiceReceipt")});
            }
    }      
}
