/*
 * Carries one directory user as a row of the domain users report: the user's names, whether the
 * account is active and whether it is locked. It is Serializable, so a row can be written to and
 * read from an object stream.
 */
package obvatia.bl.ldap;

import java.io.Serializable;

/** A directory user as the domain users report lists it. */
public class DomainUserReportDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String username;
	private String displayname;
	private String firstname;
	private String secondname;
	/**
	 * The active and locked flags are independent of each other, and both start false.
	 */
	private boolean active;
	private boolean locked;
	/** The directory attribute that shows the lock. */
	private String lockedArguments;

	public void setUsername(String username) {
		this.username = username;
	}

	public void setDisplayname(String displayname) {
		this.displayname = displayname;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public void setSecondname(String secondname) {
		this.secondname = secondname;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public void setLockedArguments(String lockedArguments) {
		this.lockedArguments = lockedArguments;
	}
}
