package obvatia.forms.garment;

import obvatia.bl.garment.SortingDefinition;
import obvatia.forms.POSequenceTable;
import obvatia.models.garment.SortingDefinitionTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.Collection;
import java.util.List;

/**
 * The sort fields, in order, by which garments of the form's plant (or customer) are sorted.
 * Adding opens the choice of the available sort fields; the rows are stored with the form.
 */
public class SortingDefinitionGenericTable extends POSequenceTable {

	private static final long serialVersionUID = 1L;

	public SortingDefinitionGenericTable(JSortingDefinition parent) {
		super(parent, ADD | DELETE);
		// Deleting a row only takes it out of the grid; nothing is deleted from the database here.
		setDelFromDatabase(false);
		setTitle(ABSResourceBundle.getBundle("SortingDefinition_Res").getString("lblSort_Fields"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new SortingDefinitionTableModel(this);
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// The passed criteria are ignored. The rows are always those of the form's plant and
		// customer.
		JSortingDefinition parent = (JSortingDefinition) getParentPresentationObject();
		SelectionCriteria criteria = new SelectionCriteria();
		criteria.addCondition("plant_id", SelectionCriteria.EQUAL, parent.getPlant().getID(), SelectionCriteria.AND);
		// Without a customer, the customer condition is sent with null as its value.
		criteria.addCondition("customer_id", SelectionCriteria.EQUAL, parent.getCustomer() != null ? Long.valueOf(parent.getCustomer().getID()) : null, SelectionCriteria.AND);
		return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericGetAll(criteria, SortingDefinition.class);
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		JSortingDefinition parent = (JSortingDefinition) getParentPresentationObject();
		return new AvailableSortFields(getDialogInfo(), getAccessLevel(), this, false) {
			private static final long serialVersionUID = 1L;

			/** The sort fields of the plant (or customer) that are not chosen yet. */
			@Override
			public List getInitialCollectionAvailable() {
				return getInitialCollectionAvailable(getSortDefinitionDataFromTableModel(parent.getCustomer(), parent.getPlant()));
			}
		};
	}

	/** Open to the sort field dialog, which refreshes the buttons after a change. */
	@Override
	public void refreshToolbar() {
		super.refreshToolbar();
	}
}
