package obvatia.bl.ldap;

import obvatia.bl.PersistentObject;

/**
 * How users log in (login type 1: the program's own passwords, 2: the directory) and how the
 * directory is reached (LDAP type 1: Active Directory, 2: OpenLDAP).
 */
public class LDAPSettings extends PersistentObject {

	private static final long serialVersionUID = 1L;

	private int loginType;
	private int ldapType;
	private String hostname;
	private int portnumber;
	private String domain;
	private String fqDomainName;
	private String groupSearchName;
	private String rdnAttribute;
	private String bindUsername;
	private String bindPassword;

	public LDAPSettings() {
		this(-1);
	}

	public LDAPSettings(long id) {
		super(id);
		// Defaults are set in the constructor, so every new object starts as own-password login
		// against Active Directory on port 389.
		fillDefaultValues();
	}

	@Override
	public void fillDefaultValues() {
		// Login type 1 uses the program's own passwords, so a fresh setting works without any
		// reachable directory.
		loginType = 1;
		ldapType = 1;
		// Empty strings rather than null, so the getters of a new object never return null.
		hostname = "";
		// 389 is the standard plain LDAP port; LDAP over TLS normally uses 636.
		portnumber = 389;
		domain = "";
		fqDomainName = "";
		groupSearchName = "";
		rdnAttribute = "";
		bindUsername = "";
		bindPassword = "";
	}

	public int getLoginType() {
		return loginType;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	public int getLDAPType() {
		return ldapType;
	}

	public String getHostname() {
		return hostname;
	}

	public int getPortnumber() {
		return portnumber;
	}

	public String getDomain() {
		return domain;
	}

	/** The distinguished name under which the users are searched, for example DC=example,DC=com. */
	public String getFqDomainName() {
		return fqDomainName;
	}

	/** The directory group whose members may use the program. */
	public String getGroupSearchName() {
		return groupSearchName;
	}

	/** The attribute that names a user in OpenLDAP, for example uid. */
	public String getRdnAttribute() {
		return rdnAttribute;
	}

	public String getBindUsername() {
		return bindUsername;
	}

	public String getBindPassword() {
		return bindPassword;
	}
}
