package obvatia.bl.plant;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

/**
 * A region that business units are grouped in, with a description per language.
 */
public class Region extends PersistentObjectDesc implements IPOCodeMLDescription {

	/**
	 * Only the code is declared here, with a getter and a setter.
	 */
	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
