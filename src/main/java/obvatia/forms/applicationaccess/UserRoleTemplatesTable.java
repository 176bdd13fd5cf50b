/*
 * Shows the templates attached to the user role open in a parent form, taking its rows from that
 * parent object rather than from a query. actionRefreshGrid reads the parent UserRole's template
 * list and loads it into the child table model, while getCollection returns an empty list and
 * deleteRecord does nothing. Adding goes through AvailableUserRoleTemplates, which receives this
 * table. The nested model maps each UserRoleTemplate to six columns, of which the panel's column
 * model shows three.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.UserRole;
import obvatia.bl.applicationaccess.UserRoleTemplate;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table for the {@link UserRoleTemplate}s of a {@link UserRole}.
 *
 */
public class UserRoleTemplatesTable extends JABSTablePanel {
	
	public UserRoleTemplatesTable(DTODialogInfo dialogInfo, JABSPresentationObject parentDataEntryForm) {
		super(dialogInfo, false, 101);
		ABSResourceBundle res = ABSResourceBundle.getBundle("UserRole_Res");
		this.setTitle(res.getString("titleUserRoleTemplates"));
		// The access level is copied from the parent form once, at construction; later changes to
		// the parent's level are not picked up here.
		setAccessLevel(parentDataEntryForm.getAccessLevel());
		setDelFromDatabase(false);
		setParentPresentationObject(parentDataEntryForm);
	}


	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return new AvailableUserRoleTemplates(
				getDialogInfo(), getAccessLevel(), this);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new UserRoleTemplateTableModel();
	}
	
	@Override
	public Collection<?> getCollection(SelectionCriteria conditions) throws Exception {
		// data comes from the parent user role, see actionRefreshGrid
		return Collections.emptyList();
	}
	
	@Override
	public void actionRefreshGrid() {
		// When actionsBeforeRefresh returns false, the grid keeps its rows and actionsAfterRefresh
		// is skipped.
		if (!actionsBeforeRefresh())
			return;
		// The parent object must be a UserRole or the cast throws ClassCastException; its full
		// template list replaces the table rows.
		populate(((UserRole) this.getParentObject()).getAllUserRoleTemplates());
		actionsAfterRefresh();
	}

	/**
	 * @param templatesForUserRole
	 */
	public void populate(List<UserRoleTemplate> templatesForUserRole) {
		// The cast holds because initTableModel creates a UserRoleTemplateTableModel, a subclass
		// of ABSPOChildTableModel.
		ABSPOChildTableModel poChildTM = (ABSPOChildTableModel) tableModel;
		poChildTM.setDataArrayDBSensitive(templatesForUserRole);
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		// no implementation needed
	}
	
	@Override
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		// Only dialog, code and description appear; system user, timestamp and access mode stay in
		// the model but have no view column.
		tcm.addColumn(new TableColumn(
				UserRoleTemplateTableModel.COL_DIALOG, 200));
		tcm.addColumn(new TableColumn(
				UserRoleTemplateTableModel.COL_CODE, 100));
		tcm.addColumn(new TableColumn(
				UserRoleTemplateTableModel.COL_DESC, 200));
		return tcm;
	}

	public static class UserRoleTemplateTableModel extends ABSPOChildTableModel {
		/**
		 * Model column indexes used by all three switches below; adding a column means extending
		 * each switch and NUMBER_OF_COLUMNS.
		 */
		static final public int COL_DIALOG = 0;
		static final public int COL_CODE = 1;
		static final public int COL_DESC = 2;
		static final public int COL_SYSUSER = 3;
		static final public int COL_TIMESTAMP = 4;
		static final public int COL_ACCESS_MODE = 5;

		/** there must be the same amount of entries as COL_ costants there are */
		static final public int NUMBER_OF_COLUMNS = 6;

		/**
		 * Loaded once per model instance and used for the column headers and the access-mode
		 * labels.
		 */
		private final transient ABSResourceBundle tableModelRes = ABSResourceBundle
				.getBundle("UserRole_Res");
		/**
		 * @see javax.swing.table.TableModel#getColumnCount()
		 */
		@Override
		public int getColumnCount() {
			return NUMBER_OF_COLUMNS;
		}

		@Override
		protected Object getValueAtColumn(IPOChild poChild, int col) {
			Object description;
			UserRoleTemplate obj = (UserRoleTemplate) poChild;
			// Columns 0, 1, 2 and 5 read from the template's screen template, column 3 looks the
			// user name up by ID on the application server, and column 4 is the template's own
			// timestamp.
			switch (col) {
			case COL_DIALOG:
				description = obj.getScreenTemplate().getDialog().getDescription();
				break;
			case COL_CODE:
				description = obj.getScreenTemplate().getCode();
				break;
			case COL_DESC:
				description = obj.getScreenTemplate().getDescription();
				break;
			case COL_SYSUSER:
				description = ProxyAppServer.getInstance().getSysUserName(obj.getSystemUserID());
				break;
			case COL_TIMESTAMP:
				description = obj.getTimestamp();				
				break;
			// Any mode other than 0 shows the read-only label, for example 1 or 2.
			case COL_ACCESS_MODE:
				// access mode 0 is full access
				description = obj.getScreenTemplate().getAccessMode() == 0 ? 
								tableModelRes.getString("lblFullAccess") : tableModelRes.getString("lblReadOnly");
				break;
			default:
				// Indexes outside 0 to 5 yield null.
				description = null;
				break;
			}
			return description;
		}

		@Override
		public String getColumnName(int column) {
			String string;
			switch (column) {
			case COL_DIALOG:
				string = tableModelRes.getString("colDialog");
				break;
			case COL_CODE:
				string = tableModelRes.getString("colCode");
				break;
			case COL_DESC:
				string = tableModelRes.getString("colDescription");
				break;
			case COL_SYSUSER:
				string = tableModelRes.getString("colSystemUser");
				break;
			case COL_TIMESTAMP:
				string = tableModelRes.getString("colTimestamp");				
				break;
			case COL_ACCESS_MODE:
				string = tableModelRes.getString("colAccessMode");
				break;
			default:
				// An unknown column gets an empty header rather than null.
				string = "";
				break;
			}

			return string;
		}

		@Override
		public Class<?> getColumnClass(int col) {
			Class<?> c;
			switch (col) {
			case COL_TIMESTAMP:
				// Column 4 reports Timestamp; every other index, including out-of-range ones,
				// reports String.
				c = Timestamp.class;
				break;
			default:
				c = String.class;
			}
			return c;
		}
	}
}
