/*
 * Shows all role groups in an editable two-column table, loading them from the application access
 * manager and deleting through it by id. New and edited rows go through a data entry dialog built
 * on the panel's table model, with a JRoleGroup presentation object.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.RoleGroup;
import obvatia.models.applicationaccess.RoleGroupTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.Frame;
import java.util.Collection;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class RoleGroupTable extends JABSTablePanel
{
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("UserRole_Res");

    public RoleGroupTable(DTODialogInfo dialogInfo, Frame parent)
    {
        super(dialogInfo, true, 111);
        setTitle(res.getString("titleRoleGroups"));
        // Rows are loaded as soon as the panel is created, with no filter set.
        populate();
    }

    protected DataEntryFormIC createDataEntryDialog() throws Exception
    {
        return new RoleGroupDialog(getDialogInfo(), getAccessLevel(), tableModel);
    }

    public void deleteRecord(long id) throws Exception
    {
        ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericDelete(id, RoleGroup.class);
    }

    protected IABSTableModel initTableModel()
    {
        return new RoleGroupTableModel();
    }

    protected TableColumnModel initTableColumnModel()
    {
        TableColumnModel tcm = new DefaultTableColumnModel();
        // Widths in pixels for model columns 0 and 1.
        tcm.addColumn(new TableColumn(0, 75));
        tcm.addColumn(new TableColumn(1, 300));
        return tcm;
    }

    public Collection getCollection(SelectionCriteria sc) throws Exception
    {
        // Passes the criteria through unchanged; null criteria fetch every role group.
        return ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericGetAll(sc, RoleGroup.class);
    }

    public class RoleGroupDialog extends JDataEntryDialog
    {

        public RoleGroupDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception
        {
            super(dialogInfo, accessLevel, myModel);

            setTitleForm(res.getString("lblRoleGroup"));
            // Violations of unique constraints on save do not raise the standard warning in this
            // dialog.
            setSuppressUniqueConstrainedExceptionWarning(true);
        }

        protected JABSPresentationObject createPresentationObject()
        {
            return new JRoleGroup(getDialogInfo());
        }
    }

}
