/*
 * Lets the user choose which washing processes apply to a product, on a two-list screen of
 * available and selected options. Every washing process is loaded from the product manager and
 * wrapped as a ProductWashingProcess tied to the parent product. A process the user picks is
 * wrapped the same way by selectedObject2TableObject. The selected list is read back from the
 * parent table panel's rows, skipping those flagged 'D'. Before a selection is accepted,
 * validateSelectedValues requires the product's default washing process, if it has one, to remain
 * among the entries of model1.
 */
package obvatia.forms.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductWashingProcess;
import obvatia.bl.product.WashingProcess;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class AvailableProductWashingProcesses extends JABSAvailableOptions {
	/**
	 * Resource bundle of this class
	 */
	transient ABSResourceBundle res = ABSResourceBundle
			.getBundle("Product_Res");

	/**
	 * Text field for prouduct code.
	 */
	private JABSRedisplayField txtProduct;

	public AvailableProductWashingProcesses(DTODialogInfo dialogInfo,
			int accessLevel, JABSTablePanel tablePanel,
			boolean dbAccessEnabled) {
		super(dialogInfo, accessLevel, tablePanel, dbAccessEnabled);
		setTitleForm(res.getString("titleMaintain_Washing"));
		setTitleAvailable(res.getString("titleAvailable_Washing"));
		setTitleSelected(res.getString("titleSelected_Washing"));

	}

	/**
	 * The product's default washing process must stay among the selected ones.
	 * 
	 * @see obvatia.swing.JABSAvailableOptions#validateSelectedValues()
	 */
	public boolean validateSelectedValues() {
		// exists starts true when the parent JProduct has no default washing process, so such a
		// product always passes this check and goes on to the superclass validation.
		boolean exists = ((JProduct) getParentTablePanel().getParentPresentationObject()).getDefaultWashingProcess() == null;
		Iterator it = model1.getDataArray().iterator();
		while (!exists && it.hasNext()) {
			// IDs are compared with ==, so this assumes getID returns a primitive; the loop is
			// skipped when no default washing process is set.
			if (((WashingProcess) it.next()).getID() == ((JProduct) getParentTablePanel().getParentPresentationObject()).getDefaultWashingProcess().getID()) {
				exists = true;
				break;
			}
		}
		// The warning is shown over the parent presentation object, and false is returned without
		// running the superclass check.
		if (!exists) {
			String msg = res.getString("msgdefP1") +  "\n" + res.getString("msgdefP2");
			JOptionPane.showMessageDialog(getParentTablePanel().getParentPresentationObject(), msg, 
					res.getString("msgWarning1"),
					JOptionPane.WARNING_MESSAGE);
			return false;
		} else {
			return super.validateSelectedValues();
		}
	}

	/**
	 * Method to handle obvatia.swing.JABSTablePanelOptions#getInitialCollectionAvailable()
	 */
	public List getInitialCollectionAvailable() {
		List<WashingProcess> allData = new ArrayList<WashingProcess>();
		ArrayList finalCollection = new ArrayList();
		Product product = (Product) getParentObject();
		try {
			// All WashingProcess records are fetched with null as the first argument. Each one is
			// copied into a new ProductWashingProcess with the same ID, code, color, descriptions,
			// user ID and timestamp, and linked to the parent product.
			allData = ProxyAppServer.getInstance().getProductMgr(
					getDialogInfo()).genericGetAll(null, WashingProcess.class);
			Iterator it = allData.iterator();
			WashingProcess washingProcess = null;
			ProductWashingProcess productWashingProcess = null;
			while (it.hasNext()) {
				washingProcess = (WashingProcess) it.next();
				productWashingProcess = new ProductWashingProcess(washingProcess.getID());
				productWashingProcess.setCode(washingProcess.getCode());
				productWashingProcess.setColor(washingProcess.getColor());
				productWashingProcess.setAllDescriptions(washingProcess.getAllDescriptions());
				productWashingProcess.setSystemUserID(washingProcess.getSystemUserID());
				productWashingProcess.setTimestamp(washingProcess.getTimestamp());
				productWashingProcess.setProduct(product);
				finalCollection.add(productWashingProcess);
			}
			return finalCollection;
		} catch (Exception ex) {
			// The failure is only logged. If the fetch itself threw, allData is still the empty
			// list, so the screen offers no processes.
			ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
			return allData;
		}
	}

	/**
	 * Method to handle obvatia.swing.JABSTablePanelOptions#getCollectionSelected()
	 */
	public ArrayList getCollectionSelected() {
		// Collects the parent table panel's rows, leaving out any whose database flag is 'D'; for
		// example, rows flagged 'I', 'D', 'I' give the first and third.
		ArrayList selectedArray = new ArrayList();
		Iterator it = this.parentTablePanel.getTableModel().getDataArray()
				.iterator();
		while (it.hasNext()) {
			ProductWashingProcess pwp = (ProductWashingProcess) it.next();
			if (pwp.getDbFlag() != 'D')
				selectedArray.add(pwp);
		}
		return selectedArray;
	}

	/**
	 * Turns a WashingProcess picked from the available list into a ProductWashingProcess with the
	 * same ID, linked to the parent product, so the selected side holds the same row type that
	 * getInitialCollectionAvailable builds.
	 */
	public PersistentObject selectedObject2TableObject(PersistentObject po) {
		WashingProcess wp = (WashingProcess) po;
		final Product product = (Product)  getParentObject();
		ProductWashingProcess pwp = new ProductWashingProcess(po.getID());
		pwp.setProduct(product);
		pwp.setCode(wp.getCode());
		pwp.setAllDescriptions(wp.getAllDescriptions());
		pwp.setSystemUserID(wp.getSystemUserID());
		pwp.setTimestamp(wp.getTimestamp());
		return pwp;
	}

	/**
	 * Refreshes visualized values of header panel.
	 */
	public void fillHeaderPanelControls() {
		// With no parent product the field is cleared. A product with no description in the
		// current language shows its code with an empty description.
		Product product = (Product) getParentObject();
		if(product != null) {
			if(product.getDescription(ABSSettings.getCurrentLanguage()) == null) {
				this.txtProduct.setText(product.getCode(),"");
			} else {
				this.txtProduct.setText(product.getCode(), product.getDescription(ABSSettings.getCurrentLanguage()).getDescription());
			}
		} else {
			this.txtProduct.setText("");
		}
	}

	/**
	 * 
	 * @see obvatia.swing.JABSAvailableOptions#createHeaderPanel()
	 */
	protected void createHeaderPanel() {
		// Loading the bundle here as well keeps this method working if it runs before the field
		// initializer, as it would when called from a superclass constructor.
		res = ABSResourceBundle.getBundle("Product_Res");
		//Header panel
		headerPanel = new JPanel();
		//Label - product
		final JLabel lblProduct = new JLabel();
		lblProduct.setText(res.getString("lblProduct_Text"));
		//Textfield - product
		txtProduct = new JABSRedisplayField();
		txtProduct.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		lblProduct.setLabelFor(txtProduct);
		
		// The field is filled as soon as it exists, before the label and field are added to the
		// header panel.
		fillHeaderPanelControls();
		
		headerPanel.add(lblProduct);
		headerPanel.add(txtProduct);
		
	}

}
