package obvatia.bl.contract;

import obvatia.bl.PersistentObject;

public class ContractCustomerGainLoss extends PersistentObject {

	private Object gainCompetitor;
	private Object gainReason;
	private Object lostCompetitor;
	private Object lostReason;
	private Object salesEmployee;
	private Object salesEmployee2;

	public Object getGainCompetitor() {
		return gainCompetitor;
	}
	public void setGainCompetitor(Object gainCompetitor) {
		this.gainCompetitor = gainCompetitor;
	}
	public Object getGainReason() {
		return gainReason;
	}
	public void setGainReason(Object gainReason) {
		this.gainReason = gainReason;
	}
	public Object getLostCompetitor() {
		return lostCompetitor;
	}
	public void setLostCompetitor(Object lostCompetitor) {
		this.lostCompetitor = lostCompetitor;
	}
	public Object getLostReason() {
		return lostReason;
	}
	public void setLostReason(Object lostReason) {
		this.lostReason = lostReason;
	}
	public Object getSalesEmployee() {
		return salesEmployee;
	}
	public void setSalesEmployee(Object salesEmployee) {
		this.salesEmployee = salesEmployee;
	}
	public Object getSalesEmployee2() {
		return salesEmployee2;
	}
	public void setSalesEmployee2(Object salesEmployee2) {
		this.salesEmployee2 = salesEmployee2;
	}
}
