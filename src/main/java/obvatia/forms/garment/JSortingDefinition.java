/*
 * Edits the sort fields of the current business unit's plant, either for the plant itself or
 * narrowed to one customer of that plant. The customer search field drives the table: each action
 * it fires reloads the SortingDefinitionGenericTable, and getPlant and getCustomer return the
 * plant and customer that the form is set to. Saving sends all rows of the table in one call,
 * together with the customer ID (-1 when none is chosen) and the plant ID, and then reloads the
 * table.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.SortingDefinition;
import obvatia.bl.plant.Plant;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.util.List;

import javax.swing.JLabel;

/**
 * Sorting definition: the sort fields of the current plant, or of one customer of the plant when
 * a customer is chosen.
 */
public class JSortingDefinition extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	/**
	 * Unlike the other fields, this one is package-private. Its selected customer is what
	 * getCustomer returns, and each action it fires reloads the table.
	 */
	JABSCustomerSearchField srfCustomer;
	private JABSRedisplayField txtPlant;
	private SortingDefinitionGenericTable sortFieldsTable;

	public JSortingDefinition(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	@Override
	protected void jbInit() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("SortingDefinition_Res");
		txtPlant = new JABSRedisplayField();
		txtPlant.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		srfCustomer = new JABSCustomerSearchField(getDialogInfo());
		srfCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		srfCustomer.addActionListener(e -> refreshGrids());
		sortFieldsTable = new SortingDefinitionGenericTable(this);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(new JLabel(res.getString("lblPlant")), 1, 1);
		panel.addComponent(txtPlant, 1, 2);
		panel.addComponent(new JLabel(res.getString("lblCustomer")), 2, 1);
		panel.addComponent(srfCustomer, 2, 2);
		panel.addFilledComponent(sortFieldsTable, 3, 1, 3, 1, GridBagConstraints.BOTH);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);
	}

	public Plant getPlant() {
		// Read from the global settings on each call rather than stored, so it follows whichever
		// business unit is current at that moment.
		return ABSSettings.getCurrentBusinessUnit().getPlant();
	}

	public Customer getCustomer() {
		return srfCustomer.getSelectedCustomer();
	}

	/** Shows the plant's own sort fields (no customer chosen). */
	public void populateSortingDefinitionPlant() {
		txtPlant.setText(getPlant().getCode(), getPlant().getDescription());
		// Clearing the customer before the reload means getCustomer returns null while the table
		// is repopulated.
		srfCustomer.setPersistentObject(null);
		refreshGrids();
	}

	/** Reloads the sort fields of the plant or chosen customer. */
	public void refreshGrids() {
		sortFieldsTable.populate();
	}

	@Override
	public void store() throws Exception {
		List<SortingDefinition> definitions = sortFieldsTable.getTableModel().getDataArray();
		// When no customer is chosen, -1 is passed as the customer ID, next to the plant ID.
		ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).updateAllSortingDefinitions(definitions,
				getCustomer() != null ? getCustomer().getID() : -1L, getPlant().getID());
		// Reloading after the save shows the rows as they now stand after the update.
		refreshGrids();
	}
}
