package obvatia.bl.plant;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

/**
 * A division that business units are grouped in, with a description per language.
 */
public class Division extends PersistentObjectDesc implements IPOCodeMLDescription {

	/**
	 * Only the code is declared here. The per-language descriptions are not fields of this class.
	 */
	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
