package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class SafetyCheck extends PersistentObject {

	private String code;
	private String description;
	private int frequency;
	private boolean active;

	public zzm.M_SafetyCheck_Code getCode() {
		return null;
	}

	public zzm.M_SafetyCheck_Description getDescription() {
		return null;
	}

	public zzm.M_SafetyCheck_Frequency getFrequency() {
		return null;
	}

	public boolean isActive() {
		return active;
	}
}
