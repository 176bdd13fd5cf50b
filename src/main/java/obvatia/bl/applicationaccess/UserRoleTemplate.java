/*
 * Links one UserRole to one ScreenTemplate and carries a one-character dbFlag, which is 'X' by
 * default. Equality and hash use only the ids of the two linked objects. makeCopy returns a new
 * link to the same role and template, flagged 'I'.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.scan.ScreenTemplate;

import java.util.Objects;

public class UserRoleTemplate extends PersistentObject implements IPOChild {
	private ScreenTemplate screenTemplate;
	private UserRole userRole;
	private char dbFlag = 'X';

	public UserRoleTemplate() {
		this(-1L);
	}

	public UserRoleTemplate(long id) {
		super(id);		
		fillDefaultValues();
	}

	/** @return the dbFlag */
	public char getDbFlag() {
		return dbFlag;
	}

	/** @param dbFlag the dbFlag to set */
	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public void fillDefaultValues() {
		// Placeholders keep equals and hashCode from hitting null on a new instance; UserRole's
		// defaults create no template, so this does not recurse.
		screenTemplate = new ScreenTemplate();
		userRole = new UserRole();
	}

	public ScreenTemplate getScreenTemplate() {
		return screenTemplate;
	}

	public void setScreenTemplate(ScreenTemplate screenTemplate) {
		this.screenTemplate = screenTemplate;
	}

	public UserRole getUserRole() {
		return userRole;
	}

	public void setUserRole(UserRole userRole) {
		this.userRole = userRole;
	}
	
	public boolean equals(Object obj) {
		if (obj instanceof UserRoleTemplate) {
			UserRoleTemplate po = (UserRoleTemplate) obj;
			// Two links to role id 5 and screen id 7 are equal, whatever their own ids or dbFlags.
			return po.getUserRole().getID() == getUserRole().getID()
					&& po.getScreenTemplate().getID() == getScreenTemplate().getID(); 
		}
		return false;
	}
	
    public int hashCode() {
    	return Objects.hash(getUserRole().getID(), getScreenTemplate().getID());
    }

	public PersistentObject makeCopy() {
		UserRoleTemplate userRoleTemplate = new UserRoleTemplate();
		userRoleTemplate.setUserRole(userRole);
		userRoleTemplate.setScreenTemplate(screenTemplate);
		userRoleTemplate.setDbFlag('I');
		return userRoleTemplate;
	}
}
