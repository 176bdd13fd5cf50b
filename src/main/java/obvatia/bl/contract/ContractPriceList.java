package obvatia.bl.contract;

import obvatia.bl.PersistentObject;

import java.sql.Date;
import java.util.List;

public class ContractPriceList extends PersistentObject {

	private List generalPriceList;
	private Object priceType;
	private Date endDate;
	private Date startDate;
	private boolean agreed;

	public Contract getContract() {
		return contract;
	}
	public void setContract(Contract contract) {
		this.contract = contract;
	}
	public List getGeneralPriceList() {
		return generalPriceList;
	}
	public void setGeneralPriceList(List generalPriceList) {
		this.generalPriceList = generalPriceList;
	}
	public Object getPriceType() {
		return priceType;
	}
	public void setPriceType(Object priceType) {
		this.priceType = priceType;
	}
	public Date getEndDate() {
		return endDate;
	}
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	public Date getStartDate() {
		return startDate;
	}
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	public boolean isAgreed() {
		return agreed;
	}
	public void setAgreed(boolean agreed) {
		this.agreed = agreed;
	}
}
