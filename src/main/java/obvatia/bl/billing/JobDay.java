package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class JobDay extends PersistentObject {

	private String description;

	public zzm.M_JobDay_Description getDescription() {
		return null;
	}
}
