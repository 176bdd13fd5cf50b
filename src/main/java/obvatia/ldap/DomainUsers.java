package obvatia.ldap;

import obvatia.bl.ldap.DomainUserReportDTO;

import java.util.Set;

import javax.naming.NamingException;

/** The users of the directory that LDAPInfo's settings point at. */
public interface DomainUsers {

	/** Throws when the user may not log in: unknown (NamingException), expired, disabled, locked or not in the group (LDAPException). */
	void verifyDomainUser(String userID) throws NamingException, LDAPException;

	/** The names of the users in the program's group. */
	Set<String> getUsersFromDomainObvaTia();

	/** The names of the users in the program's group whose accounts are enabled. */
	Set<String> getActiveUsersFromDomainObvaTia();

	/** The user's names and state, or null when there is no such user (or, with onlyLoadForLockedUser, when it is not locked). */
	DomainUserReportDTO loadInfoForReport(String userID, Boolean onlyLoadForLockedUser) throws NamingException;

	/**
	 * Implementations may return null; OpenLDAPUsers always does.
	 */
	Object getFqDomainName(String baseSearch, String searchAttribute) throws NamingException;
}
