/*
 * Lists a customer's active wearer employments in a three-column table so one can be picked,
 * reloading from the garment manager whenever the customer is set. The customer and the two filter
 * flags are state read by getCollection, which builds its own criteria and ignores the ones it is
 * given. The flags only take effect on the next load, so they must be set before setCustomer.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.WearerEmployment;
import obvatia.models.garment.WearersTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Short list of the active wearer employments of a customer to choose one from: number, name
 * and department.
 */
public class WearerSmallTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	private transient Customer customer;
	private boolean filterForPlantDepartment;
	private boolean filterForInternalCalcAndBatchJob;

	public WearerSmallTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 0);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new WearersTableModel();
	}

	@Override
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		// Each TableColumn takes a model index and a width: model columns 1, 3 and 5 are shown at
		// 70, 250 and 150 pixels, and no other model column is shown.
		tcm.addColumn(new TableColumn(1, 70));
		tcm.addColumn(new TableColumn(3, 250));
		tcm.addColumn(new TableColumn(5, 150));
		return tcm;
	}

	public Customer getCustomer() {
		return customer;
	}

	/** Lists the wearers of the customer; null empties the list. */
	public void setCustomer(Customer customer) {
		this.customer = customer;
		if (customer == null) {
			clearTable();
		} else {
			// getCollection ignores the criteria it receives, so an empty set is enough here.
			populate(new SelectionCriteria());
		}
	}

	public void setFilterForPlantDepartment(boolean filterForPlantDepartment) {
		this.filterForPlantDepartment = filterForPlantDepartment;
	}

	public void setFilterForInternalCalcAndBatchJob(boolean filterForInternalCalcAndBatchJob) {
		this.filterForInternalCalcAndBatchJob = filterForInternalCalcAndBatchJob;
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// With no customer the table is empty and no server call is made.
		if (customer == null) {
			return new ArrayList<>();
		}
		SelectionCriteria criteria = new SelectionCriteria();
		criteria.addCondition("customer_id", SelectionCriteria.EQUAL, customer.getID(), SelectionCriteria.AND);
		// Only active employments are returned; this condition and the customer condition are
		// always sent, whatever the flags say.
		criteria.addCondition("activeOnly", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		// The plant department condition is added only when the flag is set and a current plant
		// department exists; if there is no current plant department, the flag has no effect.
		if (filterForPlantDepartment && ABSSettings.getCurrentPlantDepartment() != null) {
			criteria.addCondition("plantdepartment_id", SelectionCriteria.EQUAL, ABSSettings.getCurrentPlantDepartment().getID(), SelectionCriteria.AND);
		}
		if (filterForInternalCalcAndBatchJob) {
			criteria.addCondition("internalCalcAndBatchJob", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		}
		// The result goes straight to the grid as a collection of WearerEmployment objects.
		return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericDynamicGetAll(criteria, WearerEmployment.class);
	}
}
