/*
 * Shows OldItemToNewItem conversion records as a read-only 21-column table. Columns 0 to 7
 * describe the old product, size definition and finishing method, and columns 8 to 15 describe the
 * new ones in the same order. Columns 16 to 20 hold the status, conversion date, user, timestamp
 * and inactive flag. getValueAt fetches each record through getObjectAt, and getColumnName,
 * getColumnClass and getColumnProperty map the same indices to a header, a type and a property
 * name. The nested StatusRBGroup supplies the three status choices for the column typed with that
 * class, and createStatusRBGroup builds a new one on each call.
 */
package obvatia.models.product;

import obvatia.bl.product.OldItemToNewItem;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class OldItemToNewItemTableModel extends ABSPOTableModel {
    /**
     * Headers come from the ConvertProduct_Res bundle, loaded once per model.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("ConvertProduct_Res");
    /**
     * Each old or new reference is checked for null before it is read, so a missing part gives a
     * null cell instead of an exception. For example, a record with no new size definition shows
     * null in columns 12 and 13, while its other columns still fill in. Indices above 20 return
     * null.
     */
    public Object getValueAt(int row, int col) {
        // Unchecked cast: any row object that is not an OldItemToNewItem throws
        // ClassCastException.
        OldItemToNewItem olditemtonewitem = (OldItemToNewItem)getObjectAt(row);
        Object returnObject = null;
        switch (col) {
            case 0:
                returnObject = (olditemtonewitem.getOldProduct() == null)?null:olditemtonewitem.getOldProduct().getCode();
                break;
            case 1:
                // The active and model flags (columns 1, 2, 9 and 10) come back as boxed booleans,
                // which matches Boolean in getColumnClass.
                returnObject = (olditemtonewitem.getOldProduct() == null)?null:olditemtonewitem.getOldProduct().isActive();
                break;
            case 2:
                returnObject = (olditemtonewitem.getOldProduct() == null)?null:olditemtonewitem.getOldProduct().isModel();
                break;
            case 3:
                returnObject = (olditemtonewitem.getOldProduct() == null)?null:olditemtonewitem.getOldProduct().getDescription(ABSSettings.getCurrentLanguage());
                break;
            case 4:
                returnObject = (olditemtonewitem.getOldSizeDefinition() == null)?null:olditemtonewitem.getOldSizeDefinition().getCode();
                break;
            case 5:
                returnObject = (olditemtonewitem.getOldSizeDefinition() == null)?null:olditemtonewitem.getOldSizeDefinition().getDescription(ABSSettings.getCurrentLanguage());
                break;
            case 6:
                returnObject = (olditemtonewitem.getOldFinishingMethod() == null)?null:olditemtonewitem.getOldFinishingMethod().getCode();
                break;
            case 7:
                returnObject = (olditemtonewitem.getOldFinishingMethod() == null)?null:olditemtonewitem.getOldFinishingMethod().getDescription(ABSSettings.getCurrentLanguage());
                break;
            case 8:
                returnObject = (olditemtonewitem.getNewProduct() == null)?null:olditemtonewitem.getNewProduct().getCode();
                break;
            case 9:
                returnObject = (olditemtonewitem.getNewProduct() == null)?null:olditemtonewitem.getNewProduct().isActive();
                break;
            case 10:
                returnObject = (olditemtonewitem.getNewProduct() == null)?null:olditemtonewitem.getNewProduct().isModel();
                break;
            case 11:
                returnObject = (olditemtonewitem.getNewProduct() == null)?null:olditemtonewitem.getNewProduct().getDescription(ABSSettings.getCurrentLanguage());
                break;
            case 12:
                returnObject = (olditemtonewitem.getNewSizeDefinition() == null)?null:olditemtonewitem.getNewSizeDefinition().getCode();
                break;
            case 13:
                returnObject = (olditemtonewitem.getNewSizeDefinition() == null)?null:olditemtonewitem.getNewSizeDefinition().getDescription(ABSSettings.getCurrentLanguage());
                break;
            case 14:
                returnObject = (olditemtonewitem.getNewFinishingMethod() == null)?null:olditemtonewitem.getNewFinishingMethod().getCode();
                break;
            case 15:
                returnObject = (olditemtonewitem.getNewFinishingMethod() == null)?null:olditemtonewitem.getNewFinishingMethod().getDescription(ABSSettings.getCurrentLanguage());
                break;
            case 16:
                // The stored status is returned as it is; getColumnClass reports StatusRBGroup for
                // this column.
                returnObject = olditemtonewitem.getStatus();
                break;
            case 17:
                returnObject = olditemtonewitem.getConversionDate();
                break;
            case 18:
                // The user ID is resolved to a name through the application server on every read
                // of this cell.
                returnObject = ProxyAppServer.getInstance().getSysUserName(olditemtonewitem.getSystemUserID());
                break;
            case 19:
                returnObject = olditemtonewitem.getTimestamp();
                break;
            case 20:
                // Column 20 is the only column after 15 that is typed Boolean.
                returnObject = olditemtonewitem.isMarkedAsInactive();
                break;
        }
        return returnObject;
    }
    
    /**
     * Writes are ignored. Because isCellEditable always returns false, the table never offers a
     * cell for editing.
     */
    public void setValueAt(Object value, int row, int col) { }

    public boolean isCellEditable(int row, int col) {
        return false;
    }

    public int getColumnCount() {
        return 21;
    }
    
    /**
     * Unlike the other lookups, an unknown index gets an empty header instead of null.
     */
    public String getColumnName(int col) {
        String returnName;
        switch (col){
            // Keys for columns 0 to 7 start with lblS and keys for 8 to 15 start with lblD,
            // following the old/new split in getValueAt.
            case 0: returnName = res.getString("lblSProduct_Code"); break;
            case 1: returnName = res.getString("lblSActive"); break;
            case 2: returnName = res.getString("lblSModel"); break;
            case 3: returnName = res.getString("lblSProduct_Description"); break;
            case 4: returnName = res.getString("lblSSize_Code"); break;
            case 5: returnName = res.getString("lblSSize_Description"); break;
            case 6: returnName = res.getString("lblSFin_Meth_Code"); break;
            case 7: returnName = res.getString("lblSFin_Meth_Description"); break;
            case 8: returnName = res.getString("lblDProductCode"); break;
            case 9: returnName = res.getString("lblDActive"); break;
            case 10: returnName = res.getString("lblDModel"); break;
            case 11: returnName = res.getString("lblDProduct_Description"); break;
            case 12: returnName = res.getString("lblDSize_Code"); break;
            case 13: returnName = res.getString("lblDSize_Description"); break;
            case 14: returnName = res.getString("lblDFin_Meth_Code"); break;
            case 15: returnName = res.getString("lblDFin_Meth_Description"); break;
            case 16: returnName = res.getString("lblStatus"); break;
            case 17: returnName = res.getString("lblConversion_Date"); break;
            case 18: returnName = res.getString("lblSystem_User"); break;
            case 19: returnName = res.getString("lblTimestamp"); break;
            case 20: returnName = res.getString("lblMarkedAsInactive"); break;
            default: returnName = ""; break;    
        }
        return returnName;
    }
    
    /**
     * An index outside 0 to 20 defaults to String.class rather than null.
     */
    public Class getColumnClass(int col) {
        Class returnValue;
        switch (col) {
            case 0: returnValue = String.class; break;
            case 1: returnValue = Boolean.class; break;
            case 2: returnValue = Boolean.class; break;
            case 3: returnValue = String.class; break;
            case 4: returnValue = String.class; break;
            case 5: returnValue = String.class; break;
            case 6: returnValue = String.class; break;
            case 7: returnValue = String.class; break;
            case 8: returnValue = String.class; break;
            case 9: returnValue = Boolean.class; break;
            case 10: returnValue = Boolean.class; break;
            case 11: returnValue = String.class; break;
            case 12: returnValue = String.class; break;
            case 13: returnValue = String.class; break;
            case 14: returnValue = String.class; break;
            case 15: returnValue = String.class; break;
            case 16: returnValue = StatusRBGroup.class; break;
            // The conversion date is typed java.sql.Date, and the timestamp in column 19 is typed
            // java.sql.Timestamp.
            case 17: returnValue = java.sql.Date.class; break;
            case 18: returnValue = String.class; break;
            case 19: returnValue = java.sql.Timestamp.class; break;
            case 20: returnValue = Boolean.class; break;
            default: returnValue = String.class; break;
        }
        return returnValue;
    }

    /**
     * Only cells that hold a whole reference or a field of the record itself get a property name.
     * Derived cells such as descriptions, the active and model flags, the user name and the
     * timestamp return null. The code columns 0, 4, 6, 8, 12 and 14 name the whole referenced
     * object, for example oldProduct, rather than its code.
     */
    public String getColumnProperty(int col) {
        String returnValue;
        switch (col) {
            case 0: returnValue = "oldProduct"; break;
            case 1: returnValue = null; break;
            case 2: returnValue = null; break;
            case 3: returnValue = null; break;
            case 4: returnValue = "oldSizeDefinition"; break;
            case 5: returnValue = null; break;
            case 6: returnValue = "oldFinishingMethod"; break;
            case 7: returnValue = null; break;
            case 8: returnValue = "newProduct"; break;
            case 9: returnValue = null; break;
            case 10: returnValue = null; break;
            case 11: returnValue = null; break;
            case 12: returnValue = "newSizeDefinition"; break;
            case 13: returnValue = null; break;
            case 14: returnValue = "newFinishingMethod"; break;
            case 15: returnValue = null; break;
            case 16: returnValue = "status"; break;
            case 17: returnValue = "conversionDate"; break;
            case 18: returnValue = null; break;
            case 19: returnValue = null; break;
            case 20: returnValue = "markedAsInactive"; break;
            default: returnValue = null; break;
        }
        return returnValue;
    }
    
    /**
     * A radio-button group model with three options, configured from bundle texts in this order:
     * convert next, wait, already converted.
     */
    public static class StatusRBGroup extends ABSRBBtnGroupModel
    {
        /**
         * A static nested class cannot reach the outer instance's res, so it loads its own copy of
         * the same bundle.
         */
        ABSResourceBundle res = ABSResourceBundle.getBundle("ConvertProduct_Res");
        public StatusRBGroup() {
            super();
            // The order of this array sets the order of the options given to
            // configureABSRBBtnGroup, so reordering it changes which text each option shows.
            String[] statusTexts = new String [] {
                res.getString("lblConvert_next"),
                res.getString("lblWait"),
                res.getString("lblAlready_converted_at")
            };
            configureABSRBBtnGroup(statusTexts);
        }
    }
    
    /**
     * Returns a new group on every call, typed as the base ABSRBBtnGroupModel.
     */
    public static ABSRBBtnGroupModel createStatusRBGroup()
    {
        return new OldItemToNewItemTableModel.StatusRBGroup();
    }
    
}
