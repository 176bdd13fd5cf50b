package obvatia.bl.peripheralagent;

import java.io.Serializable;

/**
 * A workstation that is linked to a peripheral agent, as listed for that agent.
 */
public class LinkedWorkstationDTO implements Serializable {

	/**
	 * This value is fixed at 1L. Changing it makes instances serialized before the change fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String code;
	private String description;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		// This field has a getter only, so it stays null unless filled from outside this class.
		return description;
	}
}
