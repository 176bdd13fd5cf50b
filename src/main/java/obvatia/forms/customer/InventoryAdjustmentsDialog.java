/*
 * Shows, read only, the product of a consumption point, its size and finishing method, and its
 * rental quantity, above a grid of the adjustments behind that quantity. The dialog builds an
 * InventoryAdjustments form. Each product shown, as the dialog moves through the rows of the given
 * table model, is mapped onto that form. Mapping refills the AdjustmentsTable, which reads a saved
 * product's adjustments from the server and falls back to the ones the object carries.
 */
package obvatia.forms.customer;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.ProductListPerDistributionPoint;
import obvatia.bl.customer.RentalQuantityAdjustment;
import obvatia.models.customer.RentalQuantityAdjustmentTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

/**
 * The rental quantity of a product of a consumption point with the adjustments that make it up
 * (date, reason, quantity and, as far as the modules use them, sample, mounting and sales data).
 * The dialog browses the products of the rental quantities grid.
 */
public class InventoryAdjustmentsDialog extends JDataEntryDialog {

	private static final long serialVersionUID = 1L;

	public InventoryAdjustmentsDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel tableModel, boolean withNavigation) throws Exception {
		// withNavigation is passed on so the dialog can move through the products of the grid's
		// model.
		super(dialogInfo, accessLevel, tableModel, withNavigation);
		setTitleForm(ABSResourceBundle.getBundle("StandardDelivery_Res").getString("Rental_Quantities"));
		// the rental quantity follows from the adjustments, which are made where they happen
		setDbAccessEnabled(false);
		// pack sizes the dialog to the preferred sizes of its fields and grid.
		pack();
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		return new InventoryAdjustments(getDialogInfo());
	}

	/** The product, its rental quantity and its adjustments. */
	private static class InventoryAdjustments extends JABSPresentationObject {

		private static final long serialVersionUID = 1L;
		// set in jbInit, which runs before field initializers: no initializers here
		private JABSRedisplayField txtProduct;
		private JABSRedisplayField txtSize;
		private JABSRedisplayField txtRentalQuantity;
		private AdjustmentsTable adjustmentsTable;

		InventoryAdjustments(DTODialogInfo dialogInfo) {
			super(dialogInfo);
			// An empty product list line is the current object until the dialog maps a real one,
			// so the form never has a null object.
			setCurrentObject(new ProductListPerDistributionPoint());
		}

		@Override
		protected void jbInit() throws Exception {
			ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");
			txtProduct = new JABSRedisplayField();
			txtProduct.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			txtSize = new JABSRedisplayField();
			txtSize.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			txtRentalQuantity = new JABSRedisplayField();
			txtRentalQuantity.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
			ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
			panel.addComponent(new JLabel(res.getString("lblProduct_Text2")), 1, 1);
			panel.addComponent(txtProduct, 1, 2);
			panel.addComponent(new JLabel(res.getString("lblSize1")), 2, 1);
			panel.addComponent(txtSize, 2, 2);
			// The rental quantity label comes from StandardDelivery_Res, the same text as the
			// dialog title, not from the bundle of the other labels.
			panel.addComponent(new JLabel(ABSResourceBundle.getBundle("StandardDelivery_Res").getString("Rental_Quantities")), 3, 1);
			panel.addComponent(txtRentalQuantity, 3, 2);
			adjustmentsTable = new AdjustmentsTable(this);
			setLayout(new BorderLayout());
			add(panel, BorderLayout.NORTH);
			add(adjustmentsTable, BorderLayout.CENTER);
		}

		@Override
		protected void mapObjectToScreen(PersistentObject object) {
			ProductListPerDistributionPoint plpdp = (ProductListPerDistributionPoint) object;
			if (plpdp.getProduct() == null) {
				txtProduct.clearField();
			} else {
				DescriptionObject description = plpdp.getProduct().getDescription(ABSSettings.getCurrentLanguage());
				// The product shows as its code and its description in the current language. A
				// missing description shows as empty text rather than failing.
				txtProduct.setText(plpdp.getProduct().getCode(), description == null ? "" : description.getDescription());
			}
			// The size field shows the size code and the finishing method code, each empty when
			// not set.
			txtSize.setText(plpdp.getSizeDefinition() == null ? "" : plpdp.getSizeDefinition().getCode(),
					plpdp.getFinishingMethod() == null ? "" : plpdp.getFinishingMethod().getCode());
			txtRentalQuantity.setText(String.valueOf(plpdp.getRentalQuantity()));
			// The grid is refilled for every product mapped, so moving to another product replaces
			// its rows.
			adjustmentsTable.show(plpdp);
		}

		@Override
		public void actionDestroy() {
			// The table is null if jbInit never built it, so the guard keeps destruction from
			// failing.
			if (adjustmentsTable != null) {
				adjustmentsTable.actionDestroy();
			}
			// The grid is destroyed before the form itself.
			super.actionDestroy();
		}
	}

	/** The rental quantity adjustments of the product, newest first. */
	private static class AdjustmentsTable extends JABSTablePanel {

		private static final long serialVersionUID = 1L;

		AdjustmentsTable(JABSPresentationObject parent) {
			// With only PRINT and SHOW_COLUMNS the grid has no add, modify or delete actions,
			// which matches the dialog's disabled database access.
			super(parent.getDialogInfo(), false, PRINT | SHOW_COLUMNS);
			setParentPresentationObject(parent);
		}

		@Override
		protected IABSTableModel initTableModel() {
			return new RentalQuantityAdjustmentTableModel(getDialogInfo());
		}

		void show(ProductListPerDistributionPoint plpdp) {
			// These are the adjustments the object carries. They are what remains for a line not
			// yet saved (ID 0 or less).
			List<RentalQuantityAdjustment> adjustments = plpdp.getAllRentalQuantitiesAdjustment();
			if (plpdp.getID() > 0) {
				try {
					SelectionCriteria sc = new SelectionCriteria();
					sc.addCondition("PRODUCTLISTPERDISTRIBUTIONPOINT", SelectionCriteria.EQUAL, plpdp.getID(), SelectionCriteria.AND);
					// A saved line's adjustments are read from the server by its ID. If the read
					// fails, the error is handled and the object's own list is shown instead.
					adjustments = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericGetAll(sc, RentalQuantityAdjustment.class);
				} catch (Exception ex) {
					ExceptionHandler.handle(ex);
				}
			}
			// The rows are a copy, so the model never shares the object's list. A null list gives
			// an empty grid.
			tableModel.setDataArray(adjustments == null ? new ArrayList<>() : new ArrayList<>(adjustments));
			// Sorting runs after each fill because setDataArray replaces the rows.
			table.addSortCriteria(0, false, false);
			table.sort();
		}
	}
}
