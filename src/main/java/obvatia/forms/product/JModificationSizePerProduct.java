/*
 * Edits the properties of one product size; the product and the size themselves are only shown,
 * never written back. mapScreenToObject copies the weight, surface, packing amount, legacy code
 * and the three flags onto the ProductSize and marks it for update, and store sends it through the
 * product manager's generic update. The maximum load per transport article field is handed the
 * product and the size on each mapObjectToScreen, and it is destroyed with the form.
 */
package obvatia.forms.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.ProductSize;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;

import javax.swing.JLabel;

/**
 * A size of a product: its weight, surface, packing amount, legacy code, whether it is a special
 * size or of standard length, whether it is active, and the maximum load per transport article.
 */
public class JModificationSizePerProduct extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	private transient ABSResourceBundle res;
	private JABSRedisplayField txtProduct;
	private JABSRedisplayField txtSize;
	private JABSRealTextField txtTheoreticalWeight;
	private JABSRealTextField txtSquareMeters;
	private JABSNumberTextField txtPackingAmount;
	private JABSTextField txtLegacyCode;
	private JABSCheckBox cbSpecialSize;
	private JABSCheckBox cbStandardLength;
	private JABSCheckBox cbActive;
	/**
	 * This field works from the product and size it is given, not through mapScreenToObject.
	 */
	private MaxLoadQtyPerTransportArticleExternalField txtMaxLoad;

	public JModificationSizePerProduct(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new ProductSize());
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("Product_Res");
		txtProduct = new JABSRedisplayField();
		txtSize = new JABSRedisplayField();
		txtTheoreticalWeight = new JABSRealTextField(10, 3);
		txtSquareMeters = new JABSRealTextField(10, 3);
		txtPackingAmount = new JABSNumberTextField(6);
		txtLegacyCode = new JABSTextField(20);
		// Only the legacy code may stay empty.
		txtLegacyCode.setNotNull(false);
		cbSpecialSize = new JABSCheckBox(res.getString("cbSpecialSize"));
		cbStandardLength = new JABSCheckBox(res.getString("cbStandardLength"));
		cbActive = new JABSCheckBox(res.getString("cbActive"));
		txtMaxLoad = new MaxLoadQtyPerTransportArticleExternalField(this);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(new JLabel(res.getString("lblProduct")), 1, 1);
		panel.addComponent(txtProduct, 1, 2);
		panel.addComponent(new JLabel(res.getString("lblSize")), 1, 3);
		panel.addComponent(txtSize, 1, 4);
		panel.addComponent(new JLabel(res.getString("lblTheoreticalWeight")), 2, 1);
		panel.addComponent(txtTheoreticalWeight, 2, 2);
		panel.addComponent(new JLabel(res.getString("lblSquareMeters")), 2, 3);
		panel.addComponent(txtSquareMeters, 2, 4);
		panel.addComponent(new JLabel(res.getString("lblPackingAmount")), 3, 1);
		panel.addComponent(txtPackingAmount, 3, 2);
		panel.addComponent(new JLabel(res.getString("lblLegacyCode")), 3, 3);
		panel.addComponent(txtLegacyCode, 3, 4);
		panel.addComponent(new JLabel(res.getString("lblMaxLoadQty")), 4, 1);
		panel.addComponent(txtMaxLoad, 4, 2);
		panel.addComponent(cbSpecialSize, 5, 2);
		panel.addComponent(cbStandardLength, 5, 3);
		panel.addComponent(cbActive, 5, 4);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		ProductSize size = (ProductSize) po;
		// With no product, both parts are shown empty instead of failing on null.
		txtProduct.setText(size.getProduct() == null ? "" : size.getProduct().getCode(), size.getProduct() == null ? "" : size.getProduct().getDescription());
		txtSize.setText(size.getCode(), size.getDescription());
		txtTheoreticalWeight.setValue(size.getTheoreticalWeight());
		txtSquareMeters.setValue(size.getSquareMeters());
		txtPackingAmount.setValue(size.getPackingAmount());
		txtLegacyCode.setText(size.getLegacyCode());
		cbSpecialSize.setSelected(size.isSpecialSize());
		cbStandardLength.setSelected(size.isStandardLength());
		cbActive.setSelected(size.isActive());
		// The product is set before the size, so the field already has the product when it is
		// given the size.
		txtMaxLoad.setProduct(size.getProduct());
		txtMaxLoad.setProductSize(size);
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		ProductSize size = (ProductSize) po;
		size.setTheoreticalWeight(txtTheoreticalWeight.getValue());
		size.setSquareMeters(txtSquareMeters.getValue());
		size.setPackingAmount(txtPackingAmount.getValue());
		size.setLegacyCode(txtLegacyCode.getText());
		size.setSpecialSize(cbSpecialSize.isSelected());
		size.setStandardLength(cbStandardLength.isSelected());
		size.setActive(cbActive.isSelected());
		// A size waiting for insertion ('I') keeps that flag; any other becomes 'U'.
		if (size.getDbFlag() != 'I') {
			size.setDbFlag('U');
		}
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		ProductSize shown = (ProductSize) getCurrentObject();
		// The shown size is reused only when it is the one asked for and carries its product. A
		// size without a product is fetched from the server, so the product fields can be filled.
		if (shown != null && shown.getID() == id && shown.getProduct() != null) {
			return shown;
		}
		return ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericLoad(id, ProductSize.class);
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericUpdate(getCurrentObject());
	}

	@Override
	public void actionDestroy() {
		// The field is torn down before the form's own actionDestroy runs.
		txtMaxLoad.actionDestroy();
		super.actionDestroy();
	}
}
