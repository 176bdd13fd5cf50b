package obvatia.dto;

import obvatia.bl.PersistentObjectDesc;

/** Compact reference to a stored object: its ID, code and description (and, where the server gives them, its descriptions per language). */
public class DTOCode extends PersistentObjectDesc {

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

	@Override
	public String getDescription() {
		return description;
	}

	/**
	 * The text is the code alone; a null code makes toString return null.
	 */
	@Override
	public String toString() {
		return code;
	}
}
