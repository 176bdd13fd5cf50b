package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class BankInstitution extends PersistentObject {

	private String description;
	private String idCode;
	private boolean elevenProof;

	public zzm.M_BankInstitution_Description getDescription() {
		return null;
	}

	public zzm.M_BankInstitution_IdCode getIdCode() {
		return null;
	}

	public boolean isElevenProof() {
		return elevenProof;
	}
}
