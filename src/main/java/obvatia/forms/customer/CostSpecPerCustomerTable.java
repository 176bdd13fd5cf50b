package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.CustomerCostSpecification;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * The cost specifications of the customer that the customer screen shows, each edited in JCostSpecPerCustomer under that
 * customer. The form loads the specification of a grid row from the row's cells (the ID first), found by the row's index.
 */
public class CostSpecPerCustomerTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public CostSpecPerCustomerTable(JABSPresentationObject parent, String title) {
		super(parent.getDialogInfo(), false, ADD | MODIFY | DELETE | PRINT);
		// A deleted row goes from the database too, through deleteRecord.
		setDelFromDatabase(true);
		setTitle(title);
		// Registered as a child so it is linked to the customer form.
		parent.addChildObject(this);
	}

	@Override
	protected IABSTableModel initTableModel() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("CostSpecPerCustomer_Res");
		ABSDefaultTableModel model = new ABSDefaultTableModel() {
			private static final long serialVersionUID = 1L;

			/** The cells of a row (ID, code, description, active, default), or of a specification just saved. */
			@Override
			protected ArrayList mapObjectToRow(Object object) {
				// Loaded rows are already cell lists and are copied; a saved specification is
				// turned into cells first.
				return object instanceof CustomerCostSpecification spec ? row(spec) : new ArrayList((List) object);
			}

			@Override
			public long getRowID(int row) {
				Object object = getObjectAt(row);
				// For a cell row the ID is the first cell; -1 when there is no row object.
				return object instanceof CustomerCostSpecification spec ? spec.getID() : object == null ? -1 : (Long) ((List) object).get(0);
			}
		};
		// The column order must match row(): ID, code, description, active, default.
		model.addColumn("ID", "ID", Long.class, false, null);
		model.addColumn("CODE", res.getString("Code"), String.class, true, null);
		model.addColumn("DESCRIPTION", res.getString("Description"), String.class, true, null);
		model.addColumn("ACTIVE", res.getString("Active"), Boolean.class, true, null);
		model.addColumn("USEASDEFAULT", res.getString("Default"), Boolean.class, true, null);
		return model;
	}

	private static ArrayList<Object> row(CustomerCostSpecification spec) {
		// The order of the cells must match the columns: the ID first, since getRowID reads it
		// from there.
		return new ArrayList<>(Arrays.asList(spec.getID(), spec.getCode(), spec.getDescription(), spec.isActive(), spec.isUseAsDefault()));
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		List<ArrayList<Object>> rows = new ArrayList<>();
		// Without a stored customer the grid is empty and the server is not called.
		if (getParentObject() != null && getParentObject().getID() > 0) {
			List<CustomerCostSpecification> specs = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoadAll(getParentObject().getID(),
					CustomerCostSpecification.class);
			specs.forEach(spec -> rows.add(row(spec)));
		}
		return rows;
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return new JDataEntryDialog(getDialogInfo(), getAccessLevel(), tableModel) {
			private static final long serialVersionUID = 1L;

			@Override
			protected JABSPresentationObject createPresentationObject() {
				return new JCostSpecPerCustomer(getDialogInfo());
			}

			@Override
			protected void updatePresentationObject(int modelIndex) throws Exception {
				// The form is set up without an object first; only an existing row (index 0 or
				// more) is loaded into it, so a new entry starts blank.
				super.updatePresentationObject(-1);
				if (modelIndex >= 0) {
					absPresentationObject.setCurrentObject(absPresentationObject.load(modelIndex));
				}
			}

			/** The saved specification is listed again as a row of cells. */
			@Override
			public void actionAfterSave() {
				// The whole grid is reloaded, so the saved specification shows as cells like the
				// others.
				CostSpecPerCustomerTable.this.populate();
			}
		};
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericDelete(id, CustomerCostSpecification.class);
	}

	@Override
	protected void notifyChange() {
		// a specification is stored on its own: the customer has nothing more to save
	}

	/** Without a stored customer the grid takes no specification. */
	@Override
	public void adjustToolbarButtons(boolean readOnly) {
		// Read-only when there is no stored customer (none, or an ID of 0 or less).
		super.adjustToolbarButtons(readOnly || getParentObject() == null || getParentObject().getID() <= 0);
	}
}
