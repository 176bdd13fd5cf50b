package obvatia.forms.contract;

import obvatia.bl.PersistentObject;
import obvatia.bl.contract.Contract;
import obvatia.bl.contract.ContractCompliancy;
import obvatia.bl.contract.IContractFields;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.forms.IABSTreeDialog;
import obvatia.swing.ICompliancyField;
import obvatia.swing.JABSPresentationObjectForCompliancy;
import obvatia.swing.JAbsTreeDialogPresentationObject;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSCollectionsUtils;
import obvatia.util.ABSIconProvider;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.swing.GrayFilter;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Compliancy delegate class.
 */
public class CompliancyDelegate {

	/**
	 * Define an enumeration for compliancies.
	 */
	public static enum COMPLIANCY {
		/**
		 * Each constant pairs the numeric status code returned by getCompliancyStatus with the
		 * resource path of its icon.
		 */
		COMPLIANT(1,"/obvatia/icons/Compliant.png"),
		NOT_COMPLIANT(2, "/obvatia/icons/NotCompliant.png"), 
		OVERRULABLE(3, "/obvatia/icons/Overruled_Green.png"), 
		OVERRULABLE_DIFF(4, "/obvatia/icons/Overruled_Yellow.png"), 
		SUGGESTED(5, "/obvatia/icons/Suggested_green.png"), 
		SUGGESTED_DIFF(6, "/obvatia/icons/Suggested_Yellow.png"), 
		NOT_IN_CONTRACT(7, "/obvatia/icons/decrease.gif");

		int value;
		String icon;

		private COMPLIANCY(int value, String icon) {
			this.value = value;
			this.icon = icon;
		}

		public int getValue() {
			return value;
		}

		public String getIcon() {
			return icon;
		}
	}

	/**
	 * Static, so one setData call marks data as available for every delegate, and one reset clears
	 * it for all of them, copies included.
	 */
	private static boolean dataAvailable;
	private List<ContractCompliancy> contractCompliancyList;
	private List<DTOCustomerContractCompliancy> customersList = new ArrayList<>();
	Map<Integer, JABSButton> generalButtonsList = new HashMap<Integer, JABSButton>();
	private Contract contract;
	private int accessLevel;
	private int mode;
	private JContract parentPresentationObject;

	/**
	 * Find the contractCompliancy object in list corresponding to the given
	 * field name.
	 * 
	 * @param componentName
	 *            the field name
	 * @return the contractCompliancy
	 */
	public ContractCompliancy getContractCompliancy(String componentName) {
		// Matching ignores case, and attributes without an internal name are skipped. The first
		// match wins, and null means the field has no rule. A NullPointerException is thrown if no
		// list was ever set.
		for (ContractCompliancy cc : contractCompliancyList) {
			if (cc.getContractAttribute().getInternalName() != null
					&& cc.getContractAttribute().getInternalName().equalsIgnoreCase(componentName)) {
				return cc;
			}
		}
		return null;
	}

	/**
	 * Is data available.
	 *
	 * @return true, if is data available
	 */
	public static boolean isDataAvailable() {
		return dataAvailable;
	}

	/**
	 * Sets the contract compliancy list.
	 *
	 * @param contractCompliancyList
	 *            the new contract compliancy list
	 */
	public void setContractCompliancyList(List<ContractCompliancy> contractCompliancyList) {
		this.contractCompliancyList = contractCompliancyList;
	}

	/**
	 * Get contractCompliancyList.
	 *
	 * @return the contractCompliancyList
	 */
	public List<ContractCompliancy> getContractCompliancyList() {
		return contractCompliancyList;
	}

	/**
	 * Sets the data.
	 *
	 * @param customersList
	 *            the new data
	 */
	public void setData(List<DTOCustomerContractCompliancy> customersList) {
		this.customersList = customersList;
		// From here on getCompliancyIcon returns colored icons instead of gray ones, even when the
		// list passed in is empty.
		dataAvailable = true;
	}

	/**
	 * Get all customers
	 *
	 * @return customers list
	 */
	public List<DTOCustomerContractCompliancy> getAllCustomers() {
		return customersList;
	}

	/**
	 * Reset.
	 */
	public void reset() {
		contractCompliancyList = new ArrayList<>();
		customersList = new ArrayList<>();
		dataAvailable = false;
		// Each known button has its icon cleared, because passing null to refreshGeneralButtons
		// sets a null icon.
		for (Integer dialogId : generalButtonsList.keySet()) {
			refreshGeneralButtons(dialogId, null);
		}
		contract = null;
	}

	/**
	 * Check if field is compliant for all customers.
	 *
	 * @param field
	 *            the field
	 * @return true, if is compliant for all customers
	 */
	public boolean checkIfFieldIsCompliantForAllCustomers(ICompliancyField field) {
		// When there are no customers, or no customer has a value for the field, the field counts
		// as compliant.
		boolean isCompliantForAllCustomers = true;
		if (!ABSCollectionsUtils.isEmpty(customersList)) {
			for (DTOCustomerContractCompliancy dto : customersList) {
				if (dto.existsValueForCustomerBillingInfoAttribute(field.getComponentName())) {
					Object value = dto.getFieldValues().get(field.getComponentName());
					boolean isCompliantTemp = field.isCompliant(value);
					// A group attribute with no value does not make the field non-compliant
					// overall. Its per-customer flag is still stored as false below.
					if (!isCompliantTemp && (value != null || !IContractFields.isGroupAttribute(field.getComponentName()))) {
						isCompliantForAllCustomers = false;
					}
					// Side effect: the per-customer result is cached here, and
					// isFieldCompliantForCustomer reads it later, so this method must run before
					// that one.
					dto.getFieldCompliancy().put(field.getComponentName(), isCompliantTemp);
				}
			}
		}
		return isCompliantForAllCustomers;
	}

	/**
	 * Calculate compliancy.
	 *
	 * @param contractCompliancyRule
	 *            the contract compliancy rule
	 * @param isSameValueForAllCustomers
	 *            the is same value for all customers
	 * @return the compliancy
	 */
	public static COMPLIANCY calculateCompliancy(int contractCompliancyRule, boolean isSameValueForAllCustomers) {
		COMPLIANCY compliancy;
		// The rule maps as 0 to suggested, 1 to overrulable and 2 to compliant. Any other rule,
		// negative ones included, gives NOT_IN_CONTRACT and ignores the flag. For example, rule 2
		// with differing values gives NOT_COMPLIANT.
		switch (contractCompliancyRule) {
		case 0:
			compliancy = (isSameValueForAllCustomers ? COMPLIANCY.SUGGESTED : COMPLIANCY.SUGGESTED_DIFF);
			break;
		case 1:
			compliancy = (isSameValueForAllCustomers ? COMPLIANCY.OVERRULABLE : COMPLIANCY.OVERRULABLE_DIFF);
			break;
		case 2:
			compliancy = (isSameValueForAllCustomers ? COMPLIANCY.COMPLIANT : COMPLIANCY.NOT_COMPLIANT);
			break;
		default:
			compliancy = COMPLIANCY.NOT_IN_CONTRACT;
			break;
		}
		return compliancy;
	}

	/**
	 * Sets the general buttons list, keyed by dialog ID.
	 *
	 * @param list
	 *            the list
	 */
	public void setGeneralButtonsList(Map<Integer, JABSButton> list) {
		generalButtonsList = list;
	}

	/**
	 * Get general buttons list.
	 *
	 * @return the general buttons list
	 */
	public Map<Integer, JABSButton> getGeneralButtonsList() {
		return generalButtonsList;
	}

	/**
	 * Refresh general buttons.
	 *
	 * @param dialogID
	 *            the dialog ID
	 * @param icon
	 *            the icon
	 */
	public void refreshGeneralButtons(int dialogID, ImageIcon icon) {
		// Dialogs without a registered button are ignored.
		JABSButton b = generalButtonsList.get(dialogID);
		if (b != null) {
			ImageIcon newIcon = null;
			if (icon != null) {
				Image img = icon.getImage();
				// Icons are scaled to 24x24 for the buttons, and a null icon clears the button's
				// icon.
				Image newimg = img.getScaledInstance(24, 24, java.awt.Image.SCALE_SMOOTH);
				newIcon = new ImageIcon(newimg);
			}
			b.setIcon(newIcon);
		}
	}

	/**
	 * Gets the general compliancy of a list of compliancies: the first one
	 * present in the order not compliant, compliant, overrulable with
	 * differences, overrulable, suggested with differences, suggested, not in
	 * contract.
	 *
	 * @param list the list of compliancies
	 * @return the general compliancy, or null if none is present
	 */
	public COMPLIANCY getGeneralCompliancy(List<COMPLIANCY> list) {
		COMPLIANCY compliancy = null;
		// The precedence is not the enum order: NOT_COMPLIANT and then COMPLIANT outrank
		// everything. For example, the list [SUGGESTED, COMPLIANT] gives COMPLIANT. An empty list
		// gives null.
		if (list.contains(COMPLIANCY.NOT_COMPLIANT)) {
			compliancy = COMPLIANCY.NOT_COMPLIANT;
		} else if (list.contains(COMPLIANCY.COMPLIANT)) {
			compliancy = COMPLIANCY.COMPLIANT;
		} else if (list.contains(COMPLIANCY.OVERRULABLE_DIFF)) {
			compliancy = COMPLIANCY.OVERRULABLE_DIFF;
		} else if (list.contains(COMPLIANCY.OVERRULABLE)) {
			compliancy = COMPLIANCY.OVERRULABLE;
		} else if (list.contains(COMPLIANCY.SUGGESTED_DIFF)) {
			compliancy = COMPLIANCY.SUGGESTED_DIFF;
		} else if (list.contains(COMPLIANCY.SUGGESTED)) {
			compliancy = COMPLIANCY.SUGGESTED;
		} else if (list.contains(COMPLIANCY.NOT_IN_CONTRACT)) {
			compliancy = COMPLIANCY.NOT_IN_CONTRACT;
		}
		return compliancy;
	}

	/**
	 * Gets the gray icon for the given compliancy.
	 *
	 * @param compliancy the compliancy
	 * @return the gray icon
	 */
	public static ImageIcon getGrayIcon(COMPLIANCY compliancy) {
		ImageIcon icon = null;
		// Each pair shares the icon of its base constant, so the gray version cannot show the
		// difference, or non-compliance.
		if (compliancy == COMPLIANCY.COMPLIANT || compliancy == COMPLIANCY.NOT_COMPLIANT) {
			icon = ABSIconProvider.getInstance().getImageIcon(COMPLIANCY.COMPLIANT.getIcon());
		} else if (compliancy == COMPLIANCY.SUGGESTED || compliancy == COMPLIANCY.SUGGESTED_DIFF) {
			icon = ABSIconProvider.getInstance().getImageIcon(COMPLIANCY.SUGGESTED.getIcon());
		} else if (compliancy == COMPLIANCY.OVERRULABLE || compliancy == COMPLIANCY.OVERRULABLE_DIFF) {
			icon = ABSIconProvider.getInstance().getImageIcon(COMPLIANCY.OVERRULABLE.getIcon());
		} else {
			// Only NOT_IN_CONTRACT is rescaled to 16x16. Any other value, including null, lands in
			// this branch.
			Image img = (ABSIconProvider.getInstance().getImageIcon(COMPLIANCY.NOT_IN_CONTRACT.getIcon())).getImage();
			Image newimg = img.getScaledInstance(16, 16, java.awt.Image.SCALE_SMOOTH);
			icon = new ImageIcon(newimg);
		}
		Image normalImage = icon.getImage();
		Image grayImage = GrayFilter.createDisabledImage(normalImage);
		return new ImageIcon(grayImage);
	}

	/**
	 * Get compliancy icon.
	 *
	 * @param compliancy the compliancy
	 * @return the compliancy icon
	 */
	public static ImageIcon getCompliancyIcon(COMPLIANCY compliancy) {
		ImageIcon icon = null;
		// A null compliancy gives a null icon. Before setData has been called, every icon is gray.
		if (compliancy != null && !isDataAvailable()) {
			icon = getGrayIcon(compliancy);
		} else if (compliancy != null) {
			icon = ABSIconProvider.getInstance().getImageIcon(compliancy.getIcon());
			if (compliancy == COMPLIANCY.NOT_IN_CONTRACT) {
				Image img = icon.getImage();
				Image newimg = img.getScaledInstance(16, 16, java.awt.Image.SCALE_SMOOTH);
				icon = new ImageIcon(newimg);
			}
		}
		return icon;
	}

	/**
	 * Get contract.
	 *
	 * @return the contract
	 */
	public Contract getContract() {
		return contract;
	}

	/**
	 * Set contract.
	 *
	 * @param contract
	 *            the contract to set
	 */
	public void setContract(Contract contract) {
		this.contract = contract;
	}

	/**
	 * Check the compliancy.
	 *
	 * @param internalName
	 *            internal name of the field
	 * @param customerNumber
	 *            customer identifier
	 * @return compliancy value, 0 if unknown
	 */
	public int getCompliancyStatus(String internalName, long customerNumber) {
		int status = 0;
		// The zero result covers three cases: no customers, no rule for the field, and a customer
		// without a cached result. It is also returned for a rule outside 0 to 2.
		if (!ABSCollectionsUtils.isEmpty(customersList) && getContractCompliancy(internalName) != null) {
			ContractCompliancy cc = getContractCompliancy(internalName);
			Optional<Boolean> compliant = isFieldCompliantForCustomer(internalName, customerNumber);

			if (compliant.isPresent()) {
				// Rules 0 and 1 give a fixed code whatever the cached result is. Only rule 2 looks
				// at whether the field is compliant. Note that rule 1 reports OVERRULABLE_DIFF and
				// not OVERRULABLE.
				switch (cc.getCompliancyRule()) {
				case 2:
					status = compliant.get().equals(Boolean.TRUE) ? COMPLIANCY.COMPLIANT.getValue()
							: COMPLIANCY.NOT_COMPLIANT.getValue();
					break;
				case 1:
					status = COMPLIANCY.OVERRULABLE_DIFF.getValue();
					break;
				case 0:
					status = COMPLIANCY.SUGGESTED.getValue();
					break;
				default:
					break;
				}

			}
		}
		return status;
	}

	/**
	 * Is field compliant for the given customer.
	 *
	 * @param internalName
	 *            the field name
	 * @param customerNumber
	 *            the customer number
	 * @return the optional
	 */
	public Optional<Boolean> isFieldCompliantForCustomer(String internalName, long customerNumber) {
		if (!ABSCollectionsUtils.isEmpty(customersList)) {
			for (DTOCustomerContractCompliancy dto : customersList) {
				// The first customer with a matching number wins. The result is empty when no
				// customer matches or when checkIfFieldIsCompliantForAllCustomers has not cached
				// this field.
				if (dto.getNumber() == customerNumber) {
					return Optional.ofNullable(dto.getFieldCompliancy().get(internalName));
				}
			}
		}
		return Optional.empty();
	}

	/**
	 * Get accessLevel.
	 *
	 * @return the accessLevel
	 */
	public int getAccessLevel() {
		return accessLevel;
	}

	/**
	 * Set accessLevel.
	 *
	 * @param accessLevel
	 *            the accessLevel to set
	 */
	public void setAccessLevel(int accessLevel) {
		this.accessLevel = accessLevel;
	}

	/**
	 * Get mode.
	 *
	 * @return the mode
	 */
	public int getMode() {
		return mode;
	}

	/**
	 * Set mode.
	 *
	 * @param mode
	 *            the mode to set
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Get parentPresentationObject.
	 *
	 * @return the parentPresentationObject
	 */
	public JContract getParentPresentationObject() {
		return parentPresentationObject;
	}

	/**
	 * Set parentPresentationObject.
	 *
	 * @param parentPresentationObject
	 *            the parentPresentationObject to set
	 */
	public void setParentPresentationObject(JContract parentPresentationObject) {
		this.parentPresentationObject = parentPresentationObject;
	}

	/**
	 * Refresh list and calculate compliancy for general buttons.
	 *
	 * @param treeDlg
	 *            the tree dialog
	 */
	public void refreshAndCalculateCompliencyForGeneralButtons(IABSTreeDialog treeDlg) {
		// This local map hides the field of the same name, but both refer to the same map.
		Map<Integer, JABSButton> generalButtonsList = getGeneralButtonsList();
		for (Integer key : generalButtonsList.keySet()) {
			DefaultMutableTreeNode node = treeDlg.findNodeOfDialog(key);
			if (node != null) {
				// The returned panel is discarded. The call is made only because it updates the
				// button icon.
				renderCompliancyIcon(treeDlg, node, false);
			}
		}
	}

	/**
	 * Render compliancy icon.
	 *
	 * @param treeDlg
	 *            the tree dialog
	 * @param value
	 *            the value
	 * @param selected
	 *            the selected
	 * @return the j panel
	 */
	public JPanel renderCompliancyIcon(IABSTreeDialog treeDlg, DefaultMutableTreeNode value, boolean selected) {
		Object nodeInfo = value.getUserObject();
		JAbsTreeDialogPresentationObject<? extends PersistentObject> node = (JAbsTreeDialogPresentationObject<? extends PersistentObject>) nodeInfo;
		// Only child dialogs that support compliancy and have a non-null status contribute to the
		// node's overall status.
		List<JAbsTreeDialogPresentationObject<? extends PersistentObject>> childsList = treeDlg.getAllChildsNode(value,	new ArrayList<JAbsTreeDialogPresentationObject<? extends PersistentObject>>());
		List<COMPLIANCY> list = new ArrayList<COMPLIANCY>();
		for (JAbsTreeDialogPresentationObject<?> d : childsList) {
			if (d.getDialog() instanceof JABSPresentationObjectForCompliancy) {
				COMPLIANCY compliancy = d.getDialog().getGeneralCompliancy();
				if (compliancy != null) {
					list.add(compliancy);
				}
			}
		}

		return buildCompliancyNodePanel(node, list, selected);
	}

	/**
	 * Build compliancy node panel.
	 *
	 * @param node
	 *            the node
	 * @param list
	 *            the list
	 * @param selected
	 *            the selected
	 * @return the j panel
	 */
	private JPanel buildCompliancyNodePanel(final JAbsTreeDialogPresentationObject<? extends PersistentObject> node, List<COMPLIANCY> list, boolean selected) {
		COMPLIANCY compliancy = getGeneralCompliancy(list);
		// With no child statuses, null is returned and the button icon is left unchanged.
		if (compliancy != null) {
			ImageIcon icon = getCompliancyIcon(compliancy);
			JLabel t = new JLabel(node.getDialogName());
			if (selected) {
				// Bold marks the selected tree node.
				t.setFont(new Font("Arial", Font.BOLD, 11));
			}
			t.setBorder(new EmptyBorder(0, 2, 0, 0));
			t.setIcon(icon);
			// Placing the text on the left puts the compliancy icon after the dialog name.
			t.setHorizontalTextPosition(SwingConstants.LEFT);
			JPanel p = new JPanel(new BorderLayout());
			p.add(t, BorderLayout.WEST);
			p.setBackground(Color.white);
			// Rendering a node also updates the matching general button, so the icons of the tree
			// and the buttons stay the same.
			refreshGeneralButtons(node.getDialogID(), icon);
			return p;
		}
		return null;
	}

	/**
	 * Make a copy of this delegate, without the customer data.
	 *
	 * @return the compliancy delegate
	 */
	public CompliancyDelegate makeCopy() {
		// The copy shares the same list, map, contract and parent objects rather than duplicates.
		// The customer data is left out, and the static available flag is shared.
		CompliancyDelegate copyComplianceDelegate = new CompliancyDelegate();
		copyComplianceDelegate.setAccessLevel(this.getAccessLevel());
		copyComplianceDelegate.setContract(this.getContract());
		copyComplianceDelegate.setContractCompliancyList(this.getContractCompliancyList());
		copyComplianceDelegate.setGeneralButtonsList(this.getGeneralButtonsList());
		copyComplianceDelegate.setMode(this.getMode());
		copyComplianceDelegate.setParentPresentationObject(this.getParentPresentationObject());
		return copyComplianceDelegate;
	}

	/**
	 * FIltered the customers by customer billing info.
	 *
	 * @param contractAttributeName
	 *            the field name
	 * @return the list of customers with relative billing info
	 */
	public List<DTOCustomerContractCompliancy> filterCustomersByCustomerBillingInfo(String contractAttributeName) {
		List<DTOCustomerContractCompliancy> filterByCustomerBillingInfoCustomerList = new ArrayList<DTOCustomerContractCompliancy>();
		if (!ABSCollectionsUtils.isEmpty(customersList)) {
			// Keeps only the customers that have a value for this billing attribute.
			filterByCustomerBillingInfoCustomerList = customersList.stream()
					.filter(customerDTO -> customerDTO.existsValueForCustomerBillingInfoAttribute(contractAttributeName))
					.collect(Collectors.toList());
			// For the special charge group, customers must also have a special charge.
			if (IContractFields.FIELDS.SPECIAL_CHARGE_GROUP.getName().equals(contractAttributeName)) {
				filterByCustomerBillingInfoCustomerList = filterByCustomerBillingInfoCustomerList.stream().filter(customerDTO -> customerDTO.hasSpecialCharge())
						.collect(Collectors.toList());
			}
		}
		return filterByCustomerBillingInfoCustomerList;
	}

}
