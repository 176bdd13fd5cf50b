/*
 * Lists a product's finishing methods in eight columns, with one ProductFinishingMethod child per
 * row. Two columns depend on modules read when the model is created: expiration days (column 5)
 * shows only with PRINTCRSTICKER, and wash type (column 6) only with PWBBASIS. Expiration days is
 * the only editable column, and an edit writes into the row object and marks it for update.
 */
package obvatia.models.product;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.product.ProductFinishingMethod;
import obvatia.forms.product.JFinishingMethod;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

public class ProductFinishingMethodTableModel extends ABSPOChildTableModel {

    ABSResourceBundle res = ABSResourceBundle.getBundle("Product_Res");
    /**
     * Read once per model instance when it is created, so that instance does not see module
     * changes made afterwards.
     */
    boolean hasPwbBasis = ProxyAppServer.getInstance().hasModule(ABSModules.PWBBASIS);
    boolean printCrSticker = ProxyAppServer.getInstance().hasModule(ABSModules.PRINTCRSTICKER);

    public int getColumnCount() {
        return 8;
    }

    @Override
    public boolean isColumnSuposeToShow(int col) {
        if (col == 6) {
            return hasPwbBasis;
        } else if (col == 5) {
            return printCrSticker;
        }
        return true;
    }

    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString("Code");
            case 1:
                return res.getString("Description");
            case 2:
                return res.getString("lblFoldingProgram");
            case 3:
                return res.getString("System_User");
            case 4:
                return res.getString("Timestamp");
            case 5:
                return res.getString("lblExpirationDays");
            case 6:
                return res.getString("lblWashType");
            case 7:
                return res.getString("lblFinishingMethodColor");
        }
        // Indexes outside 0 to 7 give null here and in getColumnClass.
        return null;
    }

    public Class getColumnClass(int col) {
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
                return java.sql.Timestamp.class;
            case 5:
                return Integer.class;
            case 6:
                return JFinishingMethod.WashTypeRBBtnGroup.class;
            case 7:
                return java.awt.Color.class;
        }
        return null;
    }

    protected Object getValueAtColumn(IPOChild poChild, int col) {
        ProductFinishingMethod pfm = (ProductFinishingMethod) poChild;
        switch (col) {
            case 0:
                return pfm.getCode();
            case 1:
                // A missing description for the current language raises NullPointerException,
                // which is caught so the cell shows null.
                try {
                return pfm.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                }
                catch(NullPointerException npe)
                {
                    return null;
                }
            case 2:
                // The folding program column shows the method's sort address.
                return pfm.getSortAddress();
            case 3:
                return ProxyAppServer.getInstance().getSysUserName(pfm.getSystemUserID());
            case 4:
                return pfm.getTimestamp();
            case 5:
                return pfm.getExpirationDays();
             case 6:
                 return pfm.getWashType();
            case 7:
                // The colour column is declared as Color but yields null here.
                return null;
        }
        return null;
    }

    public boolean isCellEditable(int row, int col) {
        if (col == 5) {
            return true;
        }
        return false;
    }

    public void setValueAt(Object value, int row, int col) {
        ProductFinishingMethod pfm = (ProductFinishingMethod) getObjectAt(row);

        switch (col) {
            case 5:
                // Clearing the cell stores 0 rather than null.
                pfm.setExpirationDays(value == null ? 0 : ((Integer) value).intValue());
                // A row flagged 'I' keeps that flag, so a new row is still inserted rather than
                // updated.
                if (pfm.getDbFlag() != 'I') {
                    pfm.setDbFlag('U');
                }
                break;
        }
    }
}
