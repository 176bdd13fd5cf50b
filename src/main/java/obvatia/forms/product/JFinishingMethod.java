/*
 * Edits a finishing method. jbInit builds the fields and two radio groups, mapObjectToScreen and
 * mapScreenToObject copy values between them and the FinishingMethod, and validateObject requires
 * a code before saving. Loading, creating, updating and deleting each go through the product
 * manager's generic calls with the FinishingMethod class, and create writes the ID the server
 * returns back onto the shown object. The form starts on a new, empty FinishingMethod so there is
 * always a current object to map.
 */
package obvatia.forms.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.FinishingMethod;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Finishing method: how garments are finished (washed and folded) - its code, description,
 * colour, folding program (sort address), wash type, the unit its prices are per (price factor)
 * and whether a sticker is printed at the outscan.
 */
public class JFinishingMethod extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	/** How the garments are washed: 1 wet wash, 2 dry cleaning, 3 not washed. */
	public static class WashTypeRBBtnGroup extends ABSRBBtnGroupModel {

		public WashTypeRBBtnGroup() {
			ABSResourceBundle res = ABSResourceBundle.getBundle("Product_Res");
			configureABSRBBtnGroup(res.getString("rbWashTypeWet"), res.getString("rbWashTypeDry"), res.getString("rbWashTypeNone"));
		}
	}

	/** The unit the prices are per (the price factor): 1, 10, 100 or 1000 pieces. */
	public static class PriceTypeRBBtnGroup extends ABSRBBtnGroupModel {

		public PriceTypeRBBtnGroup() {
			ABSResourceBundle res = ABSResourceBundle.getBundle("Product_Res");
			// The values are given outright rather than through configureABSRBBtnGroup, so the
			// value of the chosen button is the piece count itself: picking the per-100 button
			// stores 100 as the price factor.
			optionValues = new int[] {1, 10, 100, 1000};
			optionText = new String[] {res.getString("rbPricePer1"), res.getString("rbPricePer10"), res.getString("rbPricePer100"),
					res.getString("rbPricePer1000")};
		}
	}

	/**
	 * Loaded in jbInit and used again by validateObject for its error message; it is transient, so
	 * it is not serialized with the form.
	 */
	private transient ABSResourceBundle res;
	private JABSTextField txtCode;
	private JABSTextField txtDescription;
	private JABSTextField txtColor;
	private JABSTextField txtSortAddress;
	private ABSRBBtnGroup rbWashType;
	private ABSRBBtnGroup rbPriceType;
	private JABSCheckBox cbPrintStickerAtOutscan;
	private JABSCheckBox cbActive;

	public JFinishingMethod(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new FinishingMethod());
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("Product_Res");
		txtCode = new JABSTextField(10);
		txtDescription = new JABSTextField(50);
		txtColor = new JABSTextField(10);
		// Only colour and folding program are marked as not required; code and description are
		// left as built.
		txtColor.setNotNull(false);
		txtSortAddress = new JABSTextField(20);
		txtSortAddress.setNotNull(false);
		rbWashType = new WashTypeRBBtnGroup().createABSRBBtnGroup();
		rbPriceType = new PriceTypeRBBtnGroup().createABSRBBtnGroup();
		cbPrintStickerAtOutscan = new JABSCheckBox(res.getString("cbPrintStickerAtOutscan"));
		cbActive = new JABSCheckBox(res.getString("cbActive"));
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(new JLabel(res.getString("lblCode")), 1, 1);
		panel.addComponent(txtCode, 1, 2);
		panel.addComponent(new JLabel(res.getString("lblDescription")), 2, 1);
		panel.addComponent(txtDescription, 2, 2);
		panel.addComponent(new JLabel(res.getString("lblColor")), 3, 1);
		panel.addComponent(txtColor, 3, 2);
		panel.addComponent(new JLabel(res.getString("lblFoldingProgram")), 4, 1);
		panel.addComponent(txtSortAddress, 4, 2);
		panel.addComponent(new JLabel(res.getString("lblWashType")), 5, 1);
		panel.addComponent(rbWashType, 5, 2);
		panel.addComponent(new JLabel(res.getString("lblPriceFactor")), 6, 1);
		panel.addComponent(rbPriceType, 6, 2);
		panel.addComponent(cbPrintStickerAtOutscan, 7, 2);
		panel.addComponent(cbActive, 8, 2);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		FinishingMethod fm = (FinishingMethod) po;
		txtCode.setText(fm.getCode());
		// The code can be typed only in modes 1 and 4; in any other mode it stays as loaded.
		txtCode.setEnabled(getMode() == 1 || getMode() == 4);
		txtDescription.setText(fm.getDescription());
		txtColor.setText(fm.getColor());
		txtSortAddress.setText(fm.getSortAddress());
		// A wash type of 0 or below, as on a new object, is shown as 1 so one button is always
		// selected; saving then writes 1 back.
		rbWashType.setSelectedValue(fm.getWashType() > 0 ? fm.getWashType() : 1);
		// The same holds for the price factor: 0 is shown and then saved as 1, a price per piece.
		rbPriceType.setSelectedValue(fm.getPriceFactor() > 0 ? fm.getPriceFactor() : 1);
		cbPrintStickerAtOutscan.setSelected(fm.isPrintStickerAtOutscan());
		// A method not yet stored (ID 0 or below) is shown active whatever its flag, so a new one
		// is saved active unless the box is cleared.
		cbActive.setSelected(fm.getID() <= 0 || fm.isActive());
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		FinishingMethod fm = (FinishingMethod) po;
		fm.setCode(txtCode.getText());
		fm.setDescription(txtDescription.getText());
		fm.setColor(txtColor.getText());
		fm.setSortAddress(txtSortAddress.getText());
		fm.setWashType(rbWashType.getSelectedValue());
		fm.setPriceFactor(rbPriceType.getSelectedValue());
		fm.setPrintStickerAtOutscan(cbPrintStickerAtOutscan.isSelected());
		fm.setActive(cbActive.isSelected());
	}

	@Override
	protected boolean validateObject() {
		// A code of only spaces counts as empty; the message joins the code label with the
		// should-fill text.
		if (txtCode.getText() == null || txtCode.getText().trim().isEmpty()) {
			JOptionPane.showMessageDialog(this, res.getString("lblCode") + " " + res.getString("msgShouldFill"), res.getString("msgError"),
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericLoad(id, FinishingMethod.class);
	}

	@Override
	public void create() throws Exception {
		// genericCreate returns the new ID, which is set on the current object so that later store
		// or remove calls address the stored row.
		getCurrentObject().setID(ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericCreate(getCurrentObject()));
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericUpdate(getCurrentObject());
	}

	@Override
	public void remove() throws Exception {
		ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericDelete(getCurrentObject().getID(), FinishingMethod.class);
	}
}
