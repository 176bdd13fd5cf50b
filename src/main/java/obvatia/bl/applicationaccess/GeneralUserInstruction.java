package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObjectDesc;

import java.util.Date;
import java.util.List;

/**
 * An instruction for the users of the screens it is linked to, with its text per language and the
 * period it is active in.
 */
public class GeneralUserInstruction extends PersistentObjectDesc implements IUserInstruction {

	private String code;
	private Date dateActive;
	private Date dateInactive;
	private List<UserInstructionPerScreen> allScreens;

	public GeneralUserInstruction() {
		// Without an ID the instruction carries -1, the ID the menu classes in this package give
		// to unsaved objects.
		this(-1L);
	}

	public GeneralUserInstruction(long id) {
		super(id);
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Date getDateActive() {
		return dateActive;
	}

	public void setDateActive(Date dateActive) {
		this.dateActive = dateActive;
	}

	public Date getDateInactive() {
		return dateInactive;
	}

	public void setDateInactive(Date dateInactive) {
		this.dateInactive = dateInactive;
	}

	/**
	 * There is no setter and no initial value here, so callers must allow for a null list.
	 */
	public List<UserInstructionPerScreen> getAllScreens() {
		return allScreens;
	}

	@Override
	public String getHeaderForPrint() {
		return code;
	}
}
