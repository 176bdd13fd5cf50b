/*
 * Shows the system users assigned to one user role, with a check box that limits the list to
 * active users. The role is set from outside through setUserRoleID, and the check box is built in
 * createAddToolPanel. getCollection reads both and asks the application access manager for the
 * users. createAddToolPanel has to run before getCollection is called with a positive role ID,
 * because getCollection reads the check box directly.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.models.applicationaccess.SystemUsersPerUserRoleTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.Collection;
import java.util.Collections;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class  SystemUsersPerUserRoleTable
    extends
    JABSTablePanel
{
    /**
     * Starts at 0 until setUserRoleID is called. Any value of 0 or below makes getCollection
     * return an empty list without calling the server.
     */
    private long userRoleID;
    protected JCheckBox cbOnlyShowActive;


    public SystemUsersPerUserRoleTable(DTODialogInfo dialogInfo) {
        super(dialogInfo, 
        		false,
                112);
        ABSResourceBundle res = ABSResourceBundle.getBundle("UserRole_Res");
        setTitle(res.getString("titleSystemUsers"));
    }

    public void setUserRoleID(
        final long userRoleID)
    {
        this.userRoleID = userRoleID;
    }

    @Override
	protected void createAddToolPanel() {
        ABSResourceBundle res = ABSResourceBundle.getBundle("UserRole_Res");
        addToolPanel = new JPanel();
        cbOnlyShowActive =
            new JCheckBox(res.getString("cbShowOnlyActive"));
        // Each toggle calls populate(), so the list is rebuilt with the new active-only setting.
        cbOnlyShowActive.addActionListener(e -> populate());
        addToolPanel.add(cbOnlyShowActive);
    }

    @Override
	protected DataEntryFormIC createDataEntryDialog()
        throws
        Exception
    {
        return
            null;
    }

    @Override
	protected IABSTableModel initTableModel() {
        return new SystemUsersPerUserRoleTableModel();
    }

    @Override
	protected TableColumnModel initTableColumnModel() {
        // Five columns map model indexes 0 to 4 with preferred widths 100, 200, 100, 200 and 50.
        TableColumnModel tcm =
            new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 100));
        tcm.addColumn(new TableColumn(1, 200));
        tcm.addColumn(new TableColumn(2, 100));
        tcm.addColumn(new TableColumn(3, 200));
        tcm.addColumn(new TableColumn(4, 50));
        return tcm;
    }

    @Override
	public Collection<SysUserProfile> getCollection(
        final SelectionCriteria searchCriteria /*IGNORE*/)
        throws
        Exception
    {
        // For example, a table shown before any role is chosen has userRoleID 0 and lists no rows.
        // The search criteria are not used at all; only the role ID and the check box decide the
        // query.
        if (userRoleID <= 0) {
            return
                Collections.emptyList();
        }

        return
            ProxyAppServer
                .getInstance()
                .getApplicationAccessMgr(
                    getDialogInfo()
                )
                .getSystemUsersForUserRole(
                    userRoleID,
                    cbOnlyShowActive.isSelected());
    }

    @Override
	public void deleteRecord(long id) throws Exception {

	}
}
