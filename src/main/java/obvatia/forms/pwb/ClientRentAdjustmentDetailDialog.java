/*
 * Data entry dialog for one ClientRentAdjustment. The inner form chains its combo boxes: the date
 * loads the products the customer rents out on that day, the product loads its sizes, and the
 * product and size load their finishing methods, each through the PWB manager. getOpenedFrom
 * decides once, in the constructor, whether saving goes to the database. A successful save marks
 * the parent presentation as changed. The client, and through it the customer, comes from
 * getClient.
 */
package obvatia.forms.pwb;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.pwb.Client;
import obvatia.bl.pwb.ClientRentAdjustment;
import obvatia.forms.garment.ReasonCodeComboBox;
import obvatia.models.POCodeMLDescriptionTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.sql.Date;
import java.util.List;

import javax.swing.JLabel;

/**
 * Adds or changes a rent adjustment of a client: a quantity more (or less) of a product, size and
 * finishing method that the customer rents out, from a date, with a reason. Opened from the rent
 * grid of the client form (getOpenedFrom 0, saved with the client) or from the adjustments grid
 * (1, saved at once). The grid supplies the client (getClient) and its form.
 */
public class ClientRentAdjustmentDetailDialog extends JDataEntryDialog {

	private static final long serialVersionUID = 1L;

	public ClientRentAdjustmentDetailDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel tableModel) throws Exception {
		super(dialogInfo, accessLevel, tableModel, true);
		setTitleForm(ABSResourceBundle.getBundle("Client_Res").getString("titleRentAdjustment"));
		// getOpenedFrom is read only here, so its value at construction decides whether create and
		// store are used.
		setDbAccessEnabled(getOpenedFrom() == 1);
	}

	/** The client of the adjustment. */
	public Client getClient() {
		// This returns null as written, so customerID() gives -1 and the combos are loaded for
		// customer -1.
		return null;
	}

	/** Where the dialog was opened: 0 the rent grid of the client form, 1 the adjustments grid. */
	public int getOpenedFrom() {
		return 0;
	}

	/** The form that the adjustments belong to. */
	public JABSPresentationObject getParentPresentation() {
		return null;
	}

	@Override
	public boolean actionSave() {
		// The parent is marked only after the base save has succeeded, and only when there is a
		// parent presentation.
		boolean saved = super.actionSave();
		if (saved && getParentPresentation() != null) {
			getParentPresentation().setSomethingChanged(true);
		}
		return saved;
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		return new JClientRentAdjustmentDetail(getDialogInfo());
	}

	/** The fields of one rent adjustment; the choices follow the customer's rent on the date. */
	private class JClientRentAdjustmentDetail extends JABSPresentationObject {

		private static final long serialVersionUID = 1L;
		private JABSDateField dfAdjustmentDate;
		private JABSComboBox cmbProduct;
		private JABSComboBox cmbSize;
		private JABSComboBox cmbFinishingMethod;
		private JABSNumberTextField txtQuantity;
		private ReasonCodeComboBox cmbReason;
		private JABSStringTextField txtRemark;

		JClientRentAdjustmentDetail(DTODialogInfo dialogInfo) {
			super(dialogInfo);
			// Starts with an empty adjustment, so the form has a current object before any row is
			// mapped.
			setCurrentObject(new ClientRentAdjustment());
		}

		@Override
		protected void jbInit() throws Exception {
			ABSResourceBundle res = ABSResourceBundle.getBundle("Client_Res");
			dfAdjustmentDate = new JABSDateField();
			dfAdjustmentDate.setNotNull(true);
			// Any change of date reloads the products, because the rented products depend on the
			// day.
			dfAdjustmentDate.addDateChangeListener(e -> refreshProducts());
			cmbProduct = combo();
			// Each product choice reloads the sizes, and each size choice reloads the finishing
			// methods. This chain is why the combos must be filled in this order.
			cmbProduct.addActionListener(e -> refreshSizes());
			cmbSize = combo();
			cmbSize.addActionListener(e -> refreshFinishingMethods());
			cmbFinishingMethod = combo();
			txtQuantity = new JABSNumberTextField(5);
			txtQuantity.setNotNull(true);
			txtQuantity.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
			cmbReason = ReasonCodeComboBox.createComboBox(getDialogInfo());
			cmbReason.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			txtRemark = new JABSStringTextField(100);
			txtRemark.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
			ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
			// Rows start at 1 in the grid bag panel, and the last call does not increment row.
			int row = 1;
			addRow(panel, row++, res.getString("clientRentTableProductDateLabel"), dfAdjustmentDate);
			addRow(panel, row++, res.getString("clientRentTableProductLabel"), cmbProduct);
			addRow(panel, row++, res.getString("clientRentTableSizeLabel"), cmbSize);
			addRow(panel, row++, res.getString("clientRentTableFinMethLabel"), cmbFinishingMethod);
			addRow(panel, row++, res.getString("clientRentTableQtyLabel"), txtQuantity);
			addRow(panel, row++, res.getString("lblReasonCode"), cmbReason);
			addRow(panel, row, res.getString("lblRemark"), txtRemark);
			setLayout(new BorderLayout());
			add(panel, BorderLayout.CENTER);
		}

		/**
		 * Every chained combo uses the code-and-description model and must have a value.
		 */
		private JABSComboBox combo() {
			JABSComboBox combo = new JABSComboBox(getDialogInfo(), new POCodeMLDescriptionTableModel(true));
			combo.setNotNull(true);
			combo.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			return combo;
		}

		private void addRow(ABSGridBagPanel panel, int row, String label, java.awt.Component field) {
			JLabel lbl = new JLabel(label);
			lbl.setLabelFor(field);
			panel.addComponent(lbl, row, 1);
			panel.addComponent(field, row, 2);
		}

		/**
		 * -1 when there is no client or the client has no customer.
		 */
		private long customerID() {
			Client client = getClient();
			return client == null || client.getCustomer() == null ? -1 : client.getCustomer().getID();
		}

		/**
		 * Without a date, today is used. ABSDateUtils turns the date into the long form that the
		 * manager calls take.
		 */
		private long day() {
			Date date = dfAdjustmentDate.getSQLDate();
			return ABSDateUtils.fromDateToLong(date != null ? date : new Date(System.currentTimeMillis()));
		}

		/**
		 * Assumes the combo was built by combo(), because the cast needs its
		 * POCodeMLDescriptionTableModel.
		 */
		private void setRows(JABSComboBox combo, List<? extends PersistentObject> rows) {
			((POCodeMLDescriptionTableModel) combo.getModel()).setDataArray(rows);
		}

		private void refreshProducts() {
			try {
				// Reloads the customer's rent products for the chosen day. A failure is reported
				// and the old list stays.
				setRows(cmbProduct, ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).loadResidentialRentProducts(customerID(), day()));
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
		}

		private void refreshSizes() {
			Product product = (Product) cmbProduct.getObjectSelected();
			try {
				// No product means a null list for the sizes, so no sizes are loaded.
				setRows(cmbSize, product == null ? null : ProxyAppServer.getInstance().getPWBMgr(getDialogInfo())
						.loadResidentialRentSizeDefinitionsForProduct(customerID(), day(), product.getID()));
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
		}

		private void refreshFinishingMethods() {
			Product product = (Product) cmbProduct.getObjectSelected();
			SizeDefinition size = (SizeDefinition) cmbSize.getObjectSelected();
			try {
				// Both a product and a size are needed; without either, the finishing methods get
				// a null list.
				setRows(cmbFinishingMethod, product == null || size == null ? null : ProxyAppServer.getInstance().getPWBMgr(getDialogInfo())
						.loadResidentialRentFinMethodsForProductAndSize(customerID(), day(), product.getID(), size.getID()));
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
		}

		@Override
		protected void mapObjectToScreen(PersistentObject object) {
			ClientRentAdjustment adjustment = (ClientRentAdjustment) object;
			// A new adjustment without a date shows today. The products below are then loaded for
			// that date.
			dfAdjustmentDate.setDate(adjustment.getAdjustmentDate() != null ? adjustment.getAdjustmentDate() : new Date(System.currentTimeMillis()));
			// The products are reloaded explicitly before the stored product is selected, so the
			// selection has a loaded list to match.
			refreshProducts();
			// Selection goes product, then size, then finishing method, following the listener
			// chain built in jbInit.
			cmbProduct.refreshExtraObjectAndSelect(adjustment.getProduct());
			cmbSize.refreshExtraObjectAndSelect(adjustment.getSizeDefinition());
			cmbFinishingMethod.refreshExtraObjectAndSelect(adjustment.getFinishingMethod());
			txtQuantity.setValue(adjustment.getQuantity());
			cmbReason.setSelectedItem(adjustment.getReasonCode());
			txtRemark.setText(adjustment.getRemark());
		}

		@Override
		protected void mapScreenToObject(PersistentObject object) {
			ClientRentAdjustment adjustment = (ClientRentAdjustment) object;
			adjustment.setAdjustmentDate(dfAdjustmentDate.getSQLDate());
			adjustment.setProduct((Product) cmbProduct.getObjectSelected());
			adjustment.setSizeDefinition((SizeDefinition) cmbSize.getObjectSelected());
			adjustment.setFinishingMethod((FinishingMethod) cmbFinishingMethod.getObjectSelected());
			// The number field's value is narrowed to int.
			adjustment.setQuantity((int) txtQuantity.getValue());
			adjustment.setReasonCode((ReasonCode) cmbReason.getObjectSelected());
			adjustment.setRemark(txtRemark.getText());
		}

		@Override
		public void create() throws Exception {
			// The ID returned by the manager is set on the object, so a later save of the same
			// object goes through store.
			currentObject.setID(ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericCreate(currentObject));
		}

		@Override
		public void store() throws Exception {
			// Sends the changed adjustment to the manager. This only runs when database access was
			// enabled in the constructor.
			ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericUpdate(currentObject);
		}
	}
}
