package obvatia.forms.contract;

import obvatia.models.customer.ProductListPerCustomerTableModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives the multi-valued fields of the logistics group that have value descriptions, keyed by
 * upper-case field name; each inner map takes a value (as text) to its description.
 */
public class ContractLogisticsGroupFieldsDescription {

	/**
	 * A new map on each call; keys are upper-case field names, so callers must look them up in
	 * upper case.
	 */
	public Map<String, Map<String, String>> buildAttributesDescriptions() {
		Map<String, Map<String, String>> result = new HashMap<>();
		// Each inner map comes from the options of the same radio-button group the customer's
		// product list uses.
		result.put("CMBRETURNMERCHANDISE",
				ContractBillingGroupFieldsDescription.optionDescriptions(ProductListPerCustomerTableModel.createReturnMerchandiseRBGroupModel(true)));
		result.put("CMBSOILCOUNTMETHOD",
				ContractBillingGroupFieldsDescription.optionDescriptions(ProductListPerCustomerTableModel.createSoilCountedRBGroupModel()));
		result.put("CMBALLOWRETURNTOSTOCK",
				ContractBillingGroupFieldsDescription.optionDescriptions(new ProductListPerCustomerTableModel.AllowReturnToStockRBGroup()));
		return result;
	}
}
