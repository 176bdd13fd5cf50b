/*
 * Edits one emblem line that belongs to a parent emblem template or contract template, in a Swing
 * form with a customer and code header and four tabs. jbInit calls initialize to build the widgets
 * and then lays them out, and the annotated setting fields decide which widgets exist at all, so
 * later code checks the same setting before touching them. mapObjectToScreen copies the line into
 * the widgets and fetches the currency, colours and current prices from the application server.
 * User events on definition, product, size, emblem type and colour filters then change what is
 * enabled and reprice through refreshPrices. validateObject checks the input, mapScreenToObject
 * writes the widgets back, and create or store sends the line to the garment manager.
 * currentEmbTempLine is the line being edited, and both price fields also hold it as their parent
 * object.
 */
package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.bl.contract.ContractComponentGrmCharges;
import obvatia.bl.contract.ContractEmbTemp;
import obvatia.bl.contract.ContractEmbTempLine;
import obvatia.bl.customer.Currency;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.EmblemTemplate;
import obvatia.bl.garment.EmblemTemplateLine;
import obvatia.bl.garment.Image;
import obvatia.bl.garment.Placement;
import obvatia.bl.garment.WearerFunction;
import obvatia.bl.garment.WearerFunctionSubtype;
import obvatia.bl.price.GenericPrice;
import obvatia.bl.product.Color;
import obvatia.bl.product.EmblemFont;
import obvatia.bl.product.Fabric;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.customer.IGenericPriceColors;
import obvatia.forms.customer.JGenericPriceField;
import obvatia.forms.product.ColorComboBox;
import obvatia.forms.product.EmblemFontComboBox;
import obvatia.forms.product.EmblemTypeRBBtnGroupModel;
import obvatia.forms.product.FabricComboBox;
import obvatia.forms.product.JABSColorSearchField;
import obvatia.forms.product.JABSProductSearchField;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSFileChooserButton;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSOptionsComboBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSRemarkExternalField;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.button.JABSOpenButton;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;
import obvatia.util.SelectionCriteriaGroup;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.sql.Date;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * EmblemTemplateLine form.
 * @see obvatia.bl.garment.EmblemTemplateLine
 */
public class JEmblem extends JABSPresentationObject {
 
	/**
	 * Values of the rbDefinition radio group. actionDefinitionChanged switches on them, and the
	 * layout asks the group for the button of each value.
	 */
	private static final int DEFINITION_PREDEFINED_PRODUCT = 1;
	private static final int DEFINITION_USER_DEFINED = 2;
	/**
	 * Loaded in initialize before any widget is built, because every builder reads its labels from
	 * this bundle.
	 */
	private transient ABSResourceBundle res;
	private JLabel lblCustomer;
	private JLabel lblCode;
	private JABSRedisplayField txtCustomer;
	private JABSRedisplayField txtCode;
	private JLabel lblType;
	private JLabel lblDefinition;
	private ABSRBBtnGroup rbEmblemType;
	private ABSRBBtnGroup rbDefinition;
	private JLabel lblProduct;
	protected JABSProductSearchField srfProduct;
	private JLabel lblSize;
	private SizeDefinitionComboBox cmbSizeDefinition;
	private JLabel lblFabric;
	private JLabel lblFont;
	private FabricComboBox cmbFabric;
	private EmblemFontComboBox cmbFont;
	private JLabel lblFontSize;
	private JABSSpinField spFontSize;
	private JLabel lblColors;
	private JLabel lblBackground;
	private JLabel lblText;
	private JLabel lblBorder;
	private JLabel lblColor;
	private ColorComboBox cmbBackgroundColor;
	private ColorComboBox cmbTextColor;
	private ColorComboBox cmbBorderColor;
	private JLabel lblDescription;
	private JABSStringTextField txtDescription;
	private JLabel lblPlacement;
	private PlacementComboBox cmbPlacement;
	private JLabel lblAttachmentBy;
	private JABSOptionsComboBox cmbAttachmentBy;
	private JLabel lblQtyGarment;
	private JABSSpinField sfQtyGarment;
	private JLabel lblPricePiece;
	protected JGenericPriceField priceField;
	private JLabel lblEmblemPicture;
	private JLabel lblPlacementPicture;
	/**
	 * Scrollable image holders that show the image data of the emblem and placement image combos.
	 * Both are created in initializeTabPlacementPicture.
	 */
	private JABSScrollablePicture lblPaintEmblemPicture;
	private JABSScrollablePicture lblPaintPlacementPicture;
	private ImageComboBox cmbEmblemPicture;
	private ImageComboBox cmbPlacementPicture;
	/**
	 * Cached full product loaded from the product manager. refreshProductAndPrice reloads it only
	 * when the selected product ID differs from this one.
	 */
	protected Product product;
	/**
	 * Taken from the parent template in loadAndDisplayCustomer. validateObject reads it for the
	 * pre-charge message.
	 */
	protected Customer customer;

	/**
	 * The line passed to mapObjectToScreen. Product, size and price events change it directly, and
	 * the price fields receive it as their parent object.
	 */
	private EmblemTemplateLine currentEmbTempLine;
	protected ABSGridBagPanel gridBagPanel;
	private JTabbedPane mainPanel;
	/**
	 * Licence flag. When false, the lettering widgets are still built but are neither laid out nor
	 * filled from the line.
	 */
	@LicenseModuleAvailable(module=ABSModules.EMBROIDERYLETTERING)
	private boolean hasEMBROIDERY;
	private JABSFaddingLabel lblEmbroideryLettering;
	private JABSCheckBox cbEmbroideryLettering;
	private JABSCheckBox cbActive;
	private JABSRemarkExternalField txtLetteringLine1;
	private JLabel lblLetteringLine2;
	private JABSRemarkExternalField txtLetteringLine2;
	private JLabel lblLetteringLine3;
	private JABSRemarkExternalField txtLetteringLine3;
	private JABSFaddingLabel lblEmbroideryInfo;
	private JLabel lblFilePathOriginal;
	private JABSStringTextField txtFilePathOriginal;
	private ABSFileChooserButton btnChooseFileOriginal;
	private JLabel lblFilePathProduction;
	private JABSStringTextField txtFilePathProduction;
	private ABSFileChooserButton btnChooseFileProduction;
	private JLabel lblStitchCount;
	private JABSRealTextField realStitchCount;
	private JLabel lblSetupFee;
	private JABSRealTextField realSetupFee;
	private JLabel lblColorPalette;
	private JABSStringTextField txtColorPalette;
	private EmbroideryColorTable embroideryColorTable;
	private JLabel lblSalesPrice;
	protected JGenericPriceField salesPrice;
	private JABSOpenButton btnGoOriginal;
	private JABSOpenButton btnGoProduction;
	private JLabel lblCurrencyCode;
	/**
	 * When 1, the sales price field, its label and the currency label exist. Every use of
	 * salesPrice is guarded by this value.
	 */
	@SystemSettingValue(settingCode="EMBLEMSONSALESNOTE")
	private int settingEmblemsOnSalesNote;
	/**
	 * When greater than 0, the placement and placement picture combos are refreshed for the
	 * current template and line on each mapping.
	 */
	@SystemSettingValue(settingCode="EMBLEMUNIQUEPLACEMENT")
	private int settingEmblemUniquePlacement;
	
	/**
	 * Emblem type preselected when the user-defined definition is chosen in mode 1, or in mode 4
	 * while the setting is not used as default.
	 */
	@SystemSettingValue(settingCode="DEFAULTUSERDEFINEDEMBLEM")
	private int settingDefaultUserDefinedEmblem;
	/**
	 * Set by readSystemSettings. When true, the emblem type stays editable for user-defined
	 * emblems.
	 */
	private boolean isUsedAsDefaultSettingDefaultUserDefinedEmblem;
	
	/**
	 * 0 builds the three colour combos (background, text, border). 1 builds the single colour
	 * search field and the custom colour and custom size check boxes. Other values build neither
	 * set.
	 */
	@SystemSettingValue(settingCode="EMBLEMCOLORANDSIZEFILTER")
	private int settingEmblemColorAndSizeFilter;
	
	/**
	 * When 1, the style code combo exists and its value is mapped to and from the line.
	 */
	@SystemSettingValue(settingCode="DEFINEEMBLEMSTYLECODE")
	private int settingDefineEmblemStyleCode;
	
	/**
	 * When 1, the font and placement combos are mandatory.
	 */
	@SystemSettingValue(settingCode="EMBLEMFONTPLACEMENTOBL")
	private int settingEmblemFontPlacementObl;

	private JABSCheckBox cbCustomColor;
	private JABSCheckBox cbCustomSize;
	private JLabel lblDescription2;
	private JABSStringTextField txtDescription2;
	private JABSColorSearchField srfColor;
	private JLabel lblStyleCode;
	private JABSOptionsComboBox cmbStyleCode;
	private JABSCheckBox cbCustomerSupplied;
	/**
	 * Customer of the parent template. A value of 0 or less means no customer, which lets both
	 * prices be edited freely.
	 */
	private long currentCustomerID; 
	/**
	 * Computed on each mapping. These two flags, together with access level 0, gate the enabling
	 * of the emblem price field and the sales price field.
	 */
	private boolean isEmblemPriceEditingAllowed;
	private boolean isSalesPriceEditingAllowed;

	/**
	 * ID of the product last handled by actionProductSelected, with -1 for none. A repeat
	 * selection of the same product then skips the component refresh.
	 */
	private long lastSelectedProductID = -1;

	/**
	 * When true, the wearer function and subtype combos are built, laid out in header rows 3 and
	 * 4, and mapped.
	 */
	@SystemSettingValue(settingCode="USEWEARERFUNCTIONSUBTYPE")
	protected boolean ssUseWearerFunctionSubtype;
	private JLabel lblFunction;
	private WearerFunctionComboBox cmbWearerFunction;
	private JLabel lblFunctionSubtype;
	private WearerFunctionSubtypeComboBox cmbWearerFunctionSubtype;

	/**
	 * Starts with a new empty line as the current object, then reads the remaining setting flag.
	 */
	public JEmblem(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new EmblemTemplateLine());
		readSystemSettings();
	}
	
	/**
	 * Leaves the current object to the superclass for the given mode. It reads the same setting
	 * flag as the other constructor.
	 */
	public JEmblem(DTODialogInfo dialogInfo, int mode) {
		super(dialogInfo, mode);
		readSystemSettings();
	}
	

	/**
	 * Asks the server whether DEFAULTUSERDEFINEDEMBLEM is running on its default value.
	 * userDefinedSelectedAction uses the answer for the emblem type radios.
	 */
	private void readSystemSettings() {
		this.isUsedAsDefaultSettingDefaultUserDefinedEmblem = ProxyAppServer.getInstance().isSettingUsedAsDefault("DEFAULTUSERDEFINEDEMBLEM");
		
	}

	/**
	 * Fills every widget from the line and its parent template, and fetches currency, colours and
	 * prices from the server. It ends with actionDefinitionChanged so that enabling matches the
	 * loaded values. Exceptions from the line setup and from the price lookups are shown in a
	 * dialog, and mapping continues after them.
	 */
	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		EmblemTemplateLine line = (EmblemTemplateLine) po;
		EmblemTemplate et = (EmblemTemplate) getParentObject();
		// Reset so that the first product event after mapping always refreshes the product-driven
		// widgets.
		lastSelectedProductID = -1;
		// The customer ID is updated only when the template has a customer. The two flags below
		// then allow editing when there is no customer, or when the customer has a specific price
		// list of that type.
		if (et != null && et.getCustomer() != null)
			this.currentCustomerID = et.getCustomer().getID();
		// price list types: 7 = emblem price, 4 = sales price
		this.isEmblemPriceEditingAllowed = currentCustomerID <= 0 || isCustomerSpecifiPriceList(7);
		this.isSalesPriceEditingAllowed = currentCustomerID <= 0 || isCustomerSpecifiPriceList(4);

		// initialize the active check box
		this.cbActive.setSelected(line.isActive());

		// initialize default information
		try {
			// For contract templates the line is cast to the contract line subtype and linked to
			// the contract template. Every other template is linked through setEmblemTemplate.
			if (et instanceof ContractEmbTemp) {
				ContractEmbTemp cte = (ContractEmbTemp) et;
				((ContractEmbTempLine) line).setContractEmbTemp(cte);
			} else {
				line.setEmblemTemplate(et);
			}
		} catch(Exception ex){
			ExceptionHandler.handleWithDialog(ex, res.getString("msgCannot_retrieve"));
		}
		
		// initialize the form with data from the EmblemTemplateLine
		currentEmbTempLine = line; 
		// In mode 1 the helper clears any product from the line and the search field, then asks
		// whether any product can be picked at all. The answer feeds the definition choice below,
		// so this has to run before rbDefinition is set.
		boolean existsProduct = getMode() == 1 && existsProductForSearchFieldInAddMode(line);
		if (getMode()!=1) {
			srfProduct.setPersistentObject(line.getProduct());
		}
		
		// set header data
		if (et != null) {
			txtCode.setText(et.getCode(), et.getDescription());
			loadAndDisplayCustomer(line, et);
			// Colours are fetched once and shared by the three combos. A template without a
			// customer passes -1, and getComboColors then adds no customer conditions.
			if (settingEmblemColorAndSizeFilter == 0) {
				long customerId = et.getCustomer() != null ? et.getCustomer().getID() : -1;
				List<Color> colors = getComboColors(customerId);
				cmbBackgroundColor.refreshBasedOnType(0, colors);
				cmbTextColor.refreshBasedOnType(1, colors);
				cmbBorderColor.refreshBasedOnType(2, colors);
			}
		}

		// set edit fields and sub-line combos and table
		priceField.setAccessLevel(getAccessLevel());
		// The sales price field only exists when the setting is 1.
		if (settingEmblemsOnSalesNote==1)
			salesPrice.setAccessLevel(getAccessLevel());
		
		rbEmblemType.setSelectedValue(line.getEmblemType());
		
		// A line without a product is shown as user defined, unless a product exists to pick in
		// mode 1. For example, a new line in a business unit with emblem products opens as
		// predefined product with an empty search field.
		rbDefinition.setSelectedValue(line.getProduct() == null && !existsProduct?DEFINITION_USER_DEFINED:DEFINITION_PREDEFINED_PRODUCT);
		if (rbDefinition.getSelectedValue() == DEFINITION_PREDEFINED_PRODUCT)
			srfProduct.setEnabled(getAccessLevel() == 0);
		if (settingEmblemColorAndSizeFilter == 1) {
			this.cbCustomColor.setSelected(line.isCustomColor());
			this.srfColor.setFilterOnCustomColor(line.isCustomColor());
			this.cbCustomSize.setSelected(line.isCustomSize());
		}
		// With a product, the size list is limited to that product's emblem sizes. Without one,
		// the general emblem size list is loaded. False means custom sizes are not the only ones
		// shown.
		if (srfProduct.getPersistentObject() != null)
			cmbSizeDefinition.refreshForEmblems(srfProduct.getPersistentObject().getID(), false);
		else
			cmbSizeDefinition.refreshForEmblems(false);
		// Selecting the size can fire actionSizeSelected through the combo listener, which may try
		// to reprice before the prices below are set up.
		cmbSizeDefinition.setSelectedItem(line.getSizeDefinition());

		cmbFabric.setSelectedItem(line.getFabric());

		cmbFont.setSelectedItem(line.getFont());
		spFontSize.setIntValue(line.getFontSize());

		if (settingEmblemColorAndSizeFilter == 0) {
			cmbBackgroundColor.setSelectedItem(line.getBkgColor());
			cmbTextColor.setSelectedItem(line.getTextColor());
			cmbBorderColor.setSelectedItem(line.getBorderColor());
		} else if (settingEmblemColorAndSizeFilter == 1) {
			srfColor.setPersistentObject(line.getBkgColor());
		}

		txtDescription.setText(line.getDescription());
		txtDescription2.setText(line.getDescription2());
		setDescription2Visible();

		// With the unique placement setting, the list excludes placements already used by other
		// lines of this template. The contract flag tells the combo which kind of template the ID
		// belongs to.
		if (settingEmblemUniquePlacement > 0 && et != null) {
			cmbPlacement.refresh(et.getID(), line.getID(),
					(et instanceof ContractEmbTemp));
		}
		cmbPlacement.setSelectedItem(line.getPlacement());

		cmbAttachmentBy.setSelectedOption(line.getAttachmentBy());

		sfQtyGarment.setIntValue(line.getQtyPerGarment());

		// In mode 1 the style code starts at option 1. In other modes it starts at the value
		// stored on the line.
		if (settingDefineEmblemStyleCode==1) {
			if (getMode()==1)
				cmbStyleCode.setSelectedOption(1);
			else 
				cmbStyleCode.setSelectedOption(line.getStyleCode());
		}

		cbCustomerSupplied.setSelected(line.isCustomerSupplied());
		
		cmbEmblemPicture.setSelectedItem(line.getEmblemImage());
		// Predefined-product lines take their emblem picture from the product, so the combo is
		// editable only for lines without a product and at access level 0.
		cmbEmblemPicture.setEnabled(line.getProduct() == null && 0 == getAccessLevel());
		if (settingEmblemUniquePlacement > 0 && et != null) {
			cmbPlacementPicture.refresh(et.getID(), line.getID());
		}
		cmbPlacementPicture.setSelectedItem(line.getPlacementImage());

		// refresh the image labels for the selected pictures
		actionEmblemPictureSelected();
		actionPlacementPictureSelected();
		// The currency is null when the template has no customer, and the fallback below then uses
		// 3 decimals.
		Currency currency = getCurrency();
		try {
			if (et != null) {
				NumberFormat nf = NumberFormat.getInstance();
				// Minimum and maximum fraction digits are both set to the currency decimals, so a
				// 2-decimal currency shows 12.5 as 12.50.
				nf.setMaximumFractionDigits((currency != null ? currency.getDecimals() : 3));
				nf.setMinimumFractionDigits((currency != null ? currency.getDecimals() : 3));
				priceField.setNumberFormat(nf);
				priceField.setParentPO(line);

				if (settingEmblemsOnSalesNote==1) {
					salesPrice.setNumberFormat(nf);
					// For non-contract templates with both product and size, today's sales price
					// (type 4) is looked up and stored on the line before it is displayed.
					if (!(et instanceof ContractEmbTemp) && line.getProduct() != null && line.getSizeDefinition() != null) {
						line.setCurrentPrice(4, ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).findPrice(4, line, ABSDateUtils.fromDateToLong(new java.sql.Date(System.currentTimeMillis()))));
						salesPrice.setGenericPrice(line.getCurrentPrice(4));
					}
					salesPrice.setParentPO(line);
					if (currency != null)
						lblCurrencyCode.setText(currency.getCode());
				}
			}else{
				if (settingEmblemsOnSalesNote==1)
					lblCurrencyCode.setText("");
			}

			// Contract templates, templates without a customer and lines without a template get
			// priority 0. Other templates get the customer's specific price list priority per type
			// (7 emblem, 4 sales).
			if (et != null && et.getCustomer() != null && !(et instanceof ContractEmbTemp)) {
				// The priority is looked up as of today's date for the template customer.
				priceField.setSpecificPriority(ProxyAppServer.getInstance().
						getContractMgr(getDialogInfo()).getSpecificPriceListPriority(
								et.getCustomer().getID(),
								7,
								ABSDateUtils.fromDateToLong(new java.sql.Date(System.currentTimeMillis()))));
				if (settingEmblemsOnSalesNote==1)
					salesPrice.setSpecificPriority(ProxyAppServer.getInstance().
							getContractMgr(getDialogInfo()).getSpecificPriceListPriority(
									et.getCustomer().getID(),
									4,
									ABSDateUtils.fromDateToLong(new java.sql.Date(System.currentTimeMillis()))));
			} else {
				priceField.setSpecificPriority(0);
				if (settingEmblemsOnSalesNote==1)
					salesPrice.setSpecificPriority(0);
			}

			// Mode 4 drops all cached price lists on the line, so the next price refresh starts
			// empty.
			if (getMode() == 4)
				line.setAllPrices(null);
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, res.getString("msgCannot_retrieve"));
		}

		// The embroidery tab is found by its localized title, which must match the title used in
		// jbInit. It is enabled when there is no template or when the template is an embroidery
		// template.
		if (hasEMBROIDERY) {
			cbEmbroideryLettering.setSelected(line.isEmbroideryLettering());
			getTabbedPane().setEnabledAt(getTabbedPane().indexOfTab(res.getString("tabEmbroidery_Info")), et == null || et.isEmbroidery());
			txtLetteringLine1.setText(line.getEmbroideryLetteringLine1());
			txtLetteringLine2.setText(line.getEmbroideryLetteringLine2());
			txtLetteringLine3.setText(line.getEmbroideryLetteringLine3());
			// Runs after the texts are set, because it may overwrite or clear them depending on
			// the check box and the emblem type.
			enableOrDisableLetteringLines();
		}
		// Embroidery file paths, stitch count, setup fee, palette and colour table are mapped
		// whether or not the lettering licence is present.
		txtFilePathOriginal.setText(line.getEmbroideryFilePathOriginal());
		txtFilePathProduction.setText(line.getEmbroideryFilePathProduction());
		realStitchCount.setValue(line.getStitchCount());
		realSetupFee.setValue(line.getSetupFee());
		txtColorPalette.setText(line.getColorPalette());
		embroideryColorTable.populate(line.getEmbroideryColors());
		// The setup fee width follows the currency's invoice decimals. With 2 decimals the field
		// takes 7 characters and 2 fraction digits.
		if (currency != null) {
			int decs = currency.getInvoiceAmountDecimals();
			realSetupFee.setNoOfChars(5 + decs);
			realSetupFee.setFractionDigits(decs);
		}
		// Applies the enabling rules for the chosen definition. For user defined this also clears
		// the product search field and runs actionProductSelected.
		actionDefinitionChanged();
		// Runs last so that the function combos reflect the template's function list.
		mappingWearerFunction(line, et);
	}

	/**
	 * Used only when wearer function subtypes are enabled and a template exists. The combos are
	 * editable only in mode 1 and only for a function-related template, for which they are also
	 * mandatory. The function is selected and its subtypes loaded before the stored subtype is
	 * selected, so the subtype is present in the list.
	 */
	private void mappingWearerFunction(EmblemTemplateLine line,
			EmblemTemplate et) {
		if (ssUseWearerFunctionSubtype && et != null) {
			cmbWearerFunction.setEnabled(et.isFunctionRelatedTemplate() && getMode() == 1);
			cmbWearerFunction.setNotNull(et.isFunctionRelatedTemplate());
			cmbWearerFunctionSubtype.setEnabled(et.isFunctionRelatedTemplate() && getMode() == 1);
			cmbWearerFunctionSubtype.setNotNull(et.isFunctionRelatedTemplate());
			if (et.isFunctionRelatedTemplate()) {
				cmbWearerFunction.refreshForEmblemTemplateFunctionList(et.getWearerFunctionList());
				if (line.getWearerFunctionSubtype()!=null){
					cmbWearerFunction.setSelectedItem(line.getWearerFunctionSubtype().getWearerFunction());
					actionWearerFunctionSelected();
					cmbWearerFunctionSubtype.setSelectedItem(line.getWearerFunctionSubtype());
				}
			}
		}
	}

	/**
	 * Worked case: definition user defined with emblem type 4 shows the second description. Any
	 * other combination hides the field and its label, but the text remains and is still saved.
	 */
	private void setDescription2Visible() {
		// the second description is only shown for user defined emblems of type 4
		boolean description2Visible = (rbDefinition.getSelectedValue() == DEFINITION_USER_DEFINED && 
					(rbEmblemType.getSelectedValue()==4)); 
		txtDescription2.setVisible(description2Visible);
		lblDescription2.setVisible(description2Visible);
	}

	/**
	 * Gets the Currency of the customer from the selected emblem template, with all properties filled in. 
	 * @return the selected currency
	 */
	protected Currency getCurrency() {		
		// The customer's currency is reloaded by ID to get all its properties. If the load fails,
		// the error is handled and the currency as held by the customer is returned.
		EmblemTemplate emblemTemplate = (EmblemTemplate) getParentObject();
		if (emblemTemplate!=null && emblemTemplate.getCustomer()!=null){
			Currency currency = emblemTemplate.getCustomer().getCurrency();
			try {
				currency = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(currency.getID(), Currency.class);
			} catch (ServerArchipelException e) {
				ExceptionHandler.handle(e);					
			}
			return currency;
		}
		return null;
	}

	/**
	 * Fills the customer header and stores the customer for validateObject. It also stamps the
	 * customer ID on the line and the embroidery colour table. Nothing changes when the template
	 * has no customer.
	 */
	private void loadAndDisplayCustomer(EmblemTemplateLine line, EmblemTemplate et) {
		if (et.getCustomer()!=null){
			txtCustomer.setText(String.valueOf(et.getCustomer().getNumber()), et.getCustomer().getName());
			this.customer = et.getCustomer();
			line.setCustomerID(et.getCustomer().getID());
			embroideryColorTable.setCustomerID(et.getCustomer().getID());
		}			
	}


	/**
	 * Clears the product from the cache, the search field and the line, then asks the product
	 * manager whether any product of the allowed merchandise types exists in the current business
	 * unit. If none exist, the predefined radio is disabled and user defined is forced. Otherwise
	 * that radio is enabled only at access level 0. A server error forces user defined and returns
	 * false.
	 */
	private boolean existsProductForSearchFieldInAddMode(EmblemTemplateLine line) {
		this.product = null;
		srfProduct.setPersistentObject(null);
		line.setProduct(null);
		boolean existsProductForSearchField = false;
		try {
			existsProductForSearchField = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).
					existsProductForSearchField(ABSSettings.getCurrentBusinessUnit().getID(), -1, srfProduct.getAllowedTypesOfMerchandizes());
			if (!existsProductForSearchField) {
				rbDefinition.getRBButton(DEFINITION_PREDEFINED_PRODUCT).setEnabled(false);
				rbDefinition.setSelectedValue(DEFINITION_USER_DEFINED);
			} else {
				rbDefinition.getRBButton(DEFINITION_PREDEFINED_PRODUCT).setEnabled(0 == getAccessLevel());
			}
		} catch (Exception e) {
			rbDefinition.setSelectedValue(DEFINITION_USER_DEFINED);
			ExceptionHandler.handle(e);
		}
		return existsProductForSearchField;
	}


	private void enableOrDisableLetteringLines() {
		if (cbEmbroideryLettering.isSelected()) {
			if (rbEmblemType.getSelectedValue() == 2) {
				txtLetteringLine1.setEnabled(false);
				txtLetteringLine1.setText(res.getString("CopiedFromWearer"));
			
				txtLetteringLine2.setEnabled(false);
				txtLetteringLine2.setText("");
			
				txtLetteringLine3.setEnabled(false);
				txtLetteringLine3.setText("");
			} else {
				txtLetteringLine1.setEnabled(getMode()!=3 && getAccessLevel() == 0);					
				txtLetteringLine2.setEnabled(getMode()!=3 && getAccessLevel() == 0);					
				txtLetteringLine3.setEnabled(getMode()!=3 && getAccessLevel() == 0);					
				if (currentEmbTempLine != null) {
					txtLetteringLine1.setText(currentEmbTempLine.getEmbroideryLetteringLine1());
					txtLetteringLine2.setText(currentEmbTempLine.getEmbroideryLetteringLine2());
					txtLetteringLine3.setText(currentEmbTempLine.getEmbroideryLetteringLine3());
				} else {
					txtLetteringLine1.setText("");
				}
			}
		} else {
			txtLetteringLine1.setEnabled(false);
			txtLetteringLine1.setText("");
			txtLetteringLine2.setEnabled(false);
			txtLetteringLine2.setText("");
			txtLetteringLine3.setEnabled(false);
			txtLetteringLine3.setText("");
		} 
	}

	/**
	 * Copies every widget back to the line, and only reads the colour widgets that exist for the
	 * current filter setting. The emblem price list of type 7 is taken from the price field's
	 * parent object, which may hold prices the user edited in the price dialog.
	 */
	@Override
	protected void mapScreenToObject(PersistentObject po) {
		EmblemTemplateLine line = (EmblemTemplateLine) po;

		line.setEmblemType(rbEmblemType.getSelectedValue());
		line.setEmblemTemplate((EmblemTemplate)getParentObject());
		line.setActive(cbActive.isSelected());
		line.setProduct(srfProduct.getPersistentObject());
		line.setSizeDefinition((SizeDefinition) cmbSizeDefinition.getSelectedItem());
		line.setFabric((Fabric) cmbFabric.getSelectedItem());
		line.setFont((EmblemFont) cmbFont.getSelectedItem());
		line.setFontSize(spFontSize.getIntValue());

		if (settingEmblemColorAndSizeFilter == 1) {
			line.setCustomColor(this.cbCustomColor.isSelected());
			line.setCustomSize(this.cbCustomSize.isSelected());
		}
		if (settingEmblemColorAndSizeFilter == 0) {
			line.setBkgColor((Color) cmbBackgroundColor.getSelectedItem());
			line.setTextColor((Color) cmbTextColor.getSelectedItem());
			line.setBorderColor((Color) cmbBorderColor.getSelectedItem());
		} else if (settingEmblemColorAndSizeFilter == 1) {
			line.setBkgColor((Color) srfColor.getPersistentObject());
		}

		line.setDescription(txtDescription.getText());
		line.setDescription2(txtDescription2.getText());
		line.setPlacement((Placement) cmbPlacement.getSelectedItem());
		line.setAttachmentBy(cmbAttachmentBy.getSelectedOption());
		line.setQtyPerGarment(sfQtyGarment.getIntValue());
		if (settingDefineEmblemStyleCode==1)
			line.setStyleCode(cmbStyleCode.getSelectedOption());
		line.setCustomerSupplied(cbCustomerSupplied.isSelected());

		
		line.setEmblemImage((Image) cmbEmblemPicture.getSelectedItem());
		line.setPlacementImage((Image) cmbPlacementPicture.getSelectedItem());
		line.setEmbroideryFilePathOriginal(txtFilePathOriginal.getText());
		line.setEmbroideryFilePathProduction(txtFilePathProduction.getText());
		// The stitch count field allows no fraction digits, and the cast truncates any fraction
		// that is left.
		line.setStitchCount((int) realStitchCount.getValue());
		line.setSetupFee(realSetupFee.getValue());
		line.setColorPalette(txtColorPalette.getText());
		line.setEmbroideryColors(embroideryColorTable.getTableModel().getDataArray());
		line.setEmbroideryLettering(cbEmbroideryLettering.isSelected());
		line.setEmbroideryLetteringLine1(txtLetteringLine1.getText());
		line.setEmbroideryLetteringLine2(txtLetteringLine2.getText());
		line.setEmbroideryLetteringLine3(txtLetteringLine3.getText());
		line.setPrice((priceField!=null)? priceField.getGenericPrice() : null);
		line.setSalesPrice((salesPrice!=null)? salesPrice.getGenericPrice() : null);
		if (priceField!=null && priceField.getParentPO()!=null) {
			line.setAllPrices(7, priceField.getParentPO().getAllPrices(7));
		}
		
	    mapScreenToObjectFunction(line);
	}

	/**
	 * The function combo itself is not stored. Only the chosen subtype is written to the line.
	 */
	private void mapScreenToObjectFunction(EmblemTemplateLine line) {
		if (ssUseWearerFunctionSubtype) {
			line.setWearerFunctionSubtype((WearerFunctionSubtype) cmbWearerFunctionSubtype.getSelectedItem());
		}
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getEmblemTemplateLine(id);
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).updateEmblemTemplateLine((EmblemTemplateLine)getCurrentObject());		
	}

	/**
	 * The server returns the new ID, which is written to the current object so later stores update
	 * the same record.
	 */
	@Override
	public void create() throws Exception {
		EmblemTemplateLine po = (EmblemTemplateLine) getCurrentObject(); 
		po.setID(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).addEmblemTemplateLine(po));		
	}

	@Override
	public void remove() throws Exception {
	}

	/**
	 * In mode 2, a line whose ID is below 0 skips repricing. Otherwise price enabling is updated
	 * and refreshPrices decides whether a server lookup is needed.
	 */
	public void actionSizeSelected(){
		if (getMode() == 2 && currentEmbTempLine.getID() < 0)
			return;
		enableDisablePrice();
		refreshPrices();
	}

	/**
	 * Runs on every product search field action, with wasProductSelected true, and from
	 * userDefinedSelectedAction. With a product, the product-driven widgets refresh only when the
	 * ID differs from the last one handled. Without a product, the previous size is kept and the
	 * line's product is cleared. The price field is rebound to the line when its parent is
	 * predefined, had a product, or has a different size. For saved lines all cached prices are
	 * then dropped and the last ID reset, so reselecting any product refreshes again.
	 */
	public void actionProductSelected(boolean wasProductSelected) {
		if (srfProduct.getPersistentObject() != null) {
			if (srfProduct.getSelectedProduct().getID() != lastSelectedProductID)
				refreshComponentsForNewProductSelected();
			lastSelectedProductID = srfProduct.getSelectedProduct().getID();
		} else {
			SizeDefinition size = currentEmbTempLine.getSizeDefinition();
			// The size list is reloaded only when a product was just removed or the list is empty,
			// so choosing user defined on a line that never had a product keeps the current list.
			if (wasProductSelected || cmbSizeDefinition.getDataArray() == null || cmbSizeDefinition.getDataArray().isEmpty())
				cmbSizeDefinition.refreshForEmblems(shouldSelectOnlyCustomSizes());
			cmbEmblemPicture.setEnabled(0 == getAccessLevel());
			try {
				currentEmbTempLine.setProduct(null);
				EmblemTemplateLine parentPO = (EmblemTemplateLine) priceField.getParentPO();
				if (parentPO != null && (rbDefinition.getSelectedValue() == DEFINITION_PREDEFINED_PRODUCT
										|| parentPO.getProduct() != null
										|| (parentPO.getSizeDefinition() != null
												&& size != null
												&& parentPO.getSizeDefinition().getID() != size.getID()))) {
					
					currentEmbTempLine.setSizeDefinition((SizeDefinition) cmbSizeDefinition.getSelectedItem());
					priceField.setParentPO(currentEmbTempLine);
				}
				// Reselects the size captured before the list reload, if it is still in the list.
				cmbSizeDefinition.setSelectedItem(size);
				if (settingEmblemsOnSalesNote == 1)
					salesPrice.setParentPO(currentEmbTempLine);
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}
			this.lastSelectedProductID = -1;
		}
		if (currentEmbTempLine.getID() > 0) {
			currentEmbTempLine.setAllPrices(null);
			this.lastSelectedProductID = -1;
		}
		
		enableDisablePrice();
	}

	/**
	 * The size list is reloaded for the product first so a size can be selected.
	 * refreshProductAndPrice then loads the full product, which the image, fabric, font, colour
	 * and emblem type lookups below need. Finally the product and selected size are put on the
	 * line, and the line is handed to the price fields.
	 */
	private void refreshComponentsForNewProductSelected() {
		cmbSizeDefinition.refreshForEmblems(srfProduct.getPersistentObject().getID(), false);
		refreshProductAndPrice();
		cmbEmblemPicture.setSelectedItem(product.getImage());
		actionEmblemPictureSelected();
		cmbEmblemPicture.setEnabled(false);
		cmbFabric.setSelectedItem(product.getFabric());
		cmbFont.setSelectedItem(product.getEmblemProduct().getFont());
		if (settingEmblemColorAndSizeFilter == 0) {
			cmbBackgroundColor.setSelectedItem(product.getColor());
			cmbTextColor.setSelectedItem(product.getEmblemProduct().getTextColor());
			cmbBorderColor.setSelectedItem(product.getEmblemProduct().getBorderColor());
		} else if (settingEmblemColorAndSizeFilter == 1) {
			srfColor.setPersistentObject(product.getColor());
		}
		// The emblem type is set only when it differs from the product's type.
		if (rbEmblemType.getSelectedValue() != product.getEmblemProduct().getEmblemType())
			rbEmblemType.setSelectedValue(product.getEmblemProduct().getEmblemType());
		currentEmbTempLine.setProduct(product);
		currentEmbTempLine.setSizeDefinition((SizeDefinition) cmbSizeDefinition.getSelectedItem());
		try {
			priceField.setParentPO(currentEmbTempLine);
			if (settingEmblemsOnSalesNote==1)
				salesPrice.setParentPO(currentEmbTempLine);
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
	}

	/**
	 * Loads the full product only when the cache is empty or holds a different ID. If the load
	 * fails, the cache keeps the object from the search field. Prices are refreshed only in the
	 * reload case.
	 */
	private void refreshProductAndPrice() {
		if (this.product == null || product.getID() != srfProduct.getPersistentObject().getID()) {
			this.product = srfProduct.getPersistentObject();
			try {
				product = (Product) ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getProduct(product.getID());
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}
			refreshPrices();
		}
	}

	/**
	 * Looks up the emblem price (type 7) and, when enabled, the sales price (type 4) for today's
	 * date, and stores them on the line and in the price fields. Saved lines (ID greater than 0)
	 * first fetch their current emblem price, while new lines start with none. If the customer
	 * price list is empty or lacks the shown price, the line's type 7 list becomes just the found
	 * price. A null list leaves the line's list untouched.
	 */
	private void refreshPrices() {
		if (!checkPriceRefreshNeeded()) 
			return;

		currentEmbTempLine.setAllPrices(null);
		currentEmbTempLine.setProduct(srfProduct.getPersistentObject());
		currentEmbTempLine.setSizeDefinition((SizeDefinition) cmbSizeDefinition.getSelectedItem());
		try {
			if (currentEmbTempLine.getID() > 0)
				currentEmbTempLine.setCurrentPrice(7, ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).findPrice(7, currentEmbTempLine, ABSDateUtils.fromDateToLong(new Date(System.currentTimeMillis()))));
			else {
				currentEmbTempLine.setCurrentPrice(7, null);
				currentEmbTempLine.setAllPrices(null);
			}

			GenericPrice genericEmblemPrice = getGenericEmblemPrice();
			if (genericEmblemPrice != null){
				priceField.setGenericPrice(genericEmblemPrice);
				priceField.setEnabled(getAccessLevel() == 0 && isEmblemPriceEditingAllowed);
				currentEmbTempLine.setCurrentPrice(7, genericEmblemPrice);
				List<GenericPrice> prices = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getAllCustomerPrices(7, currentEmbTempLine);
				if (prices != null) {
					if (prices.isEmpty() || !prices.contains(priceField.getGenericPrice())) {
						currentEmbTempLine.setAllPrices(7, new ArrayList<GenericPrice>(List.of(genericEmblemPrice)));
					} else {
						currentEmbTempLine.setAllPrices(7, prices);
					}
				}
			}
			priceField.setParentPO(currentEmbTempLine);				
			
			if (settingEmblemsOnSalesNote == 1) {
				GenericPrice genericSalesPrice = getGenericSalesPrice();
				if (genericSalesPrice != null){
					salesPrice.setGenericPrice(genericSalesPrice);
					salesPrice.setEnabled(getAccessLevel() == 0 && this.isSalesPriceEditingAllowed);
				} else if (salesPrice.getSpecificPriority() < 0) {
					salesPrice.setEnabled(false);
					salesPrice.setNotApplicable();
				}
				currentEmbTempLine.setCurrentPrice(4, genericSalesPrice);
				// New lines without a sales price get no price lists. In every other case, the
				// customer's type 4 prices are fetched and stored.
				if (currentEmbTempLine.getID() <= 0 && genericSalesPrice == null) {
					currentEmbTempLine.setAllPrices(null);
				} else {
					List<GenericPrice> allCustomerPrices = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getAllCustomerPrices(4, currentEmbTempLine);
					currentEmbTempLine.setAllPrices(4, allCustomerPrices);
				}
				salesPrice.setParentPO(currentEmbTempLine);
			}
		} catch (Exception e){
			ExceptionHandler.handle(e);
		}
	}

	/**
	 * Needs both a product and a size. Outside modify mode, or when either differs from the line,
	 * a refresh is needed. In add mode the comparison is made against the price field's parent
	 * object instead. Example: in modify mode, reselecting the line's own product and size returns
	 * false and makes no server call. In add mode, a price parent that already holds that product
	 * and size also returns false.
	 */
	private boolean checkPriceRefreshNeeded() {
		if (srfProduct.getPersistentObject() != null && cmbSizeDefinition.getSelectedItem() != null) {
			if (!isModifyMode()
				|| srfProduct.getPersistentObject() == null
				|| currentEmbTempLine.getProduct() == null
				|| srfProduct.getPersistentObject().getID() != currentEmbTempLine.getProduct().getID()
				|| cmbSizeDefinition.getSelectedItem() == null
				|| currentEmbTempLine.getSizeDefinition() == null
				|| ((SizeDefinition)cmbSizeDefinition.getSelectedItem()).getID() != currentEmbTempLine.getSizeDefinition().getID()) {

				if (isAddMode() && priceField.getParentPO() != null) {
					EmblemTemplateLine parentPriceOBJ = (EmblemTemplateLine) priceField.getParentPO();
					return parentPriceOBJ.getProduct() == null ||
							srfProduct.getPersistentObject() == null ||
							parentPriceOBJ.getProduct().getID() != srfProduct.getPersistentObject().getID() ||
							parentPriceOBJ.getSizeDefinition() == null ||
							cmbSizeDefinition.getSelectedItem() == null ||
							parentPriceOBJ.getSizeDefinition().getID() != ((SizeDefinition)cmbSizeDefinition.getSelectedItem()).getID();
				} else {
					return true;
				}
			} 
		}
		return false;
	}

	/**
	 * Today's type 4 price for the current line. A server error is handled and gives null, which
	 * callers treat as no price.
	 */
	private GenericPrice getGenericSalesPrice() {
		try {
			return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).findPrice(4, currentEmbTempLine, ABSDateUtils.fromDateToLong(new java.sql.Date(System.currentTimeMillis())));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		return null;
	}

	/**
	 * Same lookup as the sales price, for price type 7.
	 */
	private GenericPrice getGenericEmblemPrice() {
		try {
			return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).findPrice(7, currentEmbTempLine, ABSDateUtils.fromDateToLong(new java.sql.Date(System.currentTimeMillis())));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		return null;
	}

	/**
	 * The combo item is reloaded by ID to obtain its image data. If the load fails, the combo's
	 * own object is used for the icon. No selection clears the icon.
	 */
	protected void actionEmblemPictureSelected() {
		if (cmbEmblemPicture.getSelectedItem() != null) {
			Image image = (Image) cmbEmblemPicture.getSelectedItem();
			try {
				image = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericLoad(image.getID(), Image.class);
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
			ImageIcon imageIcon = new ImageIcon(image.getImageData());
			lblPaintEmblemPicture.setIcon(imageIcon);
		} else
			lblPaintEmblemPicture.setIcon(null);
	}

	/**
	 * Works like the emblem picture handler, for the placement combo and its picture holder.
	 */
	protected void actionPlacementPictureSelected() {
		if (cmbPlacementPicture.getSelectedItem() != null) {
			Image image = (Image) cmbPlacementPicture.getSelectedItem();
			try {
				image = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericLoad(image.getID(), Image.class);
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
			ImageIcon imageIcon = new ImageIcon(image.getImageData());
			lblPaintPlacementPicture.setIcon(imageIcon);
		} else
			lblPaintPlacementPicture.setIcon(null);
	}


	/**
	 * The bundle must be loaded before any builder runs. jbInit calls this before laying out any
	 * panel, because the layout methods add these widgets.
	 */
	protected void initialize() {
		this.res = ABSResourceBundle.getBundle("EmblemTemplate_Res");		
		initializeHeaderPanel();
		initializeTabEmblemDetails();
		initializeTabEmbroideryInfo();
		initializeTabEmblemPicture();
		initializeTabPlacementPicture();
	}

	/**
	 * Builds the embroidery widgets whether or not the licence is present, because the mapping
	 * methods read them unconditionally. The lettering check box re-runs the line enabling on
	 * every change.
	 */
	private void initializeTabEmbroideryInfo() {
		lblEmbroideryLettering = new JABSFaddingLabel(res.getString("lblEmbroideryLettering"));
		cbEmbroideryLettering = new JABSCheckBox(res.getString("lblEmbroideryLettering"));
		cbEmbroideryLettering.addItemListener(ev -> enableOrDisableLetteringLines());
		// Lettering lines are edited in an external dialog, so confirming it has to mark the form
		// as changed.
		txtLetteringLine1 = new JABSRemarkExternalField(getDialogInfo(), this, 80, "lblLetteringLine1") {
			@Override
			public void actionOk() {
				super.actionOk();
				JEmblem.this.setSomethingChanged(true);
			};
		};
		txtLetteringLine1.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblLetteringLine2 = new JLabel(res.getString("lblLetteringLine2"));
		txtLetteringLine2 = new JABSRemarkExternalField(getDialogInfo(), this, 80, "lblLetteringLine2") {
			@Override
			public void actionOk() {
				super.actionOk();
				JEmblem.this.setSomethingChanged(true);
			};
		};
		txtLetteringLine2.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblLetteringLine3 = new JLabel(res.getString("lblLetteringLine3"));
		txtLetteringLine3 = new JABSRemarkExternalField(getDialogInfo(), this, 80, "lblLetteringLine3") {
			@Override
			public void actionOk() {
				super.actionOk();
				JEmblem.this.setSomethingChanged(true);
			};
		};
		txtLetteringLine3.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblEmbroideryInfo = new JABSFaddingLabel(res.getString("lblEmbroideryInfo"));
		lblFilePathOriginal = new JLabel(res.getString("lblFilePathOriginal_Text"));
		txtFilePathOriginal = new JABSStringTextField();
		lblFilePathOriginal.setLabelFor(txtFilePathOriginal);
		txtFilePathOriginal.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		// The chooser writes the picked path into the synced text field, starting in the user's
		// home directory with no file filter.
		btnChooseFileOriginal = new ABSFileChooserButton();
		btnChooseFileOriginal.setSyncronizeTextField(txtFilePathOriginal);
		btnChooseFileOriginal.setStartedLocation(System.getProperty("user.home"));
		btnChooseFileOriginal.setPreferredSize(new Dimension(20, 20));
		btnChooseFileOriginal.setRetrievePath(true);
		btnChooseFileOriginal.setNoFilter();
		lblFilePathProduction = new JLabel(res.getString("lblFilePathProduction_Text"));
		txtFilePathProduction = new JABSStringTextField();
		lblFilePathProduction.setLabelFor(txtFilePathProduction);
		txtFilePathProduction.setNotNull(false);
		txtFilePathProduction.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		btnChooseFileProduction = new ABSFileChooserButton();
		btnChooseFileProduction.setSyncronizeTextField(txtFilePathProduction);
		btnChooseFileProduction.setStartedLocation(System.getProperty("user.home"));
		btnChooseFileProduction.setPreferredSize(new Dimension(20, 20));
		btnChooseFileProduction.setRetrievePath(true);
		btnChooseFileProduction.setNoFilter();
		lblStitchCount = new JLabel(res.getString("lblStitchCount_Text"));
		realStitchCount = new JABSRealTextField();
		// Whole numbers only, at most 7 characters, and mandatory.
		realStitchCount.setFractionDigits(0);
		realStitchCount.setNoOfChars(7);
		realStitchCount.setNotNull(true);
		lblStitchCount.setLabelFor(realStitchCount);
		lblSetupFee = new JLabel(res.getString("lblSetupFee_Text"));
		realSetupFee = new JABSRealTextField();
		realSetupFee.setNotNull(true);
		lblSetupFee.setLabelFor(realSetupFee);
		lblColorPalette = new JLabel(res.getString("lblColorPalette_Text"));
		txtColorPalette = new JABSStringTextField();
		txtColorPalette.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblColorPalette.setLabelFor(txtColorPalette);
		embroideryColorTable = new EmbroideryColorTable(this);
		embroideryColorTable.setPreferredSize(new Dimension(558,200));
		// These buttons open the file named in their linked text field.
		btnGoOriginal = new JABSOpenButton();
		btnGoOriginal.setPreferredSize(new Dimension(19,19));
		btnGoOriginal.setTextFieldForFile(this.txtFilePathOriginal);
		btnGoProduction = new JABSOpenButton();
		btnGoProduction.setPreferredSize(new Dimension(19,19));
		btnGoProduction.setTextFieldForFile(this.txtFilePathProduction);
	}


	private void initializeTabEmblemPicture() {
		lblEmblemPicture = new JLabel(res.getString("lblEmblemPicture_Text"));
		// The two image combos are created with different kinds, 1 here and 2 for placement
		// pictures.
		cmbEmblemPicture = ImageComboBox.createComboBox(getDialogInfo(), 1);
		cmbEmblemPicture.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblEmblemPicture.setLabelFor(cmbEmblemPicture);
		cmbEmblemPicture.addActionListener(ev -> actionEmblemPictureSelected());
	}

	private void initializeTabPlacementPicture() {
		lblPlacementPicture = new JLabel(res.getString("lblEmblemPicture_Text"));
		cmbPlacementPicture = ImageComboBox.createComboBox(getDialogInfo(), 2);
		cmbPlacementPicture.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblPlacementPicture.setLabelFor(cmbPlacementPicture);
		cmbPlacementPicture.addActionListener(ev -> actionPlacementPictureSelected());

		// Both picture holders are created here, so this must run before either picture tab is
		// laid out.
		lblPaintEmblemPicture = new JABSScrollablePicture(null);
		lblPaintPlacementPicture = new JABSScrollablePicture(null);

	}

	/**
	 * Creates the detail widgets and wires their listeners. Colour widgets, the sales price, style
	 * code and custom check boxes exist only for the matching setting values. Font size is limited
	 * to 1 to 999 and quantity per garment to 1 to 99.
	 */
	private void initializeTabEmblemDetails() {
		lblType = new JLabel(res.getString("lblType_Text"));
		rbEmblemType = (new EmblemTypeRBBtnGroupModel()).createABSRBBtnGroup();
		rbEmblemType.addPropertyChangeListener(ev -> actionEmblemTypeChanged());
		cbActive = new JABSCheckBox(res.getString("cbActive_Text"));

		lblDefinition = new JLabel(res.getString("lblDefinition_Text"));
		rbDefinition = new DefinitionRBBtnGroup().createABSRBBtnGroup();
		rbDefinition.addActionListener(ev -> actionDefinitionChanged());

		if (settingEmblemColorAndSizeFilter == 1) {
			cbCustomColor = new JABSCheckBox(res.getString("cbCustomColor"));
			cbCustomColor.setName("cbCustomColor");
			cbCustomColor.addActionListener(ev -> actionCustomColorChanged());
			cbCustomSize = new JABSCheckBox(res.getString("cbCustomSize"));
			cbCustomSize.setName("cbCustomSize");
			cbCustomSize.addActionListener(ev -> actionCustomSizeChanged());
		}

		lblProduct = new JLabel(res.getString("lblProduct_Text"));
		srfProduct = new JABSProductSearchField(getDialogInfo());
		srfProduct.setAllowedTypesOfMerchandize(4);
		srfProduct.setFilterForBusinessUnit(true);
		srfProduct.setType('B');
		srfProduct.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		// Any action on the search field counts as a product selection, including clearing it.
		srfProduct.addActionListener(ev -> actionProductSelected(true));
		srfProduct.getAccessibleContext().setAccessibleName(lblProduct.getText());

		lblSize = new JLabel(res.getString("lblSize_Text"));
		cmbSizeDefinition = SizeDefinitionComboBox.createComboBox(getDialogInfo());
		cmbSizeDefinition.setNotNull(true);
		cmbSizeDefinition.setPreferredSize(ABSGridBagPanel.MEDIUM_4_FIELD);
		cmbSizeDefinition.addActionListener(ev -> actionSizeSelected());
		lblSize.setLabelFor(cmbSizeDefinition);
		
		lblFabric = new JLabel(res.getString("lblFabric_Text"));
		cmbFabric = FabricComboBox.createComboBox(getDialogInfo());
		cmbFabric.setNotNull(true);

		// Fabrics are loaded for emblems once, when the form is built, not on every mapping.
		cmbFabric.refreshForEmblem();
		cmbFabric.setPreferredSize(ABSGridBagPanel.MEDIUM_4_FIELD);
		lblFabric.setLabelFor(cmbFabric);

		lblFont = new JLabel(res.getString("lblFont_Text"));
		cmbFont = EmblemFontComboBox.createComboBox(getDialogInfo());
		cmbFont.setPreferredSize(ABSGridBagPanel.MEDIUM_4_FIELD);
		cmbFont.setNotNull(settingEmblemFontPlacementObl == 1);
		lblFont.setLabelFor(cmbFont);

		lblFontSize = new JLabel(res.getString("lblFont_Size"));
		spFontSize = new JABSSpinField();
		spFontSize.setPreferredSize(ABSGridBagPanel.MEDIUM_4_FIELD);
		spFontSize.setMinMaxValues(1, 999);
		spFontSize.setSpinStep(1);
		lblFontSize.setLabelFor(spFontSize);

		lblColors = new JLabel(res.getString("lblColors_Text"));
		if (settingEmblemColorAndSizeFilter == 0) {
			lblBackground = new JLabel(res.getString("lblBackground_Text"));
			cmbBackgroundColor = ColorComboBox.createComboBox(getDialogInfo());
			cmbBackgroundColor.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
			lblBackground.setLabelFor(cmbBackgroundColor);

			lblText = new JLabel(res.getString("lblText_Text"));
			cmbTextColor = ColorComboBox.createComboBox(getDialogInfo());
			cmbTextColor.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
			lblText.setLabelFor(cmbTextColor);

			lblBorder = new JLabel(res.getString("lblBorder_Text"));
			cmbBorderColor = ColorComboBox.createComboBox(getDialogInfo());
			cmbBorderColor.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
			lblBorder.setLabelFor(cmbBorderColor);
		} else if (settingEmblemColorAndSizeFilter == 1) {
			lblColor = new JLabel(res.getString("lblColor"));
			srfColor = new JABSColorSearchField(getDialogInfo());
			srfColor.setName("srfColor");
			srfColor.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
			srfColor.setNotNull(true);
			lblColor.setLabelFor(srfColor);			
		}

		lblDescription = new JLabel(res.getString("lblDescription_Text"));
		txtDescription = new JABSStringTextField();
		txtDescription.setNoOfChars(80);
		txtDescription.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		lblDescription.setLabelFor(txtDescription);

		lblDescription2 = new JLabel(res.getString("lblDescription_Text2"));
		txtDescription2 = new JABSStringTextField();
		txtDescription2.setName("txtDescription2");
		txtDescription2.setNoOfChars(80);
		txtDescription2.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		lblDescription2.setLabelFor(txtDescription2);

		lblPlacement = new JLabel(res.getString("lblPlacement_Text"));
		cmbPlacement = PlacementComboBox.createComboBox(getDialogInfo());
		cmbPlacement.setPreferredSize(ABSGridBagPanel.MEDIUM_4_FIELD);
		cmbPlacement.setNotNull(settingEmblemFontPlacementObl == 1);
		lblPlacement.setLabelFor(cmbPlacement);

		lblAttachmentBy = new JLabel(res.getString("lblAttachmentBy_Text"));
		cmbAttachmentBy = (new AttachmentByBBtnGroup()).createComboBox(getDialogInfo());
		cmbAttachmentBy.setNotNull(true);
		cmbAttachmentBy.setPreferredSize(ABSGridBagPanel.MEDIUM_4_FIELD);
		lblAttachmentBy.setLabelFor(cmbAttachmentBy);

		lblQtyGarment = new JLabel(res.getString("lblQtyGarment_Text"));
		sfQtyGarment = new JABSSpinField();
		sfQtyGarment.setMinMaxValues(1, 99);
		sfQtyGarment.setNotNull(true);
		sfQtyGarment.getAccessibleContext().setAccessibleName(lblQtyGarment.getText()); 

		lblPricePiece = new JLabel(res.getString("lblPricePiece_Text"));
		// Emblem price field, type 7. Editing prices happens in a dialog, so closing it marks the
		// form as changed.
		priceField = new JGenericPriceField(getDialogInfo(), 7) {
			@Override
			public void openDialog() {
				super.openDialog();
				JEmblem.this.setSomethingChanged(true);
			}
		};
		priceField.setParentTitle(res.getString("priceField_ParentTitle"));
		priceField.setNumberFormat(NumberFormat.getInstance());
		priceField.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);

		if (settingEmblemsOnSalesNote==1){
			lblSalesPrice = new JLabel();
			lblSalesPrice.setText(res.getString("lblSalesPrice_Text"));

			salesPrice = new JGenericPriceField(getDialogInfo(), 4) {
				@Override
				public void openDialog() {
					super.openDialog();
					JEmblem.this.setSomethingChanged(true);
				}
			};
			salesPrice.setParentTitle(res.getString("priceField_ParentTitle"));
			salesPrice.setNumberFormat(NumberFormat.getInstance());
			salesPrice.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);

			lblCurrencyCode = new JLabel();
			lblCurrencyCode.setPreferredSize(ABSGridBagPanel.TINY_2_FIELD);
		}

		if (this.settingDefineEmblemStyleCode==1){
			lblStyleCode = new JLabel(res.getString("lblStyleCode"));
			cmbStyleCode = (new StyleCodeRBBtnGroup()).createComboBox(getDialogInfo());
			cmbStyleCode.setName("cmbStyleCode");
			cmbStyleCode.setPreferredSize(ABSGridBagPanel.MEDIUM_4_FIELD);
			lblStyleCode.setLabelFor(cmbStyleCode);
		}

		cbCustomerSupplied = new JABSCheckBox();
        cbCustomerSupplied.setText(this.res.getString("cbCustomerSupplied"));
        cbCustomerSupplied.setName("cbCustomerSupplied");
	}

	/**
	 * Builds two criteria: emblem colours, limited to the customer's emblem colours when the ID is
	 * greater than 0, and colours marked for background, text or border. The server combines them
	 * into one group. A server error gives an empty list.
	 */
	private List<Color> getComboColors(long customerId) {
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("usedForEmblem", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		if (customerId > 0) {
			sc.addCondition("customer_id", SelectionCriteria.EQUAL, customerId, SelectionCriteria.AND);
			sc.addCondition("isForEmblem", SelectionCriteria.EQUAL, true, SelectionCriteria.AND);
		}
		SelectionCriteria scForType = new SelectionCriteria();
		scForType.addCondition("emblembackground", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		scForType.addCondition("emblemtext", SelectionCriteria.EQUAL, "Y", SelectionCriteria.OR);
		scForType.addCondition("emblemborder", SelectionCriteria.EQUAL, "Y", SelectionCriteria.OR);
		SelectionCriteriaGroup scGroup = new SelectionCriteriaGroup(9, new SelectionCriteria[] { sc, scForType });

		try {
			return ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllColorsForCombo(scGroup);
		} catch (ServerArchipelException e) {
			ExceptionHandler.handle(e);
		}
		return Collections.emptyList();
	}

	/**
	 * While custom colour is checked, only custom colours are offered, and a selected non-custom
	 * colour is cleared.
	 */
	private void actionCustomColorChanged() {
		srfColor.setFilterOnCustomColor(cbCustomColor.isSelected());
		if (cbCustomColor.isSelected() && srfColor.isFilled() && !((Color) srfColor.getPersistentObject()).isCustomColor())
			srfColor.clearField();
	}

	/**
	 * Re-applies the lettering and second description rules, then, with the colour filter setting
	 * 1, replaces the emblem type filter on the colour field. For types 1 to 4, a selected colour
	 * not allowed for the new type is cleared. Any other type leaves all type filters cleared.
	 */
	private void actionEmblemTypeChanged() {
		enableOrDisableLetteringLines();
		setDescription2Visible();
		if (settingEmblemColorAndSizeFilter == 1) {
			srfColor.clearFiltersOnEmblemType();
			switch (rbEmblemType.getSelectedValue()) {
				case 1:
					srfColor.setFilterOnEmblemTypeCompany(true);
					if (srfColor.isFilled() && !((Color) srfColor.getPersistentObject()).isUsedForEmblemTypeCompany())
						srfColor.clearField();
					break;
				case 2:
					srfColor.setFilterOnEmblemTypeName(true);
					if (srfColor.isFilled() && !((Color) srfColor.getPersistentObject()).isUsedForEmblemTypeName())
						srfColor.clearField();
					break;
				case 3:
					srfColor.setFilterOnEmblemTypeOther(true);
					if (srfColor.isFilled() && !((Color) srfColor.getPersistentObject()).isUsedForEmblemTypeOther())
						srfColor.clearField();
					break;
				case 4:
					srfColor.setFilterOnEmblemTypeTitle(true);
					if (srfColor.isFilled() && !((Color) srfColor.getPersistentObject()).isUsedForEmblemTypeTitle())
						srfColor.clearField();
					break;
				default:
					break;
			} 
		}
	}

	/**
	 * Product ID 0 is passed when no product is selected. The check box decides whether only
	 * custom sizes are listed.
	 */
	private void actionCustomSizeChanged() {
		this.cmbSizeDefinition.refreshForEmblems(
					srfProduct.getSelectedProduct() == null ? 0 : srfProduct.getSelectedProduct().getID(),
					cbCustomSize.isSelected());
	}

	/**
	 * Header widgets for customer and code, which are only displayed and never edited. The
	 * function combos are built here as well.
	 */
	private void initializeHeaderPanel() {
		lblCustomer = new JLabel();
		lblCustomer.setText(this.res.getString("lblCustomer_Text"));
		txtCustomer = new JABSRedisplayField();
		txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblCustomer.setLabelFor(txtCustomer);

		lblCode = new JLabel();
		lblCode.setText(this.res.getString("lblCode_Text"));
		txtCode = new JABSRedisplayField();
		txtCode.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblCode.setLabelFor(txtCode);

		initializeFunctionComponents();
		
	}

	/**
	 * In a read-only dialog the function combos can never become enabled.
	 */
	private void initializeFunctionComponents() {
		if (this.ssUseWearerFunctionSubtype) {
			lblFunction = new JLabel(res.getString("lblFunction"));
			cmbWearerFunction = WearerFunctionComboBox.createComboBox(getDialogInfo());
			cmbWearerFunction.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			cmbWearerFunction.addActionListener(ev -> actionWearerFunctionSelected());
			cmbWearerFunction.setAllowsEnabled(!getDialogInfo().isReadOnly());
			lblFunction.setLabelFor(cmbWearerFunction);
			
			lblFunctionSubtype = new JLabel(res.getString("lblFunctionSubtype"));
			cmbWearerFunctionSubtype = WearerFunctionSubtypeComboBox.createComboBox(getDialogInfo());
			cmbWearerFunctionSubtype.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			cmbWearerFunctionSubtype.setAllowsEnabled(!getDialogInfo().isReadOnly());
			lblFunctionSubtype.setLabelFor(cmbWearerFunctionSubtype);
		}
		
	}
	
	/**
	 * Loads the subtypes of the chosen function, or empties the subtype list when no function is
	 * chosen.
	 */
	private void actionWearerFunctionSelected(){
		if (cmbWearerFunction.getSelectedItem()==null){
			cmbWearerFunctionSubtype.removeAllItems();
		} else {
			cmbWearerFunctionSubtype.refreshAll(((WearerFunction)cmbWearerFunction.getSelectedItem()).getID());
		}
	}

	/**
	 * Builds all widgets, then places the header above four tabs. The embroidery tab title is also
	 * used in mapObjectToScreen to find the tab's index.
	 */
	@Override
	protected void jbInit() {
		initialize();
		JPanel headerPanel = jbInitHeaderPanel();
		JPanel tabEmblemDetails = jbInitTabEmblemDetails(); 
		JPanel tabEmbroideryInfo = jbInitTabEmbroideryInfo(); 
		JPanel tabEmblemPicture = jbInitTabEmblemPicture(); 
		JPanel tabPlacementPicture = jbInitTabPlacementPicture(); 

		this.mainPanel = new JTabbedPane();
		this.mainPanel.addTab(res.getString("tabEmblem_Details"), tabEmblemDetails);
		this.mainPanel.addTab(res.getString("tabEmbroidery_Info"), tabEmbroideryInfo);
		this.mainPanel.addTab(res.getString("tabEmblem_Picture"), tabEmblemPicture);
		this.mainPanel.addTab(res.getString("tabPlacement_Picture"), tabPlacementPicture);

		setLayout(new BorderLayout());
		add(headerPanel, BorderLayout.NORTH);
		add(this.mainPanel, BorderLayout.CENTER);
	}

	/**
	 * Customer in row 1 spanning three columns, code in row 2, and the function combos in rows 3
	 * and 4 when enabled.
	 */
	private JPanel jbInitHeaderPanel() {
		gridBagPanel = new ABSGridBagPanel(getDialogInfo());

		gridBagPanel.addComponent(lblCustomer, 1, 1);
		gridBagPanel.addComponent(txtCustomer, 1, 2, 3, 1);
		gridBagPanel.addComponent(lblCode, 2, 1);
		gridBagPanel.addComponent(txtCode, 2, 2);

		jbInitiFunctionComponents();		

		JPanel headerPanel = new JPanel(new BorderLayout());
		headerPanel.add(gridBagPanel, BorderLayout.WEST);
		return headerPanel;
	}

	private void jbInitiFunctionComponents() {
		if (ssUseWearerFunctionSubtype) {
			gridBagPanel.addComponent(lblFunction, 3, 1);
			gridBagPanel.addComponent(cmbWearerFunction, 3, 2);
			gridBagPanel.addComponent(lblFunctionSubtype, 4, 1);
			gridBagPanel.addComponent(cmbWearerFunctionSubtype, 4, 2);
		}
	}

	/**
	 * The picture holder sits in a 500 by 300 scroll pane below the combo, filling both
	 * directions.
	 */
	private JPanel jbInitTabPlacementPicture() {
		JPanel tabPlacementPicture = new JPanel(new BorderLayout());

		ABSGridBagPanel placementPicturePanel = new ABSGridBagPanel(getDialogInfo());

		placementPicturePanel.addComponent(lblPlacementPicture,1, 1);
		placementPicturePanel.addComponent(cmbPlacementPicture, 1, 2, 4, 1);
		JScrollPane placementPictureScrollPane = new JScrollPane(lblPaintPlacementPicture);
		placementPictureScrollPane.setPreferredSize(new Dimension(500, 300));

		placementPicturePanel.addFilledComponent(placementPictureScrollPane, 2, 1, 5, 10, GridBagConstraints.BOTH);

		tabPlacementPicture.add(placementPicturePanel, BorderLayout.WEST);
		return tabPlacementPicture;
	}

	private JPanel jbInitTabEmblemPicture() {
		JPanel tabEmblemPicture = new JPanel(new BorderLayout());

		ABSGridBagPanel emblemPicturePanel = new ABSGridBagPanel(getDialogInfo());

		emblemPicturePanel.addComponent(lblEmblemPicture,1, 1);
		emblemPicturePanel.addComponent(cmbEmblemPicture, 1, 2, 4, 1);
		JScrollPane scrollPane = new JScrollPane(lblPaintEmblemPicture);
		scrollPane.setPreferredSize(new Dimension(500, 300));

		emblemPicturePanel.addFilledComponent(scrollPane, 2, 1, 5, 10, GridBagConstraints.BOTH);

		tabEmblemPicture.add(emblemPicturePanel, BorderLayout.WEST);

		return tabEmblemPicture;
	}

	/**
	 * lineCounter places the rows. With the licence, rows 1 to 5 hold the lettering block, so the
	 * original file path lands on row 6. Without it, the path lands on row 1. The colour table
	 * fills the tab's centre below the fields.
	 */
	private JPanel jbInitTabEmbroideryInfo() {
		int lineCounter = 1;
		ABSGridBagPanel embroideryInfoPanel = new ABSGridBagPanel(getDialogInfo());
		if (hasEMBROIDERY) {
			embroideryInfoPanel.addFilledComponent(lblEmbroideryLettering, lineCounter++, 1, 8, 1, GridBagConstraints.HORIZONTAL);
			embroideryInfoPanel.addComponent(cbEmbroideryLettering, lineCounter, 1);
			embroideryInfoPanel.addComponent(txtLetteringLine1, lineCounter++, 2, 4, 1);
		
			embroideryInfoPanel.addAnchoredComponent(lblLetteringLine2, lineCounter, 1, GridBagConstraints.EAST);
			embroideryInfoPanel.addComponent(txtLetteringLine2, lineCounter++, 2, 4, 1);
		
			embroideryInfoPanel.addAnchoredComponent(lblLetteringLine3, lineCounter, 1, GridBagConstraints.EAST);
			embroideryInfoPanel.addComponent(txtLetteringLine3, lineCounter++, 2, 4, 1);
		
			embroideryInfoPanel.addFilledComponent(lblEmbroideryInfo, lineCounter++, 1, 8, 1, GridBagConstraints.HORIZONTAL);
		}
		embroideryInfoPanel.addComponent(lblFilePathOriginal, lineCounter, 1);
		embroideryInfoPanel.addComponent(txtFilePathOriginal, lineCounter, 2, 4, 1);
		embroideryInfoPanel.addComponent(btnChooseFileOriginal, lineCounter, 6);
		embroideryInfoPanel.addComponent(btnGoOriginal, lineCounter, 7);
		JLabel fillerlbl  = new JLabel();
		fillerlbl.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		embroideryInfoPanel.addFilledComponent(fillerlbl, lineCounter++, 8);
		
		embroideryInfoPanel.addComponent(lblFilePathProduction, lineCounter, 1);
		embroideryInfoPanel.addComponent(txtFilePathProduction, lineCounter, 2, 4, 1);
		embroideryInfoPanel.addComponent(btnChooseFileProduction, lineCounter, 6);
		embroideryInfoPanel.addComponent(btnGoProduction, lineCounter, 7);
		JLabel fillerlbl2  = new JLabel();
		fillerlbl2.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		embroideryInfoPanel.addFilledComponent(fillerlbl2, lineCounter++, 8);

		embroideryInfoPanel.addComponent(lblStitchCount, lineCounter, 1);
		embroideryInfoPanel.addComponent(realStitchCount, lineCounter, 2);
		JLabel filler  = new JLabel();
		filler.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		embroideryInfoPanel.addFilledComponent(filler, lineCounter, 3);
		embroideryInfoPanel.addComponent(lblSetupFee, lineCounter, 4);
		embroideryInfoPanel.addComponent(realSetupFee, lineCounter++, 5);
		embroideryInfoPanel.addComponent(lblColorPalette, lineCounter, 1);
		embroideryInfoPanel.addComponent(txtColorPalette, lineCounter, 2, 4, 1);

		JPanel embroideryInfoNorth = new JPanel(new BorderLayout());
		embroideryInfoNorth.add(embroideryInfoPanel, BorderLayout.NORTH);
		JPanel tabEmbroideryInfo = new JPanel(new BorderLayout());
		tabEmbroideryInfo.add(embroideryInfoNorth, BorderLayout.NORTH);
		tabEmbroideryInfo.add(embroideryColorTable);
		return tabEmbroideryInfo;
	}


	/**
	 * Lays out two columns. saveLineNumber lets the right column start on the same row as the left
	 * block. Trace: type is row 1, definition rows 2 and 3, product row 4, and the left block
	 * starts at 5. With setting 0, colours take rows 5 to 8 and the description lands on row 9.
	 * With setting 1, colour, size, fabric, font and font size take rows 5 to 9, and adding 5
	 * places the description on row 10. Quantity and price sit on the right beside placement.
	 */
	private JPanel jbInitTabEmblemDetails() {
		int saveLineNumber;	
		ABSGridBagPanel tabEmblemDetails = new ABSGridBagPanel(getDialogInfo());
		int lineNumber = 1;
		tabEmblemDetails.addComponent(lblType, lineNumber, 1);
		tabEmblemDetails.addComponent(rbEmblemType.getRBButton(1), lineNumber, 2);
		tabEmblemDetails.addComponent(rbEmblemType.getRBButton(2), lineNumber, 3);
		tabEmblemDetails.addComponent(rbEmblemType.getRBButton(3), lineNumber, 4);
		tabEmblemDetails.addComponent(rbEmblemType.getRBButton(4), lineNumber, 5);
		tabEmblemDetails.addComponent(this.cbActive, lineNumber++, 6);
		tabEmblemDetails.addComponent(lblDefinition, lineNumber, 1);
		tabEmblemDetails.addComponent(rbDefinition.getRBButton(DEFINITION_PREDEFINED_PRODUCT), lineNumber++, 2);
		tabEmblemDetails.addComponent(rbDefinition.getRBButton(DEFINITION_USER_DEFINED), lineNumber, 2);
		if (settingEmblemColorAndSizeFilter == 1) {
			tabEmblemDetails.addComponent(this.cbCustomColor, lineNumber, 5);
			tabEmblemDetails.addComponent(this.cbCustomSize, lineNumber, 6);
		}
		lineNumber++;
		tabEmblemDetails.addComponent(lblProduct,lineNumber, 1 );
		tabEmblemDetails.addFilledComponent(srfProduct, lineNumber++, 2, 5, 1, GridBagConstraints.HORIZONTAL);

		saveLineNumber = lineNumber;
		if (settingEmblemColorAndSizeFilter == 1) {
			tabEmblemDetails.addComponent(lblColor, lineNumber, 1);
			tabEmblemDetails.addFilledComponent(srfColor, lineNumber++, 2, 5, 1, GridBagConstraints.HORIZONTAL);
		}
		tabEmblemDetails.addComponent(lblSize, lineNumber, 1);
		tabEmblemDetails.addComponent(cmbSizeDefinition, lineNumber++, 2, 2, 1);

		tabEmblemDetails.addComponent(lblFabric, lineNumber, 1);
		tabEmblemDetails.addComponent(cmbFabric, lineNumber++, 2, 2, 1);

		tabEmblemDetails.addComponent(lblFont, lineNumber, 1);
		tabEmblemDetails.addComponent(cmbFont, lineNumber++, 2, 2, 1);

		tabEmblemDetails.addComponent(lblFontSize, lineNumber, 1);
		tabEmblemDetails.addComponent(spFontSize, lineNumber, 2, 2, 1);
		lineNumber = saveLineNumber;

		if (settingEmblemColorAndSizeFilter == 0) {
			tabEmblemDetails.addComponent(lblColors, lineNumber++, 4, 1, 1);
	
			tabEmblemDetails.addComponent(lblBackground, lineNumber, 4, 1, 1);
			tabEmblemDetails.addFilledComponent(cmbBackgroundColor, lineNumber++, 5, 2, 1, GridBagConstraints.HORIZONTAL);
	
			tabEmblemDetails.addComponent(lblText, lineNumber, 4, 1, 1);
			tabEmblemDetails.addFilledComponent(cmbTextColor, lineNumber++, 5, 2, 1, GridBagConstraints.HORIZONTAL);
	
			tabEmblemDetails.addComponent(lblBorder, lineNumber, 4, 1, 1);
			tabEmblemDetails.addFilledComponent(cmbBorderColor, lineNumber++, 5, 2, 1, GridBagConstraints.HORIZONTAL);
		} else if (settingEmblemColorAndSizeFilter == 1) {
			lineNumber += 5;
		}

		tabEmblemDetails.addComponent(lblDescription, lineNumber,1 );
		tabEmblemDetails.addFilledComponent(txtDescription,lineNumber++, 2, 5, 1, GridBagConstraints.HORIZONTAL);

		tabEmblemDetails.addComponent(lblDescription2, lineNumber,1 );
		tabEmblemDetails.addFilledComponent(txtDescription2,lineNumber++, 2, 5, 1, GridBagConstraints.HORIZONTAL);

		saveLineNumber = lineNumber;
		tabEmblemDetails.addComponent(lblPlacement, lineNumber, 1);
		tabEmblemDetails.addComponent(cmbPlacement, lineNumber++, 2, 2, 1);

		tabEmblemDetails.addComponent(lblAttachmentBy, lineNumber, 1);
		tabEmblemDetails.addComponent(cmbAttachmentBy, lineNumber++, 2, 2, 1);

		if (settingDefineEmblemStyleCode==1){
			tabEmblemDetails.addComponent(lblStyleCode, lineNumber, 1);
			tabEmblemDetails.addComponent(cmbStyleCode, lineNumber++, 2, 2, 1);
		}
		tabEmblemDetails.addComponent(this.cbCustomerSupplied, lineNumber, 2, 2, 1);

		lineNumber = saveLineNumber;
		tabEmblemDetails.addComponent(lblQtyGarment, lineNumber, 4, 1, 1);
		tabEmblemDetails.addFilledComponent(sfQtyGarment, lineNumber++, 5, 2, 1, GridBagConstraints.HORIZONTAL);

		tabEmblemDetails.addComponent(lblPricePiece, lineNumber, 4, 1, 1);
		tabEmblemDetails.addFilledComponent(priceField, lineNumber++, 5, 2, 1, GridBagConstraints.HORIZONTAL);

		if (settingEmblemsOnSalesNote==1){
			
			tabEmblemDetails.addComponent(lblSalesPrice, lineNumber, 4, 1, 1);
			tabEmblemDetails.addFilledComponent(salesPrice, lineNumber, 5, 2, 1, GridBagConstraints.HORIZONTAL);
			tabEmblemDetails.addComponent(lblCurrencyCode, lineNumber, 7);
		}		

		JPanel panel = new JPanel(new BorderLayout());
		JPanel panel2 = new JPanel(new BorderLayout());
		panel.add(tabEmblemDetails, BorderLayout.WEST);
		panel2.add(panel, BorderLayout.NORTH);
		return panel2;
	}

	/**
	 * The setting is tested first because cbCustomSize exists only when the setting is 1.
	 */
	private boolean shouldSelectOnlyCustomSizes() {
		return settingEmblemColorAndSizeFilter == 1 && this.cbCustomSize.isSelected();
	}


	/**
	 * Style code options in display order: emblem, direct embroidery, screen print.
	 */
	protected class StyleCodeRBBtnGroup extends ABSRBBtnGroupModel{
		StyleCodeRBBtnGroup(){
			this.configureABSRBBtnGroup(
					new String[] { res.getString("lblStyleCodeEmblem"), 
							        res.getString("lblStyleCodeDirectEmbroidery"),
							        res.getString("lblStyleCodeScreenPrint")});
		}
	}

	/**
	 * Definition labels in order: predefined product, then user defined.
	 */
	protected class DefinitionRBBtnGroup extends ABSRBBtnGroupModel {
		DefinitionRBBtnGroup() {
			this.configureABSRBBtnGroup(
					new String[] { res.getString("lblPredefined_Product"), 
							       res.getString("lblUser_Defined")});
		}
	}

	/**
	 * Applies the enabling rules for the chosen definition and updates the second description
	 * visibility. With colour filter setting 1, it also filters colours by definition, and custom
	 * colour is enabled and kept only for user defined at access level 0.
	 */
	private void actionDefinitionChanged() {
		boolean fullAccess = getAccessLevel() == 0;
		switch (rbDefinition.getSelectedValue()) {
			case DEFINITION_PREDEFINED_PRODUCT:
				predefinedProductSelectedAction();
				break;
			case DEFINITION_USER_DEFINED:
				userDefinedSelectedAction();
				break;
			default:
				break;
		} 
		setDescription2Visible();
		if (settingEmblemColorAndSizeFilter == 1) {
			this.srfColor.setFilterOnEmblemDefinition(rbDefinition.getSelectedValue());
			this.cbCustomColor.setEnabled(fullAccess && rbDefinition.getSelectedValue() == DEFINITION_USER_DEFINED);
			if (rbDefinition.getSelectedValue() == DEFINITION_PREDEFINED_PRODUCT)
				this.cbCustomColor.setSelected(false);
		}
	}

	/**
	 * For a predefined product, the product is mandatory and editable at access level 0. Fabric,
	 * font, size of font, colours and emblem type come from the product and are locked. A line
	 * without a product has its emblem price and price lists cleared.
	 */
	private void predefinedProductSelectedAction() {		
		srfProduct.setEnabled(getAccessLevel() == 0);
		srfProduct.setNotNull(true);
		cmbFabric.setEnabled(false);
		cmbFont.setEnabled(false);
		if (currentEmbTempLine.getProduct() == null) {
			currentEmbTempLine.setCurrentPrice(7, null);
			currentEmbTempLine.setAllPrices(null);
			priceField.setGenericPrice(null);
		}
		priceField.refresh();
		spFontSize.setEnabled(false);
		if (settingEmblemColorAndSizeFilter == 0) {
			cmbBackgroundColor.setEnabled(false);
			cmbTextColor.setEnabled(false);
			cmbBorderColor.setEnabled(false);
		} else if (settingEmblemColorAndSizeFilter == 1) {
			srfColor.setEnabled(false);
		}
		rbEmblemType.setEnabled(false);
		enableDisablePrice();
	}


	/**
	 * Records whether a product was shown before clearing the search field, so
	 * actionProductSelected knows to reload the size list. A line that had a product loses its
	 * emblem price. Attribute widgets unlock at access level 0. In mode 1, or in mode 4 when the
	 * setting is not used as default, the emblem type is reset to the default user-defined type.
	 */
	private void userDefinedSelectedAction() {
		boolean fullAccess = getAccessLevel() == 0;
		boolean wasProductSelected = srfProduct.getPersistentObject() != null;
		srfProduct.setEnabled(false);
		srfProduct.setNotNull(false);
		srfProduct.setPersistentObject(null);
		if (currentEmbTempLine.getProduct() != null) {
			currentEmbTempLine.setCurrentPrice(7, null);
			currentEmbTempLine.setAllPrices(null);
			priceField.setGenericPrice(null);
		}
		actionProductSelected(wasProductSelected);
		cmbFabric.setEnabled(fullAccess);
		cmbFont.setEnabled(fullAccess); 
		spFontSize.setEnabled(fullAccess);
		
		if (settingEmblemColorAndSizeFilter == 0) {
			cmbBackgroundColor.setEnabled(fullAccess);
			cmbTextColor.setEnabled(fullAccess);
			cmbBorderColor.setEnabled(fullAccess);
		} else if (settingEmblemColorAndSizeFilter == 1) {
			srfColor.setEnabled(fullAccess);
		}
		rbEmblemType.setEnabled((fullAccess && this.isUsedAsDefaultSettingDefaultUserDefinedEmblem));
		if(getMode() == 1 || (getMode() == 4 && !isUsedAsDefaultSettingDefaultUserDefinedEmblem)){
			rbEmblemType.setSelectedValue(this.settingDefaultUserDefinedEmblem);
		}
	}


	/**
	 * Stops at the first failing check: superclass rules, file paths over 60 characters, an empty
	 * first lettering line while it is enabled, and a No answer to the embroidery warning. It also
	 * blocks a user-defined type 4 emblem with both descriptions empty. The pre-charge message and
	 * the contract warning only inform and never block the save.
	 */
	@Override
	protected boolean validateObject() {
		if (!super.validateObject())
			return false;
		if (60 < this.txtFilePathOriginal.getText().length()) {
			JOptionPane.showMessageDialog(this, res.getString("lblFilePathOriginal_Text") + " " +
					 res.getString("at_most_60"));
			return false;
		}
		if (60 < this.txtFilePathProduction.getText().length()) {
			JOptionPane.showMessageDialog(this, res.getString("lblFilePathProduction_Text") + " " +
					 res.getString("must have at most 60 chars"));
			return false;
		}
		if (this.txtLetteringLine1.isEnabled() && (this.txtLetteringLine1.getText() == null || this.txtLetteringLine1.getText().length() == 0)) {
			JOptionPane.showMessageDialog(this, res.getString("msgLetteringLine1Mandatory"));
			return false;
		}
		final EmblemTemplate emblemTemplate = (EmblemTemplate) getParentObject();

		// An embroidery template with no active lettering line asks for confirmation, and
		// answering No cancels the save.
		if (emblemTemplate.isEmbroidery() && !isAnyEtlEmbroideryAndActive(emblemTemplate)) {
			if (JOptionPane.showConfirmDialog(this, res.getString("noLetteringForTemplate"), res.getString("Warning"), JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION) {
                return false;
			}
		}
		if (customer != null && !customer.isChargePreCharge() && priceField.getText() != null) {
			JOptionPane.showMessageDialog(this, res.getString("msgEmblemNotCharge") + " " + customer.getNumber() + " " + res.getString("msgCustPrepCharge_notChecked"));
		}
		if (rbDefinition.getSelectedValue() == DEFINITION_USER_DEFINED &&
					(rbEmblemType.getSelectedValue() == 4) && !this.txtDescription.isFilled() && !this.txtDescription2.isFilled()) {
			JOptionPane.showMessageDialog(this, this.res.getString("msgDescriptionShouldBeFilled"));
			return false;
		}
		warningChargePrepCharge();
		return true;
	}


	/**
	 * && binds tighter than ||, so a match is any other active lettering line, or the current line
	 * itself being active with lettering. Because the test runs per element, an empty line list
	 * gives false even when the current line qualifies.
	 */
	private boolean isAnyEtlEmbroideryAndActive(final EmblemTemplate emblemTemplate) {
		final EmblemTemplateLine currentETL = (EmblemTemplateLine) getCurrentObject();
        return emblemTemplate.getAllEmblems().stream()
                .anyMatch(e -> e.isActive() && e.isEmbroideryLettering() && e.getID() != currentETL.getID() ||
                        (currentETL.isActive() && currentETL.isEmbroideryLettering()));
	}

	/**
	 * Only in modify mode, for contract templates with a positive contract ID and price text
	 * present. It loads the contract's garment charges and shows a warning when pre-charge is off.
	 * A server error is handled, and no warning is shown.
	 */
	private void warningChargePrepCharge() {
		if (isModifyMode() && getParentObject() instanceof ContractEmbTemp && priceField.getText() != null) {
			ContractEmbTemp cet = (ContractEmbTemp) getParentObject();
			long contractID = cet.getContractID(); 
			if (contractID > 0) {
				try {
					ContractComponentGrmCharges ccgc = 
							ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericLoad(contractID, ContractComponentGrmCharges.class);
					if (!ccgc.isChargePrepCharge())
						JOptionPane.showMessageDialog(this, res.getString("msgSavePrice"), res.getString("Warning"), JOptionPane.WARNING_MESSAGE);
				} catch (ServerArchipelException e) {
					ExceptionHandler.handle(e);
				}
			}
		}
		
	}


	private JTabbedPane getTabbedPane() {
		return mainPanel;
	}

	/**
	 * Lets callers hide the customer row, for example where the customer is implied by the
	 * context.
	 */
	public void hideCustomerFields() {
		lblCustomer.setVisible(false);
		txtCustomer.setVisible(false);		
	}

	/**
	 * The mapping methods use whichever table this field holds when they run. The layout adds the
	 * table held at jbInit time.
	 */
	public void setEmbroideryColorTable(EmbroideryColorTable embroideryColorTable) {
		this.embroideryColorTable = embroideryColorTable;
	}

	/**
	 * Worked case: at access level 0 with predefined product, prices are enabled only when both a
	 * product and a size are chosen. User defined leaves the emblem price to the access check and
	 * the customer price list flag. The sales price is editable only for predefined products.
	 * Without a sales price it gets the not-defined colour, and for user defined it is marked not
	 * applicable.
	 */
	protected void enableDisablePrice() {
		boolean enabled = getAccessLevel() == 0;
		if (enabled && rbDefinition.getSelectedValue() == DEFINITION_PREDEFINED_PRODUCT) 
				enabled = srfProduct.getSelectedProduct() != null && cmbSizeDefinition.getSelectedItem() != null;
		
		priceField.setEnabled(enabled && isEmblemPriceEditingAllowed);
		if (settingEmblemsOnSalesNote==1) {
			salesPrice.setEnabled(enabled && rbDefinition.getSelectedValue() == DEFINITION_PREDEFINED_PRODUCT && isSalesPriceEditingAllowed);
			if (rbDefinition.getSelectedValue() == DEFINITION_PREDEFINED_PRODUCT && salesPrice.getGenericPrice() == null)
				salesPrice.setBackground(IGenericPriceColors.BK_PRC_NOT_DEFINED);
			if (rbDefinition.getSelectedValue() == DEFINITION_USER_DEFINED)
				salesPrice.setNotApplicable();
		}
	}

	/**
	 * No customer allows editing. Otherwise the billing manager decides, and a server error is
	 * handled and counts as no specific price list, so editing is blocked.
	 */
	private boolean isCustomerSpecifiPriceList(int priceListType) {
		if (this.currentCustomerID <= 0)
			return true;
		boolean existsCustomerSpecificPriceList = false;
		try {
			existsCustomerSpecificPriceList = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo())
					.existsCustomerSpecificPriceListPerCustomerForType(this.currentCustomerID, priceListType);
		} catch (ServerArchipelException e) {
			ExceptionHandler.handle(e);
		}
		return existsCustomerSpecificPriceList;
	}
	
	/**
	 * Works only in mode 1 and assumes the function combos exist. A preset function or subtype is
	 * selected and locked when it is not null. Subtypes are loaded in between so the given subtype
	 * can be selected.
	 */
	public void setWeareFunctionAndSubFunctionFilters(WearerFunction wf, WearerFunctionSubtype wfs) {
		if (getMode()==1) {
			cmbWearerFunction.setSelectedItem(wf);
			if (cmbWearerFunction.isEnabled() && wf!=null)
				cmbWearerFunction.setEnabled(false);
			actionWearerFunctionSelected();
			cmbWearerFunctionSubtype.setSelectedItem(wfs);
			if (cmbWearerFunctionSubtype.isEnabled() && wfs!=null)
				cmbWearerFunctionSubtype.setEnabled(false);
		}
	}
}
