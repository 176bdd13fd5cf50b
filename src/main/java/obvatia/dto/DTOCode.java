package obvatia.dto;

import obvatia.bl.PersistentObject;

/** Compact reference to a stored object: its ID, code and description. */
public class DTOCode extends PersistentObject {

	private static final long serialVersionUID = 1L;

	private String code;
	private String description;

	public DTOCode(long id, String code, String description) {
		super(id);
		this.code = code;
		this.description = description;
	}

	public String getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	@Override
	public String toString() {
		return code;
	}
}
