package obvatia.forms.contract;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.customer.SeasonTypeComboBox;
import obvatia.swing.ABSRBBtnGroupModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives the multi-valued fields of the billing group that have value descriptions, keyed by
 * upper-case field name; each inner map takes a value (as text) to its description.
 */
public class ContractBillingGroupFieldsDescription {

	private final DTODialogInfo dialogInfo;

	public ContractBillingGroupFieldsDescription(DTODialogInfo dialogInfo) {
		this.dialogInfo = dialogInfo;
	}

	public Map<String, Map<String, String>> buildAttributesDescriptions() {
		Map<String, Map<String, String>> result = new HashMap<>();
		// The keys are the field names in upper case; each inner map is keyed by the option value
		// as text.
		result.put("RBCHARGERENT", optionDescriptions(new JContractProductAdditionalBilling.ChargeRentRBGroup()));
		result.put("RBSYSTEMATICREPLACEMENT", optionDescriptions(new JContractProductAdditionalBilling.SystematicReplacementRBGroup()));
		result.put("CMBCHARGEEVERY", optionDescriptions(new JContractProductAdditionalBilling.SrcFrequencyComboBoxModel()));
		// season types by ID, as the server gives the contract's and the customer's season type
		Map<String, String> seasonTypes = new HashMap<>();
		// A new combo box is built on each call to read the season types.
		SeasonTypeComboBox cmbSeasonType = SeasonTypeComboBox.createComboBox(dialogInfo, false);
		for (int i = 0; i < cmbSeasonType.getItemCount(); i++) {
			// Items that are not persistent objects, such as an empty entry, are skipped.
			if (cmbSeasonType.getItemAt(i) instanceof PersistentObject seasonType) {
				seasonTypes.put(String.valueOf(seasonType.getID()), cmbSeasonType.getItemAt(i).toString());
			}
		}
		result.put("CMBSEASONTYPE", seasonTypes);
		return result;
	}

	/** The texts of the options of a model, by option value (values 0 to 9). */
	static Map<String, String> optionDescriptions(ABSRBBtnGroupModel model) {
		Map<String, String> descriptions = new HashMap<>();
		// Only values 0 to 9 are probed, so an option valued 10 or more, or negative, is left out.
		// A null or empty text is skipped.
		for (int value = 0; value < 10; value++) {
			String text = model.getOptionText(value);
			if (text != null && !text.isEmpty()) {
				descriptions.put(String.valueOf(value), text);
			}
		}
		return descriptions;
	}
}
