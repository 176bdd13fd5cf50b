/*
 * Lists user roles in a table panel, filtered by a role-group combo box in the header and an
 * active-only check box in the tool panel, and opens UserRoleDialog to edit a row. getCollection
 * rebuilds the selection criteria from those two controls on every load, then fetches UserRole
 * records through the generic scan manager. Changing the group calls actionRefresh, and toggling
 * the check box calls populate. Deletes also go through the scan manager, and a linked-record
 * constraint failure is shown to the user instead of being thrown.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.RoleGroup;
import obvatia.bl.applicationaccess.UserRole;
import obvatia.exceptions.IntegrityConstraintException;
import obvatia.models.applicationaccess.UserRoleTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.Collection;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Displays the roles for user. 
 * Allows also the roles to be maintained.  
 */
public class UserRoleTable extends JABSTablePanel {

	/**
	 * Transient, so it is null after deserialization; both create methods reload it when they find
	 * it null.
	 */
	private transient ABSResourceBundle res =
		ABSResourceBundle.getBundle("UserRole_Res");
	
	/** only show the active records */
	protected JCheckBox cbOnlyShowActive;
	
	private RoleGroupComboBox cmbRoleGroup;
	
	public UserRoleTable(DTODialogInfo dialogInfo, Frame f) {
		super(dialogInfo, true, 127);
		setTitle(res.getString("title"));
		populate();
	}
	
	@Override
	protected void createHeaderPanel() {
		// res can also be null here if this runs before the field initializers, for example from a
		// superclass constructor, because Java runs those initializers only after super() returns.
		if (res == null)
			res = ABSResourceBundle.getBundle("UserRole_Res");
	
		headerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JLabel lblRoleGroup = new JLabel();
		lblRoleGroup.setText(res.getString("lblRoleGroup"));
		
		cmbRoleGroup = RoleGroupComboBox.createComboBox(getDialogInfo(), true);
		// Starts on ID 0, which getCollection treats as no group filter, so roles of every group
		// are listed at first.
		cmbRoleGroup.setSelectedItemByID(0L);
		cmbRoleGroup.setPreferredSize(ABSGridBagPanel.LONG_FIELD);	
		lblRoleGroup.setLabelFor(cmbRoleGroup);
		cmbRoleGroup.addActionListener(e -> actionRefresh());
		
		headerPanel.add(lblRoleGroup);
		headerPanel.add(cmbRoleGroup);
	}
	
	@Override
	protected void createAddToolPanel() {
		if (res == null)
			res = ABSResourceBundle.getBundle("UserRole_Res");
	
		addToolPanel = new JPanel();
		cbOnlyShowActive = new JCheckBox(
				res.getString("cbShowOnlyActive"));
		cbOnlyShowActive.addActionListener(e -> populate());
		addToolPanel.add(cbOnlyShowActive);
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return new UserRoleDialog(
				getDialogInfo(), this.getAccessLevel(), tableModel);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new UserRoleTableModel();
	}

	@Override
	protected TableColumnModel initTableColumnModel() {
		// model column indexes of UserRoleTableModel
		TableColumnModel tcm = new DefaultTableColumnModel();
		// View columns refer to model indexes; model columns 5 and 6 are left out, so the grid
		// shows ten columns.
		tcm.addColumn(new TableColumn(0, 100));
		tcm.addColumn(new TableColumn(1, 200));
		tcm.addColumn(new TableColumn(2, 50));
		tcm.addColumn(new TableColumn(3, 100));
		tcm.addColumn(new TableColumn(4, 200));
		tcm.addColumn(new TableColumn(7, 50));
		tcm.addColumn(new TableColumn(8, 100));
		tcm.addColumn(new TableColumn(9, 100));
		tcm.addColumn(new TableColumn(10, 100));
		tcm.addColumn(new TableColumn(11, 100));
		return tcm;
	}

	@Override
	public Collection<UserRole> getCollection(SelectionCriteria conditions) throws Exception {
		// remove any active condition
		if (conditions == null)
			conditions = new SelectionCriteria();
		
		// Both filters are removed first and re-added below from the current controls, so repeated
		// loads never stack old ACTIVE or ROLEGROUP_ID conditions; a null criteria object is
		// replaced with an empty one.
		conditions.removeCondition("ACTIVE", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		
		
		// remove any rolegroup condition that is there from previous selection...
		conditions.getAndRemoveCondition("ROLEGROUP_ID");
		
		if (cbOnlyShowActive.isSelected()) {
			// add back the condition if the box is selected
			conditions.addCondition("ACTIVE", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		}
		
		RoleGroup selectedRoleGroup = (RoleGroup)cmbRoleGroup.getSelectedItem();
		// A null selection or an ID of 0 or less adds no group filter; for example selecting group
		// 5 adds ROLEGROUP_ID = 5, ANDed with any active condition.
		if (selectedRoleGroup != null && selectedRoleGroup.getID() > 0L )
			conditions.addCondition(
					"ROLEGROUP_ID",
					SelectionCriteria.EQUAL,
					Long.valueOf(selectedRoleGroup.getID()),
					SelectionCriteria.AND);
		
		
		return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericGetAll(conditions, UserRole.class);
	}
	
	/** {@inheritDoc} */
	@Override
	public void deleteRecord(long id) throws Exception {
		try {
			ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericDelete(id, UserRole.class);
			// Success clears the cannot-delete flag; only IntegrityConstraintException is caught,
			// and other failures reach the caller.
			setCannotDeleteObject(false);
		} catch (IntegrityConstraintException e) {
			JOptionPane.showMessageDialog(null,
					res.getString("msgErrorLinkedRecords"),
					res.getString("error"),
					JOptionPane.ERROR_MESSAGE);
			// Marks the row as not deletable after telling the user it still has linked records.
			setCannotDeleteObject(true);
		}
	}
	
	/**
	 * @return the role group selected in the combo box.
	 */
	public RoleGroup getRoleGroup() {
		return (RoleGroup)cmbRoleGroup.getSelectedItem();
	}
}
