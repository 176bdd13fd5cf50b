/*
 * Edits a repair price of a general price list. It lays out a five-row form, copies the
 * GeneralRepairPrice to and from the fields, and loads, creates and updates it through the
 * contract manager. The start date field and its price-control rule come from the superclass,
 * whose mapObjectToScreen runs first and sets the date before the other fields are filled. When
 * the parent object is a GeneralPriceList, it is shown in a redisplay field and attached to the
 * price on saving.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.price.GeneralPriceList;
import obvatia.bl.price.GeneralRepairPrice;
import obvatia.bl.scan.RepairType;
import obvatia.forms.scan.RepairTypeComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;

/**
 * A repair price of a general price list: repair type, price, price per minute and start date;
 * saved through the contract manager.
 */
public class JGeneralRepairPrice extends JGeneralPriceControlAccessStartDate {

	private static final long serialVersionUID = 1L;
	private static final ABSResourceBundle res = ABSResourceBundle.getBundle("GeneralPriceList_Res");
	private JABSRedisplayField txtPriceList;
	private RepairTypeComboBox cmbRepairType;
	private JABSRealTextField txtPrice;
	private JABSRealTextField txtPricePerMinute;

	/** Category of a repair type: 1 regular repair, 2 variable service. */
	public static class RepairCategoryComboModel extends ABSRBBtnGroupModel {
		public RepairCategoryComboModel() {
			configureABSRBBtnGroup(res.getString("optRegularRepair"), res.getString("optVariableService"));
		}
	}

	/** Which garments a repair type may be chosen for: 0 all, 1 laundry-owned only, 2 customer-owned only. */
	public static class SelectableOwnership extends ABSRBBtnGroupModel {
		public SelectableOwnership() {
			configureABSRBBtnGroup(false, res.getString("optSelectableForAll"), res.getString("optSelectableForLogOnly"),
					res.getString("optSelectableForCogOnly"));
		}
	}

	public JGeneralRepairPrice(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new GeneralRepairPrice());
	}

	@Override
	protected void jbInit() {
		// super.jbInit() must run first because it creates dfStartDate, which row 5 places;
		// without it that row would add a null field.
		super.jbInit();
		txtPriceList = new JABSRedisplayField();
		txtPriceList.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbRepairType = RepairTypeComboBox.createComboBox(getDialogInfo(), true);
		cmbRepairType.setNotNull(true);
		cmbRepairType.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		// Both real fields are built with the same (10, 2) arguments, but only the price is marked
		// not null, so the price per minute may stay empty.
		txtPrice = new JABSRealTextField(10, 2);
		txtPrice.setNotNull(true);
		txtPricePerMinute = new JABSRealTextField(10, 2);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		addRow(panel, 1, "lblPriceList_Text", txtPriceList);
		addRow(panel, 2, "lblRepairType_Text", cmbRepairType);
		addRow(panel, 3, "lblPrice_Text", txtPrice);
		addRow(panel, 4, "lblPricePerMinute_Text", txtPricePerMinute);
		addRow(panel, 5, "lblStartDate_Text", dfStartDate);
		setLayout(new BorderLayout());
		// The panel sits in the WEST region, so BorderLayout gives it its preferred width instead
		// of stretching it across the dialog.
		add(panel, BorderLayout.WEST);
	}

	/**
	 * Puts the bundle's label in column 1 and the field in column 2 of the given row; setLabelFor
	 * ties the label to the field, so a mnemonic on the label moves focus to it.
	 */
	private static void addRow(ABSGridBagPanel panel, int row, String labelKey, Component field) {
		JLabel label = new JLabel(res.getString(labelKey));
		label.setLabelFor(field);
		panel.addComponent(label, row, 1);
		panel.addComponent(field, row, 2);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		super.mapObjectToScreen(po);
		GeneralRepairPrice price = (GeneralRepairPrice) po;
		if (getParentObject() instanceof GeneralPriceList gpl) {
			txtPriceList.setText(gpl.getCode(), gpl.getDescription());
		}
		cmbRepairType.refreshExtraObjectAndSelect(price.getRepairType());
		// The repair type is locked in modify mode, so an existing price keeps its type and only a
		// new price can choose one.
		cmbRepairType.setEnabled(canEnable() && !isModifyMode());
		txtPrice.setValue(price.getPrice());
		txtPricePerMinute.setValue(price.getPricePerMinute());
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		GeneralRepairPrice price = (GeneralRepairPrice) po;
		// The price is tied to the list it is opened from; with any other parent, the list the
		// price already holds is left as it is.
		if (getParentObject() instanceof GeneralPriceList gpl) {
			price.setGeneralPriceList(gpl);
		}
		price.setRepairType((RepairType) cmbRepairType.getObjectSelected());
		price.setPrice(txtPrice.getValue());
		price.setPricePerMinute(txtPricePerMinute.getValue());
		// The start date is copied here because the superclass only shows and checks it.
		price.setStartDate(dfStartDate.getSQLDate());
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericLoad(id, GeneralRepairPrice.class);
	}

	@Override
	public void create() throws Exception {
		getCurrentObject().setID(ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericCreate(getCurrentObject()));
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericUpdate(getCurrentObject());
	}
}
