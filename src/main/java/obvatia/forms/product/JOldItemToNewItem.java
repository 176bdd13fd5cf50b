/*
 * Edits the conversion of an old product, size and finishing method into a new one from a given
 * date, with an option to mark the old one inactive. Each side has a product search field whose
 * choice refills that side's size and finishing method lists through productSelected.
 * mapObjectToScreen runs the same refill before it selects the stored size and method. A
 * conversion whose status is not 0 is shown with its products and date locked. Storing goes
 * through the product manager's generic load, create, update and delete calls with the
 * OldItemToNewItem class.
 */
package obvatia.forms.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.OldItemToNewItem;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Conversion of an old product (in a size and finishing method) to a new one, from a date on; the
 * old one may be marked inactive when converted.
 */
public class JOldItemToNewItem extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	private transient ABSResourceBundle res;
	private JABSProductSearchField srfOldProduct;
	private SizeDefinitionComboBox cmbOldSize;
	private FinishingMethodComboBox cmbOldFinishingMethod;
	private JABSProductSearchField srfNewProduct;
	private SizeDefinitionComboBox cmbNewSize;
	private FinishingMethodComboBox cmbNewFinishingMethod;
	private JABSDateField dfConversionDate;
	private JABSCheckBox cbMarkedAsInactive;
	private JABSRedisplayField txtStatus;

	public JOldItemToNewItem(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new OldItemToNewItem());
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("ConvertProduct_Res");
		srfOldProduct = new JABSProductSearchField(getDialogInfo());
		cmbOldSize = SizeDefinitionComboBox.createComboBox(getDialogInfo());
		cmbOldFinishingMethod = FinishingMethodComboBox.createComboBox(getDialogInfo());
		// Choosing another old product refills only the old side's lists; the new side has its own
		// listener below.
		srfOldProduct.addActionListener(e -> productSelected(srfOldProduct, cmbOldSize, cmbOldFinishingMethod));
		srfNewProduct = new JABSProductSearchField(getDialogInfo());
		cmbNewSize = SizeDefinitionComboBox.createComboBox(getDialogInfo());
		cmbNewFinishingMethod = FinishingMethodComboBox.createComboBox(getDialogInfo());
		srfNewProduct.addActionListener(e -> productSelected(srfNewProduct, cmbNewSize, cmbNewFinishingMethod));
		dfConversionDate = new JABSDateField();
		cbMarkedAsInactive = new JABSCheckBox(res.getString("cbMarkedAsInactive"));
		txtStatus = new JABSRedisplayField();
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(new JLabel(res.getString("lblOldProduct")), 1, 1);
		panel.addComponent(srfOldProduct, 1, 2);
		panel.addComponent(new JLabel(res.getString("lblNewProduct")), 1, 3);
		panel.addComponent(srfNewProduct, 1, 4);
		panel.addComponent(new JLabel(res.getString("lblSize")), 2, 1);
		panel.addComponent(cmbOldSize, 2, 2);
		panel.addComponent(cmbNewSize, 2, 4);
		panel.addComponent(new JLabel(res.getString("lblFinishingMethod")), 3, 1);
		panel.addComponent(cmbOldFinishingMethod, 3, 2);
		panel.addComponent(cmbNewFinishingMethod, 3, 4);
		panel.addComponent(new JLabel(res.getString("lblConversionDate")), 4, 1);
		panel.addComponent(dfConversionDate, 4, 2);
		panel.addComponent(new JLabel(res.getString("lblStatus")), 4, 3);
		panel.addComponent(txtStatus, 4, 4);
		panel.addComponent(cbMarkedAsInactive, 5, 2);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
	}

	/** The sizes and finishing methods of the chosen product can be chosen. */
	private void productSelected(JABSProductSearchField srfProduct, SizeDefinitionComboBox cmbSize, FinishingMethodComboBox cmbFinishingMethod) {
		// Without a product both lists are emptied, so no size or method of the previous product
		// stays selectable.
		Product product = srfProduct.getSelectedProduct();
		if (product == null) {
			cmbSize.removeAllItems();
			cmbFinishingMethod.removeAllItems();
			return;
		}
		// Sizes come through refreshWithoutStar and finishing methods through refresh, both keyed
		// on the product ID.
		cmbSize.refreshWithoutStar(product.getID());
		cmbFinishingMethod.refresh(product.getID());
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		OldItemToNewItem conversion = (OldItemToNewItem) po;
		srfOldProduct.setPersistentObject(conversion.getOldProduct());
		// The lists are refilled for the stored product first, so the stored size and method are
		// among the items when they are selected.
		productSelected(srfOldProduct, cmbOldSize, cmbOldFinishingMethod);
		cmbOldSize.setSelectedItem(conversion.getOldSizeDefinition());
		cmbOldFinishingMethod.setSelectedItem(conversion.getOldFinishingMethod());
		srfNewProduct.setPersistentObject(conversion.getNewProduct());
		productSelected(srfNewProduct, cmbNewSize, cmbNewFinishingMethod);
		cmbNewSize.setSelectedItem(conversion.getNewSizeDefinition());
		cmbNewFinishingMethod.setSelectedItem(conversion.getNewFinishingMethod());
		dfConversionDate.setDate(conversion.getConversionDate());
		cbMarkedAsInactive.setSelected(conversion.isMarkedAsInactive());
		// The status is shown as its bare number.
		txtStatus.setText(String.valueOf(conversion.getStatus()));
		// Only a conversion with status 0 can be changed, and only when canEnable also allows it.
		// The size and method lists and the inactive box are not switched here.
		boolean editable = conversion.getStatus() == 0 && canEnable();
		srfOldProduct.setEnabled(editable);
		srfNewProduct.setEnabled(editable);
		dfConversionDate.setEnabled(editable);
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		OldItemToNewItem conversion = (OldItemToNewItem) po;
		conversion.setOldProduct(srfOldProduct.getSelectedProduct());
		conversion.setOldSizeDefinition((SizeDefinition) cmbOldSize.getSelectedItem());
		conversion.setOldFinishingMethod((FinishingMethod) cmbOldFinishingMethod.getSelectedItem());
		conversion.setNewProduct(srfNewProduct.getSelectedProduct());
		conversion.setNewSizeDefinition((SizeDefinition) cmbNewSize.getSelectedItem());
		conversion.setNewFinishingMethod((FinishingMethod) cmbNewFinishingMethod.getSelectedItem());
		conversion.setConversionDate(dfConversionDate.getSQLDate());
		conversion.setMarkedAsInactive(cbMarkedAsInactive.isSelected());
	}

	@Override
	protected boolean validateObject() {
		// Only the two products are checked; the message names both labels, whichever one is
		// missing.
		if (srfOldProduct.getSelectedProduct() == null || srfNewProduct.getSelectedProduct() == null) {
			JOptionPane.showMessageDialog(this, res.getString("lblOldProduct") + " / " + res.getString("lblNewProduct"), res.getString("msgError"),
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericLoad(id, OldItemToNewItem.class);
	}

	@Override
	public void create() throws Exception {
		// genericCreate returns the new ID, which is stored on the current object for later
		// updates and deletes.
		getCurrentObject().setID(ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericCreate(getCurrentObject()));
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericUpdate(getCurrentObject());
	}

	@Override
	public void remove() throws Exception {
		ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericDelete(getCurrentObject().getID(), OldItemToNewItem.class);
	}
}
