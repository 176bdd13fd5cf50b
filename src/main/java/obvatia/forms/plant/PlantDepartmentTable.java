/*
 * Lists the departments of the parent Plant, editing them in memory on the Plant object rather
 * than querying the server for rows. An anonymous code/description table model defines six
 * columns, and the column model shows only the first three. After the edit dialog closes, a
 * selected department flagged as default or for internet work orders clears the same flag on every
 * other department and writes the list back to the plant. `actionsBeforeDelete` refuses to delete
 * the default department and shows a warning.
 */
package obvatia.forms.plant;

import obvatia.bl.IPOChild;
import obvatia.bl.IPOCodeDescription;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.Plant;
import obvatia.bl.plant.PlantDepartment;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.ABSPOChildCodeDescriptionTableModel;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;
import obvatia.util.StringAsNumber;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class PlantDepartmentTable extends JABSTablePanel {

	/**
	 * Package-private and reassigned in `initTableModel`; the inner model and dialog read it
	 * through `PlantDepartmentTable.this`.
	 */
	ABSResourceBundle res = ABSResourceBundle.getBundle("Plant_Res");

	public PlantDepartmentTable(JABSPresentationObject parentDataEntryForm, String title) {
		super(parentDataEntryForm.getDialogInfo(), false, 111);
		this.setTitle(title);
		setAccessLevel(parentDataEntryForm.getAccessLevel());
		setParentPresentationObject(parentDataEntryForm);
		setDelFromDatabase(true);
	}

	@Override
	public ArrayList getHeaderForPrint() {
		ArrayList header = new ArrayList();
		ABSPrintGridHeaderRow headerRow;
		Plant plant = (Plant) this.getParentObject();
		headerRow = new ABSPrintGridHeaderRow(res.getString("lblPlant") + " ", plant.getCode(), plant.getName());
		header.add(headerRow);
		return header;
	}

	/**
	 * Creates presentation object for update and new record to be used in dialog,
	 * should be overriden on classes defining dialogs.
	 *
	 * @return DataEntryFormIC
	 */
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		// The dialog receives the shared `tableModel`, so its edits work on the same row list the
		// grid shows.
		return new PlantDepartmentDialog(this.getDialogInfo(), getAccessLevel(), tableModel);
	}

	/**
	 * Removes from the DB the record with the id having the parameter value.
	 *
	 * @throws Exception
	 * @params long, Id of the object to delete
	 */
	public void deleteRecord(long id) throws Exception {
		// Deletes on the server through the generic delete, keyed by the `PlantDepartment` class.
		ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).genericDelete(id, PlantDepartment.class);

	}

	/**
	 * Creates Table Model for the default table definitions
	 *
	 * @return TableModel
	 */
	protected IABSTableModel initTableModel() {
		// Set here as well as at declaration, so `res` is not null even if this runs before field
		// initializers, as it would when called from a superclass constructor.
		res = ABSResourceBundle.getBundle("Plant_Res");
		return (new ABSPOChildCodeDescriptionTableModel(res.getString("Plant")) {
			public int getColumnCount() {
				// Six model columns; only 0 to 2 are placed in the visible column model.
				return 6;
			}

			public String getColumnName(String colProperty) {
				// Lookup by property name has no mapping and always yields null.
				return null;
			}

			public String getColumnName(int col) {
				String string;
				// Column order is code, description, default, internet work order, system user,
				// timestamp; `getValueAtColumn` and `getColumnClass` must use the same indexes.
				switch (col) {
					case 0:
						string = PlantDepartmentTable.this.res.getString("lblCode_Text");
						break;
					case 1:
						string = PlantDepartmentTable.this.res.getString("lblDescription_Text");
						break;
					case 2:
						string = PlantDepartmentTable.this.res.getString("lblDefault_Text");
						break;
					case 3:
						string = PlantDepartmentTable.this.res.getString("lblUseOnInternetWO_Text");
						break;
					case 4:
						string = PlantDepartmentTable.this.res.getString("System_user");
						break;
					case 5:
						string = PlantDepartmentTable.this.res.getString("Timestamp");
						break;
					default:
						string = null;
						break;
				}
				return string;
			}

			protected Object getValueAtColumn(IPOChild poChild, int col) {
				IPOCodeDescription pd = (IPOCodeDescription) poChild;
				Object o;
				switch (col) {
					case 0:
						// The code is wrapped as `StringAsNumber`, matching the class reported for
						// column 0.
						o = new StringAsNumber(pd.getCode());
						break;
					case 1:
						o = pd.getDescription();
						break;
					case 2:
						// The flag columns need the concrete `PlantDepartment`; the common
						// interface has no such getters.
						o = ((PlantDepartment) poChild).isDefault();
						break;
					case 3:
						o = ((PlantDepartment) poChild).isUseOnInternetWO();
						break;
					case 4:
						// Resolves the user ID to a name through the server each time this cell is
						// read.
						o = ProxyAppServer.getInstance().getSysUserName(pd.getSystemUserID());
						break;
					case 5:
						o = pd.getTimestamp();
						break;
					default:
						o = null;
						break;
				}
				return o;
			}

			@Override
			public java.lang.Class getColumnClass(int col) {
				java.lang.Class c;
				switch (col) {
					case 0:
						c = StringAsNumber.class;
						break;
					case 2:
						c = Boolean.class;
						break;
					case 3:
						c = Boolean.class;
						break;
					default:
						c = String.class;
						break;
				}
				return c;
			}

		});
	}

	/**
	 * Should be used to initialize table column model for specific table, if specific
	 * implementation needed.
	 *
	 * @return TableColumnModel
	 */

	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		// Shows model columns 0 to 2 with widths of 75, 200 and 75; system user and timestamp stay
		// hidden.
		tcm.addColumn(new TableColumn(0, 75));
		tcm.addColumn(new TableColumn(1, 200));
		tcm.addColumn(new TableColumn(2, 75));
		return tcm;
	}

	public Collection getCollection(SelectionCriteria pCriteria) {
		// Returns null; rows come from the parent Plant through `populate`.
		return null;
	}

	/**
	 * A non-static inner class, so it can read the outer panel's `res`.
	 */
	private class PlantDepartmentDialog extends JDataEntryDialog {
		/**
		 * Constructor for PlantDepartmentDialog.
		 *
		 * @param accessLevel
		 */
		public PlantDepartmentDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
			super(dialogInfo, accessLevel, myModel, true);
			this.setTitleForm(PlantDepartmentTable.this.res.getString("titlePlant_Department"));
		}

		@Override
		protected JABSPresentationObject createPresentationObject() {
			// The form shown inside the dialog for a single department.
			return new JPlantDepartment(this.getDialogInfo());
		}

	}

	/**
	 * released whenever user of program decides to view his data in the data grid.
	 */
	public void actionRefreshGrid() {
		if (!actionsBeforeRefresh())
			return;
		// Populates from the current parent; `populate` reads that parent itself.
		populate(getParentObjectSimple());
		actionsAfterRefresh();
	}

	public void populate(PersistentObject parentObject) {
		// The argument is not read; the plant comes from `getParentObjectSimple()`.
		Plant plant = (Plant) getParentObjectSimple();
		ABSPOChildTableModel poChildTM = (ABSPOChildTableModel) tableModel;
		// The grid shows the list held by the Plant, so edits made through it live on that Plant
		// object until it is saved.
		poChildTM.setDataArray(plant.getAllPlantDepartments());
	}
	
	@Override
	public void dialogClosed() {
		super.dialogClosed();
		// With no selected row there is nothing to reconcile.
		int row = table.getSelectedRow();
		if (row < 0) {
			return ;
		}
		// Converts the view row to a model row, because sorting can make the two indexes differ.
		PlantDepartment pd = (PlantDepartment) tableModel.getObjectAt(table.convertViewRowToModelRow(row));
		// Reconciles only when the edited department carries one of the two flags.
		if (!pd.isDefault() && !pd.isUseOnInternetWO()) {
			return;
		}
		List<PlantDepartment> data = (List<PlantDepartment>) tableModel.getDataArray();
		// Needs at least two departments before another one can hold a conflicting flag.
		if (data != null && data.size() > 1) {
			for (Iterator<PlantDepartment> it = data.iterator(); it.hasNext();) {
				PlantDepartment pd1 = it.next();
				// Rows are matched by code, not by identity. For example, if the selected row "10"
				// is default and row "20" is also default, row "20" is set to false, while row
				// "10" keeps its flag.
				if (pd.isUseOnInternetWO() && pd1.isUseOnInternetWO() && !pd1.getCode().equals(pd.getCode())) {
					pd1.setUseOnInternetWO(false);
				}
				if (pd.isDefault() && pd1.isDefault() && !pd1.getCode().equals(pd.getCode())) {
					pd1.setDefault(false);
				}
			}
			Plant plant = (Plant) this.getParentObjectSimple();
			// Writes the adjusted list back to the plant, then rebuilds the grid from it.
			plant.setAllPlantDepartments(data);
			populate(getParentObjectSimple());
			// Reselects the same view index, which is the same department only if the row order
			// did not change.
			table.setRowSelectionInterval(row, row);
		}
	}
	
	protected boolean actionsBeforeDelete(Object obj) throws Exception{
		// The base class's veto is checked first.
		if (!super.actionsBeforeDelete(obj)) {
			return false;
		}
		// Takes the department from the selected table row, not from `obj`.
		PlantDepartment pd = (PlantDepartment) tableModel.getObjectAt(table.convertViewRowToModelRow(table.getSelectedRow()));
		// The default department cannot be deleted: a warning is shown and the delete is
		// cancelled.
		if (pd.isDefault()) {
			JOptionPane.showMessageDialog(this, res.getString("msgWarningCannotDeleteDefault"),
					res.getString("msgWarning"),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}
}
