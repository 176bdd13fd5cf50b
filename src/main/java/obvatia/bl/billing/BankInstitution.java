package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class BankInstitution extends PersistentObject {

	private String description;
	private String idCode;
	private boolean elevenProof;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIdCode() {
		return idCode;
	}

	public void setIdCode(String idCode) {
		this.idCode = idCode;
	}

	public boolean isElevenProof() {
		return elevenProof;
	}

	public void setElevenProof(boolean elevenProof) {
		this.elevenProof = elevenProof;
	}
}
