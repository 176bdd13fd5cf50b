/*
 * Holds a gain side and a lost side, each a competitor and a reason code, plus two sales employee
 * references, all read-only through this class.
 */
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
	/**
	 * A second employee beside salesEmployee; either may be null.
	 */
	private Employee salesEmployee2;

	public Competitor getGainCompetitor() {
		return gainCompetitor;
	}

	public ReasonCode getGainReason() {
		return gainReason;
	}

	public Competitor getLostCompetitor() {
		return lostCompetitor;
	}

	public ReasonCode getLostReason() {
		return lostReason;
	}

	public Employee getSalesEmployee() {
		return salesEmployee;
	}

	public Employee getSalesEmployee2() {
		return salesEmployee2;
	}
}
