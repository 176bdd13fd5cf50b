package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

import java.sql.Date;

public class CustomerBillingComment extends PersistentObject {

	private String description;
	private Date endDate;
	private Date startDate;

	public zzm.M_CustomerBillingComment_Description getDescription() {
		return null;
	}

	public zzm.M_CustomerBillingComment_EndDate getEndDate() {
		return null;
	}

	public zzm.M_CustomerBillingComment_StartDate getStartDate() {
		return null;
	}
}
