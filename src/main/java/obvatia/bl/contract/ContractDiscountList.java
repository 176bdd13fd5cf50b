/*
 * Points to one general discount list, which is read-only through this class since it has no
 * setter.
 */
package obvatia.bl.contract;

import obvatia.bl.PersistentObject;
import obvatia.bl.price.GeneralDiscountList;

public class ContractDiscountList extends PersistentObject {

	private GeneralDiscountList generalDiscountList;

	public GeneralDiscountList getGeneralDiscountList() {
		return generalDiscountList;
	}
}
