package obvatia.models.customer;

import obvatia.bl.contract.Contract;
import obvatia.bl.contract.ContractCustomer;

import java.util.List;

/**
 * A grid of contract rows with a purchase order number column, shown depending on the purchase
 * order type of the contract (with the contract PO module, only for type 5).
 */
public interface IPoNumberColumnModel {

	List getDataArray();

	/** The purchase order type of the contract of the rows (0 when there are none). */
	default int getPoType() {
		List<?> rows = getDataArray();
		if (rows != null) {
			// Only the first Contract row decides the type; rows of other types are skipped.
			for (Object row : rows) {
				if (row instanceof Contract contract) {
					// For a ContractCustomer that has a contract, the type of that contract is
					// used.
					Contract shown = contract instanceof ContractCustomer cc && cc.getContract() != null ? cc.getContract() : contract;
					return shown.getPurchaseOrderType();
				}
			}
		}
		return 0;
	}
}
