package obvatia.bl.contract;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.plant.Employee;

public class ContractCustomerGainLoss extends PersistentObject {

	private Competitor gainCompetitor;
	private ReasonCode gainReason;
	private Competitor lostCompetitor;
	private ReasonCode lostReason;
	private Employee salesEmployee;
	private Employee salesEmployee2;

	public Competitor getGainCompetitor() {
		return gainCompetitor;
	}

	public void setGainCompetitor(Competitor gainCompetitor) {
		this.gainCompetitor = gainCompetitor;
	}

	public ReasonCode getGainReason() {
		return gainReason;
	}

	public void setGainReason(ReasonCode gainReason) {
		this.gainReason = gainReason;
	}

	public Competitor getLostCompetitor() {
		return lostCompetitor;
	}

	public void setLostCompetitor(Competitor lostCompetitor) {
		this.lostCompetitor = lostCompetitor;
	}

	public ReasonCode getLostReason() {
		return lostReason;
	}

	public void setLostReason(ReasonCode lostReason) {
		this.lostReason = lostReason;
	}

	public Employee getSalesEmployee() {
		return salesEmployee;
	}

	public void setSalesEmployee(Employee salesEmployee) {
		this.salesEmployee = salesEmployee;
	}

	public Employee getSalesEmployee2() {
		return salesEmployee2;
	}

	public void setSalesEmployee2(Employee salesEmployee2) {
		this.salesEmployee2 = salesEmployee2;
	}
}
