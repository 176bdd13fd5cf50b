/*
 * Builds a lookup from upper-cased field names to maps of value descriptions for two inventory
 * control fields, circulating and maximum inventory control. Both inner maps are created empty, so
 * those two keys return an empty map and any other name returns null from the outer map.
 */
package obvatia.forms.contract;

import obvatia.bl.contract.IContractWearerInventoryControlFields;

import java.util.HashMap;
import java.util.Map;

public class ContractWearerInventoryControlGroupFieldsDescription {

	/**
	 * Build map of internal map descriptions of multi-valued attributes fields for some fields of ContractWearerInventoryControlGroup
	 * @return
	 */
	public Map<String,Map<String,String>> buildAttributesDescriptions() {
		Map<String,Map<String,String>> result = new HashMap<String,Map<String,String>>();

		Map<String,String> valuesDescriptions1 = new HashMap<String, String>();
		// Keys are upper-cased, so callers must look them up with upper-cased field names.
		result.put(IContractWearerInventoryControlFields.FIELDS.TXTCIRCULATINGINVENTORYCONTROL.getName().toUpperCase(), valuesDescriptions1);

		Map<String,String> valuesDescriptions2 = new HashMap<String, String>();
		result.put(IContractWearerInventoryControlFields.FIELDS.TXTMAXIMUMINVENTORYCONTROL.getName().toUpperCase(), valuesDescriptions2);

		return result;
	}

}
