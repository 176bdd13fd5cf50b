/*
 * Lets the user choose which products a plant carries, on a two-list screen of available and
 * selected options. The available side lists products loaded from the product manager and shown
 * through the inner table model, whose five columns read code, description, type of merchandise
 * and product group fields off each Product. A product the user selects becomes a PlantProduct for
 * the parent plant, flagged 'I' and sharing the product's ID. getCollectionSelected maps the
 * parent table panel's PlantProduct rows back to their Products, skipping those flagged 'D'. A
 * header shows the parent plant's code and name.
 */
package obvatia.forms.product;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.Plant;
import obvatia.bl.product.PlantProduct;
import obvatia.bl.product.Product;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;

/**
 * Screen to select the products available for a plant.
 * 
 */
public class AvailableProductsPerPlant extends JABSAvailableOptions {
	/**
	 * Resource bundle
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ProductsPerPlant_Res");

	/**
	 * Label  plant
	 */
	JLabel lblPlant;
	
	/**
	 * Text field for plant
	 */
	JABSRedisplayField txtPlant;
	
	ArrayList<PlantProduct> selectedArrayValues;
	
	public AvailableProductsPerPlant(DTODialogInfo dialogInfo,
			int accessLevel, JABSTablePanel tablePanel) {
		super(dialogInfo, accessLevel, tablePanel, true);
		setTitleForm(res.getString("titleProdPerPlant"));
		setTitleAvailable(res.getString("titlePlantProdAva"));
		setTitleSelected(res.getString("titlePlantProdSele"));
	}

	/**
	 * Method to handle obvatia.swing.JABSTablePanelOptions#getInitialCollectionAvailable()
	 */
	public List<Product> getInitialCollectionAvailable() {
		// This empty list is returned only when the load throws. The exception goes to
		// ExceptionHandler.handle, and the screen then offers no products.
		final List<Product> allData = new ArrayList<Product>();
		try {
			return ProxyAppServer.getInstance().getProductMgr(getDialogInfo())
					.loadAllProductsForPlantProduct(null);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		return allData;
	}

	/**
	 * @see obvatia.swing.JABSTablePanelOptions#initTableModel()
	 */
	protected IABSTableModel initTableModel() {
		// The inner model shows each available Product in five product columns instead of the base
		// layout.
		return new myTableModel();
	}
	
	/**
	 * Method to handle obvatia.swing.JABSTablePanelOptions#getCollectionSelected()
	 */
	@SuppressWarnings( "unchecked" )
	public ArrayList<Product> getCollectionSelected() {
		final ArrayList<Product> selectedArray = new ArrayList<Product>();
		selectedArrayValues = new ArrayList<PlantProduct>();
		// Rows are read as PlantProduct objects, and only those not flagged 'D' contribute their
		// Product to the result.
		final Iterator<PlantProduct> it = this.parentTablePanel.getTableModel().getDataArray().iterator();
		while (it.hasNext()) {
			PlantProduct pp = it.next();
			// Each kept row also has its own ID overwritten; for example, a row for product 42
			// ends up with ID 42 whatever ID it carried before.
			if (pp.getDbFlag() != 'D') {
				selectedArray.add(pp.getProduct());
				// align the ID with the product ID
				pp.setID(pp.getProduct().getID());
			}
		}
		return selectedArray;
	}

	/**
	 * @see obvatia.swing.JABSAvailableOptions#selectedObject2TableObject(obvatia.bl.PersistentObject)
	 */
	public PersistentObject selectedObject2TableObject(PersistentObject po) {
		//Cast to product just added
		final Product product = (Product) po;
		// The new row takes the product's ID and is flagged 'I'. The plant comes from
		// getParentObject, so the parent object must be a Plant.
		final PlantProduct pp = new PlantProduct(product.getID());
		pp.setPlant(((Plant) getParentObject()));
		pp.setProduct(product);
		pp.setDbFlag('I'); 
		return pp;
	}
	
	/**
	 * Refreshes visualized values of header panel.
	 */
	@Override
	public void fillHeaderPanelControls() {
		Plant plant = (Plant) getParentObject();
		if(plant != null) {
			// Shows the plant's code and name; with no parent plant both parts are blanked.
			this.txtPlant.setText(plant.getCode(), plant.getName());
		} else {
			this.txtPlant.setText("", "");
		}
	}

	/**
	 * @see obvatia.swing.JABSAvailableOptions#createHeaderPanel()
	 */
	@Override
	protected void createHeaderPanel() {
		// The header is an ABSGridBagPanel, so the label and field are placed through
		// addComponent, at (1,1) and (1,2).
		headerPanel = new ABSGridBagPanel(getDialogInfo());
		//Label plant
		lblPlant = new JLabel();
		lblPlant.setText(res.getString("lblPlant"));
		//Text field plant
		txtPlant = new JABSRedisplayField();
		txtPlant.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblPlant.setLabelFor(txtPlant);
		
		// The field is filled before the components are placed in the grid.
		fillHeaderPanelControls();
		((ABSGridBagPanel) headerPanel).addComponent(lblPlant,1,1);
		((ABSGridBagPanel) headerPanel).addComponent(txtPlant,1,2);
	}

	/**
	 * TableModel internal class.
	 */
	private class myTableModel extends ABSPOTableModel {
		/**
		 * The no-argument constructor is the one initTableModel uses. The list constructor passes
		 * an initial object list on to ABSPOTableModel.
		 */
		public myTableModel() {	}
        private myTableModel(ArrayList objectList){
        	super(objectList);
        }	
		
		@Override
		public int getColumnCount() {
			// This count must agree with the five cases in getColumnName, getColumnClass and
			// getValueAt; any other column index yields null in each of them.
			return 5;
		}

		/**
		 * @see obvatia.swing.table.IABSTableModel#getColumnName(int)
		 */
		public String getColumnName(int col) {
			// Reloads the outer class's bundle if it is not set yet, so column names can still be
			// built if this runs before the outer field initializer.
			if(res == null) {
				res = ABSResourceBundle.getBundle("ProductsPerPlant_Res");
			}

			String string; 
			switch (col) {
				case 0: string = res.getString("colCode_1"); //product code
					break;
				case 1: string = res.getString("colDescription_2"); //product description
			    	break;
				case 2: string = res.getString("colType_Of_Merchandise_3"); //product type of merchandise
			    	break;
				case 3: string = res.getString("colProduct_Group_4"); //product group
			    	break;
				case 4: string = res.getString("colProduct_Group_Description_5"); //product group description
			    	break;
				default: string = null;
			}
			return string;
		}

		
		/**
		 * @see obvatia.swing.table.IABSTableModel#getColumnClass(int)
		 */
		public Class getColumnClass(int col) {
			Class c;
			switch (col) {
				case 0: c = String.class; //product code
					break;
				case 1: c = String.class; //product description
			    	break;
				// The merchandise type column reports MerchandiseTypeRBBtnGroupModel as its class,
				// and its cell value is product.getTypeOfMerchandise() from getValueAt.
				case 2: c = MerchandiseTypeRBBtnGroupModel.class; //product type of merchandise
			    	break;
				case 3: c = String.class; //product group
			    	break;
				case 4: c = String.class; //product group description
			    	break;
				default: c = null;
			}
			return c;
		}

		
		/**
		 * @see obvatia.swing.table.IABSTableModel#getValueAt(int, int)
		 */
		public Object getValueAt(int row, int col) {
			try {
				Object object;
				final PersistentObject objectAt = (PersistentObject)this.getObjectAt(row);
				//Check if the object at this position equals to inserted original nullValue.
				if(objectAt.equals(nullValue)) {
					return null;
				} else {
					final Product product = (Product) this.getObjectAt(row);
					DescriptionObject descObj = null;
					switch (col) {
						case 0: object = product.getCode(); //product code						
								break;
								
						// A missing current-language description gives an empty string rather than
						// null.
						case 1: object = product.getDescription(ABSSettings.getCurrentLanguage()) == null ? "" :product.getDescription(ABSSettings.getCurrentLanguage()).getDescription(); //product description									
								break;
								
						case 2: object = product.getTypeOfMerchandise(); //product type of merchandise
								break;
								
						// Columns 3 and 4 show an empty string when the product has no group.
						// Column 4 is also empty when the group lacks a description in the current
						// language.
						case 3: object = product.getProductGroup() == null? "" : product.getProductGroup().getCode(); //product group
								break;
								
						case 4: descObj = product.getProductGroup() == null ? null : product.getProductGroup().getDescription(ABSSettings.getCurrentLanguage());
								object = descObj == null  ? "" :descObj.getDescription(); //product group description
								break;
								
						default: object = null;
					}
					return object;
				}
			}catch(Exception e) {
				// Any failure while reading a row, such as a row that is not a Product, goes to
				// ExceptionHandler.handle, and the cell shows null.
				ExceptionHandler.handle(e);
				return null;
			}
		}
	}
}
