/*
 * Lets the user choose which user groups are allowed for a general price list. Every user group is
 * offered in a two-column table of name and description; the parent table's PriceListUserGroup
 * rows are unwrapped to their groups for the selected side, and each newly chosen group is wrapped
 * in a new PriceListUserGroup tied to the parent price list. A successful save marks the parent
 * presentation object as changed.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.UserGroup;
import obvatia.bl.price.GeneralPriceList;
import obvatia.bl.price.PriceListUserGroup;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AvailableUserGroupsPerPriceList extends JABSAvailableOptions {

    private static final Logger logger = LogManager.getLogger();
    
    ABSResourceBundle res = ABSResourceBundle.getBundle("GeneralPriceList_Res");

    public AvailableUserGroupsPerPriceList(DTODialogInfo dialogInfo, int accessLevel, 
                                      JABSTablePanel tablePanel, boolean dbAccessEnabled) {
        super(dialogInfo, accessLevel, tablePanel, dbAccessEnabled, true);

        setTitleForm(res.getString("titleAllowedUserGroups"));
        setTitleAvailable(res.getString("titleAvailableUserGroups"));
        setTitleSelected(res.getString("titleSelectedUserGroups"));
    }

    @Override
    protected IABSTableModel initTableModel() {
        return new MyTableModel();
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
        // Widths 80 and 150 belong to model columns 0 (group name) and 1 (description).
        TableColumnModel tcm = new DefaultTableColumnModel();

        tcm.addColumn(new TableColumn(0, 80));
        tcm.addColumn(new TableColumn(1, 150));

        return tcm;
    }

    @Override
    public List getInitialCollectionAvailable() {
        List allData = new ArrayList();

        try {
            // Fetches every UserGroup, passing null as the first argument; on failure the error is
            // logged and an empty list is returned.
            allData = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericGetAll(null, UserGroup.class);
        } catch (Exception ex) {
            logger.error("", ex);
        }

        return allData;
    }

    @Override
    public ArrayList getCollectionSelected() {
        ArrayList selectedArray = new ArrayList();
        Iterator it = parentTablePanel.getTableModel().getDataArray().iterator();
        while (it.hasNext()) {
            PriceListUserGroup obj = (PriceListUserGroup) it.next();
            // Rows flagged 'D' are skipped; the rest contribute their UserGroup, so both sides
            // hold the same type.
            if (obj.getDbFlag() != 'D')
                selectedArray.add(obj.getUserGroup());
        }

        return selectedArray;
    }

    @Override
    public PersistentObject selectedObject2TableObject(PersistentObject po) {
        UserGroup userGroup = (UserGroup)po;
        PriceListUserGroup plug = new PriceListUserGroup();
        plug.setUserGroup(userGroup);
        // Only the ID of the parent table panel's parent object is carried over, into a new
        // GeneralPriceList built from that ID.
        plug.setGeneralPriceList(new GeneralPriceList(getParentTablePanel().getParentObject().getID()));

        return plug;
    }

    @Override
    public void fillHeaderPanelControls() {
    }

    @Override
    protected void createHeaderPanel() {
        headerPanel = new JPanel();
    }

    @Override
    public boolean actionSave() {
        // The parent is flagged as changed only when the base save succeeds; on failure this
        // method leaves its state alone.
        boolean result = super.actionSave();
        if(result) {
           parentTablePanel.getParentPresentationObject().setSomethingChanged(true); 
        }
        return  result; 
    }
        
    private class MyTableModel extends ABSPOTableModel {

        public MyTableModel() {
        }

        private MyTableModel(ArrayList objectList) {
            super(objectList);
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public String getColumnName(int col) {
            // Reloads the same bundle if the field is null; only columns 0 and 1 have names,
            // others yield null.
            if(res == null)
              res = ABSResourceBundle.getBundle("GeneralPriceList_Res");
              
            String s = null;

            switch (col) {
                case 0:
                    return res.getString("colUserGroupName");
                case 1:
                    return res.getString("colUserGroupDesc");
            }

            return s;
        }

        @Override
        public Class getColumnClass(int col) {
            // Both columns are text; any other index yields null.
            Class c = null;

            switch (col) {
                case 0:
                    return String.class;
                case 1:
                    return String.class;
            }

            return c;
        }

        @Override
        public Object getValueAt(int row, int col) {
            PersistentObject objectAt = (PersistentObject)getObjectAt(row);
            // The nullValue placeholder row is checked before the cast to UserGroup and shows as
            // null in every column.
            if (objectAt.equals(nullValue)){
                return null;
            }

            UserGroup ug = (UserGroup)getObjectAt(row);
            Object retVal = null;
  
            switch (col) {
                case 0:
                    retVal = ug.getGroupName();
                    break;
                case 1:
                    retVal = ug.getDescription();
                    break;
            }
            return retVal;
        }
    }

}
