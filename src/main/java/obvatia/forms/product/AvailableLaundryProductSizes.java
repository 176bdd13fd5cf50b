/*
 * Lets the user link sizes of one laundry product to one supplier product size, in a dialog with
 * an available list and a selected list. The supplier product, supplier size and laundry product
 * must be set before the header is filled and before the available sizes are loaded, since both
 * read those fields. The available sizes are the product's sizes minus those already linked, and
 * not flagged 'D', in any row of the parent table. The selected sizes are the links of the parent
 * table's selected row. On save each chosen size becomes a link object and the row's link list is
 * replaced, with dropped links kept but flagged 'D'.
 */
package obvatia.forms.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.AggSupplierProduct;
import obvatia.bl.product.AggSupplierProductSize;
import obvatia.bl.product.ProdSizeAggSupplProdSize;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;

public class AvailableLaundryProductSizes extends JABSAvailableOptions {

	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ModelsPerSupplier_Res");

	/**
	 * The four header fields stay null until createHeaderPanel builds them, so
	 * fillHeaderPanelControls must not run before it.
	 */
	private JABSRedisplayField txtSupplier;
	private JABSRedisplayField txtSupplierProduct;
	private JABSRedisplayField txtSupplierProductSize;
	private JABSRedisplayField txtLaundryProduct;

	private AggSupplierProduct supplierProduct;
	private AggSupplierProductSize supplierProductSize;
	private Product laundryProduct;

	public AvailableLaundryProductSizes(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel tablePanel) {

		super(dialogInfo, accessLevel, tablePanel);
		setTitleForm(res.getString("titleLinkLaundrySizesToSupplierSize"));
		setTitleAvailable(res.getString("titleAvailableSizes"));
		setTitleSelected(res.getString("titleSelectedSizes"));
		table.setSortingAllowed(false);
	}

	/**
	 * @return the supplierProductSize
	 */
	public AggSupplierProductSize getSupplierProductSize() {
		return supplierProductSize;
	}

	/**
	 * @param supplierProductSize
	 *            the supplierProductSize to set
	 */
	public void setSupplierProductSize(AggSupplierProductSize supplierProductSize) {
		this.supplierProductSize = supplierProductSize;
	}

	/**
	 * @return the supplierProduct
	 */
	public AggSupplierProduct getSupplierProduct() {
		return supplierProduct;
	}

	/**
	 * @param supplierProduct
	 *            the supplierProduct to set
	 */
	public void setSupplierProduct(AggSupplierProduct supplierProduct) {
		this.supplierProduct = supplierProduct;
	}

	/**
	 * @return the laundryProduct
	 */
	public Product getLaundryProduct() {
		return laundryProduct;
	}

	/**
	 * @param laundryProduct
	 *            the laundryProduct to set
	 */
	public void setLaundryProduct(Product laundryProduct) {
		this.laundryProduct = laundryProduct;
	}

	@Override
	public void fillHeaderPanelControls() {
		// The parent presentation object must be a JAggLaundryProductSizes or the cast throws. The
		// supplier and supplier-product texts come from that parent's fields, but whether they are
		// shown depends on this form's own supplierProduct.
		JAggLaundryProductSizes parentPresObj = (JAggLaundryProductSizes) getParentPresentationObject();
		if (supplierProduct != null) {
			// The text is the supplier number and name joined by " - ", for example "120 - Name";
			// a null supplier on the parent gives an empty field.
			this.txtSupplier.setText(
					parentPresObj.supplier != null ? parentPresObj.supplier.getSupplierNumber() + " - " + parentPresObj.supplier.getName() : "");
			this.txtSupplierProduct
					.setText(parentPresObj.supplierProduct != null
							? parentPresObj.supplierProduct.getCode() + " - " + parentPresObj.supplierProduct.getDescription() : "");

		} else {
			this.txtSupplier.setText("");
			this.txtSupplierProduct.setText("");
		}
		if (supplierProductSize != null) {
			// If the size has no description in the current language, the field shows only the
			// code and the separator, for example "XL - ".
			this.txtSupplierProductSize
					.setText(supplierProductSize.getSize().getCode() + " - " + (supplierProductSize.getSize()
							.getDescription(ABSSettings.getCurrentLanguage()) != null ? supplierProductSize.getSize()
							.getDescription(ABSSettings.getCurrentLanguage()).getDescription() : ""));
		} else {
			this.txtSupplierProductSize.setText("");
		}

		if (laundryProduct != null) {
			// Built in the same way as the size text: the code, " - ", then the description in the
			// current language, or nothing if there is none.
			this.txtLaundryProduct
					.setText(laundryProduct.getCode() + " - " + (laundryProduct.getDescription(ABSSettings.getCurrentLanguage()) != null
							? laundryProduct.getDescription(ABSSettings.getCurrentLanguage()).getDescription() : ""));
		} else {
			this.txtLaundryProduct.setText("");
		}
	}

	@Override
	protected void createHeaderPanel() {
		res = ABSResourceBundle.getBundle("ModelsPerSupplier_Res");
		// Builds four label and field pairs, with labels in column 1 and fields in column 2 on
		// rows 1 to 4.
		headerPanel = new ABSGridBagPanel(getDialogInfo());
		final JLabel lblSupplier = new JLabel();
		lblSupplier.setText(res.getString("lblSupplier"));
		txtSupplier = new JABSRedisplayField();
		txtSupplier.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		lblSupplier.setLabelFor(txtSupplier);

		final JLabel lblSupplierProduct = new JLabel();
		lblSupplierProduct.setText(res.getString("lblSupplierProduct"));
		txtSupplierProduct = new JABSRedisplayField();
		txtSupplierProduct.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		lblSupplierProduct.setLabelFor(this.txtSupplierProduct);

		final JLabel lblSupplierProductSize = new JLabel();
		lblSupplierProductSize.setText(res.getString("lblSupplierSize"));
		txtSupplierProductSize = new JABSRedisplayField();
		txtSupplierProductSize.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		lblSupplierProductSize.setLabelFor(this.txtSupplierProductSize);

		final JLabel lblLaundryProduct = new JLabel();
		lblLaundryProduct.setText(res.getString("lblLaundryProduct_Text"));
		this.txtLaundryProduct = new JABSRedisplayField();
		txtLaundryProduct.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		lblLaundryProduct.setLabelFor(this.txtLaundryProduct);

		// Runs only after all four fields are created, because it writes text into each of them.
		fillHeaderPanelControls();

		((ABSGridBagPanel) headerPanel).addComponent(lblSupplier, 1, 1);
		((ABSGridBagPanel) headerPanel).addComponent(txtSupplier, 1, 2);
		((ABSGridBagPanel) headerPanel).addComponent(lblSupplierProduct, 2, 1);
		((ABSGridBagPanel) headerPanel).addComponent(txtSupplierProduct, 2, 2);
		((ABSGridBagPanel) headerPanel).addComponent(lblSupplierProductSize, 3, 1);
		((ABSGridBagPanel) headerPanel).addComponent(txtSupplierProductSize, 3, 2);
		((ABSGridBagPanel) headerPanel).addComponent(lblLaundryProduct, 4, 1);
		((ABSGridBagPanel) headerPanel).addComponent(txtLaundryProduct, 4, 2);

	}

	@Override
	public PersistentObject selectedObject2TableObject(final PersistentObject po) {
		if (!(po instanceof ProdSizeAggSupplProdSize)) {
			final SizeDefinition sd = (SizeDefinition) po;
			final ProdSizeAggSupplProdSize ps = new ProdSizeAggSupplProdSize();
			ps.setAggSupplierProductSize(supplierProductSize);
			ps.setProduct(laundryProduct);
			ps.setSize(sd);
			// reuse the ID of an existing link; only new links are flagged for insert
			boolean exists = false;
			final DTOLinkedLaundrySizesToSupplierSize parentRow = (DTOLinkedLaundrySizesToSupplierSize) parentTablePanel.getSelectedObject();
			final Iterator<ProdSizeAggSupplProdSize> itAlreadyLinked = parentRow.getProdSizes().iterator();
			while (itAlreadyLinked.hasNext()) {
				final ProdSizeAggSupplProdSize prodSize = itAlreadyLinked.next();
				// The match ignores the flag of the existing link, so a size whose link is flagged
				// 'D' and is then selected again gets its old ID back. For example, if size M of
				// product P is linked with ID 42, the new object gets ID 42 and no 'I' flag, while
				// an unlinked size L is flagged 'I'.
				if (prodSize.getSize().equals(sd) && prodSize.getProduct().equals(laundryProduct)) {
					ps.setID(prodSize.getID());
					exists = true;
					break;
				}
			}
			if (!exists) {
				ps.setDbFlag('I');
			}
			return ps;
		} else {
			return (ProdSizeAggSupplProdSize) po;
		}

	}

	@Override
	public List<ProdSizeAggSupplProdSize> getCollectionSelected() {
		final List<ProdSizeAggSupplProdSize> selectedSizes = new ArrayList<ProdSizeAggSupplProdSize>();
		final DTOLinkedLaundrySizesToSupplierSize parentRow = (DTOLinkedLaundrySizesToSupplierSize) parentTablePanel.getSelectedObject();
		final Iterator<ProdSizeAggSupplProdSize> iterator = parentRow.getProdSizes().iterator();
		while (iterator.hasNext()) {
			final ProdSizeAggSupplProdSize prodSize = iterator.next();
			if (prodSize.getDbFlag() != 'D') {
				selectedSizes.add(prodSize);
			}

		}
		return selectedSizes;
	}

	@Override
	public List<SizeDefinition> getInitialCollectionAvailable() {
		List<SizeDefinition> allData = null;
		if (laundryProduct != null) {
			try {
				allData = new ArrayList<SizeDefinition>(
						ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllSizeDefinitionsForProductWithoutStar(laundryProduct.getID()));
				final List<ProdSizeAggSupplProdSize> alreadyLinkedSizes = new ArrayList<ProdSizeAggSupplProdSize>();
				final List<SizeDefinition> data = new ArrayList<SizeDefinition>();
				final Iterator<SizeDefinition> itAllSizes = allData.iterator();
				// Scans every row of the parent table, not only the selected one, so a size linked
				// to any supplier size is left out. For example, with sizes S, M and L, row 1
				// linking M and row 2 linking L flagged 'D', the result is S and L.
				final List<DTOLinkedLaundrySizesToSupplierSize> alreadyLinkedSizesCurrentProduct = parentTablePanel.getTableModel().getDataArray();
				final Iterator<DTOLinkedLaundrySizesToSupplierSize> itLinkedSizes = alreadyLinkedSizesCurrentProduct.iterator();
				while (itLinkedSizes.hasNext()) {
					final DTOLinkedLaundrySizesToSupplierSize linkedSizes = itLinkedSizes.next();
					final Iterator<ProdSizeAggSupplProdSize> psit = linkedSizes.getProdSizes().iterator();
					while (psit.hasNext()) {
						final ProdSizeAggSupplProdSize prodSize = psit.next();
						if (prodSize.getDbFlag() != 'D') {
							alreadyLinkedSizes.add(prodSize);
						}
					}

				}
				while (itAllSizes.hasNext()) {
					boolean alreadyLinked = false;
					final SizeDefinition currentSize = itAllSizes.next();
					final Iterator<ProdSizeAggSupplProdSize> alreadyLinkedSizesIt = alreadyLinkedSizes.iterator();
					while (alreadyLinkedSizesIt.hasNext()) {
						final ProdSizeAggSupplProdSize linkedProdSize = alreadyLinkedSizesIt.next();
						// Sizes are compared with equals against each link's size, which is unlike
						// the ID comparison in getCollectionAvailable.
						if (currentSize.equals(linkedProdSize.getSize())) {
							alreadyLinked = true;
							break;
						}
					}
					if (!alreadyLinked) {
						data.add(currentSize);
					}
				}
				allData = data;
			} catch (final Exception ex) {
				ExceptionHandler.handle(ex);
			}
		}
		return allData;
	}

	@Override
	public List<SizeDefinition> getCollectionAvailable() {
		final List<SizeDefinition> actualCollectionAvailable = new ArrayList<SizeDefinition>();
		final List<ProdSizeAggSupplProdSize> collectionSelected = getCollectionSelected();
		if (initialCollectionAvailable == null) {
			// A null initial list, as returned when no laundry product is set, gives an empty
			// available list.
			return new ArrayList<SizeDefinition>();
		}
		final Iterator<SizeDefinition> itInit = initialCollectionAvailable.iterator();
		if (collectionSelected != null && !collectionSelected.isEmpty()) {
			Iterator<ProdSizeAggSupplProdSize> itSelected = null;
			while (itInit.hasNext()) {
				itSelected = collectionSelected.iterator();
				final SizeDefinition size = itInit.next();
				boolean exists = false;
				while (itSelected.hasNext()) {
					final ProdSizeAggSupplProdSize currentSize = itSelected.next();
					if (currentSize.getSize() != null && currentSize.getSize().getID() == size.getID()) {
						exists = true;
						break;
					}
				}
				if (!exists) {
					actualCollectionAvailable.add(size);
				}
			}
			return actualCollectionAvailable;
		} else {
			// With nothing selected the initial list itself is returned, not a copy.
			return initialCollectionAvailable;
		}

	}

	@Override
	protected IABSTableModel initTableModel() {
		// Rows may hold either a SizeDefinition or a link, and getObjectAt unwraps a link to its
		// size so that both kinds display the same way.
		return new DefaultAvailableTableModel() {
			@Override
			public Object getObjectAt(final int row) {
				final Object obj = super.getObjectAt(row);
				SizeDefinition sizeDef;
				if (obj instanceof ProdSizeAggSupplProdSize) {
					sizeDef = ((ProdSizeAggSupplProdSize) obj).getSize();
				} else {
					sizeDef = (SizeDefinition) obj;
				}
				return sizeDef;
			}
		};
	}

	@Override
	protected boolean saveSelectedItems() {
		// If nothing changed, it returns true without touching the parent row. If validation
		// fails, it returns false and leaves the changed flag set.
		if (!isSomethingChanged()) {
			return true;
		}
		if (!validateSelectedValues()) {
			return false;
		}
		// The flag is cleared before the conversion, so it stays cleared even if the conversion
		// then throws.
		setSomethingChanged(false);
		final ArrayList model2 = new ArrayList();
		try {
			final Iterator<PersistentObject> it = model1.getDataArray().iterator();
			while (it.hasNext()) {
				// Each entry of model1 goes through selectedObject2TableObject, so existing links
				// keep their IDs and new ones are flagged 'I'.
				final PersistentObject tablePo = selectedObject2TableObject(it.next());
				model2.add(tablePo);
			}
			final DTOLinkedLaundrySizesToSupplierSize parentRow = (DTOLinkedLaundrySizesToSupplierSize) parentTablePanel.getSelectedObject();
			final Iterator<ProdSizeAggSupplProdSize> itAlreadyLinked = parentRow.getProdSizes().iterator();
			while (itAlreadyLinked.hasNext()) {
				final ProdSizeAggSupplProdSize prodSize = itAlreadyLinked.next();
				// Links absent from the new selection are kept in the list but flagged 'D' so the
				// delete is carried to the parent. This holds for links of every laundry product
				// in the row. For example, with links A
				// and B and only A still selected, the row becomes A plus B flagged 'D'.
				if (!model2.contains(prodSize)) {
					prodSize.setDbFlag('D');
					model2.add(prodSize);
				}
			}
			// Marks the parent presentation object as changed so that the replaced link list is
			// treated as an edit of the parent.
			this.parentTablePanel.getParentPresentationObjectGeneric().setSomethingChanged(true);
			parentRow.setProdSizes(model2);
			return true;
		} catch (final Exception tmce) {

			ExceptionHandler.handle(tmce);
			return false;
		}
	}

}
