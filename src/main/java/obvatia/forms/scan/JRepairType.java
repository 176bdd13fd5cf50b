/*
 * Edits one repair type record in a Swing data-entry form. jbInit reads the variable-services and
 * flex-field module flags, then initialize builds the widgets those flags call for, and the layout
 * places them in a header panel plus tabs. Loading goes through the scan manager into
 * mapObjectToScreen, which fills the widgets and then reapplies the dependent enable rules;
 * mapScreenToObject copies them back, validateObject checks the current object, and create or
 * store send it through the same manager. Category, usage, ownership and selectable changes all
 * feed the same state methods, which enable, disable or reset one another's values. The module
 * flags must be set before initialize runs, because it creates the variable-services widgets only
 * when that flag is true.
 */
package obvatia.forms.scan;

import obvatia.bl.ABSModules;
import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.garment.Image;
import obvatia.bl.plant.Plant;
import obvatia.bl.product.Activity;
import obvatia.bl.scan.PlantRepairTypeSettings;
import obvatia.bl.scan.RepairType;
import obvatia.bl.scan.RepairTypeGroup;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.JPOCodeMLDescription;
import obvatia.forms.customer.JGeneralRepairPrice;
import obvatia.forms.garment.ImageComboBox;
import obvatia.forms.garment.JABSScrollablePicture;
import obvatia.forms.product.ActivityComboBox;
import obvatia.forms.product.ModificationsByRepairTypeTable;
import obvatia.models.scan.RepairTypeUsageRBGroupModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDescriptionField;
import obvatia.swing.JABSDescriptionsGrid;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSLegacyCodeTextField;
import obvatia.swing.JABSOptionsComboBox;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.JFlexComponent;
import obvatia.swing.button.JABSColorChooserButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;

/**
 * Repair type screen.
 */
public class JRepairType extends JPOCodeMLDescription {

	/** Resources for this form */
	ABSResourceBundle res;

	private JLabel lblCode;

	private JABSStringTextField txtCode;

	private JLabel lblLegacyCode;

	private JABSLegacyCodeTextField txtLegacyCode;

	private JABSFaddingLabel lblRegularRepair;

	private JLabel lblDefaultFor;

	private JABSOptionsComboBox cmbDefaultFor;

	private JLabel lblDefaultTime;

	private JABSSpinField spDefaultTime;

	private JLabel lblDescription;

	/** Repair types are deactivated instead of deleted */
	private JABSCheckBox cbActive;

	private JLabel lblMinutes;

	private JABSCheckBox cbAutoAddOnRepairScan;

	private JLabel lblRepairPointer;

	private JABSCheckBox cbSelectable;

	private JLabel lblSequenceNumber;

	private JABSSpinField spSequenceNumber;

	private JLabel lblButton;

	private JLabel lblRow1;

	private JABSDescriptionField txtRow1;

	private JLabel lblRow2;

	private JABSDescriptionField txtRow2;

	private JLabel lblExportCode;

	private JABSStringTextField txtExportCode;

	private JABSFaddingLabel lblUsage;

	private ABSRBBtnGroup rbRepairTypeUsage;

	private JABSCheckBox cbAllowManualPrice;

	private JLabel lblUsageSequenceNumber;

	private JABSSpinField spUsageSequenceNumber;

	/**
	 * Set in jbInit from the server's variable-services module; when false the category, activity,
	 * color and modifications widgets are never created, so code that touches them checks this
	 * flag or tests for null first.
	 */
	private boolean hasVariableServices;

	private JLabel lblRepairTypeCateg;

	private JABSOptionsComboBox cmbRepairTypeCateg;

	private JLabel lblRepairTypeGroup;

	/**
	 * Holds RepairTypeGroup items; checkCatRTGUsage clears its selection when the group's usage
	 * does not fit the category, and updateCmbRepairTypeGroup paints it orange for an inactive
	 * group.
	 */
	private RepairTypeGroupComboBox cmbRepairTypeGroup;

	private JLabel lblSelectableOwnership;

	/**
	 * Ownership radio group; value 1 is what the usage rules treat as log-only, which may not be
	 * combined with repair usage 2.
	 */
	private ABSRBBtnGroup rbSelectableOwnership;

	private JABSFaddingLabel lblUncodedCharges;

	private JLabel lblActivity;

	private ActivityComboBox cmbActivity;

	/**
	 * Created only with variable services; mapObjectToScreen hands it the repair type ID and
	 * repopulates it on each load.
	 */
	private ModificationsByRepairTypeTable modificationTable;

	/** plant repair type settings as loaded, compared when saving */
	private PlantRepairTypeSettings oldPlantRepairTypeSettings;

	private JLabel lblRepairTypeImage;

	private JABSScrollablePicture lblPaintRepairTypeImage;

	private ImageComboBox cmbRepairTypeImage;

	private JLabel lblColor;

	private JABSStringTextField txtColor;

	private JABSColorChooserButton btnColorChooser;

	/**
	 * Set in jbInit from the flex-fields module; it gates creation, mapping and validation through
	 * jFlexComp.
	 */
	private boolean hasFlexFields;

	/**
	 * Together with hasCONTAINERREPAIR it decides, via isScreenUsedForPWBOrContainerRepair,
	 * whether the usage widgets are laid out, mapped and validated; on its own it adds usage
	 * buttons 1 and 2 and the manual price box.
	 */
	@LicenseModuleAvailable(module = ABSModules.PWBREPAIR)
	private boolean hasPWBREPAIR;

	/**
	 * Adds usage button 3 when set, and is enough on its own to switch on the whole usage block.
	 */
	@LicenseModuleAvailable(module = ABSModules.ERGON_CONTAINER)
	private boolean hasCONTAINERREPAIR;

	/** for the FlexFields tab */
	protected JFlexComponent jFlexComp;

	/**
	 * <p>
	 * Data entry screen for repair type
	 * </p>
	 */
	public JRepairType(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		// Starts with an empty RepairType so the form has a current object before anything is
		// loaded.
		setCurrentObject(new RepairType());
	}

	// combo box action listeners
	private void actionRepairTypeCategSelected() {
		// Default-for and auto-add are editable only for category index 1; each category change
		// resets them to the first option and unchecked, which is why mapObjectToScreen sets both
		// again after calling this method.
		cmbDefaultFor.setEnabled(canEnable() && cmbRepairTypeCateg.getSelectedIndex() == 1);
		cmbDefaultFor.setSelectedIndex(0);

		cbAutoAddOnRepairScan.setEnabled(canEnable() && cmbRepairTypeCateg.getSelectedIndex() == 1);
		cbAutoAddOnRepairScan.setSelected(false);

		// The usage block, the usage sequence spinner and the group selection all depend on the
		// category, so each is re-evaluated after it changes.
		setStateForRepairUsageComponents();
		refreshSPUsageSequenceNumber();
		checkCatRTGUsage();
	}

	/** check for cat RTG combination */
	private void checkCatRTGUsage() {

		// Returns early when either combo is missing; without variable services cmbRepairTypeCateg
		// is never created, so the check does nothing.
		if (null == cmbRepairTypeGroup) {
			return;
		}

		final RepairTypeGroup repairTypeGroup = (RepairTypeGroup) cmbRepairTypeGroup.getSelectedItem();

		if (null == repairTypeGroup || null == cmbRepairTypeCateg) {
			return;
		}

		// regular repair needs group usage 0, the other categories group usage 1
		if ((cmbRepairTypeCateg.getSelectedIndex() == 1 && repairTypeGroup.getUsage() != 0)
				|| (cmbRepairTypeCateg.getSelectedIndex() > 1 && repairTypeGroup.getUsage() != 1)) {
			// The mismatched group is dropped rather than the category being changed, so the user
			// has to pick a group that fits.
			cmbRepairTypeGroup.setSelectedItem(null);
		}

	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		final RepairType repairtype = (RepairType) po;
		txtCode.setText(repairtype.getCode());
		txtLegacyCode.setText(repairtype.getLegacyCode());
		spDefaultTime.setIntValue(repairtype.getDefaultTime());
		cbActive.setSelected(repairtype.isActive());
		txtDescription.setDescriptionObject(repairtype.getDescription(ABSSettings.getCurrentLanguage()));

		// Foreign descriptions come back as server objects, a main text plus a two-entry list, and
		// fromObjectListToGridList reshapes them into three grid columns.
		final ArrayList<DescriptionObject> foreignDesc = (ArrayList<DescriptionObject>) repairtype
				.getForeignDescriptions(ABSSettings.getCurrentLanguage());

		descriptionsGrid.setAllDescriptions(fromObjectListToGridList(foreignDesc));

		rbSelectableOwnership.setSelectedValue(repairtype.getSelectableFor());

		// With PWB or container repair the usage radio, manual price and usage sequence are loaded
		// and the usage rules reapplied; with only variable services just the usage sequence is
		// loaded.
		if (isScreenUsedForPWBOrContainerRepair()) {
			cbSelectable.setSelected(repairtype.isRepairPointerSelectable());
			rbRepairTypeUsage.setSelectedValue(repairtype.getRepairUsage());
			cbAllowManualPrice.setSelected(repairtype.isAllowManualPrice());
			spUsageSequenceNumber.setIntValue(repairtype.getRepairUsageSequenceNumber());
			setStateForRepairUsageComponents();
		} else if (hasVariableServices) {
			spUsageSequenceNumber.setIntValue(repairtype.getRepairUsageSequenceNumber());
		}
		// Runs after the values are loaded, so a usage sequence that the current category disables
		// is zeroed at once by setStateForSPUsageSequenceNumber.
		refreshSPUsageSequenceNumber();
		final RepairTypeGroup repairTypeGroup = repairtype.getRepairTypeGroup();
		// If the stored group is not among the combo items, setSelectedItem leaves another
		// selection; the equality check catches that and falls back to the first item. With an
		// empty combo nothing is selected.
		if (cmbRepairTypeGroup.getItemCount() > 0) {
			cmbRepairTypeGroup.setSelectedItem(repairTypeGroup);
			if (repairTypeGroup != null && !repairTypeGroup.equals(cmbRepairTypeGroup.getSelectedItem())) {
				cmbRepairTypeGroup.setSelectedIndex(0);
			}
		}
		// Runs only after the group is chosen, since the background color depends on the selected
		// group's active flag.
		updateCmbRepairTypeGroup();
		if (hasVariableServices) {
			// Variable Services fields
			cmbRepairTypeCateg.setEnabled(isAddMode());
			cmbRepairTypeCateg.setSelectedOption(repairtype.getCategory());
			// Called explicitly so the dependent rules run for the loaded category; it also resets
			// default-for and auto-add, which are therefore set again afterwards.
			actionRepairTypeCategSelected();
			modificationTable.setRepairTypeID(repairtype.getID());
			modificationTable.populate();
			cmbActivity.setSelectedItem(repairtype.getActivity());
			// Color
			btnColorChooser.setHexadecimalColor(repairtype.getColor() != null ? repairtype.getColor() : "");
			btnColorChooser.setEnabled(getMode() != 3 && getAccessLevel() == 0);
			txtColor.setBackground(btnColorChooser.getColor());
		}
		// Set after the category block because actionRepairTypeCategSelected resets these two
		// widgets.
		cmbDefaultFor.setSelectedOption(repairtype.getDefaultFor());
		cbAutoAddOnRepairScan.setSelected(repairtype.isAutoAddRepairScan());
		// Selectable is set again here for every module combination and then decides whether the
		// pointer sequence spinner is editable.
		cbSelectable.setSelected(repairtype.isRepairPointerSelectable());
		spSequenceNumber.setEnabled(hasFullAccess() && cbSelectable.isSelected());
		spSequenceNumber.setIntValue(repairtype.getRepairPointerSequence());
		// Row texts are set only when a description exists in the current language; otherwise the
		// fields keep whatever text they already had.
		if (repairtype.getRow1Description(ABSSettings.getCurrentLanguage()) != null) {
			txtRow1.setText(repairtype.getRow1Description(ABSSettings.getCurrentLanguage()).getDescription());

		}

		if (repairtype.getRow2Description(ABSSettings.getCurrentLanguage()) != null) {
			txtRow2.setText(repairtype.getRow2Description(ABSSettings.getCurrentLanguage()).getDescription());

		}
		// The export code is stored per plant; a record without plant settings shows an empty
		// code, and the loaded settings are kept so mapScreenToObject can tell update, delete and
		// insert apart.
		txtExportCode.setText(repairtype.getPlantRepairTypeSettings() != null
				? repairtype.getPlantRepairTypeSettings().getExportCode() : "");
		oldPlantRepairTypeSettings = repairtype.getPlantRepairTypeSettings();

		if (hasFlexFields) {
			jFlexComp.mapObjectToScreen(repairtype);
		}
		// Selecting the stored image and calling actionRepairTypeImageSelected fetches its data so
		// the preview matches the record.
		cmbRepairTypeImage.setSelectedItem(repairtype.getImage());
		actionRepairTypeImageSelected();
	}

	/**
	 * Refreshes spUsageSequenceNumber depending on the licensed modules and
	 * the selected category.
	 */
	private void refreshSPUsageSequenceNumber() {
		boolean enabled = false;
		if (isScreenUsedForPWBOrContainerRepair()) {
			// Example with a repair module and variable services: category index 1 or 2 enables
			// the spinner, index 0 disables it and sets it to 0. Without variable services it is
			// enabled outright. With neither module nothing is changed.
			if (!hasVariableServices || cmbRepairTypeCateg.getSelectedIndex() == 2
					|| cmbRepairTypeCateg.getSelectedIndex() == 1) {
				enabled = true;
			}
			setStateForSPUsageSequenceNumber(enabled);
		} else if (hasVariableServices) {
			// With only variable services, category index 2 is the only one that uses a usage
			// sequence.
			enabled = cmbRepairTypeCateg.getSelectedIndex() == 2;
			setStateForSPUsageSequenceNumber(enabled);
		}

	}

	private boolean isScreenUsedForPWBOrContainerRepair() {
		// This single test gates the usage block in layout, mapping, state rules and validation.
		return hasPWBREPAIR || hasCONTAINERREPAIR;
	}

	/**
	 * This method is to display&update colored combo box group
	 */
	private void updateCmbRepairTypeGroup() {

		// The combo is locked when it offers one item or none, since there is nothing to choose.
		cmbRepairTypeGroup.setEnabled(canEnable() && cmbRepairTypeGroup.getItemCount() > 1);
		if (cmbRepairTypeGroup.getItemCount() > 0) {
			if (cmbRepairTypeGroup.getSelectedItem() != null) {
				// An inactive group can stay selected but is flagged in orange; any other case,
				// including no selection, restores the standard text field background.
				if (!((RepairTypeGroup) cmbRepairTypeGroup.getSelectedItem()).isActive()) {
					cmbRepairTypeGroup.setBgColor(Color.ORANGE);
				} else {
					cmbRepairTypeGroup.setBgColor(UIManager.getColor("TextField.background"));
				}
			} else {
				cmbRepairTypeGroup.setBgColor(UIManager.getColor("TextField.background"));
			}
		}

	}

	/**
	 * This method sets the state of the repair usage components.
	 */
	private void setStateForRepairUsageComponents() {
		// Without variable services every repair type counts as regular repair; usage values 0 and
		// 2 are the ones that allow a manual price.
		final boolean isCategoryRegularRepair = !hasVariableServices || cmbRepairTypeCateg.getSelectedIndex() == 1;
		final boolean isRepairUsageUsedForResidential = rbRepairTypeUsage.getSelectedValue() == 0
				|| rbRepairTypeUsage.getSelectedValue() == 2;
		final boolean isSelectableForLogOnly = rbSelectableOwnership.getSelectedValue() == 1;

		setStateForRBRepairTypeUsage(isCategoryRegularRepair, isSelectableForLogOnly);
		// Manual price needs regular repair, usage 0 or 2, selectable off and ownership other than
		// log-only; whenever one of these fails the box is also unchecked, so a disabled box
		// cannot carry a true value into mapScreenToObject.
		cbAllowManualPrice.setEnabled(isCategoryRegularRepair && isRepairUsageUsedForResidential
				&& !cbSelectable.isSelected() && !isSelectableForLogOnly);
		if (cbSelectable.isSelected() || !isCategoryRegularRepair || isSelectableForLogOnly
				|| !isRepairUsageUsedForResidential) {
			cbAllowManualPrice.setSelected(false);
		}
		// Usage 2 or higher excludes the repair pointer: selectable is cleared and locked, and
		// setStateForSelectableRepairPointer then empties and disables the sequence and row
		// fields.
		if (rbRepairTypeUsage.getSelectedValue() >= 2) {
			cbSelectable.setSelected(false);
			cbSelectable.setEnabled(false);
			setStateForSelectableRepairPointer();
		} else {
			// For usage 0 or 1, selectable is editable only with full access and regular repair,
			// and is cleared for any other category.
			cbSelectable.setEnabled(hasFullAccess() && isCategoryRegularRepair);
			if (!isCategoryRegularRepair) {
				cbSelectable.setSelected(false);
			}
		}
		// log-only ownership is not allowed together with repair usage 2
		if (rbRepairTypeUsage.getSelectedValue() == 2 && isSelectableForLogOnly) {
			// Example: ownership 1 with usage 2 moves ownership back to 0 and disables its button
			// until the usage changes.
			rbSelectableOwnership.getRBButton(1).setEnabled(false);
			rbSelectableOwnership.setSelectedValue(0);
		} else {
			rbSelectableOwnership.getRBButton(1).setEnabled(hasFullAccess());
		}

	}

	/**
	 * Set the state of SPUsageSequenceNumber
	 * 
	 * @param enabled
	 */
	private void setStateForSPUsageSequenceNumber(boolean enabled) {
		// A disabled spinner is reset to 0, and buildSelectionCriteriaForUsageSequenceNumber
		// excludes sequence 0, so a disabled field never conflicts with another record.
		spUsageSequenceNumber.setEnabled(enabled);
		if (enabled == false) {
			spUsageSequenceNumber.setIntValue(0);
		}
	}

	/**
	 * Set the state of RBRepairTypeUsage
	 * 
	 * @param isCategoryRegularRepair
	 * @param isSelectableForLogOnly
	 */
	private void setStateForRBRepairTypeUsage(boolean isCategoryRegularRepair, boolean isSelectableForLogOnly) {
		// Does nothing without a repair module; buttons 1 and 2 are handled only with PWB and
		// button 3 only with container, matching the buttons addRepairUsageComponentsToPanel
		// places.
		if (isScreenUsedForPWBOrContainerRepair()) {
			rbRepairTypeUsage.getRBButton(0).setEnabled(isCategoryRegularRepair);
			if (hasPWBREPAIR) {
				rbRepairTypeUsage.getRBButton(1).setEnabled(isCategoryRegularRepair);
				rbRepairTypeUsage.getRBButton(2)
						.setEnabled(isCategoryRegularRepair && !cbSelectable.isSelected() && !isSelectableForLogOnly);

			}
			if (hasCONTAINERREPAIR) {
				rbRepairTypeUsage.getRBButton(3)
						.setEnabled(isCategoryRegularRepair && !cbSelectable.isSelected());
			}

			// Falls back to usage 0 when the current usage has become illegal: log-only ownership
			// with usage 2, a category other than regular repair, or a selectable pointer with
			// usage 2 or 3.
			if ((isSelectableForLogOnly && rbRepairTypeUsage.getSelectedValue() == 2)
					|| !isCategoryRegularRepair
					|| (cbSelectable.isSelected() && rbRepairTypeUsage.getSelectedValue() >= 2)) {
				rbRepairTypeUsage.setSelectedValue(0);
			}
		}
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		final RepairType repairtype = (RepairType) po;
		// A null object is ignored and nothing is mapped.
		if (repairtype == null) {
			return;
		}
		repairtype.setCode(txtCode.getText());
		repairtype.setLegacyCode(txtLegacyCode.getText());
		repairtype.setDefaultFor(cmbDefaultFor.getSelectedOption());
		repairtype.setDefaultTime(spDefaultTime.getIntValue());
		repairtype.setActive(cbActive.isSelected());
		repairtype.setAutoAddRepairScan(cbAutoAddOnRepairScan.isSelected());

		// Descriptions- foreign language

		repairtype.setAllDescriptions(fromGridListToObjectList((ArrayList<DescriptionObject>) descriptionsGrid
				.getAllDescriptions()));
		// Descriptions - system language (common desc. used for insert/update)
		final DescriptionObject commonDesc = txtDescription.getDescriptionObject();
		final DescriptionObject row1Desc = txtRow1.getDescriptionObject();
		final DescriptionObject row2Desc = txtRow2.getDescriptionObject();
		if (commonDesc != null) {
			// The system-language description carries the two button rows as its list, in row
			// order, and is flagged U before being added to the repair type.
			final ArrayList descriptionList = new ArrayList();
			descriptionList.add(row1Desc.getDescription());
			descriptionList.add(row2Desc.getDescription());
			commonDesc.setDescriptionList(descriptionList);
			commonDesc.setDbFlag('U');
		}
		repairtype.addDescription(commonDesc);

		repairtype.setSelectableFor(rbSelectableOwnership.getSelectedValue());
		repairtype.setRepairPointerSelectable(cbSelectable.isSelected());
		repairtype.setRepairPointerSequence(spSequenceNumber.getIntValue());
		// set the plant repair type settings:
		// existing export codes are updated or deleted, new ones are inserted
		if ((oldPlantRepairTypeSettings != null && oldPlantRepairTypeSettings.getExportCode() != null
				|| "".equals(txtExportCode.getText()) || txtExportCode.getText() == null) && getMode() != 4) {
			if (oldPlantRepairTypeSettings != null && oldPlantRepairTypeSettings.getExportCode() != null
					&& !oldPlantRepairTypeSettings.getExportCode().equals(txtExportCode.getText())) {
				if (!"".equals(txtExportCode.getText()) && txtExportCode.getText() != null) {
					repairtype.getPlantRepairTypeSettings().setDbFlag('U');
					repairtype.getPlantRepairTypeSettings().setExportCode(txtExportCode.getText());
				} else {
					repairtype.getPlantRepairTypeSettings().setDbFlag('D');
				}
				// set plant of the current business unit
				if (repairtype.getPlantRepairTypeSettings().getPlant() == null) {
					repairtype.getPlantRepairTypeSettings().setPlant(
							new Plant(ABSSettings.getCurrentBusinessUnit().getPlant().getID()));
				}
			}
		} else {
			repairtype.setPlantRepairTypeSettings(new PlantRepairTypeSettings());
			repairtype.getPlantRepairTypeSettings().setExportCode(txtExportCode.getText());
			repairtype.getPlantRepairTypeSettings().setDbFlag('I');
		}
		// Mirrors mapObjectToScreen: usage fields are copied back only for the modules that showed
		// them.
		if (isScreenUsedForPWBOrContainerRepair()) {
			repairtype.setRepairUsage(rbRepairTypeUsage.getSelectedValue());
			repairtype.setAllowManualPrice(cbAllowManualPrice.isSelected());
			repairtype.setRepairUsageSequenceNumber(spUsageSequenceNumber.getIntValue());
		} else if (hasVariableServices) {
			repairtype.setRepairUsageSequenceNumber(spUsageSequenceNumber.getIntValue());
		}
		// Takes the group as selected, which is null when checkCatRTGUsage cleared it or nothing
		// was chosen.
		repairtype.setRepairTypeGroup((RepairTypeGroup) cmbRepairTypeGroup.getSelectedItem());
		if (hasVariableServices) {
			// Variable Services fields
			repairtype.setCategory(cmbRepairTypeCateg.getSelectedOption());
			repairtype.setActivity((Activity) cmbActivity.getSelectedItem());
			// Color
			repairtype.setColor(btnColorChooser.getHexadecimalColor());
		}
		if (hasFlexFields) {
			jFlexComp.mapScreenToObject(repairtype);
		}
		repairtype.setImage((Image) cmbRepairTypeImage.getSelectedItem());
	}

	/**
	 * This method is created to have a common model of descriptions array list
	 * for description grid
	 * 
	 * @param list
	 *            - array list of DescriptionObjects from server
	 * @return ArrayList<DescriptionObject> - modified list of DescriptionObject
	 */
	private ArrayList<DescriptionObject> fromObjectListToGridList(ArrayList<DescriptionObject> list) {
		// A null list passes through as null. Example: a server object with text Zip and list [a,
		// b] becomes a grid row with values [Zip, a, b]; missing list entries become empty
		// strings, and the DB flag and language are carried over.
		if (list == null) {
			return null;
		}
		final ArrayList<DescriptionObject> result = new ArrayList<DescriptionObject>();

		for (DescriptionObject obj : list) {
			final ArrayList gridValues = new ArrayList();
			gridValues.add(obj.getDescription() != null ? obj.getDescription() : "");
			gridValues.add(obj.getDescriptionList() != null && obj.getDescriptionList().size() > 0 ? obj
					.getDescriptionList().get(0) : "");
			gridValues.add(obj.getDescriptionList() != null && obj.getDescriptionList().size() > 1 ? obj
					.getDescriptionList().get(1) : "");
			final DescriptionObject gridObj = new DescriptionObject(obj.getDbFlag(), obj.getLanguage(), gridValues);
			result.add(gridObj);
		}
		return result;
	}

	/**
	 * This method is created to be used only for descriptions arraylist to be
	 * able to save in BackendData.
	 * 
	 * @param list
	 *            of DescriptionObject
	 * @return ArrayList<DescriptionObject> - with the fist description of each
	 *         DescriptionObject as System Language description and the other 2
	 *         of DescriptionObject as Description List.
	 */
	@SuppressWarnings("unchecked")
	private ArrayList<DescriptionObject> fromGridListToObjectList(ArrayList<DescriptionObject> list) {
		if (list == null) {
			return null;
		}
		final ArrayList<DescriptionObject> result = new ArrayList<DescriptionObject>();

		for (DescriptionObject obj : list) {
			final List<String> descriptions = obj.getDescriptionList();
			// Inverse of fromObjectListToGridList: grid row [Zip, a, b] becomes text Zip with list
			// [a, b]. Rows with no values at all are dropped from the result.
			if (descriptions == null || descriptions.isEmpty()) {
				continue;
			}
			final List<String> newDescriptions = new ArrayList<String>();
			newDescriptions.add(obj.getDescriptionList() != null && obj.getDescriptionList().size() > 1 ? obj
					.getDescriptionList().get(1) : "");

			newDescriptions.add(obj.getDescriptionList() != null && obj.getDescriptionList().size() > 2 ? obj
					.getDescriptionList().get(2) : "");

			final DescriptionObject gridObj = new DescriptionObject(obj.getDbFlag(), obj.getLanguage(), obj
					.getDescriptionList().size() > 0 ? obj.getDescriptionList().get(0) : "");
			gridObj.setDescriptionList(newDescriptions);
			result.add(gridObj);
		}

		return result;
	}

	@Override
	public PersistentObject load(long oID) throws Exception {
		// Reads the repair type by ID through this dialog's scan manager.
		return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericLoad(oID, RepairType.class);
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericUpdate(getCurrentObject());
	}

	@Override
	public void create() throws Exception {
		// The server assigns the ID on create, and writing it back keeps the current object in
		// step with the stored row.
		final long id = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericCreate(getCurrentObject());
		getCurrentObject().setID(id);
	}

	/**
	 * Deleting does nothing; validateObject lets inactive records through without the default-for
	 * check.
	 */
	@Override
	public void remove() {
		// Empty. We never delete a Repair Type
	}

	@Override
	protected void initialize() {
		// The bundle is loaded before the widgets are built, since the labels below read their
		// texts from it.
		res = ABSResourceBundle.getBundle("RepairType_Res");
		super.initialize();

		lblCode = new JLabel();
		lblCode.setText(res.getString("lblCode_Text"));
		txtCode = new JABSStringTextField();
		// Code is mandatory, at most 6 characters and forced to upper case.
		txtCode.setNotNull(true);
		txtCode.setNoOfChars(6);
		txtCode.setUppercase(true);
		txtCode.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		lblCode.setLabelFor(txtCode);
		lblLegacyCode = new JLabel();
		txtLegacyCode = new JABSLegacyCodeTextField(lblLegacyCode);
		txtLegacyCode.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);

		// Repair Type

		lblRegularRepair = new JABSFaddingLabel();
		lblRegularRepair.setText(res.getString("lblRegularRepair"));
		lblDefaultFor = new JLabel();
		lblDefaultFor.setText(res.getString("lblDefaultFor_Text"));
		// Default-for options come from RepairTypeComboModel, whose first entry is blank.
		cmbDefaultFor = new RepairTypeComboModel().createComboBox(getDialogInfo());
		cmbDefaultFor.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		lblDefaultFor.setLabelFor(cmbDefaultFor);
		lblDefaultTime = new JLabel();
		lblDefaultTime.setText(res.getString("lblDefaultTime_Text"));
		spDefaultTime = new JABSSpinField();
		// Default time is limited to 1 to 999; the unit label follows it in the layout.
		spDefaultTime.setMinMaxValues(1, 999);
		lblDefaultTime.setLabelFor(spDefaultTime);
		lblMinutes = new JLabel();
		lblMinutes.setText(res.getString("lblMinutes_Text"));
		lblDescription = new JLabel();
		lblDescription.setText(res.getString("lblDescription_Text"));
		// txtDescription and descriptionsGrid belong to the base class; 30 characters matches the
		// grid's main column length set further down.
		txtDescription.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		txtDescription.setNoOfChars(30);
		lblDescription.setLabelFor(txtDescription);

		lblRepairTypeGroup = new JLabel(res.getString("lblRepairTypeGroup"));
		cmbRepairTypeGroup = RepairTypeGroupComboBox.createComboBox(getDialogInfo(), true, false);
		cmbRepairTypeGroup.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbRepairTypeGroup.setNotNull(false);
		// Every group change rechecks the category match and recolors the combo; the source check
		// keeps it from reacting to other components.
		cmbRepairTypeGroup.addItemListener(evt -> {
			if (cmbRepairTypeGroup != null && evt.getSource() == cmbRepairTypeGroup) {
				checkCatRTGUsage();
				updateCmbRepairTypeGroup();
			}
		});
		lblRepairTypeGroup.setLabelFor(cmbRepairTypeGroup);
		lblSelectableOwnership = new JLabel(res.getString("lblSelectableOwnership"));
		rbSelectableOwnership = new JGeneralRepairPrice.SelectableOwnership().createABSRBBtnGroup();
		// Ownership changes can make manual price or usage 2 illegal, so the usage rules and the
		// usage sequence are refreshed.
		rbSelectableOwnership.addActionListener(e -> {
			setStateForRepairUsageComponents();
			refreshSPUsageSequenceNumber();
		});

		// Category, activity, modifications and color widgets exist only with variable services;
		// jbInit sets this flag before calling initialize.
		if (hasVariableServices) {
			lblRepairTypeCateg = new JLabel(res.getString("lblRepairTypeCateg"));
			cmbRepairTypeCateg = new JGeneralRepairPrice.RepairCategoryComboModel().createComboBox(getDialogInfo());
			cmbRepairTypeCateg.addActionListener(e -> actionRepairTypeCategSelected());
			cmbRepairTypeCateg.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

			modificationTable = new ModificationsByRepairTypeTable(getDialogInfo(), null);

			lblActivity = new JLabel();
			lblActivity.setText(res.getString("lblActivity"));
			cmbActivity = ActivityComboBox.createComboBox(getDialogInfo());
			// Activity is mandatory whenever it is shown.
			cmbActivity.setNotNull(true);
			lblActivity.setLabelFor(cmbActivity);

			// Color
			lblColor = new JLabel(res.getString("lblColor"));
			txtColor = new JABSStringTextField();
			txtColor.setNoOfChars(6);
			txtColor.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
			txtColor.setText("");
			// The color text field is read-only and only shows the chosen color as its background.
			txtColor.setEditable(false);
			lblColor.setLabelFor(txtColor);
			btnColorChooser = new JABSColorChooserButton(false, this);
			// The chooser button is two pixels narrower than the tiny field and just as high.
			int width = (int) (ABSGridBagPanel.TINY_2_FIELD.getWidth() - 2);
			int height = (int) ABSGridBagPanel.TINY_2_FIELD.getHeight();
			btnColorChooser.setPreferredSize(new Dimension(width, height));
			btnColorChooser.addChangeColorListener(this::colorChanged);
		}

		lblUncodedCharges = new JABSFaddingLabel();
		lblUncodedCharges.setText(res.getString("lblUncodedCharges"));
		cbActive = new JABSCheckBox();
		cbActive.setText(res.getString("cbActive_Text"));
		cbActive.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		cbAutoAddOnRepairScan = new JABSCheckBox();
		cbAutoAddOnRepairScan.setText(res.getString("cbAutoAddOnRepairScan_Text"));
		cbAutoAddOnRepairScan.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		lblRepairPointer = new JLabel();
		lblRepairPointer.setText(res.getString("lblRepairPointer"));
		cbSelectable = new JABSCheckBox();
		cbSelectable.setText(res.getString("cbSelectable_Text"));
		// An action and an item listener run the same update; the item listener also reacts when
		// code calls setSelected. The usage rules are reapplied only for category index 1 with
		// usage 0 or 1, where selectable affects manual price and the usage buttons.
		cbSelectable.addActionListener(e -> {
			setStateForSelectableRepairPointer();
			if (hasVariableServices && cmbRepairTypeCateg.getSelectedIndex() == 1
					&& rbRepairTypeUsage.getSelectedValue() < 2) {
				setStateForRepairUsageComponents();
			}

		});
		cbSelectable.addItemListener(e -> {
			setStateForSelectableRepairPointer();
			if (hasVariableServices && cmbRepairTypeCateg.getSelectedIndex() == 1
					&& rbRepairTypeUsage.getSelectedValue() < 2) {
				setStateForRepairUsageComponents();
			}
		});
		lblRepairPointer.setLabelFor(cbSelectable);
		lblSequenceNumber = new JLabel();
		lblSequenceNumber.setText(res.getString("lblSequenceNumber"));
		spSequenceNumber = new JABSSpinField();
		// Pointer sequence runs from 0 to 999; 0 is the value an unselected pointer is reset to.
		spSequenceNumber.setMinMaxValues(0, 999);
		lblSequenceNumber.setLabelFor(spSequenceNumber);
		lblButton = new JLabel();
		lblButton.setText(res.getString("lblButton"));
		lblRow1 = new JLabel();
		lblRow1.setText(res.getString("lblRow1"));
		txtRow1 = new JABSDescriptionField();
		// Each button row holds at most 10 characters, the same length as the grid's second and
		// third columns.
		txtRow1.setNoOfChars(10);
		txtRow1.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		lblRow1.setLabelFor(txtRow1);
		lblRow2 = new JLabel();
		lblRow2.setText(res.getString("lblRow2"));
		txtRow2 = new JABSDescriptionField();
		// Row 2 stays optional; row 1 becomes mandatory only while selectable is checked.
		txtRow2.setNotNull(Boolean.FALSE);
		txtRow2.setNoOfChars(10);
		txtRow2.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		lblRow2.setLabelFor(txtRow2);

		lblExportCode = new JLabel();
		lblExportCode.setText(res.getString("lblExportCode"));
		txtExportCode = new JABSStringTextField();
		txtExportCode.setNoOfChars(6);
		txtExportCode.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		lblExportCode.setLabelFor(txtExportCode);

		lblUsage = new JABSFaddingLabel();
		lblUsage.setText(res.getString("lblUsage"));
		rbRepairTypeUsage = new RepairTypeUsageRBGroupModel().createABSRBBtnGroup();
		// Usage changes rerun only the usage rules; the usage sequence state depends on category
		// and modules, not on usage.
		rbRepairTypeUsage.addActionListener(e -> setStateForRepairUsageComponents());

		cbAllowManualPrice = new JABSCheckBox(res.getString("cbAllowManualPrice"));

		lblUsageSequenceNumber = new JLabel(res.getString("lblUsageSequenceNumber"));
		spUsageSequenceNumber = new JABSSpinField();
		spUsageSequenceNumber.setMinMaxValues(0, 999);
		lblUsageSequenceNumber.setLabelFor(spUsageSequenceNumber);

		descriptionsGrid.setPreferredSize(ABSGridBagPanel.HUGE_FIELD);
		// Main description 30 characters and the two row columns 10 each, matching txtDescription
		// and the row fields.
		descriptionsGrid.setDescriptionLength(30);
		descriptionsGrid.setDescriptionLengthOtherColumns(10);

		if (hasFlexFields) {
			// Flex fields are bound to the entity name RepairType.
			jFlexComp = new JFlexComponent(getDialogInfo(), "RepairType");
		}
		// The image widgets are built unconditionally because jbInit decides from the image
		// combo's item count whether to add the image tab.
		initializeTabRepairTypeImage();
	}

	private void colorChanged() {
		// Flags the form as changed and repaints the read-only text field with the chosen color.
		setSomethingChanged(true);
		txtColor.setBackground(btnColorChooser.getColor());
	}

	private void setStateForSelectableRepairPointer() {
		// An unselected pointer carries no sequence or button text: both rows are emptied and
		// locked and row 1 stops being mandatory. Selecting makes row 1 mandatory and unlocks the
		// fields for users with full access.
		if (!cbSelectable.isSelected()) {
			spSequenceNumber.setEnabled(false);
			spSequenceNumber.setIntValue(0);
			txtRow1.setNotNull(Boolean.FALSE);
			txtRow1.setText("");
			txtRow1.setEnabled(Boolean.FALSE);

			txtRow2.setText("");
			txtRow2.setEnabled(Boolean.FALSE);
		} else {
			spSequenceNumber.setEnabled(hasFullAccess());
			txtRow1.setNotNull(Boolean.TRUE);
			txtRow1.setEnabled(hasFullAccess());
			txtRow2.setEnabled(hasFullAccess());

		}
	}

	/**
	 * Creates the description grid with three description columns and their
	 * custom column header keys.
	 */
	@Override
	protected void initializeDescriptionsGrid() {
		// Three grid columns, main description plus the two button rows; the anonymous subclass
		// supplies their header resource keys.
		descriptionsGrid = new JABSDescriptionsGrid(getDialogInfo(), 3) {
			@Override
			protected ArrayList<String> getCustomeColumnHeaderKeys() {
				final ArrayList<String> list = new ArrayList<String>();
				list.add("lblRepairType1");
				list.add("lblRepairType2");
				list.add("lblRepairType3");
				return list;
			}
		};
	}

	@Override
	protected void jbInit() {
		// The module flags are read before initialize, which builds the optional widgets from
		// them.
		hasVariableServices = ProxyAppServer.getInstance().hasModule(ABSModules.VARIABLESERVICES);
		hasFlexFields = ProxyAppServer.getInstance().hasModule(ABSModules.FLEXFIELDS);

		initialize();
		final ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());

		final ABSGridBagPanel miscellaneousPanel = new ABSGridBagPanel(getDialogInfo());
		final JTabbedPane tabPanel = new JTabbedPane();

		// Header rows: code and legacy code, description, optional category, group, then the three
		// ownership buttons in the order 1, 2, 0 with Active beside the first.
		int line = 1;
		gridBagPanel.addComponent(lblCode, line, 1);
		gridBagPanel.addComponent(txtCode, line, 2);
		gridBagPanel.addComponent(lblLegacyCode, line, 4);
		gridBagPanel.addComponent(txtLegacyCode, line++, 5);
		gridBagPanel.addComponent(lblDescription, line, 1);
		gridBagPanel.addFilledComponent(txtDescription, line++, 2, 5, 1, GridBagConstraints.HORIZONTAL);

		if (hasVariableServices) {
			gridBagPanel.addComponent(lblRepairTypeCateg, line, 1);
			gridBagPanel.addFilledComponent(cmbRepairTypeCateg, line++, 2, 5, 1, GridBagConstraints.HORIZONTAL);
		}
		gridBagPanel.addComponent(lblRepairTypeGroup, line, 1);
		gridBagPanel.addFilledComponent(cmbRepairTypeGroup, line++, 2, 5, 1, GridBagConstraints.HORIZONTAL);

		gridBagPanel.addComponent(lblSelectableOwnership, line, 1);
		gridBagPanel.addComponent(rbSelectableOwnership.getRBButton(1), line, 2);
		gridBagPanel.addComponent(cbActive, line++, 3, 3, 1);
		gridBagPanel.addComponent(rbSelectableOwnership.getRBButton(2), line++, 2);
		gridBagPanel.addComponent(rbSelectableOwnership.getRBButton(0), line++, 2);

		// The miscellaneous tab restarts at row 1 on the left; the usage block fills columns 7 and
		// 8 from its own row 1 beside these fields.
		line = 1;
		miscellaneousPanel.addFilledComponent(lblRegularRepair, line++, 1, 8, 1, GridBagConstraints.HORIZONTAL);
		miscellaneousPanel.addComponent(lblDefaultFor, line, 1);
		miscellaneousPanel.addComponent(cmbDefaultFor, line++, 2, 3, 1);
		miscellaneousPanel.addComponent(lblDefaultTime, line, 1);
		miscellaneousPanel.addComponent(spDefaultTime, line, 2);
		miscellaneousPanel.addComponent(lblMinutes, line++, 3);
		miscellaneousPanel.addFilledComponent(cbAutoAddOnRepairScan, line++, 2, 5, 1, GridBagConstraints.HORIZONTAL);

		miscellaneousPanel.addComponent(lblRepairPointer, line, 1);
		miscellaneousPanel.addComponent(cbSelectable, line, 2);
		miscellaneousPanel.addComponent(lblSequenceNumber, line, 3, 2, 1);
		miscellaneousPanel.addComponent(spSequenceNumber, line++, 5);
		miscellaneousPanel.addComponent(lblButton, line, 3);
		miscellaneousPanel.addComponent(lblRow1, line, 4);
		miscellaneousPanel.addComponent(txtRow1, line++, 5);
		miscellaneousPanel.addComponent(lblRow2, line, 4);
		miscellaneousPanel.addComponent(txtRow2, line++, 5);

		miscellaneousPanel.addComponent(lblExportCode, line, 1);
		miscellaneousPanel.addComponent(txtExportCode, line++, 2, 2, 1);

		addRepairUsageComponentsToPanel(miscellaneousPanel);

		tabPanel.addTab(res.getString("tabMiscellaneous"), miscellaneousPanel);

		if (hasVariableServices) {

			// Uncoded charges, activity and color follow the last left-hand row, so they sit below
			// the export code.
			miscellaneousPanel.addFilledComponent(lblUncodedCharges, line++, 1, 8, 1, GridBagConstraints.HORIZONTAL);
			miscellaneousPanel.addComponent(lblActivity, line, 1);
			miscellaneousPanel.addFilledComponent(cmbActivity, line, 2, 4, 1, GridBagConstraints.HORIZONTAL);

			// Color
			miscellaneousPanel.addComponent(lblColor, line, 6);
			miscellaneousPanel.addComponent(txtColor, line, 7);
			miscellaneousPanel.addComponent(btnColorChooser, line++, 8, 1, 1);

			final ABSGridBagPanel modificationsPanel = new ABSGridBagPanel(getDialogInfo());
			modificationsPanel.add(modificationTable);
			tabPanel.addTab(res.getString("tabModifiations"), modificationTable);
		}

		miscellaneousPanel.addFilledComponent(new JLabel(), line++, 1, 1, 2, GridBagConstraints.BOTH);

		// The foreign description tab appears only when more than one language is configured.
		if (ABSSettings.getAllConfiguredLanguages().size() > 1) {
			final ABSGridBagPanel foreignDescPanel = new ABSGridBagPanel(getDialogInfo());
			foreignDescPanel.addFilledComponent(descriptionsGrid, 1, 1, 4, 7, GridBagConstraints.BOTH);
			tabPanel.addTab(res.getString("tabForeignDesc"), foreignDescPanel);

		}

		if (hasFlexFields) {
			// The flex tab is added only if jFlexComp returns a panel; putting it at the north of
			// a border layout keeps it at its preferred height.
			JPanel flexPanel = jFlexComp.initialize();
			if (flexPanel != null) {
				JPanel flexContainer = new JPanel(new BorderLayout());
				flexContainer.add(flexPanel, BorderLayout.NORTH);
				tabPanel.addTab(res.getString("titleFlexFields"), flexContainer);

			}

		}

		// The image tab is shown only when at least one image is available.
		if (cmbRepairTypeImage.getItemCount() > 0) {
			// On tab Repair Type Image
			tabPanel.addTab(res.getString("tabRepairTypeImage"), jbInitTabRepairTypeImage());

		}

		setLayout(new BorderLayout());
		add(gridBagPanel, BorderLayout.NORTH);
		add(tabPanel, BorderLayout.CENTER);
	}

	private void addRepairUsageComponentsToPanel(final ABSGridBagPanel miscellaneousPanel) {
		if (isScreenUsedForPWBOrContainerRepair()) {
			// The usage block uses its own row counter, so its rows run beside the left-hand
			// fields and the usage sequence ends up below the last usage button. With only
			// variable services the usage sequence is placed alone at row 2.
			int rightPanelLine = 1;
			miscellaneousPanel.addFilledComponent(lblUsage, rightPanelLine++, 7, 2, 1, GridBagConstraints.HORIZONTAL);
			miscellaneousPanel.addComponent(rbRepairTypeUsage.getRBButton(0), rightPanelLine++, 7, 2,
					1);

			if (hasPWBREPAIR) {
				miscellaneousPanel
						.addComponent(rbRepairTypeUsage.getRBButton(1), rightPanelLine++, 7, 2, 1);
				miscellaneousPanel
						.addComponent(rbRepairTypeUsage.getRBButton(2), rightPanelLine++, 7, 2, 1);
				miscellaneousPanel.addComponent(cbAllowManualPrice, rightPanelLine++, 8);
			}
			if (hasCONTAINERREPAIR) {
				miscellaneousPanel
						.addComponent(rbRepairTypeUsage.getRBButton(3), rightPanelLine++, 7, 2, 1);
			}
			miscellaneousPanel.addComponent(lblUsageSequenceNumber, rightPanelLine, 7);
			miscellaneousPanel.addComponent(spUsageSequenceNumber, rightPanelLine, 8);
		} else if (hasVariableServices) {
			miscellaneousPanel.addComponent(lblUsageSequenceNumber, 2, 7);
			miscellaneousPanel.addComponent(spUsageSequenceNumber, 2, 8);
		}
	}

	/**
	 * Initialize tab Repair type image of repair type with layout.
	 * */
	private void initializeTabRepairTypeImage() {
		lblRepairTypeImage = new JLabel(res.getString("lblImage"));
		cmbRepairTypeImage = ImageComboBox.createComboBox(getDialogInfo(), 6);
		cmbRepairTypeImage.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblRepairTypeImage.setLabelFor(cmbRepairTypeImage);

		cmbRepairTypeImage.addActionListener(ev -> actionRepairTypeImageSelected());
		// The preview starts without an image until actionRepairTypeImageSelected sets an icon.
		lblPaintRepairTypeImage = new JABSScrollablePicture(null);
	}

	/**
	 * Initialize tab with the picture of the repair type.
	 * 
	 * @return the JPanel to be included into a Tabbed Pane
	 * */
	private JPanel jbInitTabRepairTypeImage() {
		final JPanel tabRepairTypeImage = new JPanel(new BorderLayout());
		final ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(lblRepairTypeImage, 1, 1);
		panel.addComponent(cmbRepairTypeImage, 1, 2, 4, 1);
		final JScrollPane scrollPane = new JScrollPane(lblPaintRepairTypeImage);
		// The preview gets a 500 by 300 scroll area spanning 5 columns and 10 rows below the
		// combo.
		scrollPane.setPreferredSize(new Dimension(500, 300));
		panel.addFilledComponent(scrollPane, 2, 1, 5, 10, GridBagConstraints.BOTH);
		tabRepairTypeImage.add(panel, BorderLayout.WEST);
		return tabRepairTypeImage;
	}

	protected void actionRepairTypeImageSelected() {
		// The combo item is reloaded by ID through the garment manager to get its image data; if
		// the load throws, the handler reports it and the combo's own item is used. No selection
		// clears the preview.
		if (cmbRepairTypeImage.getSelectedItem() != null) {
			Image image = (Image) cmbRepairTypeImage.getSelectedItem();
			try {
				image = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
						.genericLoad(image.getID(), Image.class);
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
			final ImageIcon imageIcon = new ImageIcon(image.getImageData());
			lblPaintRepairTypeImage.setIcon(imageIcon);
		} else {
			lblPaintRepairTypeImage.setIcon(null);
		}
	}

	/**
	 * <p>
	 * Active repair types must not share the same default-for value; the flex
	 * fields and the usage sequence number are validated as well.
	 * </p>
	 */
	@Override
	protected boolean validateObject() {
		final RepairType rtCurrent = (RepairType) getCurrentObject();

		// deactivated Recordset
		if (!rtCurrent.isActive()) {
			return true;
		}

		// Compares against the rows held by the parent dialog's table, not against a server query.
		final List<RepairType> allRepairTypes = ((JDataEntryDialog) getParentDataEntryForm()).getTableModel()
				.getDataArray();

		final Iterator<RepairType> it = allRepairTypes.iterator();

		while (it.hasNext()) {

			final RepairType rt = it.next();

			// A row conflicts when it is active, has the same nonzero default-for value and is
			// another record; when the mode is 4 a row with the same ID counts too. Example:
			// current default-for 3 and another active row with 3 shows the warning naming the
			// option and stops the save. Default-for 0 never conflicts.
			if ((rt.getID() != rtCurrent.getID() || getParentDataEntryForm().getMode() == 4)
					&& rt.getDefaultFor() == rtCurrent.getDefaultFor() && rt.isActive()
					&& rtCurrent.getDefaultFor() != 0) {

				JOptionPane.showMessageDialog(this, res.getString("msgThere_is_another")
						+ cmbDefaultFor.getSelectedItem(), res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
				return false;
			}

		}

		// Flex fields are validated next; a failure stops before the usage sequence query.
		if (hasFlexFields) {
			final boolean isValidateObject = jFlexComp.validateObject();
			if (!isValidateObject) {
				return false;
			}
		}

		// The usage sequence is checked on the server only when a module that shows it is
		// licensed.
		if ((isScreenUsedForPWBOrContainerRepair() || hasVariableServices) && !validateRepairUsageSequenceNumber(rtCurrent) ) {
			return false;
		}	

		// Base class validation runs last, only after every check here has passed.
		return super.validateObject();
	}

	private boolean validateRepairUsageSequenceNumber(final RepairType rtCurrent) {
		final SelectionCriteria selectionCriteria = buildSelectionCriteriaForUsageSequenceNumber(rtCurrent);
		boolean isUsageSequenceNumberAlreadyUsed = false;
		try {
			// A server error is reported and counts as invalid, so the save stops instead of going
			// on unchecked.
			isUsageSequenceNumberAlreadyUsed = ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
					.isUsageSequenceNumberAlreadyUsed(selectionCriteria);
		} catch (ServerArchipelException e) {
			ExceptionHandler.handle(e);
			return false;
		}
		if (isUsageSequenceNumberAlreadyUsed) {
			JOptionPane.showMessageDialog(this, res.getString("msgUsageSequenceNumberAlreadyInUse"),
					res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}

	private SelectionCriteria buildSelectionCriteriaForUsageSequenceNumber(final RepairType rtCurrent) {
		final SelectionCriteria sc = new SelectionCriteria();
		// All conditions are joined with AND and look for another record with the same nonzero
		// usage sequence; a sequence of 0 finds nothing, matching the reset of disabled spinners.
		sc.addCondition("SEQUENCENUMBER", SelectionCriteria.NOEQUAL, Integer.valueOf(0), SelectionCriteria.AND);

		sc.addCondition("SEQUENCENUMBER", SelectionCriteria.EQUAL, Integer.valueOf(spUsageSequenceNumber.getIntValue()), SelectionCriteria.AND);

		// The current ID is excluded so a record does not clash with itself; in mode 4 the value
		// -1 is passed instead.
		sc.addCondition("REPAIRTYPE_ID", SelectionCriteria.NOEQUAL, Long.valueOf(getMode() == 4 ? -1L : rtCurrent.getID()), SelectionCriteria.AND);

		if (isScreenUsedForPWBOrContainerRepair()) {
			// With a repair module, the usage filter applies when there are no categories or for
			// category 1, and the category filter keeps comparisons within one category. Example:
			// usage 1, sequence 5, category 1 finds other rows with sequence 5, usage 0 or 1 and
			// category 1.
			if (!hasVariableServices || rtCurrent.getCategory() == 1) {
				sc.addCondition("REPAIRUSAGE", SelectionCriteria.IN, getListOfValuesToCheckFor(rtCurrent
						.getRepairUsage()), SelectionCriteria.AND);
			}
			if (hasVariableServices) {
				sc.addCondition("CATEGORY", SelectionCriteria.EQUAL, Integer.valueOf(rtCurrent.getCategory()), SelectionCriteria.AND);
			}
		} else if (hasVariableServices) {
			// With only variable services just category 2 rows are compared, matching
			// refreshSPUsageSequenceNumber, which enables the spinner only for that category.
			sc.addCondition("CATEGORY", SelectionCriteria.EQUAL, Integer.valueOf(2), SelectionCriteria.AND);
		}
		return sc;
	}

	/**
	 * <p>
	 * Returns the repair usage values that conflict with the given repair
	 * usage when validating the usage sequence number. Usage 0 conflicts with
	 * 0, 1 and 2; usages 1 and 2 conflict with 0 and themselves; any other
	 * usage only with itself.
	 * </p>
	 * 
	 * @param currentRepairUsage
	 *            the value selected in the radio button group RBRepairTypeUsage
	 * @return list of repair usage values that have to be checked
	 */
	public List<Integer> getListOfValuesToCheckFor(int currentRepairUsage) {
		ArrayList<Integer> repairUsageValues = new ArrayList<Integer>();
		// Traces: usage 0 gives [0, 1, 2], 1 gives [0, 1], 2 gives [0, 2] and 3 gives [3].
		if (currentRepairUsage == 1 || currentRepairUsage == 2
				|| currentRepairUsage == 0) {
			repairUsageValues.add(Integer.valueOf(0));
		}
		if (currentRepairUsage == 0) {
			repairUsageValues.add(Integer.valueOf(1));
			repairUsageValues.add(Integer.valueOf(2));
		} else {

			repairUsageValues.add(Integer.valueOf(currentRepairUsage));
		}
		return repairUsageValues;
	}

	/**
	 * Combo model for selecting repair type
	 */
	public static class RepairTypeComboModel extends ABSRBBtnGroupModel {

		/**
		 * Field initializers run after the superclass constructor and before the rest of the
		 * constructor body, so the bundle is ready when the options are built.
		 */
		ABSResourceBundle res = ABSResourceBundle.getBundle("RepairType_Res");

		public RepairTypeComboModel() {
			super();
			// Eight options with a blank first entry; actionRepairTypeCategSelected resets the
			// combo by selecting index 0.
			this.configureABSRBBtnGroup(false, new String[] { "", res.getString("Zipper_Repair_Pointer"),
					res.getString("Button_Repair_Pointer"), res.getString("Stitch_Repair_Pointer"),
					res.getString("Patch_Repair_Pointer"), res.getString("Emblem_Repair_Pointer"),
					res.getString("ID_Code_Repair"), res.getString("Small_Repair") });
		}

	}
}
