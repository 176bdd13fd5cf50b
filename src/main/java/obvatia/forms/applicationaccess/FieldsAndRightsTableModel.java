/*
 * Backs a two-column table that lists the fields of one dialog with the access right of each,
 * where each row is an AccessRightFieldLists. Column 0 turns the row's stored field name into a
 * description through a lookup table, which is used only when the dialog's code is "Customer".
 * Column 1 turns the stored number 0, 1 or 2 into a Right whose code is a localized text. Editing
 * column 1 reverses that mapping, flags the row for saving and writes it back to the base model.
 * setDlg must be called before rows are shown, and the static factory supplies the renderer that
 * shows a Right by its code.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.AccessRightFieldLists;
import obvatia.bl.applicationaccess.Dialogs;
import obvatia.forms.customer.ICustomerComponentNames;
import obvatia.models.POSequenceTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Component;
import java.util.HashMap;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Model for a table that displays the fields of the given {@link Dialogs dialog} together with their
 * {@link Right access right}.
 * 
 */
public class FieldsAndRightsTableModel extends POSequenceTableModel {
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("AccessRightsList_Res");
    private transient ABSResourceBundle resC = ABSResourceBundle.getBundle("Customer_Res");
    private transient ABSResourceBundle resA = ABSResourceBundle.getBundle("AddressPanel_Res");

    /**
     * Keys are the Customer form's component names as stored in each row's field list, and values
     * are the description constants shown in column 0; a field name with no entry yields null.
     */
    private HashMap<String, String> hashMapCustomer = new HashMap<String, String>();
    private Dialogs dlg;

    public FieldsAndRightsTableModel() {
        initializeHashMaps();
    }

    private void initializeHashMaps() {
        hashMapCustomer.put("txtName", ICustomerComponentNames.TEXT_NAME_DESC);
        hashMapCustomer.put("txtLegalName", ICustomerComponentNames.TEXT_LEGAL_NAME_DESC);
        hashMapCustomer.put("txtLegacyCode", ICustomerComponentNames.TEXT_LEGACY_CODE_DESC);
        hashMapCustomer.put("srfAccountReceivable", ICustomerComponentNames.SEARCH_FIELD_ACCOUNT_RECEIVABLE_DESC);
        hashMapCustomer.put("cmbNationalAccount", ICustomerComponentNames.COMBO_NATIONAL_ACCOUNT_DESC);
        hashMapCustomer.put("txtMasterAccount", ICustomerComponentNames.TEXT_MASTER_ACCOUNT_DESC);
        hashMapCustomer.put("txtCocNumber", ICustomerComponentNames.TEXT_COC_NUMBER_DESC);
        hashMapCustomer.put("rbPaymentMethod", ICustomerComponentNames.RADIO_BUTTON_PAYMENT_METHOD_DESC);
        hashMapCustomer.put("btnCommentOnStatement", ICustomerComponentNames.BUTTON_COMMENT_ON_STATEMENT_DESC);
        hashMapCustomer.put("txtAddress1US", ICustomerComponentNames.TEXT_ADDRESS1_US_DESC);
        hashMapCustomer.put("txtAddress2US", ICustomerComponentNames.TEXT_ADDRESS2_US_DESC);
        hashMapCustomer.put("txtZipCodeUS", ICustomerComponentNames.TEXT_ZIP_CODE_US_DESC);
        hashMapCustomer.put("rbTax", ICustomerComponentNames.RADIO_BUTTON_TAX_DESC);
        hashMapCustomer.put("deliverySchemesPerStopTable", ICustomerComponentNames.TAB_DELIVERY_SCHEMES_PER_STOP_TABLE_DESC);
        hashMapCustomer.put("dfDateActive", ICustomerComponentNames.CUSTOMER_DATE_ACTIVE_DESC);
        hashMapCustomer.put("dfDateInactive", ICustomerComponentNames.CUSTOMER_DATE_INACTIVE_DESC);
        hashMapCustomer.put("cbActive", ICustomerComponentNames.CUSTOMER_ACTIVE_DESC);
        hashMapCustomer.put("txtTaxAreaDeliveryUS", ICustomerComponentNames.TEXT_TAX_AREA_DELIVERY_US_DESC);
        hashMapCustomer.put("txtGlobalLocationNumber", ICustomerComponentNames.TEXT_GLN_DESC);
        hashMapCustomer.put("txtCustomerPONumber", ICustomerComponentNames.TEXT_CUSTPONUMBER_DESC);
        hashMapCustomer.put("cbInternalAdminCustomer", ICustomerComponentNames.CB_INTERNALADMINCUSTOMER_DESC);

    }

    /**
     * Any column other than 0 or 1 gets a null name here and a null class below.
     */
    public String getColumnName(int col) {
        String name = null;
        switch (col) {
        case 0:
            name = res.getString("Field");
            break;
        case 1:
            name = res.getString("AccessRights");
            break;
        }
        return name;
    }

    public Class getColumnClass(int col) {
        Class clazz = null;
        switch (col) {
        case 0:
            clazz = String.class;
            break;
        case 1:
            clazz = Right.class;
            break;
        }
        return clazz;
    }

    public int getColumnCount() {
        return 2;
    }

    protected Object getValueAtColumn(IPOChild poChild, int col) {
        AccessRightFieldLists arfl = (AccessRightFieldLists) poChild;
        Object obj = null;
        switch (col) {
        case 0:
            obj = returnCustomerComponentFieldDescription(arfl);
            break;
        case 1:
            obj = retrieveAccessRightMode(arfl);
            break;
        }
        return obj;
    }

    private String returnCustomerComponentFieldDescription(AccessRightFieldLists arfl) {
        String desc = null;
        // Only the "Customer" dialog has a lookup table, and any other code leaves the description
        // null. The switch needs a dialog with a non-null code, so setDlg must come first.
        switch (getDlg().getCode()) {
        case "Customer":
            desc = hashMapCustomer.get(arfl.getFieldsPerDialog().getField());
            break;
        }
        return desc;
    }

    private Right retrieveAccessRightMode(AccessRightFieldLists arfl) {
        Right right = null;
        // The numbers 0, 1 and 2 each become a Right carrying the resource text under the key used
        // in that case, and any other number gives null. setValueAt compares against the same
        // three keys, so the two mappings stay inverse.
        switch (arfl.getAccessRight()) {
        case 0:
            right = new Right(res.getString("FullAccessAllModes"));
            break;
        case 1:
            right = new Right(res.getString("ReadOnlyModifyFullAccessAdd"));
            break;

        case 2:
            right = new Right(res.getString("NotVisibleAllModes"));
            break;
        }
        return right;
    }

    public static FieldsAndRightsRenderer createFieldsAndRightsRenderer() {
        return new FieldsAndRightsRenderer();
    }

    private static final class FieldsAndRightsRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                int row, int col) {
            // Only column 1 shows a value, the Right's code text; a null value or any other column
            // is drawn as an empty string.
            if (null != value && col == 1) {
                Right right = (Right) value;
                return super.getTableCellRendererComponent(table, right.getCode(), isSelected, hasFocus, row, col);
            } else {
                return super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, col);
            }
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the access right column can be edited; the field description stays fixed.
        return columnIndex == 1;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        AccessRightFieldLists arfl = (AccessRightFieldLists) getObjectAt(rowIndex);
        switch (columnIndex) {
        case 1:
            if (aValue != null) {
                Right r = (Right) aValue;
                if (r.getCode() != null) {
                    // Matches the chosen Right's code against the same three resource texts used
                    // for display, so the text under "NotVisibleAllModes" stores 2 and an
                    // unmatched code stores -1. A null value or a null code leaves the stored
                    // right unchanged.
                    if (r.getCode().equals(res.getString("FullAccessAllModes"))) {
                        arfl.setAccessRight(0);
                    } else if (r.getCode().equals(res.getString("ReadOnlyModifyFullAccessAdd"))) {
                        arfl.setAccessRight(1);
                    } else if (r.getCode().equals(res.getString("NotVisibleAllModes"))) {
                        arfl.setAccessRight(2);
                    } else {
                        arfl.setAccessRight(-1);
                    }
                }
            }
            break;
        }
        // A row flagged 'X' becomes 'U' when it already has a positive ID and 'I' otherwise, and a
        // row with any other flag keeps it.
        if (arfl.getDbFlag() == 'X') {
            arfl.setDbFlag(arfl.getID() > 0 ? 'U' : 'I');
        }

        // Marks the model as changed before the row is written back. Any failure in updateObject
        // goes to the exception handler and does not leave setValueAt.
        isAnythingEdited = true;
        try {
            updateObject(rowIndex, arfl, true);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }

    }

    public void setDlg(Dialogs dlg) {
        this.dlg = dlg;
    }

    public Dialogs getDlg() {
        return dlg;
    }
}
