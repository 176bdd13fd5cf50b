/*
 * Shows the dialogs granted to a web user as eight columns of child rows, each read from a
 * WebUserDialog through its web menu dialog, menu group and dialog. The text columns prefer a
 * description in the user's own language and fall back to other descriptions when that one is
 * missing or empty. Rows whose menu dialog is inactive are drawn gray and active ones black,
 * through IABSColoredRowTableModel. Headers come from the WebUser_Res bundle, loaded on the first
 * getColumnName call.
 */
package obvatia.models.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.WebUserDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSColoredRowTableModel;
import obvatia.util.ABSResourceBundle;

import java.awt.Color;
import java.sql.Timestamp;

public class WebUserMenuTableModel extends ABSPOChildTableModel implements IABSColoredRowTableModel {
    
    /**
     * Transient, so it is not serialized. getColumnName reloads it whenever it is null, and that
     * includes after deserialization.
     */
    private transient ABSResourceBundle res;
    
    public int getColumnCount() {
        return 8;
    }
    
    public String getColumnName(int column) {
        if(res == null)
            res = ABSResourceBundle.getBundle("WebUser_Res");
        switch(column) {
            case 0: return res.getString("MenuGroup");
            case 1: return res.getString("Dialog");
            case 2: return res.getString("FactoryDescription");
            case 3: return res.getString("DialogCode");
            case 4: return res.getString("DialogFactoryDescription");
            case 5: return res.getString("Active");
            case 6: return res.getString("SystemUser");
            case 7: return res.getString("Timestamp");
            default: return null;
        }
    }
    
    public Class<?> getColumnClass(int columnIndex) {
        switch(columnIndex) {
            case 0: return String.class;
            case 1: return String.class;
            case 2: return String.class;
            case 3: return String.class;
            case 4: return String.class;
            case 5: return Boolean.class;
            case 6: return String.class;
            case 7: return Timestamp.class;
            default: return null;
        }
    }
    
    /**
     * Any exception in the lookups below, not only a missing link, makes the cell null.
     */
    protected Object getValueAtColumn(IPOChild poChild, int col) {
        WebUserDialog wud = (WebUserDialog)poChild;
        try {
            switch(col) {
                case 0:
                    // user's language description, else factory description, else the plant language description
                    if(
                            wud.getWebMenuDialog().getWebMenuGroup().getDescription(wud.getWebUser().getLanguage()) != null &&
                            wud.getWebMenuDialog().getWebMenuGroup().getDescription(wud.getWebUser().getLanguage()).getDescription() != null &&
                            !"".equals(wud.getWebMenuDialog().getWebMenuGroup().getDescription(wud.getWebUser().getLanguage()).getDescription())
                            )
                        return wud.getWebMenuDialog().getWebMenuGroup().getDescription(wud.getWebUser().getLanguage()).getDescription();
                    if(
                            wud.getWebMenuDialog().getWebMenuGroup().getFactoryDescription() != null &&
                            !"".equals(wud.getWebMenuDialog().getWebMenuGroup().getFactoryDescription())
                            )
                        return wud.getWebMenuDialog().getWebMenuGroup().getFactoryDescription();
                    // The plant-language fallback is not checked. If the group has no description
                    // in that language, the resulting exception is caught below and the cell shows
                    // null.
                    return wud.getWebMenuDialog().getWebMenuGroup().getDescription(wud.getWebUser().getPlant().getLanguage()).getDescription();
                case 1:
                    // The dialog name follows the same language rule as the group, but falls
                    // straight back to the dialog's own description when the user-language text is
                    // missing or empty.
                    if(
                            wud.getWebMenuDialog().getDescription(wud.getWebUser().getLanguage()) != null &&
                            wud.getWebMenuDialog().getDescription(wud.getWebUser().getLanguage()).getDescription() != null &&
                            !"".equals(wud.getWebMenuDialog().getDescription(wud.getWebUser().getLanguage()).getDescription())
                            )
                        return wud.getWebMenuDialog().getDescription(wud.getWebUser().getLanguage()).getDescription();
                    return wud.getWebMenuDialog().getDialog().getDescription();
                case 2: return wud.getWebMenuDialog().getWebMenuGroup().getFactoryDescription();
                case 3: return wud.getWebMenuDialog().getDialog().getCode();
                // Always asks for the EN_US description, whatever language the user has.
                case 4: return wud.getWebMenuDialog().getDialog().getDescription("EN_US");
                case 5: return wud.getWebMenuDialog().isActive();
                // The user name is fetched from ProxyAppServer's shared instance on every call.
                case 6: return ProxyAppServer.getInstance().getSysUserName(wud.getWebMenuDialog().getSystemUserID());
                case 7: return wud.getWebMenuDialog().getTimestamp();
                default: return null;
            }
        } catch(Exception ex) {
            return null;
        }
    }
    
    // See IABSColoredRowTableModel interface
    public Color getForegroundColorForRow(int modelRow) {
        // A negative index or a missing row object returns null instead of a color.
        if (modelRow < 0)
            return null;
        Object obj = getObjectAt(modelRow);
        if (obj == null)
            return null;
        WebUserDialog wud = (WebUserDialog)obj;
        // The color follows the same active flag that column 5 shows, so toggling it changes both
        // the checkbox and the row color.
        if (wud.getWebMenuDialog().isActive())
            return Color.BLACK;
        else
            return Color.GRAY;
    }
}
