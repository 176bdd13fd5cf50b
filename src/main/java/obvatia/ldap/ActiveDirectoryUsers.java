package obvatia.ldap;

import obvatia.bl.ldap.DomainUserReportDTO;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSimpleDateFormat;
import obvatia.util.ExceptionHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.LdapContext;

/**
 * This class contains all the methods that manages users on Microsoft Active Directory.
 */
public class ActiveDirectoryUsers implements DomainUsers {

    private static final String UNIQUE_ATTRIBUTE_PER_USER = "sAMAccountName";
    private static final String MEMBER_OF_GROUP_ATTRIBUTE = "memberOf";
    /**
     * Bitwise-AND matching rule on userAccountControl; bit value 2 marks the account as disabled.
     */
    private static final String LDAP_MATCHING_DISABLE_ACCOUNT = "userAccountControl:1.2.840.113556.1.4.803:=2";
    private static final String LOCKOUT_TIME_ATTRIBUTE = "lockoutTime";
    private static final String FULL_NAME = "displayName";
    private static final String SECOND_NAME = "sn";
    private static final String FIRST_NAME = "givenName";

    /**
     * Inspect the login given at method level
     * against settings configured in the ABSADMIN
     * and identify errors.
     *
     * @param userID                - ActiveDirectory username
     * @throws NamingException      - This error indicate a connectivity issue towards LDAP or Active Directory.
     * @throws LDAPException        - This error indicate an error when the user verification does not comply with the LDAP settings in the ABS Admin.
     */
    @Override
    public void verifyDomainUser(final String userID) throws javax.naming.NamingException, LDAPException{
        // Every check below searches under the fully qualified domain name, not the plain domain.
        String baseSearch = LDAPInfo.getInstance().getLdapSettings().getFqDomainName();

        // load module with actual configuration from ABSAdmin
        LDAPInfo.getInstance().getAndVerifyContext();

        // Order matters: existence is checked first, so every later check fails with its own
        // message only for a real account. The first failing check wins.
        if (!accountExists(baseSearch, userID)) throw new NamingException(ABSResourceBundle.getBundle("LDAP_Res").getString("msgInvalid_DomainLogin"));
        if (isExpiredAccount(baseSearch, userID)) throw new LDAPException(ABSResourceBundle.getBundle("LDAP_Res").getString("msgDomainUserIsExpired"));
        if (isDisabledAccount(baseSearch, userID)) throw new LDAPException(ABSResourceBundle.getBundle("LDAP_Res").getString("msgDomainUserIsDisabled"));
        if (isLockedAccount(baseSearch, userID)) throw new LDAPException(ABSResourceBundle.getBundle("LDAP_Res").getString("msgDomainUserIsLocked"));
        // Group membership is checked last, so a locked or disabled user gets that message, not a
        // membership one.
        if (!isObvaTiaMembership(baseSearch, userID)) throw new LDAPException(ABSResourceBundle.getBundle("LDAP_Res").getString("msgDomainUserNotInABS_Users_Group"));
    }


    /******************************************************************************************************************************
     ************************************************ PRIVATE METHODS *************************************************************
     ******************************************************************************************************************************/



    /**
     * Use to verify in an active directory if a user exist
     *
     * @param baseSearch    - base where to search into Active Directory.
     * @param userID        - user name for which to verify
     * @return              - True, if the user exists (otherwise False)
     * @throws NamingException - This exception is thrown in case of connectivity issue to the Domain
     */
    private boolean accountExists(String baseSearch, String userID) throws NamingException {
        String[] attrIDs = { FIRST_NAME, SECOND_NAME, FULL_NAME};
        LdapContext ctx = LDAPInfo.getInstance().getLdapContext();
        // The user ID is escaped before going into the filter, so a value such as "a*" matches the
        // literal name and not every name starting with "a".
        NamingEnumeration<SearchResult> results = ctx.search(baseSearch, "(&(objectclass=Person)("+ UNIQUE_ATTRIBUTE_PER_USER +"="  + escapeLdapFilter(userID) +"))", getSearchControls(attrIDs));

        while (results.hasMore()) {
            SearchResult searchResult =  results.next();
            Attributes attributes = searchResult.getAttributes();
            // A match with no name attributes returned is not counted as an existing account.
            if(attributes != null && attributes.size() > 0)
                return true;
        }
        return false;
    }

    /**
     =====================================================================
     *
     * @param baseSearch - domain
     * @param userID     - user name for which to verify
     * @return true if the user is member of the ABS Group
     * @throws     NamingException
     //Name of the attribute which contains the names of groups of the User: memberOf
     //Possible values of memberOf attribute which will indicate that user belongs to the specific group
     //memberOf=CN=Accounting,OU=Users,DC=example,DC=com
     =================================================================
     */
    private boolean isObvaTiaMembership(String baseSearch, String userID) throws NamingException {
        String groupName = LDAPInfo.getInstance().getLdapSettings().getGroupSearchName();
        // No group configured means every user is accepted.
        if (groupName == null || groupName.isEmpty()) return true;
        LdapContext ctx = LDAPInfo.getInstance().getLdapContext();
        NamingEnumeration<SearchResult> results = ctx.search(baseSearch, "(" + UNIQUE_ATTRIBUTE_PER_USER +"="  + escapeLdapFilter(userID) +")", getSearchControls(new String[]{MEMBER_OF_GROUP_ATTRIBUTE}));

        while (results.hasMore()) {
            SearchResult searchResult =  results.next();
            Attributes attributes = searchResult.getAttributes();
            if(attributes.get(MEMBER_OF_GROUP_ATTRIBUTE) != null){
                //memberOf is attribute which contains names of groups in which user belongs. For example:
                //memberOf: CN=Accounting;CN=AB_Users;CN=Users
                NamingEnumeration<? extends Attribute> ne = (NamingEnumeration<? extends Attribute>) attributes.get(MEMBER_OF_GROUP_ATTRIBUTE).getAll();
                while (ne.hasMore()) {
                    Object attribute = ne.next();
                    // Case-insensitive match on the whole first RDN: with group "ABS" a DN starting
                    // "CN=ABS_Admins" does not count as membership.
                    String dn = attribute.toString().toLowerCase();
                    String groupRdn = "cn=" + groupName.toLowerCase();
                    if(dn.equals(groupRdn) || dn.startsWith(groupRdn + ",")) return true;
                }
            }
        }
        return false;
    }

    //TODO: Decide if this check will be done or not.
    private boolean isDisabledAccount(String baseSearch, String userID) throws NamingException {
        String[] attrIDs = { "userAccountControl"};
        LdapContext ctx = LDAPInfo.getInstance().getLdapContext();
        // The matching rule sits in the filter, so any returned entry is already disabled; the
        // attribute check only confirms it.
        NamingEnumeration<SearchResult> results = ctx.search(baseSearch, "(&(objectclass=Person)("+ UNIQUE_ATTRIBUTE_PER_USER +"="  + escapeLdapFilter(userID) +")(" + LDAP_MATCHING_DISABLE_ACCOUNT + "))", getSearchControls(attrIDs));

        while (results.hasMore()) {
            SearchResult searchResult =  results.next();
            Attributes attributes = searchResult.getAttributes();
            if(attributes != null && attributes.get("userAccountControl") != null)
                return true;
        }
        return false;
    }

    private boolean isLockedAccount(String baseSearch, String userID) throws NamingException {
        String[] attrIDs = { LOCKOUT_TIME_ATTRIBUTE};

        LdapContext ctx = LDAPInfo.getInstance().getLdapContext();
        NamingEnumeration<SearchResult> results = ctx.search(baseSearch, "(&(objectclass=Person)("+ UNIQUE_ATTRIBUTE_PER_USER +"="  + escapeLdapFilter(userID) +"))", getSearchControls(attrIDs));

        while (results.hasMore()) {
            SearchResult searchResult =  results.next();
            Attributes attributes = searchResult.getAttributes();
            // A lockoutTime of "0" means not locked; any other value counts as locked, with no
            // check of how long ago it was set.
            if(attributes.get(LOCKOUT_TIME_ATTRIBUTE) != null && attributes.get(LOCKOUT_TIME_ATTRIBUTE).get().toString() != null && !(("0").equals(attributes.get(LOCKOUT_TIME_ATTRIBUTE).get().toString())))
                    return true;
        }
        return false;
    }

    //TODO: add example of expired active directory account
    private boolean isExpiredAccount (String baseSearch, String userID) throws NamingException {
        String[] attrIDs = { "accountExpires"};
        LdapContext ctx = LDAPInfo.getInstance().getLdapContext();
        NamingEnumeration<SearchResult> results = ctx.search(baseSearch, "(&(objectclass=Person)("+ UNIQUE_ATTRIBUTE_PER_USER +"="  + escapeLdapFilter(userID) +"))", getSearchControls(attrIDs));

        while (results.hasMore()) {
            SearchResult searchResult =  results.next();
            Attributes attributes = searchResult.getAttributes();
            if(attributes != null && attributes.get("accountExpires") != null){
                // accountExpires is read as a count of 100-nanosecond intervals since 1601; a
                // value that is not a number throws NumberFormatException.
                long daysExpiration = Long.parseLong(attributes.get("accountExpires").get().toString());
                // Zero means the account never expires.
                if((daysExpiration != 0) && (isExpiredBasedOnExpirationDate(daysExpiration))) return true;
            }
        }
        return false;
    }


    /**
     * Returns true when the expiry instant is before now. Dividing by 10000 turns 100-nanosecond
     * intervals into milliseconds, and the 1601 epoch is added as a negative Unix offset. For
     * example, 864000000000 intervals gives 86400000 ms, one day after 01/01/1601 UTC, which is
     * long past, so the account is expired.
     */
    private boolean isExpiredBasedOnExpirationDate(long daysExpiration) {
        final String epochAD = "01/01/1601";

        SimpleDateFormat timeFormat = new ABSSimpleDateFormat("MM/dd/yyyy");
        // UTC keeps the epoch from shifting by the local offset.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            Date date1 = timeFormat.parse(epochAD);
            long milliseconds = (daysExpiration/10000L) + date1.getTime() - System.currentTimeMillis();

            //It is expired if it is less than 0
            return (milliseconds < 0);
        } catch (ParseException e) {
            ExceptionHandler.handle(e);
            // If the date cannot be parsed, the account is treated as not expired.
            return false;
        }
    }

    //TODO export users direct group - i.e without getting all of the users of the server and checking for their group
    //TODO Take into account lockoutTime and de-select users that have too many failed login attempts


    /**
     =====================================================================
     * Retrieves all of the users of the domain that are in the ABS Group specified in the ABSAdmin
     *
     =================================================================
     */
    @Override
    public Set<String> getUsersFromDomainObvaTia() {
        // Returns an empty set when the search fails, since errors are handled here and not
        // rethrown.
        Set<String> domainUsers = new HashSet<String>();
        try {
            // Unlike the other searches, this one uses getDomain() and not the fully qualified
            // name.
            String baseSearch = LDAPInfo.getInstance().getLdapSettings().getDomain();
            LdapContext ctx = LDAPInfo.getInstance().getLdapContext();

            // A null base is only reported; the search below still runs with it.
            if(baseSearch == null) ExceptionHandler.handle(new LDAPException(ABSResourceBundle.getBundle("LDAP_Res").getString("msgErrorNoContext")));
            domainUsers = getUsersFromDomainObvaTia(ctx, baseSearch);
        } catch (NamingException e) {
            ExceptionHandler.handle(e);
        }
        return domainUsers;
    }

    @Override
    public Set<String> getActiveUsersFromDomainObvaTia() {
        Set<String> domainUsers = new HashSet<String>();
        try {
            LdapContext ctx = LDAPInfo.getInstance().getLdapContext();
            String baseSearch = LDAPInfo.getInstance().getLdapSettings().getFqDomainName();
            // Excludes disabled accounts in the filter; expired and locked accounts are still
            // returned.
            NamingEnumeration<SearchResult> results = ctx.search(baseSearch, "(&(objectclass=person)(!("  + LDAP_MATCHING_DISABLE_ACCOUNT + ")))", getSearchControls(new String[]{UNIQUE_ATTRIBUTE_PER_USER, MEMBER_OF_GROUP_ATTRIBUTE}));
            domainUsers = getUsersFromSearchResult(results);
        } catch (NamingException e) {
            ExceptionHandler.handle(e);
        }
        return domainUsers;
    }

    private Set<String> getUsersFromDomainObvaTia(LdapContext ctx, String baseSearch) throws NamingException {
        // Fetches every person in the domain; group filtering happens client-side in
        // getUsersFromSearchResult.
        NamingEnumeration<SearchResult> results = ctx.search(baseSearch, "(objectclass=person)", getSearchControls(new String[]{UNIQUE_ATTRIBUTE_PER_USER, MEMBER_OF_GROUP_ATTRIBUTE}));

        return getUsersFromSearchResult(results);
    }

    /**
     * With no group name configured, every user that has a memberOf value is returned. A user
     * listed under several matching groups is added once, because the result is a set.
     */
    private Set<String> getUsersFromSearchResult(NamingEnumeration<SearchResult> results) throws NamingException {
        Set<String> domainUsers = new HashSet<String>();
        String groupName = LDAPInfo.getInstance().getLdapSettings().getGroupSearchName();

        if(results == null) return domainUsers;

        while (results.hasMore()) {
            SearchResult searchResult =  results.next();
            Attributes attributes = searchResult.getAttributes();
            if(attributes.get(MEMBER_OF_GROUP_ATTRIBUTE) != null){
                NamingEnumeration<? extends Attribute> ne = (NamingEnumeration<? extends Attribute>) attributes.get(MEMBER_OF_GROUP_ATTRIBUTE).getAll();
                while (ne.hasMore()) {
                    Object attribute = ne.next();
                    // Exact, case-sensitive comparison on the first RDN, unlike the prefix match
                    // used in isObvaTiaMembership.
                    if (groupName == null || getNameOfTheGroupFromFullPath(attribute.toString()).equals(groupName)) {
                        if(attributes.get(UNIQUE_ATTRIBUTE_PER_USER) != null){
                            domainUsers.add(attributes.get(UNIQUE_ATTRIBUTE_PER_USER).get().toString());
                        }
                    }
                }
            }
        }
        return domainUsers;
    }

    /**
     =======================================================================
     * Example of a group membership entry from which the group name is extracted:
     *
     * CN=Accounting,OU=Users,DC=example,DC=com
     *
     ========================================================================
     */
    private String getNameOfTheGroupFromFullPath(String fullPath) {
        String groupName = "";
        if (fullPath != null) {
            // This replaces every "CN=" in the string, not only the leading one, but only text up
            // to the first comma is kept.
            groupName = fullPath.replace("CN=","");   //Remove CN= from the string
            // A DN with no comma makes indexOf return -1, and substring then throws
            // StringIndexOutOfBoundsException. Example: "CN=Accounting,OU=Users" gives
            // "Accounting".
            groupName = groupName.substring(0,groupName.indexOf(",")); //Take everything from beginning to the ,

        }
        return groupName;
    }

    @Override
    public DomainUserReportDTO loadInfoForReport(final String userID, final Boolean onlyLoadForLockedUser) throws javax.naming.NamingException {
        String[] attrIDs = {FIRST_NAME, SECOND_NAME, FULL_NAME, LOCKOUT_TIME_ATTRIBUTE};
        NamingEnumeration<SearchResult> results;
        LdapContext ctx = LDAPInfo.getInstance().getLdapContext();
        String baseSearch = LDAPInfo.getInstance().getLdapSettings().getFqDomainName();

        // In locked-only mode the filter requires lockoutTime to be present and non-zero, matching
        // isLockedAccount.
        if (onlyLoadForLockedUser)
            results = ctx.search(baseSearch, "(&(objectclass=Person)("+ UNIQUE_ATTRIBUTE_PER_USER +"="  + escapeLdapFilter(userID) +")(&(" + LOCKOUT_TIME_ATTRIBUTE + "=*)(!(" + LOCKOUT_TIME_ATTRIBUTE + "=0))))", getSearchControls(attrIDs));
        else
            results = ctx.search(baseSearch, "(&(objectclass=Person)("+ UNIQUE_ATTRIBUTE_PER_USER +"="  + escapeLdapFilter(userID) +"))", getSearchControls(attrIDs));

        DomainUserReportDTO domainUserDTO = new DomainUserReportDTO();
        domainUserDTO.setUsername(userID);

        // if no matching account was found then stop here
        if (!results.hasMore()) return null;

        while (results.hasMore()) {
            SearchResult searchResult =  results.next();
            Attributes attributes = searchResult.getAttributes();
            // Flags are reset for each entry, so with several matches the last entry's values win.
            if(attributes != null){
                domainUserDTO.setActive(true);
                domainUserDTO.setLocked(false);
                domainUserDTO.setLockedArguments("");
                // the search filter already selected only locked accounts
                if (onlyLoadForLockedUser) {
                    domainUserDTO.setLocked(true);
                    domainUserDTO.setLockedArguments(LOCKOUT_TIME_ATTRIBUTE);
                }
                else {
                    // check if user is locked
                    if(attributes.get(LOCKOUT_TIME_ATTRIBUTE) != null && attributes.get(LOCKOUT_TIME_ATTRIBUTE).get().toString() != null && !("0").equals(attributes.get(LOCKOUT_TIME_ATTRIBUTE).get().toString())) {
                        domainUserDTO.setLocked(true);
                        domainUserDTO.setLockedArguments(LOCKOUT_TIME_ATTRIBUTE);
                    }
                }

                // if we only want locked users, and we reach this
                // line, then user is not locked
                if (onlyLoadForLockedUser && !domainUserDTO.isLocked())
                    return null;

                //Check if user is expired or disabled
                if(isExpiredAccount(baseSearch, userID) || isDisabledAccount(baseSearch, userID)) {
                    domainUserDTO.setActive(false);
                }

                //Retrieve the attributes that are set
                if(attributes.get(FULL_NAME) != null) {
                    domainUserDTO.setDisplayname(attributes.get(FULL_NAME).get().toString());
                }
                if(attributes.get(FIRST_NAME) != null) {
                    domainUserDTO.setFirstname(attributes.get(FIRST_NAME).get().toString());
                }
                if(attributes.get(SECOND_NAME) != null) {
                    domainUserDTO.setSecondname(attributes.get(SECOND_NAME).get().toString());
                }
            }
        }
        return domainUserDTO;
    }

    /**
     * Returns null; it performs no search.
     */
    @Override
    public Object getFqDomainName(String baseSearch, String searchAttribute) throws NamingException {
        return null;
    }


    /******************************************************************************************************************************
     ************************************************ UTILITY METHODS *************************************************************
     ******************************************************************************************************************************/

    private SearchControls getSearchControls(String[] attrIDs) {
        SearchControls controls	= new SearchControls();
        //Set search scope to SearchControls.SUBTREE_SCOPE rather than SearchControls.OBJECT_SCOPE.
        controls.setSearchScope(SearchControls.SUBTREE_SCOPE);
        controls.setReturningAttributes(attrIDs);
        return controls;
    }

    // Escapes the characters that have a special meaning inside an LDAP search filter value
    private static String escapeLdapFilter(String value) {
        // Null is passed through unchanged, so the filter text will contain the string "null".
        if (value == null) return null;
        StringBuilder escaped = new StringBuilder();
        for (char c : value.toCharArray()) {
            switch (c) {
                // The backslash is escaped first in the switch, so the escape sequences added for
                // other characters are never escaped again.
                case '\\': escaped.append("\\5c"); break;
                case '*': escaped.append("\\2a"); break;
                case '(': escaped.append("\\28"); break;
                case ')': escaped.append("\\29"); break;
                case '\0': escaped.append("\\00"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }

}
