/*
 * Lets the user choose which size definitions of its size type an aggregate supplier product
 * offers, on a two-list screen of available and selected options. The available sizes come from
 * the product manager for the parent's size type, minus any with code "*". Each size selected is
 * wrapped in a new AggSupplierProductSize flagged 'I' and dated today. getCollectionAvailable
 * hides sizes whose ID already appears among the selected rows, and the table model unwraps
 * selected rows to their SizeDefinition so both sides show sizes. Deselecting is refused while the
 * parent screen's laundry products table still uses the size, and saving with any size selected
 * disables the parent's size type combo box.
 */
package obvatia.forms.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.AggSupplierProduct;
import obvatia.bl.product.AggSupplierProductSize;
import obvatia.bl.product.ProdSizeAggSupplProdSize;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.product.SizeType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Screen to select the sizes of a supplier product.
 * 
 */
public class AvailableSupplierProductSizes extends JABSAvailableOptions {
		
	/**
	 * Resource bundle.
	 */
	private transient ABSResourceBundle res;
	
	/**
	 * Text field for supplier
	 */
	private JABSRedisplayField txtSupplier;

	/**
	 * Text field for product
	 */
	private JABSRedisplayField txtSupplierProduct;
	
	/**
	 * Text field for size type
	 */
	private JABSRedisplayField txtSizeType;

	
	public AvailableSupplierProductSizes(DTODialogInfo dialogInfo,
			int accessLevel, JABSTablePanel tablePanel) {
		super(dialogInfo, accessLevel, tablePanel);
		// res has no initializer and is set only in createHeaderPanel, so these lookups rely on
		// that method having run during the superclass constructor. Because there is no
		// initializer, a value set then is not reset once super returns.
		setTitleForm(res.getString("titleMaintain_Sizes_PerSupplierProduct"));
		setTitleAvailable(res.getString("titleAvailable_Sizes"));
		setTitleSelected(res.getString("titleSelected_Sizes"));
		table.setSortingAllowed(false);
	}
	
	/**
	 * 
	 * @see obvatia.swing.JABSAvailableOptions#fillHeaderPanelControls()
	 */
	public void fillHeaderPanelControls() {
		AggSupplierProduct supplierProduct = (AggSupplierProduct) getParentObject();
		if(supplierProduct != null) {
			// The supplier shows as its number and name joined by " - ", or as empty text when the
			// product has no supplier.
			txtSupplier.setText(supplierProduct.getSupplier() != null ? supplierProduct.getSupplier().getSupplierNumber() + " - " +  supplierProduct.getSupplier().getName() : "");
			txtSupplierProduct.setText(supplierProduct.getCode(), supplierProduct.getDescription());
			
			SizeType sizeType = supplierProduct.getSizeType();
			// With no size type, the size type field is left as it was. A size type lacking a
			// current-language description shows its code only.
			if(sizeType != null) {
				if(sizeType.getDescription(ABSSettings.getCurrentLanguage()) == null) {
					this.txtSizeType.setText(sizeType.getCode(),"");
				} else {
					this.txtSizeType.setText(sizeType.getCode(), sizeType.getDescription(ABSSettings.getCurrentLanguage()).getDescription());
				}
			}
		} else {
			// Without a parent object, all three fields are cleared.
			txtSupplier.setText("");
			txtSupplierProduct.setText("");
			txtSizeType.setText("");
		}
	}

	/**
	 * 
	 * @see obvatia.swing.JABSAvailableOptions#createHeaderPanel()
	 */
	protected void createHeaderPanel() {
		// This is the only place res is assigned, and the constructor's title lookups depend on
		// it.
		res = ABSResourceBundle.getBundle("ModelsPerSupplier_Res");
		//Header panel
		headerPanel =  new ABSGridBagPanel(getDialogInfo());
		//Label supplier
		final JLabel lblSupplier = new JLabel();
		lblSupplier.setText(res.getString("lblSupplier"));
		//Textfield supplier
		txtSupplier = new JABSRedisplayField();
		txtSupplier.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		lblSupplier.setLabelFor(txtSupplier);

		//Label supplier product
		final JLabel lblSupplierProduct = new JLabel();
		lblSupplierProduct.setText(res.getString("lblSupplierProduct"));
		//Textfield supplier product
		txtSupplierProduct = new JABSRedisplayField();
		txtSupplierProduct.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		lblSupplierProduct.setLabelFor(txtSupplierProduct);

		
		//Label size type
		final JLabel lblSizeType = new JLabel();
		lblSizeType.setText(res.getString("cmbSizeType_Text"));
		//Textfield size type
		txtSizeType = new JABSRedisplayField();
		txtSizeType.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);	
		lblSizeType.setLabelFor(txtSizeType);
		
		// The fields are filled before they are placed. Each label shares its field's first
		// argument (1 to 3), with second arguments 1 for the label and 2 for the field.
		fillHeaderPanelControls();
		((ABSGridBagPanel) headerPanel).addComponent(lblSupplier,1,1);
		((ABSGridBagPanel) headerPanel).addComponent(txtSupplier,1,2);
		((ABSGridBagPanel) headerPanel).addComponent(lblSupplierProduct,2,1);
		((ABSGridBagPanel) headerPanel).addComponent(txtSupplierProduct,2,2);
		((ABSGridBagPanel) headerPanel).addComponent(lblSizeType,3,1);
		((ABSGridBagPanel) headerPanel).addComponent(txtSizeType,3,2);
	}

	/**
	 * @see obvatia.swing.JABSAvailableOptions#selectedObject2TableObject(obvatia.bl.PersistentObject)
	 */
	public PersistentObject selectedObject2TableObject(PersistentObject po) {
		final AggSupplierProductSize ps;
		// Objects already of the row type pass through unchanged, so existing selected rows are
		// not wrapped twice.
		if (po instanceof AggSupplierProductSize) {
			ps = (AggSupplierProductSize)po;
		} else {
			final SizeDefinition sd = (SizeDefinition) po;
			//Casting parent object to agggate supplierProduct
			final AggSupplierProduct product = (AggSupplierProduct) getParentObject();
			// A SizeDefinition becomes a new row for the parent supplier product. It is active
			// from the current ABSCalendar time converted to java.sql.Date, copies the product's
			// order and price terms levels, and is flagged 'I'.
			ps = new AggSupplierProductSize();
			ps.setSize(sd);
			ps.setAggSupplierProduct(product);
			ps.setDateActive(new Date(ABSCalendar.getInstance().getTime().getTime()));
			ps.setOrderTermsLevel(product.getOrderTermsLevel());
			ps.setPriceTermsLevel(product.getPriceTermsLevel());
			ps.setDbFlag('I');
		}
		return ps;
	}

	/**
	 * Method to handle obvatia.swing.JABSTablePanelOptions#getCollectionSelected()
	 */
	public ArrayList getCollectionSelected() {
		// Only rows not flagged 'D' are kept.
		final ArrayList<AggSupplierProductSize> selectedArray = new ArrayList<AggSupplierProductSize>();
		final Iterator it = this.parentTablePanel.getTableModel().getDataArray().iterator();
		while (it.hasNext()) {
			final AggSupplierProductSize ps = (AggSupplierProductSize) it.next();
			if (ps.getDbFlag() != 'D')
				selectedArray.add(ps);
		}
		return selectedArray;
	}

	/**
	 * Method to handle obvatia.swing.JABSTablePanelOptions#getInitialCollectionAvailable()
	 */
	public List<? extends SizeDefinition> getInitialCollectionAvailable() {
		List<? extends SizeDefinition> allData = new ArrayList<SizeDefinition>();
		try {
			//Get sizeType from row corresponding aggSupplierProduct
			final long sizeTypeID = ((AggSupplierProduct)		
					getParentObject()).getSizeType().getID();
			// Requests every size definition of that type, passing false and -1L as the other
			// arguments, then keeps all except those whose code is "*".
			allData = ProxyAppServer.getInstance().getProductMgr(
					getDialogInfo()).getAllSizeDefinitionsForSizeType(
							sizeTypeID,false,-1L);
			List<SizeDefinition> data = new ArrayList<SizeDefinition>();
			Iterator<? extends SizeDefinition> it = allData.iterator();
			while(it.hasNext()) {
				SizeDefinition size = it.next();
				if (!size.getCode().equals("*")) {
					data.add(size);						
				}
			}
			allData = data;
			
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		return allData;
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new DefaultAvailableTableModel() {
			// Selected rows hold AggSupplierProductSize objects. Returning their SizeDefinition
			// lets both lists show sizes, while plain SizeDefinition rows pass through as they
			// are.
			public Object getObjectAt(int row) {
				final Object obj = super.getObjectAt(row);
				final SizeDefinition sizeDef;
				
				if (obj instanceof AggSupplierProductSize) {
					sizeDef = ((AggSupplierProductSize)obj).getSize();	
				} else {
					sizeDef = (SizeDefinition)obj;
				}
				
				return sizeDef;
			}
		};
	}
	
	/**
	 * Returns the initially available sizes that are not already selected.
	 */
	public List getCollectionAvailable() {
		ArrayList<SizeDefinition> actualCollectionAvailable = new ArrayList<SizeDefinition>();
		ArrayList<AggSupplierProductSize> collectionSelected = getCollectionSelected();
		
		// With no initial list, an empty list is returned. With nothing selected, the initial list
		// object itself is returned, not a copy.
		if(initialCollectionAvailable == null) {
			return new ArrayList<SizeDefinition>();
		}
		Iterator<SizeDefinition> itInit = this.initialCollectionAvailable.iterator();
		if(collectionSelected == null || collectionSelected.isEmpty()) {
			return this.initialCollectionAvailable;
		} else {			Iterator<AggSupplierProductSize> itSelected = null;
			// Otherwise, each initial size is kept only if no selected row's size has the same ID;
			// for example, initial IDs 1, 2, 3 with a selected row for size 2 give 1 and 3. The
			// whole selected list is scanned again for every initial size.
			while(itInit.hasNext()) {
				itSelected = collectionSelected.iterator();
				SizeDefinition size = itInit.next();
				boolean exists = false;
				while(itSelected.hasNext()) {
					AggSupplierProductSize currentSize =  itSelected.next();
					if(currentSize.getSize().getID() == size.getID()) {
						exists = true;
						break;
					}
				}
				if(exists == false) {
					actualCollectionAvailable.add(size);
				}
			}
		}
		
		return actualCollectionAvailable;
	}

	/**
	 * 
	 * @see obvatia.swing.JABSAvailableOptions#actionsBeforeDeselect()
	 */
	protected boolean actionsBeforeDeselect(PersistentObject po) {
		// The superclass decides first, and the laundry check runs only when it allows the
		// deselect.
		boolean result = super.actionsBeforeDeselect(po);
			
		if(result) { //Size may be deselected
			// The deselected object must be a SizeDefinition, and the parent presentation object a
			// JAggSupplierProduct, or the casts fail.
			SizeDefinition currentSize = (SizeDefinition) po;
			
			JAggSupplierProduct parentScreen = (JAggSupplierProduct) getParentPresentationObject();
			
			AggLaundryProductsTable laundryProductsTable = parentScreen.laundryProductsTable;
			
			List<ProdSizeAggSupplProdSize> list = laundryProductsTable.getTableModel().getDataArray();
			
			// If any laundry product row refers to a supplier product size whose size equals the
			// one being deselected, a warning is shown and the deselect is refused. The match uses
			// equals, not an ID comparison.
			for(ProdSizeAggSupplProdSize p : list) {
				if(p.getAggSupplierProductSize().getSize().equals(currentSize)) {
					JOptionPane.showMessageDialog(this, 
							res.getString("msgCannotDeleteSuppProductSize"),
							res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
					return false;
				}
			}
		}
		
		// Returns the superclass result; the laundry check above can also block deselecting.
		return result;
	}

	/**
	 * @see obvatia.swing.JABSAvailableOptions#actionSave()
	 */
	public boolean actionSave(){
		// The superclass save runs first, and its result is returned unchanged whatever happens to
		// the combo box.
		boolean result = super.actionSave();
		
		JAggSupplierProduct parentScreen = (JAggSupplierProduct) getParentPresentationObject();
		
		ArrayList<AggSupplierProductSize> list = getCollectionSelected();
		// getCollectionSelected already drops 'D' rows, so the first element passes the flag test.
		// The combo box is therefore disabled whenever at least one size is selected.
		boolean shouldDisableSizeType = false;
		for(AggSupplierProductSize p : list) {
			if(p.getDbFlag() != 'D') {
				shouldDisableSizeType = true;
				break;
			}
		}
		if(shouldDisableSizeType) {
			// The combo box is only disabled here; an empty selection leaves it as it was.
			parentScreen.cmbSizeType.setEnabled(false);
		}
		
		return result;
	}
}
