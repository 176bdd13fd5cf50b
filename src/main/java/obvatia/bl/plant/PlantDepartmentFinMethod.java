package obvatia.bl.plant;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObjectDesc;

/**
 * A finishing method done in a plant department, with its description per language.
 */
public class PlantDepartmentFinMethod extends PersistentObjectDesc implements IPOChild {

	private String code;
	private char dbFlag = 'X';

	/**
	 * The only constructor takes the finishing method's id, so this class has no no-argument
	 * constructor.
	 */
	public PlantDepartmentFinMethod(long finishingMethodID) {
		super(finishingMethodID);
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
