/*
 * Persistent link between a contract and a GeneralPriceList for one price type over a start-to-end
 * date range, with an agreed flag. Every field is getter-only here.
 */
package obvatia.bl.contract;

import obvatia.bl.PersistentObject;
import obvatia.bl.price.GeneralPriceList;

import java.sql.Date;

public class ContractPriceList extends PersistentObject {

	private GeneralPriceList generalPriceList;
	private int priceType;
	/**
	 * Stored independently of startDate; this class does not check their order.
	 */
	private Date endDate;
	private Date startDate;
	private boolean agreed;
	private Contract contract;

	public Contract getContract() {
		return contract;
	}

	public GeneralPriceList getGeneralPriceList() {
		return generalPriceList;
	}

	public int getPriceType() {
		return priceType;
	}

	public Date getEndDate() {
		return endDate;
	}

	public Date getStartDate() {
		return startDate;
	}

	public boolean isAgreed() {
		return agreed;
	}
}
