/*
 * A Swing edit form that serves three record kinds (contact category, cause or resolution), chosen
 * once by the typeCategory constructor argument, which decides the object created, the class
 * loaded and the casts used in mapping. Flags marked with license-module annotations are read
 * through hasAnyWebModule and hasAnyRouteAssistantModule, and these decide which widgets
 * initialize creates, which ones jbInit lays out and which ones the mapping methods touch.
 * mapObjectToScreen pushes a loaded object into the widgets, and mapScreenToObject copies them
 * back before create or store sends the object through the application access manager. For
 * categories, the loaded "shown on RA if open" text is cached in crtTxtShownOnRAIfOpen so that
 * saving can flag the edited description as deleted or unchanged.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.ABSModules;
import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.ContactCategory;
import obvatia.bl.applicationaccess.ContactCause;
import obvatia.bl.applicationaccess.ContactResolution;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.JPOCodeMLDescription;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDescriptionField;
import obvatia.swing.JABSDescriptionsGrid;
import obvatia.swing.JABSLabel;
import obvatia.swing.JABSOptionsComboBox;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.util.List;

import javax.swing.Box;
import javax.swing.JTabbedPane;

public class JContactCategory extends JPOCodeMLDescription {
	/**
	 * Values for typeCategory. Any other value leaves the current object unset in the constructor
	 * and makes load return null. It also makes create, store and the mapping methods do nothing
	 * beyond the superclass.
	 */
	public static final int TYPE_CATEGORY_DEFAULT = 0;
	public static final int TYPE_CATEGORY_CAUSE = 1;
	public static final int TYPE_CATEGORY_RESOLUTION = 2;

	/**
	 * Filled in initialize from the ContactManager_Res bundle; it is transient, so Java
	 * serialization skips it.
	 */
	transient ABSResourceBundle res;

	private JABSCheckBox cbActive;
	private JABSCheckBox cbDefault;
	private JABSCheckBox cbShowOnWebPortal;
	private JABSCheckBox cbSelectableOnRA;
	private JABSCheckBox cbAllowCompleteOnRA;
	private JABSOptionsComboBox cmbHandledByBusinessUnitType;
	private JABSLabel lblHandledByBusinessUnitType;
	private JABSCheckBox cbCustomerCommunication;
	private JABSCheckBox cbCreditHold;
	protected ABSRBBtnGroup rbCreditHold;

	protected JABSLabel lblShownOnRAIfOpen;
	protected JABSDescriptionField txtShownOnRAIfOpen;
	protected JABSDescriptionsGrid shownOnRAIfOpenGrid;
	/**
	 * Current-language text loaded by loadContactCategoryDefault. It is normalised to "" rather
	 * than null whenever a route-assistant module is present, and it is compared against the field
	 * on save.
	 */
	protected String crtTxtShownOnRAIfOpen;

	private JTabbedPane southPanel;

	protected int typeCategory = TYPE_CATEGORY_DEFAULT;

	@LicenseModuleAvailable(module = ABSModules.LVMINTERNET)
	private boolean hasLVMInternet;

	@LicenseModuleAvailable(module = ABSModules.BKLINTERNET)
	private boolean hasBKLInternet;

	@LicenseModuleAvailable(module = ABSModules.PWBINTERNET)
	private boolean hasPWBInternet;

	@LicenseModuleAvailable(module = ABSModules.ROUTEASSISTANT)
	private boolean hasRouteAssistant;

	@LicenseModuleAvailable(module = ABSModules.ROUTEASSISTANTEU)
	private boolean hasRouteAssistantEU;

	/**
	 * Only the value 1 makes showCustomerCommunication true, which creates, lays out and maps
	 * cbCustomerCommunication.
	 */
	@SystemSettingValue(settingCode = "CONTACTCUSTOMERCOMS")
	private int ssContactCustomerComs;

	@LicenseModuleAvailable(module = ABSModules.AUSCUSTOM)
	private boolean hasAusModule;

	public JContactCategory(DTODialogInfo dialogInfo) {
		this(dialogInfo, TYPE_CATEGORY_DEFAULT);
	}

	/**
	 * The description length is 30 for categories, and the switch raises it to 40 for causes and
	 * resolutions.
	 */
	public JContactCategory(DTODialogInfo dialogInfo, int typeCategory) {
		super(dialogInfo);
		this.typeCategory = typeCategory;

		setDescriptionLength(30);

		switch (typeCategory) {

		case TYPE_CATEGORY_DEFAULT:
			setCurrentObject(new ContactCategory());
			break;
		case TYPE_CATEGORY_CAUSE:
			setCurrentObject(new ContactCause());
			setDescriptionLength(40);
			break;

		case TYPE_CATEGORY_RESOLUTION:
			setCurrentObject(new ContactResolution());
			setDescriptionLength(40);
			break;
		}
		// setVisibleComponents dereferences the web widgets without null checks, so the widgets
		// created by initializeWebComponents must already exist here; this guard matches the one
		// that creates them.
		if (hasAnyWebModule())
			setVisibleComponents();
	}

	@Override
	public void create() throws Exception {
		PersistentObject po = getCurrentObject();
		switch (typeCategory) {

		case TYPE_CATEGORY_DEFAULT:
			po.setID(ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericCreate(po));
			break;
		case TYPE_CATEGORY_CAUSE:
			po.setID(ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericCreate(po));
			break;
		case TYPE_CATEGORY_RESOLUTION:
			po.setID(ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericCreate(po));
			break;
		}
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		PersistentObject object;
		switch (typeCategory) {

		case TYPE_CATEGORY_DEFAULT:
			object = loadContactCategoryDefault(id);
			break;
		case TYPE_CATEGORY_CAUSE:
			object = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
					.genericLoad(id, ContactCause.class);
			break;
		case TYPE_CATEGORY_RESOLUTION:
			object = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
					.genericLoad(id, ContactResolution.class);
			break;
		default:
			object = null;
			break;
		}
		return object;
	}

	/**
	 * When a route-assistant module is present, the cache is reset to "" first, so a missing
	 * object, a missing current-language entry or a null description all leave it empty rather
	 * than holding the previous record's text.
	 */
	private ContactCategory loadContactCategoryDefault(long id) throws ServerArchipelException {
		ContactCategory contactCategory = ProxyAppServer.getInstance()
				.getApplicationAccessMgr(getDialogInfo()).genericLoad(id, ContactCategory.class);

		if (hasAnyRouteAssistantModule()) {
			this.crtTxtShownOnRAIfOpen = "";
			if (contactCategory != null) {
				DescriptionObject dob = contactCategory.getDescription(ABSSettings.getCurrentLanguage(),
						(List) contactCategory.getAllTextShownOnRAIfOpen());
				if (dob != null)
					this.crtTxtShownOnRAIfOpen = dob.getDescription();
			}
			if (this.crtTxtShownOnRAIfOpen == null)
				this.crtTxtShownOnRAIfOpen = "";
		}
		return contactCategory;
	}

	@Override
	public void remove() throws Exception {

	}

	@Override
	public void store() throws Exception {
		switch (typeCategory) {

		case TYPE_CATEGORY_DEFAULT:
			ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericUpdate(getCurrentObject());
			break;
		case TYPE_CATEGORY_CAUSE:
			ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericUpdate(getCurrentObject());
			break;
		case TYPE_CATEGORY_RESOLUTION:
			ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericUpdate(getCurrentObject());
			break;
		}
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		super.mapScreenToObject(po);
		switch (typeCategory) {

		case TYPE_CATEGORY_DEFAULT:
			mapScreenToObjectContactCategory((ContactCategory) po);
			break;
		case TYPE_CATEGORY_CAUSE:
			mapScreenToObjectContactCause((ContactCause) po);
			break;
		case TYPE_CATEGORY_RESOLUTION:
			((ContactResolution) po).setDefaultResolution(cbDefault.isSelected());
			break;
		}
	}

	private void mapScreenToObjectContactCategory(ContactCategory contactCategory) {
		contactCategory.setActive(cbActive.isSelected());
		contactCategory.setDefaultContactCategory(cbDefault.isSelected());
		if (hasAnyWebModule()) {
			contactCategory.setShowOnWebPortal(cbShowOnWebPortal.isSelected());
			// The business unit type is stored as 0 whenever the combo is disabled, which follows
			// the show-on-web checkbox.
			contactCategory.setHandledByBusinessUnitType(
					cmbHandledByBusinessUnitType.isEnabled() ? cmbHandledByBusinessUnitType .getSelectedOption() : 0) ;
		}

		if (hasAnyRouteAssistantModule()) {
			contactCategory.setSelectableOnRA(cbSelectableOnRA.isSelected());
			contactCategory.setAllowCompleteOnRA(cbAllowCompleteOnRA.isSelected());

			// Foreign-language texts come from the grid, and the current-language text is added
			// separately below.
			contactCategory.setAllTextShownOnRAIfOpen(shownOnRAIfOpenGrid.getAllDescriptions());

			DescriptionObject newShownOnRAIfOpen = txtShownOnRAIfOpen.getDescriptionObject();
			// Outside modes 1, 6 and 4, the edited text is compared with the cached loaded text to
			// set its database flag. In those three modes it is added only if the field holds
			// text.
			if (getMode() != 1
					&& getMode() != 6
					&& getMode() != 4) {

				// A loaded text that has been cleared is flagged 'D'; for example, a loaded "Call
				// back" with an empty field.
				if (!this.crtTxtShownOnRAIfOpen.isEmpty() && (newShownOnRAIfOpen.getDescription() == null
						|| newShownOnRAIfOpen.getDescription().isEmpty()))
					newShownOnRAIfOpen.setDbFlag('D');

				// 'X' marks nothing to write: both texts are empty, or they match after trimming,
				// e.g. "Call back " against "Call back". A loaded text of only spaces with an
				// empty field gets 'D' and then 'X'.
				if ((this.crtTxtShownOnRAIfOpen.isEmpty()
						&& (newShownOnRAIfOpen.getDescription() == null || newShownOnRAIfOpen.getDescription().isEmpty()))
						|| (newShownOnRAIfOpen.getDescription() != null && this.crtTxtShownOnRAIfOpen.trim()
								.equals(newShownOnRAIfOpen.getDescription().trim())))
					newShownOnRAIfOpen.setDbFlag('X');

				contactCategory.addTextShownOnRAIfOpen(newShownOnRAIfOpen);
			} else {
				if (txtShownOnRAIfOpen.getText() != null && !"".equals(txtShownOnRAIfOpen.getText()))
					contactCategory.addTextShownOnRAIfOpen(newShownOnRAIfOpen);
			}
		}
		// Aus Module
		if (hasAusModule) {
			// An unchecked credit-hold box stores CREDIT_HOLD_NO whatever radio button is
			// selected.
			contactCategory.setCreditHold(cbCreditHold.isSelected() ? rbCreditHold.getSelectedValue() : ContactCategory.CREDIT_HOLD_NO);
		}
		if (showCustomerCommunication()) {
			contactCategory.setCustomerCommunication(cbCustomerCommunication.isSelected());
		}
	}

	private boolean showCustomerCommunication() {
		return ssContactCustomerComs == 1;
	}

	private void mapScreenToObjectContactCause(ContactCause contactCause) {
		contactCause.setDefaultCause(cbDefault.isSelected());
		if (hasAnyWebModule())
			contactCause.setShowOnWebPortal(cbShowOnWebPortal.isSelected());
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		super.mapObjectToScreen(po);
		switch (typeCategory) {

		case TYPE_CATEGORY_DEFAULT:
			mapObjectToScreenContactCategory((ContactCategory) po);
			break;
		case TYPE_CATEGORY_CAUSE:
			mapObjectToScreenContactCause((ContactCause) po);
			break;
		case TYPE_CATEGORY_RESOLUTION:
			refreshCbDefault(((ContactResolution) po).isDefaultResolution());
			break;
		}
	}

	/**
	 * A default record locks the checkbox except in mode 4. In the other cases the box is enabled
	 * unless the access level is 1, and otherwise its enabled state is left as it was.
	 */
	private void refreshCbDefault(boolean isDefault) {
		cbDefault.setSelected(isDefault);
		if (isDefault && getMode() != 4)
			cbDefault.setEnabled(false);
		else
			if (getAccessLevel() != 1)
			cbDefault.setEnabled(true);
		synchronizeDefaultAndActive();
	}

	private void mapObjectToScreenContactCategory(ContactCategory contactCategory) {
		cbActive.setSelected(contactCategory.isActive());

		boolean isShowOnWeb = contactCategory.isShowOnWebPortal();

		// This runs after cbActive is set, so for a default record synchronizeDefaultAndActive
		// overrides the loaded active value with checked and disabled.
		refreshCbDefault(contactCategory.isDefaultContactCategory());
		if (hasAnyWebModule()) {
			// In mode 1, show-on-web starts unchecked and the business unit type starts at 0; the
			// disabled combo is cleared instead of set.
			cbShowOnWebPortal.setSelected((getMode() != 1) && isShowOnWeb);
			cmbHandledByBusinessUnitType.setEnabled(cbShowOnWebPortal.isSelected());
			setSelectedHandledByBusinessUnitType(
					getMode() == 1 ? 0 : contactCategory.getHandledByBusinessUnitType());
		}

		if (hasAnyRouteAssistantModule()) {
			cbSelectableOnRA.setSelected(contactCategory.isSelectableOnRA());
			cbAllowCompleteOnRA.setSelected(contactCategory.isAllowCompleteOnRA());
			// The current-language entry goes to the text field and the remaining languages go to
			// the grid.
			txtShownOnRAIfOpen.setDescriptionObject(contactCategory.getDescription(ABSSettings.getCurrentLanguage(),
					(List) contactCategory.getAllTextShownOnRAIfOpen()));
			shownOnRAIfOpenGrid.setAllDescriptions(contactCategory.getForeignDescriptions(ABSSettings.getCurrentLanguage(),
					(List) contactCategory.getAllTextShownOnRAIfOpen()));

			// Reopens the first tab so each loaded record starts on the descriptions grid.
			if (southPanel != null)
				southPanel.setSelectedIndex(0);
		}
		// Aus Module
		if (hasAusModule) {
			cbCreditHold.setSelected(contactCategory.getCreditHold() != ContactCategory.CREDIT_HOLD_NO);
			rbCreditHold.setSelectedValue(contactCategory.getCreditHold());
			// The checkbox is checked only when the stored value is not CREDIT_HOLD_NO, so this
			// call only sets the radios' enabled state and never replaces the loaded value.
			actionCbCreditHoldChanged();
		}
		if (showCustomerCommunication()) {
			cbCustomerCommunication.setSelected(contactCategory.isCustomerCommunication());
		}
	}

	private void mapObjectToScreenContactCause(ContactCause contactCause) {
		boolean isShowOnWeb = contactCause.isShowOnWebPortal();

		refreshCbDefault(contactCause.isDefaultCause());
		if (hasAnyWebModule())
			cbShowOnWebPortal.setSelected((getMode() != 1) && isShowOnWeb);
	}

	@Override
	protected void initialize() {
		super.initialize();

		res = ABSResourceBundle.getBundle("ContactManager_Res");

		cbActive = new JABSCheckBox(res.getString("cbActive"));
		cbActive.setName("cbActive");
		cbDefault = new JABSCheckBox(res.getString("lblDefault"));
		cbDefault.setName("cbDefault");

		if (hasAnyWebModule())
			initializeWebComponents();

		if (hasAnyRouteAssistantModule())
			initializeRAComponents();

		if (hasAusModule) {
			cbCreditHold = new JABSCheckBox(res.getString("cbCreditHold"));
			cbCreditHold.setName("cbCreditHold");
			rbCreditHold = new CreditHoldRBBtnGroup().createABSRBBtnGroup();
			cbCreditHold.addActionListener(l -> actionCbCreditHoldChanged());
		}
	}

	@Override
	protected void jbInit() {
		// initialize must run before layout because every widget placed below is created there,
		// except cbCustomerCommunication.
		this.initialize();

		// Only categories re-lock the active box when the default box is clicked; for causes and
		// resolutions it is synced only on load.
		if (typeCategory == TYPE_CATEGORY_DEFAULT)
			cbDefault.addActionListener(e -> {
				synchronizeDefaultAndActive();
		});

		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());

		// row++ inside a call uses the row before incrementing, so cbActive shares row 1 with the
		// code. With web modules, default and show-on-web share row 3 and the next free row is 6;
		// without them, row jumps from 3 to 5.
		int row = 1;
		gridBagPanel.addComponent(lblCode, row, 1);
		gridBagPanel.addComponent(txtCode, row, 2);
		gridBagPanel.addComponent(cbActive, row++, 3);
		gridBagPanel.addComponent(lblDescription, row, 1);
		gridBagPanel.addComponent(txtDescription, row++, 2, 2, 1);
		gridBagPanel.addComponent(cbDefault, row, 2);

		if (hasAnyWebModule()) {
			gridBagPanel.addComponent(cbShowOnWebPortal, row++, 3);
			gridBagPanel.addComponent(lblHandledByBusinessUnitType, row, 1);
			gridBagPanel.addComponent(cmbHandledByBusinessUnitType, row++, 2, 3, 1);
			gridBagPanel.addComponent(Box.createVerticalStrut(5), row++, 1, 3, 1);
		} else
			row += 2;
		if (hasAnyRouteAssistantModule()) {
			gridBagPanel.addComponent(cbSelectableOnRA, row++, 2, 2, 1);
			gridBagPanel.addComponent(cbAllowCompleteOnRA, row++, 2, 2, 1);

		}
		if (showCustomerCommunication()) {
			// Created here rather than in initialize, so it exists only after jbInit and only when
			// the setting is 1.
			cbCustomerCommunication = new JABSCheckBox(res.getString("cbCustomerCommunication"));
			cbCustomerCommunication.setName("cbCustomerCommunication");
			gridBagPanel.addComponent(cbCustomerCommunication, row++, 2);
		}

		if (hasAusModule) {
			gridBagPanel.addComponent(cbCreditHold, row++, 2);
			gridBagPanel.addComponent(rbCreditHold.getRBButton(ContactCategory.CREDIT_HOLD_PRE_CREDIT), row++, 3);
			gridBagPanel.addComponent(rbCreditHold.getRBButton(ContactCategory.CREDIT_HOLD_CREDIT), row++, 3);
		}
		if (hasAnyRouteAssistantModule()) {
			gridBagPanel.addComponent(lblShownOnRAIfOpen, row, 1);
			gridBagPanel.addFilledComponent(txtShownOnRAIfOpen, row++, 2, 3, 1, GridBagConstraints.HORIZONTAL);
		}

		// The tabbed pane exists only with more than one configured language; otherwise southPanel
		// stays null and neither descriptions grid is laid out.
		if (ABSSettings.getAllConfiguredLanguages().size() > 1) {
			southPanel = new JTabbedPane();
			southPanel.addTab(res.getString("tabContactCategoriesTable"), descriptionsGrid);
			if (hasAnyRouteAssistantModule() && typeCategory == TYPE_CATEGORY_DEFAULT)
				southPanel.addTab(res.getString("lblShownOnRAIfOpen"), shownOnRAIfOpenGrid);

			gridBagPanel.addFilledComponent(southPanel, row, 1, 4, 7, GridBagConstraints.BOTH);
		}

		setLayout(new BorderLayout());
		add(gridBagPanel, BorderLayout.CENTER);
	}

	/**
	 * A default record must be active, so a selected default forces active to checked and disables
	 * it.
	 */
	public void synchronizeDefaultAndActive() {
		if (cbDefault.isSelected()) {
			cbActive.setEnabled(false);
			cbActive.setSelected(true);
		} else {
			cbActive.setEnabled(true);
		}
	}

	private void initializeWebComponents() {

		cbShowOnWebPortal = new JABSCheckBox(res.getString("cbShowOnWebPortal"));
		cbShowOnWebPortal.setName("cbShowOnWebPortal");
		cbShowOnWebPortal.addActionListener(l -> actionShowOnWebPortalChanged());

		cmbHandledByBusinessUnitType = new HandledByBusinessUnitTypeComboModel().createComboBox(getDialogInfo());
		cmbHandledByBusinessUnitType.setPreferredSize(ABSGridBagPanel.LONG_5_FIELD);
		cmbHandledByBusinessUnitType.setName("cmbHandledByBusinessUnitType");

		lblHandledByBusinessUnitType = new JABSLabel(res.getString("lblHandledByBusinessUnitType"));

	}

	/**
	 * The text field and its grid use a 30-character length for every kind, even where the main
	 * description allows 40.
	 */
	private void initializeRAComponents() {
		cbSelectableOnRA = new JABSCheckBox(res.getString("cbSelectableOnRA"));
		cbSelectableOnRA.setName("cbSelectableOnRA");
		cbAllowCompleteOnRA = new JABSCheckBox(res.getString("cbAllowCompleteOnRA"));
		cbAllowCompleteOnRA.setName("cbAllowCompleteOnRA");
		lblShownOnRAIfOpen = new JABSLabel();
		lblShownOnRAIfOpen.setText(res.getString("lblShownOnRAIfOpen"));
		txtShownOnRAIfOpen = new JABSDescriptionField();
		txtShownOnRAIfOpen.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		txtShownOnRAIfOpen.setNoOfChars(30);
		lblShownOnRAIfOpen.setLabelFor(txtShownOnRAIfOpen);
		txtShownOnRAIfOpen.setNotNull(false);

		shownOnRAIfOpenGrid = new JABSDescriptionsGrid(getDialogInfo());
		shownOnRAIfOpenGrid.setDescriptionLength(30);
	}

	/**
	 * Only categories have the combo. Toggling resets the selection to option 0 when enabled and
	 * clears it when disabled.
	 */
	private void actionShowOnWebPortalChanged() {
		if (typeCategory == TYPE_CATEGORY_DEFAULT) {
			cmbHandledByBusinessUnitType.setEnabled(cbShowOnWebPortal.isSelected());
			setSelectedHandledByBusinessUnitType(0);
		}
	}

	/**
	 * The radios are enabled only while the box is checked and the access level is not 1. Checking
	 * the box over CREDIT_HOLD_NO selects PRE_CREDIT, and unchecking it returns to CREDIT_HOLD_NO.
	 */
	private void actionCbCreditHoldChanged() {
		if (typeCategory == TYPE_CATEGORY_DEFAULT) {
			rbCreditHold.getRBButton(ContactCategory.CREDIT_HOLD_PRE_CREDIT).setEnabled(cbCreditHold.isSelected() && getAccessLevel() != 1);
			rbCreditHold.getRBButton(ContactCategory.CREDIT_HOLD_CREDIT).setEnabled(cbCreditHold.isSelected() && getAccessLevel() != 1);
	
			if(cbCreditHold.isSelected() && rbCreditHold.getSelectedValue() == ContactCategory.CREDIT_HOLD_NO)
				rbCreditHold.setSelectedValue(ContactCategory.CREDIT_HOLD_PRE_CREDIT);
			else if (!cbCreditHold.isSelected()) 
					rbCreditHold.setSelectedValue(ContactCategory.CREDIT_HOLD_NO);
		}
	}

	/**
	 * A disabled combo is cleared rather than given a value, so a hidden or inactive choice shows
	 * nothing.
	 */
	private void setSelectedHandledByBusinessUnitType(int selectedOption) {
		if (cmbHandledByBusinessUnitType.isEnabled())
			cmbHandledByBusinessUnitType.setSelectedOption(selectedOption);
		else
			cmbHandledByBusinessUnitType.clearField();
	}

	private void setVisibleComponents() {
		// Show-on-web is visible for categories and causes; every other module widget below is
		// visible only for categories.
		cbShowOnWebPortal.setVisible(typeCategory == TYPE_CATEGORY_DEFAULT || typeCategory == TYPE_CATEGORY_CAUSE);
		cmbHandledByBusinessUnitType.setVisible(typeCategory == TYPE_CATEGORY_DEFAULT);
		lblHandledByBusinessUnitType.setVisible(typeCategory == TYPE_CATEGORY_DEFAULT);
		if (cbSelectableOnRA != null)
			cbSelectableOnRA.setVisible(typeCategory == TYPE_CATEGORY_DEFAULT);
		if (cbAllowCompleteOnRA != null)
			cbAllowCompleteOnRA.setVisible(typeCategory == TYPE_CATEGORY_DEFAULT);
		if (hasAusModule) {
			if (cbCreditHold != null)
				cbCreditHold.setVisible(typeCategory == TYPE_CATEGORY_DEFAULT);
			if (rbCreditHold != null) {
				rbCreditHold.getRBButton(ContactCategory.CREDIT_HOLD_PRE_CREDIT).setVisible(typeCategory == TYPE_CATEGORY_DEFAULT);
				rbCreditHold.getRBButton(ContactCategory.CREDIT_HOLD_CREDIT).setVisible(typeCategory == TYPE_CATEGORY_DEFAULT);
			}
		}
		if (hasAnyRouteAssistantModule()) {
			if (lblShownOnRAIfOpen != null)
				lblShownOnRAIfOpen.setVisible(typeCategory == TYPE_CATEGORY_DEFAULT);
			if (txtShownOnRAIfOpen != null)
				txtShownOnRAIfOpen.setVisible(typeCategory == TYPE_CATEGORY_DEFAULT);
			if (shownOnRAIfOpenGrid != null)
				shownOnRAIfOpenGrid.setVisible(typeCategory == TYPE_CATEGORY_DEFAULT);
			
			if (southPanel != null) {

				// The RA texts tab is removed for other kinds and appended again for categories if
				// absent, so each kind sees its own tab set.
				if (typeCategory != TYPE_CATEGORY_DEFAULT
						&& southPanel.indexOfComponent(shownOnRAIfOpenGrid) >= 0) {
					southPanel.remove(shownOnRAIfOpenGrid);
				}
				if (southPanel != null && typeCategory == TYPE_CATEGORY_DEFAULT
						&& southPanel.indexOfComponent(shownOnRAIfOpenGrid) == -1) {
					southPanel.add(shownOnRAIfOpenGrid);
				}
			}
		}
	}

	private boolean hasAnyWebModule() {
		return hasLVMInternet || hasBKLInternet || hasPWBInternet;
	}

	private boolean hasAnyRouteAssistantModule() {
		return hasRouteAssistant || hasRouteAssistantEU;
	}

	public static class HandledByBusinessUnitTypeComboModel extends ABSRBBtnGroupModel {

		public HandledByBusinessUnitTypeComboModel() {

			ABSResourceBundle res = ABSResourceBundle.getBundle("ContactManager_Res");
			// Offers three options in this order, each label taken from the ContactManager_Res
			// bundle.
			this.configureABSRBBtnGroup(false, new String[] { res.getString("rbServiceEmployeeDefaultBU"),
					res.getString("rbServiceEmployeeInvoiceBU"), res.getString("rbServiceEmployeeBusinessLineWeb") });
		}
	}

	public static class CreditHoldRBBtnGroup extends ABSRBBtnGroupModel {

		public CreditHoldRBBtnGroup() {

			ABSResourceBundle res = ABSResourceBundle.getBundle("ContactManager_Res");
			// The first entry is the literal "None" and is not localised; the other two labels
			// come from the bundle.
			this.configureABSRBBtnGroup(false,
					new String[] { "None", res.getString("rbPreCreditHold"), res.getString("rbCreditHold") });
		}
	}

}
