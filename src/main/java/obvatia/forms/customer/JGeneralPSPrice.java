/*
 * Form for one price on a general price list. initialize reads settings and builds the fields,
 * jbInit lays them out row by row, and the two map methods copy a GenericPrice to and from the
 * screen. The price's class decides which fields show: product and size only for an
 * IGeneralPSPrice, finishing method only for wash and insurance prices. Choosing a product reloads
 * the size and finishing method lists for it. initialize must run before layout, because addRow
 * reads res and the fields it places.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.price.GeneralInsurancePrice;
import obvatia.bl.price.GeneralPriceList;
import obvatia.bl.price.GeneralWashPrice;
import obvatia.bl.price.GenericPrice;
import obvatia.bl.price.IGeneralPSPrice;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.forms.product.FinishingMethodComboBox;
import obvatia.forms.product.JABSProductSearchField;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;

/**
 * A price of a general price list: the list, the product and its size (jbInitProductSizeInfo, for
 * prices per product), then the price and its start date (jbInitAdditionlInfo).
 */
public class JGeneralPSPrice extends JGeneralPriceControlAccessStartDate {

	private static final long serialVersionUID = 1L;
	/**
	 * Set in initialize; being transient, it is skipped when the panel is serialized.
	 */
	protected transient ABSResourceBundle res;
	private JABSRedisplayField txtPriceList;
	protected JABSProductSearchField srfProduct;
	protected SizeDefinitionComboBox cmbSizeDefinition;
	/** The finishing method of a wash or insurance price (their grids show it). */
	private FinishingMethodComboBox cmbFinishingMethod;
	private JLabel lblFinishingMethod;
	private JABSRealTextField txtPrice;

	public JGeneralPSPrice(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	/** Hook: only active products may be chosen. */
	protected boolean isAdditionalProductFilter() {
		return false;
	}

	/** Reads the settings, then creates the fields. */
	protected void initialize() {
		setSystemSettingsAndModules();
		super.jbInit();
		res = ABSResourceBundle.getBundle("GeneralPriceList_Res");
		txtPriceList = new JABSRedisplayField();
		txtPriceList.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		srfProduct = new JABSProductSearchField(getDialogInfo());
		srfProduct.setNotNull(true);
		srfProduct.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		// The lambda reads both combo boxes only when it fires, so it can be added before they are
		// created below. A cleared product refreshes both lists with ID 0.
		srfProduct.addActionListener(e -> {
			Product product = srfProduct.getPersistentObject();
			cmbSizeDefinition.refresh(product == null ? 0L : product.getID());
			cmbFinishingMethod.refresh(product == null ? 0L : product.getID());
		});
		cmbSizeDefinition = SizeDefinitionComboBox.createComboBox(getDialogInfo());
		cmbSizeDefinition.setNotNull(true);
		cmbSizeDefinition.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbFinishingMethod = FinishingMethodComboBox.createComboBox(getDialogInfo());
		cmbFinishingMethod.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		// The fraction digits set here are replaced by the currency's decimals in
		// mapObjectToScreen when the parent is a GeneralPriceList.
		txtPrice = new JABSRealTextField(10, 2);
		txtPrice.setNotNull(true);
		txtPrice.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
	}

	@Override
	protected void jbInit() {
		initialize();
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		// Product rows start at row 1, and the returned number is where the price begins. Example:
		// list, product, size and finishing method take rows 1 to 4, so price and start date go on
		// rows 5 and 6.
		jbInitAdditionlInfo(panel, jbInitProductSizeInfo(panel, 1));
		setLayout(new BorderLayout());
		add(panel, BorderLayout.WEST);
	}

	/** Lays out the list, the product and the size from a row on; returns the next row. */
	protected int jbInitProductSizeInfo(ABSGridBagPanel panel, int row) {
		addRow(panel, row++, "lblPriceList_Text", txtPriceList);
		addRow(panel, row++, "lblProduct_Text", srfProduct);
		addRow(panel, row++, "lblSizeDefinition_Text", cmbSizeDefinition);
		// The label is kept so mapObjectToScreen can hide it together with its combo box.
		lblFinishingMethod = addRow(panel, row++, "lblFinishingMethod_Text", cmbFinishingMethod);
		return row;
	}

	/** Lays out the price and the start date from a row on. */
	protected void jbInitAdditionlInfo(ABSGridBagPanel panel, int row) {
		addRow(panel, row++, "lblPrice_Text", txtPrice);
		addRow(panel, row, "lblStartDate_Text", dfStartDate);
	}

	private JLabel addRow(ABSGridBagPanel panel, int row, String labelKey, Component field) {
		JLabel label = new JLabel(res.getString(labelKey));
		label.setLabelFor(field);
		panel.addComponent(label, row, 1);
		panel.addComponent(field, row, 3, 5, 1);
		return label;
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		super.mapObjectToScreen(po);
		GenericPrice price = (GenericPrice) po;
		if (getParentObject() instanceof GeneralPriceList gpl) {
			txtPriceList.setText(gpl.getCode(), gpl.getDescription());
			// The list's currency decides the decimals, or 2 when it has none. Example: a currency
			// with 0 decimals shows whole prices.
			txtPrice.setFractionDigits(gpl.getCurrency() != null ? gpl.getCurrency().getDecimals() : 2);
		}
		boolean perProduct = po instanceof IGeneralPSPrice;
		srfProduct.setVisible(perProduct);
		// Required follows visibility, so a hidden product or size never blocks input.
		srfProduct.setNotNull(perProduct);
		cmbSizeDefinition.setVisible(perProduct);
		cmbSizeDefinition.setNotNull(perProduct);
		boolean withFinishingMethod = po instanceof GeneralWashPrice || po instanceof GeneralInsurancePrice;
		cmbFinishingMethod.setVisible(withFinishingMethod);
		lblFinishingMethod.setVisible(withFinishingMethod);
		cmbFinishingMethod.setNotNull(withFinishingMethod);
		txtPrice.setValue(price.getPrice());
		// a started price of a list under price control access keeps its price, as it keeps its start date
		txtPrice.setEnabled(dfStartDate.isEnabled());
		if (!perProduct) {
			// A price not per product stops here, leaving product, size and finishing method as
			// they were.
			return;
		}
		IGeneralPSPrice psPrice = (IGeneralPSPrice) po;
		srfProduct.setPersistentObject(psPrice.getProduct());
		// The list is refreshed for the stored product before selecting, so the stored size can be
		// among the choices; a price without a product uses ID 0.
		cmbSizeDefinition.refresh(psPrice.getProduct() == null ? 0L : psPrice.getProduct().getID());
		cmbSizeDefinition.setSelectedItem(psPrice.getSizeDefinition());
		// In modify mode, product, size and finishing method are locked, so an existing price
		// keeps what it prices.
		srfProduct.setEnabled(canEnable() && !isModifyMode());
		cmbSizeDefinition.setEnabled(canEnable() && !isModifyMode());
		if (withFinishingMethod) {
			cmbFinishingMethod.refresh(psPrice.getProduct() == null ? 0L : psPrice.getProduct().getID());
			// Only wash and insurance prices get here, so anything that is not a GeneralWashPrice
			// is cast to GeneralInsurancePrice.
			cmbFinishingMethod.setSelectedItem(po instanceof GeneralWashPrice washPriceObject ? washPriceObject.getFinishingMethod() : ((GeneralInsurancePrice) po).getFinishingMethod());
			cmbFinishingMethod.setEnabled(canEnable() && !isModifyMode());
		}
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		GenericPrice price = (GenericPrice) po;
		// When the parent is not a GeneralPriceList, the price keeps whatever list it already had.
		if (getParentObject() instanceof GeneralPriceList gpl) {
			price.setGeneralPriceList(gpl);
		}
		price.setPrice(txtPrice.getValue());
		price.setStartDate(dfStartDate.getSQLDate());
		// The three pattern tests are independent, so a wash price that is also per product gets
		// product, size and finishing method from the screen.
		if (po instanceof IGeneralPSPrice psPrice) {
			psPrice.setProduct(srfProduct.getPersistentObject());
			psPrice.setSizeDefinition((SizeDefinition) cmbSizeDefinition.getObjectSelected());
		}
		if (po instanceof GeneralWashPrice washPrice) {
			washPrice.setFinishingMethod((FinishingMethod) cmbFinishingMethod.getObjectSelected());
		}
		if (po instanceof GeneralInsurancePrice insurancePrice) {
			insurancePrice.setFinishingMethod((FinishingMethod) cmbFinishingMethod.getObjectSelected());
		}
	}
}
