/*
 * Dialog for adding and editing one price term of a supplier product: start date, order quantity
 * and purchase price. The pricesPerItem flag fixed at construction picks the dialog title and pins
 * the quantity to 1. The inner presentation object both shows and stores 1 for per-item prices,
 * and shows the stored quantity in an editable field for volume prices. Price terms are loaded,
 * created and updated directly through the product manager.
 */
package obvatia.forms.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.AggSupplierPriceTerms;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;

import javax.swing.JLabel;

/**
 * A price term of a supplier product: from a start date, the purchase price for an order
 * quantity (always 1 for prices per item).
 */
public class AggSupplierPricingTermsDialog extends JDataEntryDialog {

	private static final long serialVersionUID = 1L;
	/**
	 * True for per-item prices, where the order quantity is always 1; false for volume prices,
	 * where the quantity is entered.
	 */
	private final boolean pricesPerItem;

	public AggSupplierPricingTermsDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel model, boolean pricesPerItem)
			throws Exception {
		super(dialogInfo, accessLevel, model, true);
		this.pricesPerItem = pricesPerItem;
		ABSResourceBundle res = ABSResourceBundle.getBundle("ModelsPerSupplier_Res");
		// The title key is titlePricesPerItem or titleVolumePrices, depending on the flag.
		setTitleForm(res.getString(pricesPerItem ? "titlePricesPerItem" : "titleVolumePrices"));
	}

	/** The supplier product (size) form whose prices the dialog edits. */
	public void setParentPresentationObject(JABSPresentationObject parent) {
		// Passes the parent form on to the dialog's presentation object.
		absPresentationObject.setParentPresentationObject(parent);
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		return new PriceTermsPresentation(getDialogInfo());
	}

	/**
	 * An inner, non-static class, so it reads the outer dialog's pricesPerItem flag.
	 */
	private class PriceTermsPresentation extends JABSPresentationObject {
		private static final long serialVersionUID = 1L;
		private JABSDateField dfStartDate;
		private JABSNumberTextField txtOrderQuantity;
		private JABSRealTextField txtPurchasePrice;

		PriceTermsPresentation(DTODialogInfo dialogInfo) {
			super(dialogInfo);
			setCurrentObject(new AggSupplierPriceTerms());
		}

		@Override
		protected void jbInit() {
			ABSResourceBundle res = ABSResourceBundle.getBundle("ModelsPerSupplier_Res");
			dfStartDate = new JABSDateField();
			dfStartDate.setNotNull(true);
			txtOrderQuantity = new JABSNumberTextField(6);
			txtPurchasePrice = new JABSRealTextField(10, 4);
			txtPurchasePrice.setNotNull(true);
			ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
			panel.addComponent(new JLabel(res.getString("StartDate")), 1, 1);
			panel.addComponent(dfStartDate, 1, 2);
			panel.addComponent(new JLabel(res.getString("OrderQuantity")), 2, 1);
			panel.addComponent(txtOrderQuantity, 2, 2);
			panel.addComponent(new JLabel(res.getString("PurchasePrice")), 3, 1);
			panel.addComponent(txtPurchasePrice, 3, 2);
			setLayout(new BorderLayout());
			add(panel, BorderLayout.CENTER);
		}

		@Override
		protected void mapObjectToScreen(PersistentObject po) {
			AggSupplierPriceTerms terms = (AggSupplierPriceTerms) po;
			dfStartDate.setDate(terms.getStartDate());
			// For per-item prices the field shows 1 whatever quantity is stored. It is editable
			// only for volume prices, and only when canEnable allows editing.
			txtOrderQuantity.setValue(pricesPerItem ? 1 : terms.getOrderQuantity());
			txtOrderQuantity.setEnabled(!pricesPerItem && canEnable());
			txtPurchasePrice.setValue(terms.getPurchasePrice());
		}

		@Override
		protected void mapScreenToObject(PersistentObject po) {
			AggSupplierPriceTerms terms = (AggSupplierPriceTerms) po;
			terms.setStartDate(dfStartDate.getSQLDate());
			// Per-item terms are always saved with quantity 1, whatever the disabled field holds.
			terms.setOrderQuantity(pricesPerItem ? 1 : (int) txtOrderQuantity.getValue());
			terms.setPurchasePrice(txtPurchasePrice.getValue());
		}

		@Override
		public PersistentObject load(long id) throws Exception {
			return ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericLoad(id, AggSupplierPriceTerms.class);
		}

		@Override
		public void create() throws Exception {
			// Stores the ID returned by the server on the new term, so later saves go through
			// store.
			currentObject.setID(ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericCreate(currentObject));
		}

		@Override
		public void store() throws Exception {
			ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericUpdate(currentObject);
		}
	}
}
