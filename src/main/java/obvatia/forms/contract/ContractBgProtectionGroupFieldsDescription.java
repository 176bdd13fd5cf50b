package obvatia.forms.contract;

import obvatia.util.ABSResourceBundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives the fields of the budget protection group that have value descriptions, keyed by
 * upper-case field name: the garment loss protection is shown as yes or no.
 */
public class ContractBgProtectionGroupFieldsDescription {

	/**
	 * A new map on every call; only CBGARMENTLOSS has descriptions, keyed "Y" and "N".
	 */
	public Map<String, Map<String, String>> buildAttributesDescriptions() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("BudgetProtection_Res");
		Map<String, Map<String, String>> result = new HashMap<>();
		Map<String, String> yesNo = new HashMap<>();
		yesNo.put("Y", res.getString("lblYes"));
		yesNo.put("N", res.getString("lblNo"));
		result.put("CBGARMENTLOSS", yesNo);
		return result;
	}
}
