package obvatia.bl.contract;

import obvatia.bl.PersistentObject;

import java.util.List;

public class ContractDiscountList extends PersistentObject {

	private List generalDiscountList;

	public List getGeneralDiscountList() {
		return generalDiscountList;
	}
	public void setGeneralDiscountList(List generalDiscountList) {
		this.generalDiscountList = generalDiscountList;
	}
}
