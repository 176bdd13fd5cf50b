/*
 * Lists the product conversions of the customer picked in the header search field, narrowed by a
 * radio choice of which related customers to include. Both header controls repopulate the grid on
 * each action, and getCollection reads their current values every time. Add and change open a data
 * entry dialog whose form is handed the header's customer and choice before each open. Adding is
 * refused while no customer is picked, and deleting a started conversion first asks the server
 * whether phased-in products block it; handleDeleteProductConversion is public and static, so
 * other screens can show the same message.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.ProductConversion;
import obvatia.models.customer.ProductConversionTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Screen of the product conversions of a customer (or of the customers of a debtor or master
 * account): a source product of the customer is converted to a destination product from a start
 * date. A conversion is added, changed and deleted in the JCustomerProductConversion dialog.
 */
public class CustomerProductConversionTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	// created in createHeaderPanel, which runs in the super constructor
	private transient ABSResourceBundle res;
	/**
	 * Customer whose conversions are listed; it must not be empty, and each action on it reloads
	 * the grid.
	 */
	private JABSCustomerSearchField srfCustomer;
	/**
	 * Which customers around the picked one are included; its selected value goes to the query as
	 * customerselection and to the form on each open.
	 */
	private ABSRBBtnGroup rbCustomerSelection;

	public CustomerProductConversionTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, true, ADD | MODIFY | DELETE | PRINT | SHOW_COLUMNS);
		setTitle(res.getString("titleProductConversions"));
		setDelFromDatabase(true);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new ProductConversionTableModel();
	}

	@Override
	protected void createHeaderPanel() {
		// Loaded before the label below is built; setTitle in the constructor also reads it.
		res = ABSResourceBundle.getBundle("CustomerProductConversion_Res");
		srfCustomer = new JABSCustomerSearchField(getDialogInfo());
		srfCustomer.setNotNull(true);
		srfCustomer.addActionListener(e -> populate());
		// Value 0 is selected first, so the first query sends customerselection 0.
		rbCustomerSelection = new ProductConversionTableModel.RunRBTnGroup().createABSRBBtnGroup();
		rbCustomerSelection.setSelectedValue(0);
		rbCustomerSelection.addActionListener(e -> populate());
		headerPanel = new JPanel();
		headerPanel.add(new JLabel(res.getString("lblCustomer_Text")));
		headerPanel.add(srfCustomer);
		// Adds buttons 0 to 2, so the group must hold at least three.
		for (int i = 0; i < 3; i++) {
			headerPanel.add(rbCustomerSelection.getRBButton(i));
		}
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		Customer customer = srfCustomer.getSelectedCustomer();
		// With no customer picked, the grid is empty and no server call is made.
		if (customer == null) {
			return new ArrayList<>();
		}
		// A null criteria is replaced by a fresh one, so callers may pass none.
		SelectionCriteria criteria = sc == null ? new SelectionCriteria() : sc;
		criteria.addConditionWithDeletePrevious("customer_id", SelectionCriteria.EQUAL, customer.getID(), SelectionCriteria.AND);
		criteria.addConditionWithDeletePrevious("customerselection", SelectionCriteria.EQUAL, rbCustomerSelection.getSelectedValue(),
				SelectionCriteria.AND);
		return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericGetAll(criteria, ProductConversion.class);
	}

	@Override
	protected boolean actionsBeforeAdd() throws Exception {
		// Stops the add before the dialog opens, since the form is given the picked customer in
		// setCustomerSelection.
		if (srfCustomer.getSelectedCustomer() == null) {
			JOptionPane.showMessageDialog(this, res.getString("msgSelectCustomer"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return super.actionsBeforeAdd();
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		// The three settings are read from the server each time a dialog is created and handed to
		// the form's constructor.
		boolean garments = ProxyAppServer.getInstance().getBooleanSettingValue("ALLOWGARMENTPRODUCTCONV");
		boolean orpacks = ProxyAppServer.getInstance().getBooleanSettingValue("ALLOWORPACKPRODUCTCONV");
		boolean linens = ProxyAppServer.getInstance().getBooleanSettingValue("ALLOWLINENPRODUCTCONV");
		JDataEntryDialog dialog = new JDataEntryDialog(getDialogInfo(), getAccessLevel(), tableModel, true) {
			private static final long serialVersionUID = 1L;

			@Override
			protected JABSPresentationObjectGeneric createPresentationObject() {
				return new JCustomerProductConversion(getDialogInfo(), garments, orpacks, linens);
			}

			@Override
			public synchronized boolean actionOpen(int mode, JABSTablePanel tablePanel, JABSPresentationObjectGeneric parent) {
				JCustomerProductConversion form = (JCustomerProductConversion) getPresentationObject();
				// Each open hands the form the header's current customer and choice and clears its
				// cached values, so it never works with values from an earlier open.
				form.setCustomerSelection(srfCustomer.getSelectedCustomer(), rbCustomerSelection.getSelectedValue());
				form.resetCachedVariables();
				return super.actionOpen(mode, tablePanel, parent);
			}
		};
		dialog.setTitle(res.getString("titleProductConversion"));
		// Sizes the dialog to the form it holds.
		dialog.pack();
		return dialog;
	}

	/** A started conversion (status 1) is deleted only while no phased-in products are in circulation. */
	@Override
	protected boolean actionsBeforeDelete(Object object) throws Exception {
		ProductConversion pc = (ProductConversion) object;
		// Conversions with any status other than 1 are deleted without a check.
		if (pc.getStatus() != 1) {
			return true;
		}
		String message = res.getString("msgCannotDeleteProductConversion");
		// With a product category set, the garment manager returns a status: 0 allows the delete,
		// and any other value shows the message and blocks it.
		if (pc.getProductCategory() != 0) {
			int deleteStatus = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).checksForPhaseInProductsThatAreNotGarments(pc.getID());
			handleDeleteProductConversion(pc, deleteStatus, this, message);
			return deleteStatus == 0;
		}
		// With category 0, the check is whether wearer inventory changes exist for the phased-in
		// products. If they do, status 1 is passed so the message shows, and the delete is
		// refused.
		if (ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).existsWearerInventoryChanesForPhaseInProductsForProductConversion(pc.getID())) {
			handleDeleteProductConversion(pc, 1, this, message);
			return false;
		}
		return true;
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericDelete(id, ProductConversion.class);
	}

	/**
	 * Tells the user why a started conversion cannot be changed or deleted: a delete status other
	 * than 0 means products phased in by the conversion are still in circulation.
	 */
	public static void handleDeleteProductConversion(ProductConversion pc, int deleteStatus, Component parent, String additionalMessage) {
		// Status 0 shows nothing, so callers may pass any status straight through.
		if (deleteStatus == 0) {
			return;
		}
		ABSResourceBundle res = ABSResourceBundle.getBundle("CustomerProductConversion_Res");
		StringBuilder msg = new StringBuilder();
		// The source and destination product codes lead the message, such as "A -> B" on its own
		// line, only when the conversion and both of its products are present.
		if (pc != null && pc.getSourceProduct() != null && pc.getDestinationProduct() != null) {
			msg.append(pc.getSourceProduct().getCode()).append(" -> ").append(pc.getDestinationProduct().getCode()).append('\n');
		}
		msg.append(res.getString("msgPhasedInProductsInCirc1")).append('\n').append(res.getString("msgPhasedInProductsInCirc11"));
		// Caller text is appended on a new line only when it is neither null nor empty.
		if (additionalMessage != null && !additionalMessage.isEmpty()) {
			msg.append('\n').append(additionalMessage);
		}
		JOptionPane.showMessageDialog(parent, msg.toString(), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
	}

	@Override
	public boolean actionDestroy() {
		// The search field is destroyed first, when set, and then the panel itself.
		if (srfCustomer != null) {
			srfCustomer.actionDestroy();
		}
		return super.actionDestroy();
	}
}
