package obvatia.bl.price;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;

import java.sql.Date;
import java.util.List;

public class PriceDiscountListPerCustomer extends PersistentObject {

	private List generalPDList;
	private Customer customer;
	private int priceType;
	private Date dateActive;
	private Date dateInactive;
	private int priority;
	private boolean inheritMAPriceList;

	public List getGeneralPDList() {
		return generalPDList;
	}

	public zzm.M_PriceDiscountListPerCustomer_Customer getCustomer() {
		return null;
	}

	public zzm.M_PriceDiscountListPerCustomer_PriceType getPriceType() {
		return null;
	}

	public zzm.M_PriceDiscountListPerCustomer_DateActive getDateActive() {
		return null;
	}

	public zzm.M_PriceDiscountListPerCustomer_DateInactive getDateInactive() {
		return null;
	}

	public zzm.M_PriceDiscountListPerCustomer_Priority getPriority() {
		return null;
	}

	public boolean isInheritMAPriceList() {
		return inheritMAPriceList;
	}
}
