/*
 * Edits one UniqueIdConfiguration, which is an ID-code range, in a Swing form. initialize and
 * jbInit build and lay out the fields. mapObjectToScreen loads an object and enables controls by
 * the parent's package type, the mode and access rights, and mapScreenToObject copies the fields
 * back. Listeners on type, format, length, primary ID, supplier and currency keep the range
 * values, the generate checkbox and the price precision consistent. validateObject checks length,
 * ordering and overlaps through the configuration manager, and create may add one copy per
 * deliver-to business unit chosen during validation.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.customer.Country;
import obvatia.bl.customer.Currency;
import obvatia.bl.ors.ORDeliverBusinessUnit;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.product.Supplier;
import obvatia.forms.customer.CurrencyComboBox;
import obvatia.forms.product.SupplierComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/** 
 * Description: This class represents the DataEntryObject part of the
 * IDCodeRange functionality.
 *       
 */

public class JIDCodeRange extends JABSPresentationObject
{
	/**
	 * Values of the primary/secondary radio group; mapScreenToObject stores PRIMARY_ID as
	 * primaryID true and any other value as false.
	 */
	private static final int PRIMARY_ID = 1;
	private static final int SECONDARY_ID = 2;

	/**
	 * Format values of rbNumericOnly, also stored through setFormat; the FORMAT_TYPE_ASCII button
	 * is made visible only for package type 9.
	 */
	private static final int FORMAT_NUMERIC_ONLY = 1;
	private static final int FORMAT_HEXADECIMAL = 2;
	private static final int FORMAT_ALPHA_NUMERIC = 3;
	private static final int FORMAT_TYPE_ASCII = 4;

	/**
	 * Type values of rbType, stored through setType; bar code forces the numeric-only format and
	 * has its own length limits in validateObject.
	 */
	private static final int TYPE_BAR_CODE = 1;
	private static final int TYPE_CHIP_CODE_RF_TAG = 2;
    private static final int TYPE_DATA_MATRIX_CODE = 3;
    
	/**
	 * Loaded at the start of initialize; the radio group models read their labels from it, so it
	 * must be set before they are built.
	 */
	transient ABSResourceBundle res;
	
	private JLabel lblBusinessUnit;
	private JABSRedisplayField txtBusinessUnit;
	private JLabel lblPackageType;
	private JABSRedisplayField txtPackageType;
	private JLabel lblType;
	private ABSRBBtnGroup rbType;
	private JLabel lblLength;
	private JABSSpinField txtLength;
	private JLabel lblMinimumRange;
	private JABSStringTextField txtMinimumRange;
	private JLabel lblMaximumRange;
	private JABSStringTextField txtMaximumRange;
	private JLabel lblPrimaryID;
	private ABSRBBtnGroup rbPrimaryID;
	private JLabel lblPurchasePrice;
	private JABSRealTextField txtPurchasePrice;
	private JABSCheckBox cbGenerateIDCodes;
	private JLabel lblFormat;
	private ABSRBBtnGroup rbNumericOnly;
	private JLabel lblSupplier;
	private SupplierComboBox cmbSupplier;
	private JLabel lblCurrency;
	private CurrencyComboBox cmbCurrency;
	private JLabel lblNumberIDCodesInUse;
	private JABSRedisplayField txtNumberIDCodesInUse;
	private JLabel lblNextValue;
	private JABSRedisplayField txtNextValue;
	private JABSFaddingLabel titleIDCodeGeneration;
	private JABSFaddingLabel titlePurchaseInformation;

	/**
	 * Object last mapped to the screen; validateObject replaces it with getCurrentObject(), and
	 * isFullAccess and actionGenerateIDCode read it.
	 */
	private UniqueIdConfiguration currentObject;
	/**
	 * Decided in mapObjectToScreen: false for parent package types 2, 7, 8 and 9, or when another
	 * matching configuration already generates codes; the listeners enable the generate checkbox
	 * only while it is true.
	 */
	private boolean canGenerate;
	
	/**
	 * Shared by both range fields: set on focus gain from the selected format and read by
	 * HexaDocument to filter inserted text.
	 */
	private boolean hexaFormat = false;
	/**
	 * Fraction digits for the purchase price; starts at 2, replaced by the country's default
	 * currency in the constructor and by the selected currency in actionCurrencySelected.
	 */
	private int decimals;
	/**
	 * Deliver-to links loaded by validateObject for package type 6 in mode 1; create walks them
	 * when saveForDeliverToBUs is set.
	 */
	private List<ORDeliverBusinessUnit> orDeliverToBUs;
	/**
	 * Set from the user's answer in validateObject and reset to false by create after the extra
	 * configurations are added.
	 */
	private boolean saveForDeliverToBUs = false;
	
	/**
	 * Read once in the constructor; with it, package type 4 is locked to generating ID codes in
	 * mapObjectToScreen.
	 */
	private boolean hasSTACKLABEL = false;
	

    /**
     * License flags filled through the annotation; hasSMARTBARCODES gates disableIDCodeGeneration,
     * and hasErgonContainer together with hasKNT makes package type 3 handle secondary IDs like
     * package type 12.
     */
    @LicenseModuleAvailable(module = ABSModules.SMARTBARCODES)
	private boolean hasSMARTBARCODES;
	
	@LicenseModuleAvailable(module = ABSModules.ERGON_CONTAINER)
	private boolean hasErgonContainer;
	@LicenseModuleAvailable(module = ABSModules.KNT)
	private boolean hasKNT;
	
	/**
	 * Description: Builds a new JIDCodeRange
	 * 
	 * @param dialogInfo
	 *            DTODialogInfo
	 */
	public JIDCodeRange(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		// Starts with a new, empty configuration as the current object.
		setCurrentObject(new UniqueIdConfiguration());
		decimals = 2;
		hasSTACKLABEL = ProxyAppServer.getInstance().hasModule(ABSModules.STACKLABEL);
        // Loads the current business unit's country through the customer manager to take its
        // default currency's decimals; any exception is swallowed, leaving decimals at 2.
        try {
        	Country country = ABSSettings.getCurrentBusinessUnit().getPlant().getCountry();
			country = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(country.getID(), Country.class);
			decimals = country.getDefaultCurrency().getDecimals();
			txtPurchasePrice.setFractionDigits(decimals);
		} catch (Exception e) {
		}
	}

	/**
	 * Description: Maps the attributes of the given object to the
	 * corresponding fields on the screen
	 * 
	 * @param po
	 *            the object to be mapped to the screen
	 */
	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		UniqueIdConfiguration uniqueidconfiguration = (UniqueIdConfiguration) po;
		currentObject = uniqueidconfiguration;
		// Package type comes from the parent configuration, or -1 without a parent, so none of the
		// package-type checks below match then.
		int packageType = getPackageType();
		
		// Generation is allowed by default, then ruled out first by package type and then by an
		// existing generating configuration.
		canGenerate = true;
		if (getParentObject() != null) {
			if (packageType == 2
					|| packageType == 7
					|| packageType == 8
					|| packageType == 9) {
				canGenerate = false;
			}
		}
		// Searches other configurations of the parent's package type that already generate codes,
		// excluding this record; the search is limited to the current business unit except for
		// package type 3 and laundry bags. A query error is reported and canGenerate stays true.
		if (getParentObject() != null && canGenerate) {
			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("packageType", SelectionCriteria.EQUAL,
					Integer.valueOf(((UniqueIdConfiguration) getParentObject()).getPackageType()), SelectionCriteria.AND);
		    sc.addCondition("generateIDCodes", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
			// The record being edited is left out. In new mode (4)
			// there is no own record, so -1 is used.
			sc.addCondition("id", SelectionCriteria.NOEQUAL, Long.valueOf(getMode() != 4 ? currentObject.getID() : -1L), SelectionCriteria.AND);
			if (((UniqueIdConfiguration) getParentObject()).getPackageType() != 3 && !isLaundryBag(packageType)) {
				sc.addCondition("businessUnit", SelectionCriteria.EQUAL, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getID()), SelectionCriteria.AND);
			}
			try {
				List<UniqueIdConfiguration> generateRecords = ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).getAllUniqueIdConfigurations(sc);
				if (generateRecords != null &&  !generateRecords.isEmpty()) {
					canGenerate = false; // another configuration of this package type already generates ID codes
				}
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}
		}
		
		// In mode 1 the current business unit is shown and the parent's package type is copied
		// onto the object; package types 3, 9 and 11 to 16 hide the business unit row.
		if( getMode() == 1 )
        {
			if (packageType != 3
					&& packageType != 9
					&& !isLaundryBag(packageType)){
				lblBusinessUnit.setVisible(true);
				txtBusinessUnit.setVisible(true);
	            txtBusinessUnit.setText( ABSSettings.getCurrentBusinessUnit().getCode(),
	            						 ABSSettings.getCurrentBusinessUnit().getDescription() );				
			}
        	else{
				lblBusinessUnit.setVisible(false);
				txtBusinessUnit.setVisible(false);
        	}
        	uniqueidconfiguration.setPackageType(((UniqueIdConfiguration) getParentObject()).getPackageType());
        }
		else{
			// In other modes the same package types hide the row; otherwise it is filled from the
			// object's own business unit only when one is set, so a null unit leaves the row as it
			// was.
			if (packageType == 3 
					|| packageType == 9
					|| isLaundryBag(packageType)){
				lblBusinessUnit.setVisible(false);
				txtBusinessUnit.setVisible(false);	
			}
        	else{
        		if (uniqueidconfiguration.getBusinessUnit() != null)
        		{
    				lblBusinessUnit.setVisible(true);
    				txtBusinessUnit.setVisible(true);
		            txtBusinessUnit.setText(uniqueidconfiguration.getBusinessUnit().getCode(), uniqueidconfiguration.getBusinessUnit().getDescription());
        		}
        	}
        }
		txtPackageType.setText(getPackageTypeDescr(uniqueidconfiguration.getPackageType()));
		txtNumberIDCodesInUse.setText(String.valueOf(uniqueidconfiguration.getNrIDCodesInUse()));
		// Once any ID codes are in use, primary/secondary and length are locked whatever the
		// access; otherwise they follow isFullAccess.
		rbPrimaryID.setSelectedValue( uniqueidconfiguration.isPrimaryID() ? PRIMARY_ID : SECONDARY_ID);
		if (uniqueidconfiguration.getNrIDCodesInUse() > 0) {
			rbPrimaryID.getRBButton(PRIMARY_ID).setEnabled(false);
			rbPrimaryID.getRBButton(SECONDARY_ID).setEnabled(false);
			txtLength.setEnabled(false);
		} else {
			rbPrimaryID.getRBButton(PRIMARY_ID).setEnabled(isFullAccess());
			rbPrimaryID.getRBButton(SECONDARY_ID).setEnabled(isFullAccess());
			txtLength.setEnabled(isFullAccess());
		}
		
		rbType.setSelectedValue(uniqueidconfiguration.getType());
		txtLength.setIntValue(uniqueidconfiguration.getLength());
		rbNumericOnly.setSelectedValue(uniqueidconfiguration.getFormat());
		// In mode 4 the box starts unchecked even when the loaded object generates.
		cbGenerateIDCodes.setSelected(uniqueidconfiguration.isGenerateIDCodes() && getMode() != 4);
		
		// Package types 7 and 9 never let the user toggle generation. For type 6 it depends on an
		// OR servicing business unit: the current one in mode 1, where the box is also pre-checked
		// when canGenerate holds, otherwise the object's own unit.
		if (packageType == 7 || packageType == 9) {
			cbGenerateIDCodes.setEnabled(false);
		} else if (packageType == 6) {
			BusinessUnit bu = null;
			if (getMode() == 1) {
				bu = ABSSettings.getCurrentBusinessUnit();
				if (bu != null && bu.isOrServicingBU()) {
					cbGenerateIDCodes.setEnabled(canGenerate);
					cbGenerateIDCodes.setSelected(canGenerate);
				} else {
					cbGenerateIDCodes.setEnabled(false);
					cbGenerateIDCodes.setSelected(false);
				}
			} else {
				bu = uniqueidconfiguration.getBusinessUnit();
				if (bu != null && bu.isOrServicingBU()) {
					cbGenerateIDCodes.setEnabled(canGenerate);
				} else {
					cbGenerateIDCodes.setEnabled(false);
				}
			}
		}
		
		// Runs after the type 6 rules so the locked, checked state for package type 4 with
		// STACKLABEL is not overridden.
		if (packageType == 4 && hasSTACKLABEL) {
			// always generate for STACKLABEL
			cbGenerateIDCodes.setEnabled(false); // disable, the user should not manually set the generate feature
			cbGenerateIDCodes.setSelected(true);
		}

		// The length rule may clear the box, then actionGenerateIDCode(false) shows the next value
		// without the in-use warning; the lines below set the next value again, left-padded with
		// zeros to the length, so "42" with length 6 becomes "000042".
		disableIDCodeGeneration(txtLength.getIntValue());
		actionGenerateIDCode(false); // update text next available, based on value of the checkbox
		if (uniqueidconfiguration.getSequenceNextVal().length() != uniqueidconfiguration.getLength()) {
			txtNextValue.setText(ABSStringUtils.LeftPad(uniqueidconfiguration.getSequenceNextVal(), uniqueidconfiguration.getLength(),
					'0'));
		} else {
			txtNextValue.setText(uniqueidconfiguration.getSequenceNextVal());
		}
		cmbSupplier.setSelectedItem(uniqueidconfiguration.getSupplier());
		// Called before the price is set so the fraction digits already match; in mode 1 it may
		// pick the supplier's currency when none is selected, but the stored currency is set right
		// after.
		actionSupplierSelected(); // updates the number of digits for Purchase Price
		txtPurchasePrice.setValue(uniqueidconfiguration.getPurchasePrice());
		cmbCurrency.setSelectedItem(uniqueidconfiguration.getCurrency());
		rbNumericOnly.getRBButton(FORMAT_TYPE_ASCII).setVisible(packageType == 9);

        // check condition for enabling/disabling buttons
		if( getMode() == 2 && uniqueidconfiguration.getNrIDCodesInUse() > 0 )
        {
			// Type buttons are locked in mode 2 once codes are in use.
			rbType.getRBButton(TYPE_BAR_CODE).setEnabled(false);
			rbType.getRBButton(TYPE_CHIP_CODE_RF_TAG).setEnabled(false);
			rbType.getRBButton(TYPE_DATA_MATRIX_CODE).setEnabled(false);
        }
        else
        {
        	rbType.getRBButton(TYPE_BAR_CODE).setEnabled(isFullAccess());
        	rbType.getRBButton(TYPE_CHIP_CODE_RF_TAG).setEnabled(isFullAccess());
			rbType.getRBButton(TYPE_DATA_MATRIX_CODE).setEnabled(isFullAccess());
        }
		
		// Since && binds before ||, this reads as (mode 2 with codes in use, numeric format and
		// generating) or bar code; with bar code selected the three format buttons are disabled in
		// every mode, as TypeChangeListener also does.
		if( (getMode() == 2 &&
				uniqueidconfiguration.getNrIDCodesInUse() > 0) &&
			(rbNumericOnly.getSelectedValue() == FORMAT_NUMERIC_ONLY && cbGenerateIDCodes.isSelected()) ||
			(rbType.getSelectedValue() == TYPE_BAR_CODE) )
		{
			rbNumericOnly.getRBButton(FORMAT_NUMERIC_ONLY).setEnabled(false);
			rbNumericOnly.getRBButton(FORMAT_HEXADECIMAL).setEnabled(false);
			rbNumericOnly.getRBButton(FORMAT_ALPHA_NUMERIC).setEnabled(false);
		}
		else
		{
			rbNumericOnly.getRBButton(FORMAT_NUMERIC_ONLY).setEnabled(isFullAccess());
			rbNumericOnly.getRBButton(FORMAT_HEXADECIMAL).setEnabled(isFullAccess());
			rbNumericOnly.getRBButton(FORMAT_ALPHA_NUMERIC).setEnabled(isFullAccess());
		}

        // check condition for enabling/disabling buttons
		if( packageType == 2 )
		{
			// Package type 2 caps length and range width at 12 characters and disallows secondary
			// IDs.
			txtLength.setMinMaxValues(5, 12);
			txtMinimumRange.setNoOfChars( 12 );
			txtMaximumRange.setNoOfChars( 12 );
			rbPrimaryID.getRBButton(SECONDARY_ID).setEnabled(false);
		}
		if( packageType == 9 )
		{
			// Package type 9 fixes length at 24, forces primary ID and ASCII format and locks both
			// groups; data matrix is selected only with full access.
			txtMinimumRange.setNoOfChars( 24 );
			txtMaximumRange.setNoOfChars( 24 );
			txtLength.setMinMaxValues(24, 24);
			rbPrimaryID.getRBButton(PRIMARY_ID).setSelected( true );
			rbPrimaryID.setEnabled( false );
			rbType.getRBButton(TYPE_DATA_MATRIX_CODE).setSelected(isFullAccess());
			rbNumericOnly.getRBButton(FORMAT_TYPE_ASCII).setSelected(true);
			rbNumericOnly.setEnabled(false);
		}
		else if( packageType != 10 && packageType != 11 )
		{
			// Package types other than 9, 10 and 11 get 24-character range fields; type 7 accepts
			// lengths from 1 and the rest from 5. Types 10 and 11 keep the spin limits from
			// initialize and are forced to primary ID.
			if( packageType == 7 )
				txtLength.setMinMaxValues(1, 24);
			else
				txtLength.setMinMaxValues(5, 24);
			txtMinimumRange.setNoOfChars( 24 );
			txtMaximumRange.setNoOfChars( 24 );
		}
		else
		{
			rbPrimaryID.getRBButton(PRIMARY_ID).setSelected( true );
			rbPrimaryID.setEnabled( false );	
		}
		
        // check condition for enabling/disabling buttons
        if( getMode() == 2 )
        {
        	// Range texts are loaded from the object only in mode 2; in other modes the fields
        	// keep their current text.
        	txtMinimumRange.setText(uniqueidconfiguration.getMinimumRange());
        	txtMaximumRange.setText(uniqueidconfiguration.getMaximumRange());
        }
        
		// Range, supplier and currency editing follow isFullAccess for every package type.
		txtMinimumRange.setEnabled(isFullAccess());
        txtMaximumRange.setEnabled(isFullAccess());
        cmbSupplier.setEnabled(isFullAccess());
        cmbCurrency.setEnabled(isFullAccess());

        // check condition for enabling/disabling buttons
        if (packageType == 4) {
			// Package type 4 disallows secondary IDs but leaves the primary button as isFullAccess
			// set it.
			rbPrimaryID.getRBButton(SECONDARY_ID).setEnabled(false);
		}

		// Runs last so the forced primary selection wins over the earlier per-type settings;
		// laundry type 12 is excluded and may keep a secondary ID.
		if (packageType == 6
				|| packageType == 7
				|| packageType == 8
				|| allowOnlyPrimaryIDForLaundryBag(packageType)) {
			rbPrimaryID.setEnabled(false); // only PRIMARY IDs are allowed for these package types
			rbPrimaryID.getRBButton(PRIMARY_ID).setSelected(true);
		}
        
	}
	
	/**
	 * Package types 11 to 16; they are handled like type 3, with no business unit and overlap
	 * checks across all units.
	 */
	private static boolean isLaundryBag(int packageType) {
		return packageType == 11
				|| packageType == 12
				|| packageType == 13
				|| packageType == 14
				|| packageType == 15
				|| packageType == 16;
	}

	/**
	 * Same set without 12, the only laundry-bag type that may use secondary IDs.
	 */
	private static boolean allowOnlyPrimaryIDForLaundryBag(int packageType) {
		return packageType == 11
				|| packageType == 13
				|| packageType == 14
				|| packageType == 15
				|| packageType == 16;
	}

	/**
	 * True when secondary is selected and the package type is 12, or 3 with both container
	 * licenses; the listeners then keep generation disabled.
	 */
	private boolean isContainerOLaundryBagSecIDConfig() {
		return (((hasErgonContainer && hasKNT && getPackageType() == 3)
				|| getPackageType() == 12)
				&& rbPrimaryID.getSelectedValue() == SECONDARY_ID);
	}
	
	 /**
		   * Description: Maps the fields on the screen to the
		   * attributes of the given object
		   * @param po the object to be filled from the screen
		   **/
	@Override
	protected void mapScreenToObject(PersistentObject po) {
		// The business unit is set to the current one only in mode 1 for unit-bound package types;
		// in other modes it keeps its loaded value, and for package type 3, laundry bags or a
		// missing parent it is cleared.
		UniqueIdConfiguration uniqueidconfiguration = (UniqueIdConfiguration) po;
		UniqueIdConfiguration parentObject = (UniqueIdConfiguration) getParentObject();
		if (parentObject != null && parentObject.getPackageType() != 3 && !isLaundryBag(parentObject.getPackageType())) {
			if (getMode() == 1) {
				uniqueidconfiguration.setBusinessUnit(ABSSettings.getCurrentBusinessUnit());
			}
		} else {
			uniqueidconfiguration.setBusinessUnit(null);
		}
		// Package type is taken from the parent, not from a screen field.
		uniqueidconfiguration.setPackageType(((UniqueIdConfiguration) getParentObject()).getPackageType());
		uniqueidconfiguration.setPrimaryID(rbPrimaryID.getSelectedValue() == PRIMARY_ID);
		uniqueidconfiguration.setType(rbType.getSelectedValue());
		uniqueidconfiguration.setLength(txtLength.getIntValue());
		uniqueidconfiguration.setFormat(rbNumericOnly.getSelectedValue());
		uniqueidconfiguration.setMinimumRange(txtMinimumRange.getText());
		uniqueidconfiguration.setMaximumRange(txtMaximumRange.getText());
		uniqueidconfiguration.setGenerateIDCodes(cbGenerateIDCodes.isSelected());
		uniqueidconfiguration.setSupplier((Supplier) cmbSupplier.getSelectedItem());
		uniqueidconfiguration.setPurchasePrice(txtPurchasePrice.getValue());
		uniqueidconfiguration.setCurrency((Currency) cmbCurrency.getSelectedItem());
	}

	/**
	 * Description: Loads an object from the database specified by its id and
	 * returns it
	 * 
	 * @param oID
	 *            the id of the object to be loaded
	 * @return the object loaded
	 * @exception java.lang.Exception
	 */
	@Override
	public PersistentObject load(long oID) throws Exception {
		return ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).getUniqueIdConfiguration(oID);
	}

	/**
	 * Description: Stores the changes made to the current object
	 * 
	 * @exception java.lang.Exception
	 */
	@Override
	public void store() throws Exception {
		// Sends the whole current object as an update.
		ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).updateUniqueIdConfiguration((UniqueIdConfiguration) getCurrentObject());
	}

	
	@Override
	public void create() throws Exception {
		// The id returned by the server is written back onto the current object.
		UniqueIdConfiguration po = (UniqueIdConfiguration) getCurrentObject();
		po.setID(ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).addUniqueIdConfiguration(po));
		// Only when validateObject loaded deliver-to links and the user agreed: the same object is
		// reused, its business unit switched to each deliver-to unit and generation turned off
		// before each add, so the extra records never generate codes; afterwards the current
		// object holds the last deliver-to unit.
		if (getMode() == 1 && saveForDeliverToBUs && orDeliverToBUs != null) { // here an original PO is created for the user entered ORS, and then a PO for each deliver-to BU
			Iterator<ORDeliverBusinessUnit> it = orDeliverToBUs.iterator();
			ORDeliverBusinessUnit orDeliverBusinessUnit = null;
			UniqueIdConfiguration uniqueidconfiguration = po;
			while (it.hasNext()) {
				orDeliverBusinessUnit = it.next();
				uniqueidconfiguration.setBusinessUnit(orDeliverBusinessUnit.getDeliverToBU()); // modify the object and add a configuration for the deliver-to BU
				uniqueidconfiguration.setGenerateIDCodes(false);
				ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).addUniqueIdConfiguration(uniqueidconfiguration);
			}
			((IDCodeRangeTable.IDCodeRangeDialog)getParentDataEntryForm()).setRefreshParentTable(saveForDeliverToBUs);
			// Reset so a later create in this form does not add the copies again; the parent
			// dialog was just told to refresh its table.
			saveForDeliverToBUs = false;
		}
	}

	protected void actionSupplierSelected() {
		// Without a supplier the price is disabled and currency optional. With one, currency
		// becomes mandatory, defaults to the supplier's currency in mode 1, and the width is 4
		// digits plus separator and decimals: 2 decimals give 4 + 3 = 7 characters, 0 give 4.
		// Unlike actionCurrencySelected, the decimals field is not updated.
		if (cmbSupplier.getSelectedItem() == null) {
			txtPurchasePrice.setEnabled(false);
			cmbCurrency.setNotNull(false);
		} else {
			txtPurchasePrice.setEnabled(isFullAccess());
			cmbCurrency.setNotNull(true);
			if (cmbCurrency.getSelectedItem() == null && getMode() == 1) {
				cmbCurrency.setSelectedItem(((Supplier) cmbSupplier.getSelectedItem()).getCurrency());
			}
			int decimalsForSelectedCurrency = 0;
			if (cmbCurrency.getSelectedItem() != null) {
				decimalsForSelectedCurrency = ((Currency) cmbCurrency.getSelectedItem()).getDecimals();
			}
			txtPurchasePrice.setNoOfChars(4 + (decimalsForSelectedCurrency == 0 ? 0 : decimalsForSelectedCurrency + 1));
			txtPurchasePrice.setFractionDigits(decimalsForSelectedCurrency);
		}
		
	}

	protected void actionCurrencySelected() {
		// A cleared currency keeps the previous decimals, so width and fraction digits stay as
		// they were; 3 decimals give 4 + 4 = 8 characters.
		if ( cmbCurrency.getSelectedItem() != null) {
			decimals = ((Currency) cmbCurrency.getSelectedItem()).getDecimals();
		}
		txtPurchasePrice.setNoOfChars(4 + (decimals == 0 ? 0 : (decimals + 1))); // one extra char for the decimal separator
		txtPurchasePrice.setFractionDigits(decimals);
	}

	public void actionGenerateIDCode(boolean checkIDCodesInUse) {
		// Checking shows the object's stored sequence value unpadded; unchecking leaves the shown
		// value as it is.
		if (cbGenerateIDCodes.isSelected()) {
			txtNextValue.setText(currentObject.getSequenceNextVal());
		}
		// Warns only for user clicks (checkIDCodesInUse true) that uncheck while the in-use count
		// is above 0; an unparsable count counts as 0, and the box stays unchecked.
		if (checkIDCodesInUse && !cbGenerateIDCodes.isSelected() && ABSNumberUtils.toInt(txtNumberIDCodesInUse.getText(), 0) > 0) {
			JOptionPane.showMessageDialog(this, res.getString("msgCannotUndo"), res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
		}
	}

	protected void initialize()
	{
		// Must come first; the radio group models below read their labels from res.
		res = ABSResourceBundle.getBundle( "IDCodeRange_Res" );
    	lblBusinessUnit = new JLabel();
        lblBusinessUnit.setText(res.getString("lblBusinessUnit_Text"));
        txtBusinessUnit = new JABSRedisplayField();
        txtBusinessUnit.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        lblBusinessUnit.setLabelFor(txtBusinessUnit);
        lblPackageType = new JLabel();
        lblPackageType.setText(res.getString("lblPackageType_Text"));
        txtPackageType = new JABSRedisplayField();
        txtPackageType.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
        lblPackageType.setLabelFor(txtPackageType);

        lblNumberIDCodesInUse = new JLabel();
        lblNumberIDCodesInUse.setText(res.getString("lblNumberIDCodesInUse_Text"));
        txtNumberIDCodesInUse = new JABSRedisplayField();
        txtNumberIDCodesInUse.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
        lblNumberIDCodesInUse.setLabelFor(txtNumberIDCodesInUse);
        lblType = new JLabel();
        lblType.setText(res.getString("lblType_Text"));
        rbType = new TypeRBBtnGroup().createABSRBBtnGroup();
        rbType.addPropertyChangeListener( new TypeChangeListener() );
        lblLength = new JLabel();
        lblLength.setText(res.getString("lblLength_Text"));
        txtLength = new JABSSpinField();
        // Initial limits use the parent's package type, 12 characters for type 2 and 24 otherwise;
        // mapObjectToScreen refines them per type.
        if (getParentObject() != null && ((UniqueIdConfiguration)getParentObject()).getPackageType() == 2) {
        	txtLength.setMinMaxValues(5, 12);
        } else {
        	txtLength.setMinMaxValues(5, 24);
        }
        txtLength.addChangeListener(new LengthChangeListener());
        lblLength.setLabelFor(txtLength);

        lblMinimumRange = new JLabel();
        lblMinimumRange.setText(res.getString("lblMinimumRange_Text"));
        hexaFormat = false;
        txtMinimumRange = new JABSIDCodeRangeStringTextField();
        txtMinimumRange.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
        txtMinimumRange.setUppercase(true);
        if (getParentObject() != null && ((UniqueIdConfiguration)getParentObject()).getPackageType() == 2) {
        	txtMinimumRange.setNoOfChars(12);
        } else {
        	txtMinimumRange.setNoOfChars(24);
        }
        txtMinimumRange.setNotNull(true);
        lblMinimumRange.setLabelFor(txtMinimumRange);
        // On focus the width narrows to the current length and input follows the format: digits
        // only, hex through hexaFormat and HexaDocument, or alphanumeric; the range is then
        // refilled only where its text length no longer matches.
        txtMinimumRange.addFocusListener(new FocusAdapter(){
			@Override
			public void focusGained(FocusEvent e) {
				
				txtMinimumRange.setNoOfChars(txtLength.getIntValue());
				hexaFormat = false;
				
				if( rbNumericOnly.getSelectedValue() == FORMAT_NUMERIC_ONLY )
				{
					txtMinimumRange.setAllowOnlyDigits(true);
				}
				else if( rbNumericOnly.getSelectedValue() == FORMAT_HEXADECIMAL )
				{
					hexaFormat = true;
					txtMinimumRange.setAllowOnlyDigits(false);
				}
				else
				{
					txtMinimumRange.setAllowOnlyDigits(false);
					txtMinimumRange.setAlfaNumeric(true);
				}
				updateMinMaxValues( txtLength.getIntValue(), false );
			}
		});
        lblMaximumRange = new JLabel();
        lblMaximumRange.setText(res.getString("lblMaximumRange_Text"));
        txtMaximumRange = new JABSIDCodeRangeStringTextField();
        txtMaximumRange.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
        txtMaximumRange.setUppercase(true);
        if (getParentObject() != null && ((UniqueIdConfiguration)getParentObject()).getPackageType() == 2) {
        	txtMaximumRange.setNoOfChars(12);
        } else {
        	txtMaximumRange.setNoOfChars(24);
        }
        txtMaximumRange.setNotNull(true);
        lblMaximumRange.setLabelFor(txtMaximumRange);
        // Same setup as the minimum field; both set the shared hexaFormat flag, so it reflects the
        // format at the last focus of either field.
        txtMaximumRange.addFocusListener(new FocusAdapter(){
			@Override
			public void focusGained(FocusEvent e) {
				
				txtMaximumRange.setNoOfChars(txtLength.getIntValue());
				hexaFormat = false;
				
				if( rbNumericOnly.getSelectedValue() == FORMAT_NUMERIC_ONLY )
				{
					txtMaximumRange.setAllowOnlyDigits(true);
				}
				else if( rbNumericOnly.getSelectedValue() == FORMAT_HEXADECIMAL )
				{
					hexaFormat = true;
					txtMaximumRange.setAllowOnlyDigits(false);
				}
				else
				{
					txtMaximumRange.setAllowOnlyDigits(false);
					txtMaximumRange.setAlfaNumeric(true);
				}
				updateMinMaxValues( txtLength.getIntValue(), false );
			}
		});
        lblPrimaryID = new JLabel();
        lblPrimaryID.setText(res.getString("lblPrimaryID_Text"));
        rbPrimaryID = new PrimaryRBBtnGroup().createABSRBBtnGroup();
        // Primary/secondary changes may lock the generate checkbox for package type 12 and
        // licensed containers.
        rbPrimaryID.addActionListener(event -> actionRbPrimaryIDChanged());
        lblPrimaryID.setLabelFor(rbPrimaryID);
        lblPurchasePrice = new JLabel();
        lblPurchasePrice.setText(res.getString("lblPurchasePrice_Text"));
        txtPurchasePrice = new JABSRealTextField();
        txtPurchasePrice.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblPurchasePrice.setLabelFor(txtPurchasePrice);
    	cbGenerateIDCodes = new JABSCheckBox();
        cbGenerateIDCodes.setText(res.getString("cbGenerateIDCodes_Text"));
        // User clicks pass true so unchecking warns when codes are in use.
        cbGenerateIDCodes.addActionListener(e ->
    	{
    		actionGenerateIDCode( true );
    	});
        lblNextValue = new JLabel();
        lblNextValue.setText(res.getString("lblNextValue_Text"));
        txtNextValue = new JABSRedisplayField();
        txtNextValue.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
        lblNextValue.setLabelFor(txtNextValue);
    	lblFormat = new JLabel();
		lblFormat.setText(res.getString("lblFormat_Text"));
		rbNumericOnly = new NumericRBBtnGroup().createABSRBBtnGroup();
		rbNumericOnly.addPropertyChangeListener( new NumericChangeListener() );
		lblSupplier = new JLabel();
        lblSupplier.setText(res.getString("lblSupplier_Text"));
        cmbSupplier = SupplierComboBox.createComboBox(getDialogInfo());
        cmbSupplier.refresh();
        cmbSupplier.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
        lblSupplier.setLabelFor(cmbSupplier);
        // Each supplier change recomputes price width and whether a currency is required.
        cmbSupplier.addActionListener(e ->
    	{
    		actionSupplierSelected();
    	});
        lblCurrency = new JLabel();
        lblCurrency.setText(res.getString("lblCurrency_Text"));
        cmbCurrency = CurrencyComboBox.createComboBox(getDialogInfo());
        cmbCurrency.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
        lblCurrency.setLabelFor(cmbCurrency);
        cmbCurrency.addActionListener(e ->
    	{
    		actionCurrencySelected();
    	});
        titleIDCodeGeneration = new JABSFaddingLabel();
        titleIDCodeGeneration.setText(res.getString("titleIDCodeGeneration_Text"));
        titlePurchaseInformation = new JABSFaddingLabel();
        titlePurchaseInformation.setText(res.getString("titlePurchaseInformation_Text"));
	}

	private void actionRbPrimaryIDChanged() {
		// Acts only for package type 12 or for type 3 with both container licenses: secondary
		// disables and clears generation, primary re-enables it when access and canGenerate allow;
		// other types are left unchanged.
		if (((hasErgonContainer && hasKNT && getPackageType() == 3) || getPackageType() == 12)) {
			if (rbPrimaryID.getSelectedValue() == SECONDARY_ID) {
				cbGenerateIDCodes.setEnabled(false);
				cbGenerateIDCodes.setSelected(false);
			} else {
				cbGenerateIDCodes.setEnabled(isFullAccess() && canGenerate);
			}
			return;
		}
	}

	@Override
	protected void jbInit()
	{
		// Components must exist before being added to the grid; each radio button is placed on its
		// own, including the ASCII one whose visibility mapObjectToScreen controls.
		initialize();
		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
		gridBagPanel.addComponent(lblBusinessUnit, 1, 1);
		gridBagPanel.addFilledComponent(txtBusinessUnit, 1, 2, 3, 1, GridBagConstraints.HORIZONTAL);
		gridBagPanel.addComponent(lblPackageType, 2, 1);
		gridBagPanel.addComponent(txtPackageType, 2, 2);
		gridBagPanel.addComponent(lblNumberIDCodesInUse, 2, 4);
		gridBagPanel.addComponent(txtNumberIDCodesInUse, 3, 4);
		gridBagPanel.addComponent(lblPrimaryID, 4, 1);
		gridBagPanel.addComponent(rbPrimaryID.getRBButton(PRIMARY_ID), 4, 2);
		gridBagPanel.addComponent(rbPrimaryID.getRBButton(SECONDARY_ID), 5, 2);
		gridBagPanel.addComponent(lblType, 4, 3);
		gridBagPanel.addComponent(rbType.getRBButton(TYPE_BAR_CODE), 4, 4);
		gridBagPanel.addComponent(rbType.getRBButton(TYPE_CHIP_CODE_RF_TAG), 5, 4);
		gridBagPanel.addComponent(rbType.getRBButton(TYPE_DATA_MATRIX_CODE), 6, 4);
		gridBagPanel.addComponent(lblLength, 7, 1);
		gridBagPanel.addComponent(txtLength, 7, 2);
		gridBagPanel.addComponent(lblFormat, 7, 3);
		gridBagPanel.addComponent(rbNumericOnly.getRBButton(FORMAT_NUMERIC_ONLY), 7, 4);
		gridBagPanel.addComponent(rbNumericOnly.getRBButton(FORMAT_HEXADECIMAL), 8, 4);
		gridBagPanel.addComponent(rbNumericOnly.getRBButton(FORMAT_ALPHA_NUMERIC), 9, 4);
		gridBagPanel.addComponent(rbNumericOnly.getRBButton(FORMAT_TYPE_ASCII), 10, 4);
		gridBagPanel.addComponent(lblMinimumRange, 11, 1);
		gridBagPanel.addComponent(txtMinimumRange, 11, 2);
		gridBagPanel.addComponent(lblMaximumRange, 11, 3);
		gridBagPanel.addComponent(txtMaximumRange, 11, 4);
		gridBagPanel.addFilledComponent(titleIDCodeGeneration, 12, 1, 4, 1, GridBagConstraints.HORIZONTAL);
		gridBagPanel.addComponent(cbGenerateIDCodes, 13, 2, 2, 1);
		gridBagPanel.addComponent(lblNextValue, 14, 1);
		gridBagPanel.addFilledComponent(txtNextValue, 14, 2, 1, 1, GridBagConstraints.HORIZONTAL);
		gridBagPanel.addFilledComponent(titlePurchaseInformation, 15, 1, 4, 1, GridBagConstraints.HORIZONTAL);
		gridBagPanel.addComponent(lblSupplier, 16, 1);
		gridBagPanel.addComponent(cmbSupplier, 16, 2, 1, 1);
		gridBagPanel.addComponent(lblCurrency, 17, 1);
		gridBagPanel.addFilledComponent(cmbCurrency, 17, 2, 1, 1, GridBagConstraints.HORIZONTAL);
		gridBagPanel.addComponent(lblPurchasePrice, 18, 1);
		gridBagPanel.addFilledComponent(txtPurchasePrice, 18, 2, 1, 1, GridBagConstraints.HORIZONTAL);
		setLayout(new BorderLayout());
		add(gridBagPanel, BorderLayout.CENTER);
	}

	private class PrimaryRBBtnGroup extends ABSRBBtnGroupModel
    {
        PrimaryRBBtnGroup()
        {
        	// Labels are listed in the order of PRIMARY_ID and SECONDARY_ID, which are used to
        	// address the buttons.
        	configureABSRBBtnGroup( new String[] {
            		res.getString( "lblPrimary_ID" ),
            		res.getString( "lblSecondary_ID" )} );
        }
    }

    private class TypeRBBtnGroup extends ABSRBBtnGroupModel
    {
        TypeRBBtnGroup()
        {
        	// Label order follows TYPE_BAR_CODE, TYPE_CHIP_CODE_RF_TAG and TYPE_DATA_MATRIX_CODE.
        	configureABSRBBtnGroup( new String[] {
            		res.getString( "lblBar_Code" ),
            		res.getString( "lblChip_Code_RF_Tag_" ),
            		res.getString( "lblData_Matrix_Code" )} );
        }
    }

    private class TypeChangeListener implements java.beans.PropertyChangeListener
    {
    	TypeChangeListener()
        {
        }

        @Override
        public void propertyChange( java.beans.PropertyChangeEvent evt )
        {
        	int packageType = getPackageType();
    		// Only events from rbType itself are handled.
    		if (evt.getSource() == rbType) {
				switch (rbType.getSelectedValue()) {
					// Bar code forces numeric-only and locks all three format buttons; the
					// generate check reads the format as it was just before the switch to numeric.
					case TYPE_BAR_CODE:
						cbGenerateIDCodes.setEnabled(isFullAccess() && rbNumericOnly.getSelectedValue() == FORMAT_NUMERIC_ONLY && canGenerate && !isContainerOLaundryBagSecIDConfig());
						rbNumericOnly.setSelectedValue(FORMAT_NUMERIC_ONLY);
						rbNumericOnly.getRBButton(FORMAT_NUMERIC_ONLY).setEnabled(false);
						rbNumericOnly.getRBButton(FORMAT_HEXADECIMAL).setEnabled(false);
						rbNumericOnly.getRBButton(FORMAT_ALPHA_NUMERIC).setEnabled(false);
						break;
					// Chip code / RF tag cannot generate codes; all three formats stay available
					// under full access.
					case TYPE_CHIP_CODE_RF_TAG:
						cbGenerateIDCodes.setSelected(false);
						cbGenerateIDCodes.setEnabled(false);
						rbNumericOnly.getRBButton(FORMAT_NUMERIC_ONLY).setEnabled(isFullAccess());
						rbNumericOnly.getRBButton(FORMAT_HEXADECIMAL).setEnabled(isFullAccess());
						rbNumericOnly.getRBButton(FORMAT_ALPHA_NUMERIC).setEnabled(isFullAccess());
						break;
					// Data matrix keeps the current format; ASCII is offered only for package type
					// 9.
					case TYPE_DATA_MATRIX_CODE:
						cbGenerateIDCodes.setEnabled(isFullAccess() && rbNumericOnly.getSelectedValue() == FORMAT_NUMERIC_ONLY && canGenerate && !isContainerOLaundryBagSecIDConfig());
						rbNumericOnly.getRBButton(FORMAT_NUMERIC_ONLY).setEnabled(isFullAccess());
						rbNumericOnly.getRBButton(FORMAT_HEXADECIMAL).setEnabled(isFullAccess());
						rbNumericOnly.getRBButton(FORMAT_ALPHA_NUMERIC).setEnabled(isFullAccess());
						rbNumericOnly.getRBButton(FORMAT_TYPE_ASCII).setEnabled(isFullAccess() && packageType == 9);
						break;
					default:
						break;
				}
			}
        }
    }

    private int getPackageType() {
		// -1 without a parent matches none of the package-type checks.
		int packageType = -1;
		if (getParentObject() != null) {
			packageType = ((UniqueIdConfiguration) getParentObject()).getPackageType();
		}
		return packageType;
	}

    private class NumericRBBtnGroup extends ABSRBBtnGroupModel
    {
        NumericRBBtnGroup()
        {
        	// Label order matches the FORMAT_ constants 1 to 4.
        	configureABSRBBtnGroup( new String[] {
            		res.getString( "lblNumeric_only" ),
            		res.getString( "lblHexadecimal" ),
            		res.getString( "lblAlpha_Numeric" ),
            		res.getString( "lblTypeAscii" )} );
        }
    }

    private class NumericChangeListener implements java.beans.PropertyChangeListener
    {
    	NumericChangeListener()
        {
        }

        @Override
        public void propertyChange( java.beans.PropertyChangeEvent evt )
        {
        	if( evt.getSource() == rbNumericOnly )
			{
        		// Numeric-only may generate except for chip code; hex and alphanumeric clear and
        		// lock generation. For numeric and hex, invalid range characters are replaced
        		// first.
        		switch( rbNumericOnly.getSelectedValue() )
        		{
        		case FORMAT_NUMERIC_ONLY:
        			cbGenerateIDCodes.setEnabled(isFullAccess() && rbType.getSelectedValue() != TYPE_CHIP_CODE_RF_TAG && canGenerate && !isContainerOLaundryBagSecIDConfig());
        			checkMinMaxValues( FORMAT_NUMERIC_ONLY );
        			break;
        		case FORMAT_HEXADECIMAL:
        			cbGenerateIDCodes.setSelected(false);
        			cbGenerateIDCodes.setEnabled(false);
        			checkMinMaxValues( FORMAT_HEXADECIMAL );
        			break;
        		case FORMAT_ALPHA_NUMERIC:
        			cbGenerateIDCodes.setSelected(false);
        			cbGenerateIDCodes.setEnabled(false);
        			break;
        		case FORMAT_TYPE_ASCII:
        			break;
        		}
        		// Always passes typeChanged true, so the maximum is reset to all F, all Z or all 9
        		// for the new format; switching to hex with length 8 gives FFFFFFFF. For package
        		// type 9 both ends are reset instead.
        		updateMinMaxValues( txtLength.getIntValue(), true );
			}
        }
    }

    private String getPackageTypeDescr(int nr)
	{
		// Package types 1 to 16 map to resource texts; any other value gives an empty string.
		String descr = "";
		switch (nr)
		{
			case 1:
				descr = res.getString("lblProduct");
				break;
			case 2:
				descr = res.getString("lblOR_Pack");
				break;
			case 3:
				descr = res.getString("lblContainer");
				break;
			case 4:
				descr = res.getString("lblBundles");
				break;
			case 5:
				descr = res.getString("lblResidentialDomestic");
				break;
			case 6:
				descr = res.getString("lblORPacks");
				break;
			case 7:
				descr = res.getString("lblCarts");
				break;
			case 8:
				descr = res.getString("lblBags");
				break;
			case 9:
				descr = res.getString("lblPackers");
				break;
			case 10:
				descr = res.getString("lblCurtains");
				break;
			case 11:
				descr = res.getString("lblRejectBags");
				break;
			case 12:
				descr = res.getString("lblLaundryBags");
				break;
			case 13:
				descr = res.getString("lblBiohazardBags");
				break;
			case 14:
				descr = res.getString("lblSpecialtyBags");
				break;
			case 15:
				descr = res.getString("lblResidentialServicesBags");
				break;
			case 16:
				descr = res.getString("lblSockNets");
				break;
			default:
				break;
		}
		return descr;
	}

    private class LengthChangeListener implements ChangeListener
	{
		@Override
		public void stateChanged(ChangeEvent e)
		{
			// Each length change refills range values whose length no longer matches and reapplies
			// the length-10 rule of disableIDCodeGeneration.
			if(e == null) return;
			JABSSpinField spinField = (JABSSpinField)e.getSource();
            updateMinMaxValues( spinField.getIntValue(), false );
			disableIDCodeGeneration(spinField.getIntValue());
		}
	}
	
    private void updateMinMaxValues( int currLength, boolean typeChanged )
    {
    	int length = currLength;
    	int packageType = getPackageType();
		// For package type 9 both ends are refilled whatever the length, with length copies of '!'
		// and 'Z'. Otherwise the minimum becomes all zeros only when its length differs, and the
		// maximum is refilled when its length differs or typeChanged is set; going from length 6
		// to 8 with numeric format gives 00000000 and 99999999.
		if (packageType == 9) {
			txtMinimumRange.setText(ABSStringUtils.LeftPad("", length, '!'));
			txtMaximumRange.setText(ABSStringUtils.LeftPad("", length, 'Z'));
		} else {
			if (txtMinimumRange.getText().length() != length) {
				txtMinimumRange.setNoOfChars(length);
				txtMinimumRange.setText(ABSStringUtils.LeftPad("", length, '0'));
			}
			if (txtMaximumRange.getText().length() != length || typeChanged) {
				txtMaximumRange.setNoOfChars(length);
				if (rbNumericOnly.getSelectedValue() == FORMAT_HEXADECIMAL) {
					txtMaximumRange.setText(ABSStringUtils.LeftPad("", length, 'F'));
				} else if (rbNumericOnly.getSelectedValue() == FORMAT_ALPHA_NUMERIC) {
					txtMaximumRange.setText(ABSStringUtils.LeftPad("", length, 'Z'));
				} else {
					txtMaximumRange.setText(ABSStringUtils.LeftPad("", length, '9'));
				}
			}
		}
    }

    private void disableIDCodeGeneration( int currLengthValue )
	{
		// Only with the SMARTBARCODES license and only for package type 1: length 10 disables and
		// clears generation, any other length enables it as canEnable allows; going from 10 to 11
		// re-enables the box without re-checking it.
		if (!hasSMARTBARCODES) {
			return;
		}
		int packageType = -1;
		if( getParentObject() != null )
			packageType = ((UniqueIdConfiguration) getParentObject()).getPackageType();
		if( packageType == 1 )
		{
			cbGenerateIDCodes.setEnabled( canEnable() && currLengthValue != 10 );
			if( currLengthValue == 10 )
				cbGenerateIDCodes.setSelected( false );
		}
	}
    
    private void checkMinMaxValues( int format )
	{
		// Replaces range values that do not fit the new format. Numeric: any non-digit resets the
		// minimum to zeros and the maximum to nines of the current length, while an empty value
		// passes. Hex: a value failing isHexadecimal, including an empty one, is reset the same
		// way.
		boolean ok = true;
		String min = txtMinimumRange.getText(),
				max = txtMaximumRange.getText();
		char[] chars;
		
		if( format == FORMAT_NUMERIC_ONLY )
		{
			chars = min.toCharArray();
			for( int i=0; i<chars.length; i++ )
			{
				if( Character.isDigit( chars[i] ) == false)
					ok = false;
			}
			
			if( ok == false )
				txtMinimumRange.setText(ABSStringUtils.LeftPad( "", txtLength.getIntValue(), '0' ) );
			
            // Reset before checking the maximum so an invalid minimum does not also reset it.
            ok = true;			
		
			chars = max.toCharArray();
			for( int i=0; i<chars.length; i++ )
			{
				if( Character.isDigit( chars[i] ) == false)
					ok = false;
			}
			
			if( ok == false )
				txtMaximumRange.setText(ABSStringUtils.LeftPad( "", txtLength.getIntValue(), '9' ) );
		}
		
		if( format == FORMAT_HEXADECIMAL )
		{
			if( !isHexadecimal( min ) )
				txtMinimumRange.setText(ABSStringUtils.LeftPad( "", txtLength.getIntValue(), '0' ) );
			if( !isHexadecimal( max ) )
				txtMaximumRange.setText( ABSStringUtils.LeftPad( "", txtLength.getIntValue(), '9' ) );
		}
	}
    
    private boolean isHexadecimal( String value )
	{
		// Requires at least one character, so null and empty fail; upper and lower case A to F
		// pass.
		return value != null && value.matches( "[0-9A-Fa-f]+" );
	}

	@Override
	protected boolean validateObject()
    {
		// Framework checks run first; currentObject is then taken from getCurrentObject so the
		// later checks see the object being saved.
		if (!super.validateObject()) {
			return false;
		}
		currentObject = (UniqueIdConfiguration) getCurrentObject();
        // Length rules: with parent package type 2, bar codes need 5 to 12 and other types 6 to
        // 12; otherwise bar codes need 5 to 24 and other types 6 to 24. A chip code of length 5
        // for package type 1 fails the third check.
        if (rbType.getSelectedValue() != TYPE_BAR_CODE
        		&& ( (UniqueIdConfiguration)getParentObject( ) ).getPackageType() == 2
        		&& (txtLength.getIntValue() < 6 || txtLength.getIntValue() > 12)) 
        {
        	JOptionPane.showMessageDialog( this,
                    res.getString("msgLength_should_be12"),
                    res.getString( "msgError" ), JOptionPane.ERROR_MESSAGE );
            return false;
        }
        if (rbType.getSelectedValue() == TYPE_BAR_CODE
        		&& ( (UniqueIdConfiguration)getParentObject( ) ).getPackageType() == 2
        		&& (txtLength.getIntValue() < 5 || txtLength.getIntValue() > 12)) 
        {
        	JOptionPane.showMessageDialog( this,
                    res.getString("msgLength_should_be5_12"),
                    res.getString( "msgError" ), JOptionPane.ERROR_MESSAGE );
            return false;
        }
        if (rbType.getSelectedValue() != TYPE_BAR_CODE
        		&& ( (UniqueIdConfiguration)getParentObject( ) ).getPackageType() != 2
        		&& (txtLength.getIntValue() < 6 || txtLength.getIntValue() > 24)) 
        {
        	JOptionPane.showMessageDialog( this,
                    res.getString("msgLength_should_be"),
                    res.getString( "msgError" ), JOptionPane.ERROR_MESSAGE );
            return false;
        }
        if (rbType.getSelectedValue() == TYPE_BAR_CODE
        		&& ( (UniqueIdConfiguration)getParentObject( ) ).getPackageType() != 2
        		&& (txtLength.getIntValue() < 5 || txtLength.getIntValue() > 24)) 
        {
        	JOptionPane.showMessageDialog( this,
                    res.getString("msgLength_should_be5_24"),
                    res.getString( "msgError" ), JOptionPane.ERROR_MESSAGE );
            return false;
        }
        // String comparison orders equal-length values correctly, 000099 before 000100; equal
        // lengths are checked right after.
        if( txtMinimumRange.getText().compareTo( txtMaximumRange.getText() ) > 0 )
    	{
    		JOptionPane.showMessageDialog( this,
                    res.getString("msgStart_value_should_be"),
                    res.getString( "msgError" ), JOptionPane.ERROR_MESSAGE );
            return false;
    	}
        if( txtMinimumRange.getText().length() != txtLength.getIntValue() )
    	{
    		JOptionPane.showMessageDialog( this,
                    res.getString("msgStart_value_should") + txtLength.getIntValue() + " !",
                    res.getString( "msgError" ), JOptionPane.ERROR_MESSAGE );
            return false;
    	}
    	if( txtMaximumRange.getText().length() != txtLength.getIntValue() )
    	{
    		JOptionPane.showMessageDialog( this,
                    res.getString("msgEnd_value_should_have") + txtLength.getIntValue() + " !",
                    res.getString( "msgError" ), JOptionPane.ERROR_MESSAGE );
            return false;
    	}
    	try
        {
    		// Package type 6 is checked only against other type 6 ranges, excluding its own id.
    		if( currentObject.getPackageType() == 6 )
        	{
    			boolean  existsOverlapRanges = ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).existsRangesOverlapForType( currentObject.getID(),
    															txtMinimumRange.getText(),
    															txtMaximumRange.getText(),
    															6 );
    			if( existsOverlapRanges )
    			{
    				JOptionPane.showMessageDialog( this,
    									res.getString( "msgExistsOverlapRangesForType" ),
    									res.getString( "msgError" ), JOptionPane.ERROR_MESSAGE );
    				return false;
    			}
        	}
    		// Package type 3 and laundry bags are checked across all business units (-1 as unit,
    		// and -1 as id in mode 4); any overlap rejects the save and names the first hit's
    		// package type.
    		if (currentObject.getPackageType() == 3 || isLaundryBag(currentObject.getPackageType()))
            {
                List<UniqueIdConfiguration> all = ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).checkOverlapMinMaxRanges(
                		getMode() != 4 ? currentObject.getID() : -1L, -1L,
                        txtMinimumRange.getText(), txtMaximumRange.getText(), currentObject.getPackageType());

                if (all != null && !all.isEmpty())
                {
                    UniqueIdConfiguration obj = all.get(0);
                    if (obj != null)
                    {
                        JOptionPane.showMessageDialog(
                            this, res.getString("msgThere_is_another1") + " " +
                                    getPackageTypeDescr(obj.getPackageType()) +
                                    res.getString("msgwhose_min_max_values"),
                            res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                        return false;
                    }
                }
            }
            else
            {
                // Other types are checked within the current business unit. A hit blocks the save
                // when the current type is not chip code and the hit has the same type or
                // generates codes; otherwise the first hit asks once whether to save anyway, and
                // any answer but yes cancels.
                List<UniqueIdConfiguration> all = ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).checkOverlapMinMaxRanges(
                		getMode() != 4 ? currentObject.getID() : -1L, 
                				ABSSettings.getCurrentBusinessUnit().getID(),
                        		txtMinimumRange.getText(), txtMaximumRange.getText(), currentObject.getPackageType());

                if (all != null && !all.isEmpty())
                {
                    Iterator<UniqueIdConfiguration> it = all.iterator();
                    UniqueIdConfiguration obj = null;
                    String tmp;
                    boolean displayMessage = false;
                    while( it.hasNext() )
                    {
                        obj = it.next();
                        if( currentObject.getType() != TYPE_CHIP_CODE_RF_TAG &&
                        	obj != null &&
                        	( currentObject.getType() == obj.getType() ||
                        	  obj.isGenerateIDCodes() ) )
                        {
                        	tmp = obj.isGenerateIDCodes() ? res.getString("msgGenerateRange") :
                        									res.getString("msgSameType");
	                        JOptionPane.showMessageDialog(
	                                this, res.getString("msgThere_is_another") +
	                                      " " +
	                                      getPackageTypeDescr(obj.getPackageType()) +
	                                      "/" +
	                                      tmp +
	                                      " " +
	                                      res.getString("msgwhose_min_max_values"),
	                                res.getString("msgError"),
	                                JOptionPane.ERROR_MESSAGE);
	                        return false;
                        }
                        else if( obj != null &&
                        		 displayMessage == false )
                        {
                        	displayMessage = true;
                        	int ret = JOptionPane.showConfirmDialog(
                                    this, res.getString("msgThere_is_another") +
                                          " " +
                                          getPackageTypeDescr(obj.getPackageType()) +
                                          res.getString("msgwhose_min_max_values") + res.getString("msgSave"),
                                    res.getString("msgError"),
                                    JOptionPane.YES_NO_CANCEL_OPTION );
                                    
                            if (ret != JOptionPane.YES_OPTION)
                                return false;
                        }
                    }
                }
                // Validate that current range is not present in another BU
                all = ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).checkOverlapMinMaxRanges(
                		currentObject.getID(), 
                		0L,
                        txtMinimumRange.getText(), txtMaximumRange.getText(), currentObject.getPackageType() );
                // The second query passes 0 as the unit; if its first hit belongs to another
                // business unit and the current type is not chip code, the user may still confirm.
                // Only NO cancels, so closing the dialog continues.
                if( all != null && !all.isEmpty() && currentObject.getType() != TYPE_CHIP_CODE_RF_TAG )
                {
                	UniqueIdConfiguration obj = all.get(0);
                	if( obj != null &&
                		obj.getBusinessUnit().getID() != currentObject.getBusinessUnit().getID() )
                	{
                		int op = JOptionPane.showConfirmDialog( this,
                                					res.getString( "msgThis_ID_code_range" ) + 
                                					" " + 
                                					obj.getBusinessUnit().getCode() + "!" +
		                        		 			res.getString( "msgSave" ),
		                        		 			res.getString( "msgError" ),
		                        		 			JOptionPane.YES_NO_OPTION );
		                        
		                if (op == JOptionPane.NO_OPTION)
		                    return false;
                	}
                }
            }
        }
        catch (Exception e)
    	{
        	// Any server error is reported and blocks the save.
        	ExceptionHandler.handle(e);
        	return false;
        }
    	
    	// In mode 2 with codes in use the range may not shrink past them: the minimum must not
    	// exceed the smallest code in use and the maximum must not be below the largest.
    	if( getMode() == 2 &&
    			currentObject.getNrIDCodesInUse() > 0 &&
    			txtMinimumRange.getText().compareTo( currentObject.getMinIDCodesInUse() ) > 0 )
    	{
    		JOptionPane.showMessageDialog( this,
                    res.getString( "msgMinimum_value_is" ),
                    res.getString( "msgError" ), JOptionPane.ERROR_MESSAGE );
            return false;
    	}

    	if( getMode() == 2 &&
    			currentObject.getNrIDCodesInUse() > 0 &&
    			txtMaximumRange.getText().compareTo( currentObject.getMaxIDCodesInUse() ) < 0 )
    	{
    		JOptionPane.showMessageDialog( this,
    						  res.getString( "msgMaximum_value_is" ),
    						  res.getString( "msgError" ), JOptionPane.ERROR_MESSAGE );
    		return false;
    	}
    	
    	// An odd bar-code length only warns; saving continues.
    	if( rbType.getSelectedValue() == TYPE_BAR_CODE && txtLength.getIntValue() % 2 != 0 )
    	{
    		JOptionPane.showMessageDialog( this,
    						  res.getString( "msgOddLength" ),
    						  res.getString( "msgWarning" ), JOptionPane.WARNING_MESSAGE );
    	}

    	// Reads the generate flag and business unit from the current object rather than the
    	// screen. For package type 6 in mode 1 with an OR servicing unit the deliver-to links are
    	// loaded; a loading error is reported and validation goes on with whatever list the field
    	// holds.
    	if (currentObject.getPackageType() == 6 && currentObject.isGenerateIDCodes() && currentObject.getBusinessUnit().isOrServicingBU() && getMode() == 1) {
    		try {
				orDeliverToBUs = ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).getAllORDeliverToBU(currentObject.getBusinessUnit().getID());
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}
    		if (orDeliverToBUs == null || orDeliverToBUs.isEmpty()) {
    			return true;
    		}
    		ORDeliverBusinessUnit orDeliverBusinessUnit = null;
    		Iterator<ORDeliverBusinessUnit> it = orDeliverToBUs.iterator();
			while (it.hasNext()) {
				orDeliverBusinessUnit = it.next();
				// Only the first link pointing back to its own unit is removed; the break stops
				// iterating right after the list changed, avoiding a
				// ConcurrentModificationException on the next step.
				if (orDeliverBusinessUnit.getOrBU().getID() == orDeliverBusinessUnit.getDeliverToBU().getID()) { // remove self link
					orDeliverToBUs.remove(orDeliverBusinessUnit);
					break;
				}
			}
			if (orDeliverToBUs.isEmpty()) {
				return true;
			}
    		// The answer decides whether create adds one extra configuration per remaining
    		// deliver-to unit; validation passes either way.
    		int op = JOptionPane.showConfirmDialog( this,
	    			res.getString( "msgAdd_ID_code_range" ),
	    			res.getString( "msgWarning" ), JOptionPane.YES_NO_OPTION );
    		saveForDeliverToBUs = op == JOptionPane.YES_OPTION;
    	}
    	
        return true;
    }
	
    /**
     * Checks, if i.e. the group of radio buttons should be fully active or disabled, GreyedOut depending on the mode
     * and content/state of other fields
     * @return  false if the GroupRadioButton should be totally disabled
     */
    protected boolean isFullAccess()
	{
    	// In mode 2 editing needs access level 0 and, when the object has a business unit, one
    	// whose code equals the current unit's; an object without a unit passes that test. Other
    	// modes defer to canEnable.
    	if( getMode( ) == 2 )
		{
    		boolean rightBu = true; 
    		if (currentObject.getBusinessUnit() != null) {
    			rightBu = currentObject.getBusinessUnit().getCode().equals(ABSSettings.getCurrentBusinessUnit().getCode());
    		}
			return rightBu && (getAccessLevel() == 0);
		}
    	// allowed if is new record
    	return canEnable();
	}

    private class JABSIDCodeRangeStringTextField extends JABSStringTextField
    {
    	@Override
    	protected Document createDefaultModel()
    	{
    		// Swaps in HexaDocument so inserted text can be filtered by the current format.
    		return new HexaDocument();
    	}
    	
    	class HexaDocument extends StringDocument
    	{
    		HexaDocument(){
    			super();
    		}
    		
    		@Override
    		public void insertString(int offs, String str, AttributeSet attributes) throws BadLocationException {
    			// With hexaFormat set, inserted text is uppercased and dropped entirely if any
    			// character is not hex: typing "g" inserts nothing while pasting "ab12" inserts
    			// "AB12". Otherwise the text passes to StringDocument's own rules.
    			if (hexaFormat) {
    				if (str != null) {
    					str = str.toUpperCase();
    					if (!isHexadecimal(str)) {
    						return;
    					}           
    				}
    			}
    			super.insertString(offs, str, attributes);
    		}
    	}
    }
	
}
