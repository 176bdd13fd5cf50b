/*
 * Builds a combo box of role groups that loads every role group from the scan manager when it is
 * constructed. After the loaded rows it appends one extra entry: a localized "All" item with id 0,
 * or an empty role group for "no selection". The combo box also exposes its internal table.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.RoleGroup;
import obvatia.exceptions.ServerArchipelException;
import obvatia.models.applicationaccess.RoleGroupComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSTable;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.List;

public final class RoleGroupComboBox extends JABSComboBox
{

    private RoleGroupComboBox(DTODialogInfo dialogInfo, RoleGroupComboModel model, boolean showAll)
    {
        super(dialogInfo, model);

        // Data is loaded once while constructing; nothing reloads the list later.
        populate(showAll);

    }

    private void populate(boolean showAll)
    {

        ABSResourceBundle res = ABSResourceBundle.getBundle("UserRole_Res");
        List<RoleGroup> lines = new ArrayList<>();
        try
        {

            // Empty criteria fetch all role groups.
            SelectionCriteria sc = new SelectionCriteria();
            lines = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericGetAll(sc, RoleGroup.class);

        }
        catch (ServerArchipelException ex)
        {
            // After a failed fetch the list stays empty, so the combo box shows only the extra
            // entry added below.
            ExceptionHandler.handle(ex);
        }

        // The extra entry goes after the fetched rows, so it appears last in the list.
        if (showAll)
        {
            //Add 'All'
            lines.add(new RoleGroup(0L, res.getString("lblAll"), res.getString("lblAll")));
        }
        else
        {
            //Add empty option
            lines.add(new RoleGroup());
        }
        ((RoleGroupComboModel) getModel()).setDataArray(lines);

    }

    public static RoleGroupComboBox createComboBox(DTODialogInfo dialogInfo, boolean showAll)
    {
        RoleGroupComboModel roleGroupComboModel = new RoleGroupComboModel();
        return new RoleGroupComboBox(dialogInfo, roleGroupComboModel, showAll);

    }

    public JABSTable getTable()
    {
        // Returns the table inherited from JABSComboBox so callers can work with its rows
        // directly.
        return this.table;
    }
}
