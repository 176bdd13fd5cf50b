package obvatia.dto.delivery;

import java.io.Serializable;

public class DTOReasonCode implements Serializable {

	private String code;
	private String description;
	private int invTrigger;
	private String codeDesc;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getInvTrigger() {
		return invTrigger;
	}

	public void setInvTrigger(int invTrigger) {
		this.invTrigger = invTrigger;
	}

	public String getCodeDesc() {
		return codeDesc;
	}

	public void setCodeDesc(String codeDesc) {
		this.codeDesc = codeDesc;
	}
}
