/*
 * Checks and lists the program's OpenLDAP users through the shared LDAPInfo context, with two
 * subtree searches under the domain's name. findUser looks up one person by the RDN attribute, and
 * getGroupMembers reads the member attributes of the group entry. verifyDomainUser first opens a
 * fresh context and then checks existence, lock and group membership in that order, so the first
 * failing check decides the exception. The listing methods report naming errors and return what
 * they have collected, whereas loadInfoForReport passes the errors on.
 */
package obvatia.ldap;

import obvatia.bl.ldap.DomainUserReportDTO;
import obvatia.bl.ldap.LDAPSettings;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.util.HashSet;
import java.util.Set;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * The users of an OpenLDAP directory: a user is named by the settings' RDN attribute, belongs to
 * the program's group when the group entry lists it (member, uniqueMember or memberUid), and is
 * locked while the password policy's pwdAccountLockedTime is set. OpenLDAP keeps no expiry or
 * disabled flag of its own, so those checks do not apply.
 */
public class OpenLDAPUsers implements DomainUsers {

	/**
	 * An entry counts as locked whenever this attribute is present, whatever its value.
	 */
	private static final String LOCKED_TIME_ATTRIBUTE = "pwdAccountLockedTime";
	/**
	 * member and uniqueMember hold DNs and memberUid holds plain names in the standard schemas;
	 * getGroupMembers accepts both forms.
	 */
	private static final String[] MEMBER_ATTRIBUTES = { "member", "uniqueMember", "memberUid" };

	@Override
	public void verifyDomainUser(String userID) throws NamingException, LDAPException {
		// Reopens the context with the current settings, so the searches below run on a new
		// connection.
		LDAPInfo.getInstance().getAndVerifyContext();
		SearchResult user = findUser(userID);
		if (user == null) {
			throw new NamingException(ABSResourceBundle.getBundle("LDAP_Res").getString("msgInvalid_DomainLogin"));
		}
		if (user.getAttributes().get(LOCKED_TIME_ATTRIBUTE) != null) {
			throw new LDAPException(ABSResourceBundle.getBundle("LDAP_Res").getString("msgDomainUserIsLocked"));
		}
		// The user ID is compared exactly as given, case included, against the names taken from
		// the group entry.
		if (!getGroupMembers().contains(userID)) {
			throw new LDAPException(ABSResourceBundle.getBundle("LDAP_Res").getString("msgDomainUserNotInABS_Users_Group"));
		}
	}

	@Override
	public Set<String> getUsersFromDomainObvaTia() {
		try {
			return getGroupMembers();
		} catch (NamingException e) {
			ExceptionHandler.handle(e);
			// An unreadable group gives an empty set, the same result as a group without members.
			return new HashSet<>();
		}
	}

	@Override
	public Set<String> getActiveUsersFromDomainObvaTia() {
		Set<String> activeUsers = new HashSet<>();
		try {
			// Each member costs one user search; a member without a person entry is left out, as
			// is a locked one.
			for (String userID : getGroupMembers()) {
				SearchResult user = findUser(userID);
				if (user != null && user.getAttributes().get(LOCKED_TIME_ATTRIBUTE) == null) {
					activeUsers.add(userID);
				}
			}
		} catch (NamingException e) {
			// On a naming error, the users found so far are still returned.
			ExceptionHandler.handle(e);
		}
		return activeUsers;
	}

	@Override
	public DomainUserReportDTO loadInfoForReport(String userID, Boolean onlyLoadForLockedUser) throws NamingException {
		SearchResult user = findUser(userID);
		if (user == null) {
			return null;
		}
		Attributes attributes = user.getAttributes();
		boolean locked = attributes.get(LOCKED_TIME_ATTRIBUTE) != null;
		// With onlyLoadForLockedUser true, an unlocked user gives null just as an unknown one
		// does.
		if (onlyLoadForLockedUser && !locked) {
			return null;
		}
		DomainUserReportDTO domainUserDTO = new DomainUserReportDTO();
		domainUserDTO.setUsername(userID);
		// Active is always true here, since only the lock state is read; lockedArguments names the
		// lock attribute, or is empty when the user is not locked.
		domainUserDTO.setActive(true);
		domainUserDTO.setLocked(locked);
		domainUserDTO.setLockedArguments(locked ? LOCKED_TIME_ATTRIBUTE : "");
		// A missing name attribute gives a null name.
		domainUserDTO.setDisplayname(value(attributes, "cn"));
		domainUserDTO.setFirstname(value(attributes, "givenName"));
		domainUserDTO.setSecondname(value(attributes, "sn"));
		return domainUserDTO;
	}

	/** As for Active Directory, no search is made. */
	@Override
	public Object getFqDomainName(String baseSearch, String searchAttribute) throws NamingException {
		return null;
	}

	private static SearchResult findUser(String userID) throws NamingException {
		LDAPSettings settings = LDAPInfo.getInstance().getLdapSettings();
		// For example, RDN attribute uid and user user1 give the filter
		// (&(objectclass=person)(uid=user1)). The four returned attributes are all that the
		// callers read.
		NamingEnumeration<SearchResult> results = LDAPInfo.getInstance().getLdapContext().search(settings.getFqDomainName(),
				"(&(objectclass=person)(" + settings.getRdnAttribute() + "=" + escapeLdapFilter(userID) + "))",
				searchControls(new String[] { "cn", "givenName", "sn", LOCKED_TIME_ATTRIBUTE }));
		// Only the first match is used, and an empty result gives null rather than an exception.
		return results.hasMore() ? results.next() : null;
	}

	/** The user names that the program's group entry lists; a member given by its DN counts by its first RDN's value. */
	private static Set<String> getGroupMembers() throws NamingException {
		LDAPSettings settings = LDAPInfo.getInstance().getLdapSettings();
		Set<String> members = new HashSet<>();
		// Every entry whose cn equals the group name is read, so the members of several such
		// entries are merged into one set.
		NamingEnumeration<SearchResult> results = LDAPInfo.getInstance().getLdapContext().search(settings.getFqDomainName(),
				"(cn=" + escapeLdapFilter(settings.getGroupSearchName()) + ")", searchControls(MEMBER_ATTRIBUTES));
		while (results.hasMore()) {
			Attributes attributes = results.next().getAttributes();
			for (String memberAttribute : MEMBER_ATTRIBUTES) {
				Attribute attribute = attributes.get(memberAttribute);
				NamingEnumeration<?> values = attribute == null ? null : attribute.getAll();
				while (values != null && values.hasMore()) {
					String member = values.next().toString();
					// For example, uid=user1,ou=people,dc=example,dc=com gives user1, while a
					// plain memberUid such as user1 has no '=' and is kept as it is.
					int equals = member.indexOf('=');
					int comma = member.indexOf(',');
					members.add(equals < 0 ? member : member.substring(equals + 1, comma < 0 ? member.length() : comma));
				}
			}
		}
		return members;
	}

	private static String value(Attributes attributes, String name) throws NamingException {
		Attribute attribute = attributes.get(name);
		// Only the first value of a multi-valued attribute is taken.
		return attribute == null ? null : attribute.get().toString();
	}

	private static SearchControls searchControls(String[] attributeIDs) {
		SearchControls controls = new SearchControls();
		// Subtree scope searches the base entry and every entry below it.
		controls.setSearchScope(SearchControls.SUBTREE_SCOPE);
		controls.setReturningAttributes(attributeIDs);
		return controls;
	}

	// Escapes the characters that have a special meaning inside an LDAP search filter value
	private static String escapeLdapFilter(String value) {
		// The backslash is replaced first, so the backslashes added by the later replacements are
		// not escaped again; for example, a*(b) becomes a\2a\28b\29, and null passes through.
		return value == null ? null : value.replace("\\", "\\5c").replace("*", "\\2a").replace("(", "\\28").replace(")", "\\29").replace("\0", "\\00");
	}
}
