/*
 * Shows a supplier product with its supplier, and one grid row per supplier size holding that
 * size's laundry size links read from the server. Each time the link dialog opens, a fresh
 * AvailableLaundryProductSizes gets the supplier product, the laundry product picked in the search
 * field and the selected row's size. store walks every row's links: links flagged 'D' are deleted
 * when they have a server ID, and links without an ID are created. The supplier product itself is
 * not saved here.
 */
package obvatia.forms.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.AggSupplierProduct;
import obvatia.bl.product.AggSupplierProductSize;
import obvatia.bl.product.ProdSizeAggSupplProdSize;
import obvatia.bl.product.Supplier;
import obvatia.models.product.LinkedSizesTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.util.ArrayList;

import javax.swing.JLabel;

/**
 * Links the sizes of a supplier product to the sizes of a laundry product: per supplier size, the
 * laundry sizes it delivers. Linking opens the choice of the laundry product's sizes.
 */
public class JAggLaundryProductSizes extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	Supplier supplier;
	/**
	 * Set by mapObjectToScreen and passed to every link dialog, so it is null until an object has
	 * been shown.
	 */
	AggSupplierProduct supplierProduct;
	private JABSRedisplayField txtSupplier;
	private JABSRedisplayField txtSupplierProduct;
	private JABSProductSearchField srfLaundryProduct;
	private JABSTablePanel linkedSizesTable;

	public JAggLaundryProductSizes(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new AggSupplierProduct());
	}

	@Override
	protected void jbInit() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("ModelsPerSupplier_Res");
		txtSupplier = new JABSRedisplayField();
		txtSupplier.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		txtSupplierProduct = new JABSRedisplayField();
		txtSupplierProduct.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		srfLaundryProduct = new JABSProductSearchField(getDialogInfo());
		// The grid is built with MODIFY as its only action flag; its rows come from
		// mapObjectToScreen.
		linkedSizesTable = new JABSTablePanel(getDialogInfo(), false, JABSTablePanel.MODIFY) {
			private static final long serialVersionUID = 1L;

			@Override
			protected IABSTableModel initTableModel() {
				return new LinkedSizesTableModel();
			}

			/** The choice is made anew for the selected supplier size each time. */
			@Override
			protected void openDialog(int mode) throws Exception {
				// Clearing the cached dialog lets super.openDialog build a new one, so it gets the
				// currently selected size and laundry product, not those of an earlier opening.
				dataEntryDialog = null;
				super.openDialog(mode);
			}

			@Override
			protected DataEntryFormIC createDataEntryDialog() {
				AvailableLaundryProductSizes dialog = new AvailableLaundryProductSizes(getDialogInfo(), getAccessLevel(), this);
				dialog.setSupplierProduct(supplierProduct);
				dialog.setLaundryProduct(srfLaundryProduct.getSelectedProduct());
				// With no row selected, or an object of another type, the dialog gets no supplier
				// size.
				if (getSelectedObject() instanceof DTOLinkedLaundrySizesToSupplierSize row) {
					dialog.setSupplierProductSize(row.getSuppProductSize());
				}
				return dialog;
			}
		};
		linkedSizesTable.setParentPresentationObject(this);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(new JLabel(res.getString("Supplier")), 1, 1);
		panel.addComponent(txtSupplier, 1, 2);
		panel.addComponent(new JLabel(res.getString("aggSupplierProduct")), 2, 1);
		panel.addComponent(txtSupplierProduct, 2, 2);
		panel.addComponent(new JLabel(res.getString("lblLaundryProduct")), 3, 1);
		panel.addComponent(srfLaundryProduct, 3, 2);
		panel.addFilledComponent(linkedSizesTable, 4, 1, 3, 1, GridBagConstraints.BOTH);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		supplierProduct = (AggSupplierProduct) po;
		supplier = supplierProduct.getSupplier();
		// Example: supplier number 12 with name Linen shows as "12 - Linen"; a product without a
		// supplier shows an empty text.
		txtSupplier.setText(supplier != null ? supplier.getSupplierNumber() + " - " + supplier.getName() : "");
		txtSupplierProduct.setText(supplierProduct.getCode(), supplierProduct.getDescription());
		ArrayList<DTOLinkedLaundrySizesToSupplierSize> rows = new ArrayList<>();
		// A product with a null size list gets an empty grid.
		if (supplierProduct.getAllSupplierProductSizes() != null) {
			for (AggSupplierProductSize size : supplierProduct.getAllSupplierProductSizes()) {
				// Each size makes its own server query, so a product with five sizes makes five
				// genericGetAll calls.
				rows.add(new DTOLinkedLaundrySizesToSupplierSize(size, linksOf(size)));
			}
		}
		linkedSizesTable.getTableModel().populate(rows);
	}

	private ArrayList<ProdSizeAggSupplProdSize> linksOf(AggSupplierProductSize size) {
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("aggsupplierproductsize_id", SelectionCriteria.EQUAL, size.getID(), SelectionCriteria.AND);
		try {
			return new ArrayList<>(ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericGetAll(sc, ProdSizeAggSupplProdSize.class));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return new ArrayList<>();
		}
	}

	/** Stores the new links and deletes the ones flagged for deletion. */
	@Override
	public void store() throws Exception {
		for (Object row : linkedSizesTable.getTableModel().getDataArray()) {
			for (ProdSizeAggSupplProdSize link : ((DTOLinkedLaundrySizesToSupplierSize) row).getProdSizes()) {
				if (link.getDbFlag() == 'D') {
					// A link flagged 'D' with an ID of 0 or less was never stored, so no delete is
					// sent for it.
					if (link.getID() > 0) {
						ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericDelete(link.getID(), ProdSizeAggSupplProdSize.class);
					}
				} else if (link.getID() <= 0) {
					// New links take the ID the server returns, so a second store does not create
					// them again.
					link.setID(ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericCreate(link));
				}
			}
		}
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericLoad(id, AggSupplierProduct.class);
	}
}
