/*
 * Declares the contact-handling operations a manager must provide on top of IGenericManager: web
 * portal contacts with their categories and causes, contacts linked to system users, follow-up
 * notes, route check-in contacts and laundry employee notifications. Every operation declares the
 * checked ServerArchipelException, so each caller has to catch or rethrow it. Many lookups take
 * plain long identifiers rather than loaded objects, while others take a Contact, WEBUser,
 * SysUserProfile or SelectionCriteria. The interface itself holds no state and imposes no order of
 * calls.
 */
package obvatia.bl.contact;

import obvatia.bl.IGenericManager;
import obvatia.bl.applicationaccess.Contact;
import obvatia.bl.applicationaccess.ContactCategory;
import obvatia.bl.applicationaccess.ContactCause;
import obvatia.bl.applicationaccess.ContactFollowUpNote;
import obvatia.bl.applicationaccess.ContactResolution;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.customer.ContactPerson;
import obvatia.bl.customer.CustomerActivities;
import obvatia.bl.customer.WEBUser;
import obvatia.dto.applicationaccess.abswebportal.WebLanguagesDTO;
import obvatia.dto.billing.DTOContactNotesDates;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.util.List;
import java.util.Map;

public interface IContactMgr extends IGenericManager {

    public void closeWebContact(long companyID, long contactID)
	    throws ServerArchipelException;

    public boolean existsContactCauseVisibleOnWeb()
	    throws ServerArchipelException;

    public List<ContactCategory> getContactCategoriesForWeb(WEBUser iWEBUser)
	    throws ServerArchipelException;

    public List<ContactCause> getContactCausesForWeb(WEBUser iWEBUser)
	    throws ServerArchipelException;

    /**
     * Needs both the contact person ID and the company ID, and returns a single ContactPerson
     * rather than a list.
     */
    public ContactPerson getContactPersonForWebContact(long iContactPersonID,
	    long companyID) throws ServerArchipelException;

    /**
     * Takes the web language settings alongside company and customer, and returns ContactWebDTO
     * objects rather than Contact entities.
     */
    public List<ContactWebDTO> getContactsForWeb(long companyID,
	    long customerID, WebLanguagesDTO languagesDTO)
	    throws ServerArchipelException;

    /**
     * Combines the web user with an active campaign ID to pick customer activities for a web
     * contact.
     */
    public List<CustomerActivities> getCustomerActivitiesForWebContact(
	    WEBUser iWEBUser, long activeCampaignID)
	    throws ServerArchipelException;

    public SysUserProfile getFollowUpUserForWebContact(long companyID,
	    long groupID, long iFollowUpUserID) throws ServerArchipelException;

    /**
     * Takes a Contact and returns a Contact; the contract does not say whether the argument is
     * filled in place, so callers should use the returned object.
     */
    public Contact loadContactDetails(Contact iContact)
	    throws ServerArchipelException;

    /**
     * Two boolean flags change the selection for the one system user given.
     */
    public List<ContactPerson> getAllContactPersonsPerCustomer(
	    long iSystemUserID, boolean usingGroupID, boolean showAllUserContacts)
	    throws ServerArchipelException;

    public List<Contact> getLinkedContacts(long iSystemUserID)
	    throws ServerArchipelException;

    public String getRouteStopCodeForContactID(long iStopID)
	    throws ServerArchipelException;

    public void removeAllLinkedContacts(long iSystemUserID)
	    throws ServerArchipelException;

    /**
     * Returns a map from Integer to Integer; which keys appear is left to the implementation.
     */
    public Map<Integer, Integer> getCountersForContactManagerPendingContacts()
	    throws ServerArchipelException;

    public boolean hasSystemUserConnectedContacts(long systemUserID)
	    throws ServerArchipelException;

    public void disconnectLinkedContactsAndDeleteContact(
	    long systemUserConnectedContactID) throws ServerArchipelException;

    public Contact getContactDetailsForRouteCheckIn(long contactId)
	    throws ServerArchipelException;

    public List<ContactFollowUpNote> getContactFollowUpNotes(
	    long iContactID) throws ServerArchipelException;

    public void processAddFollowUpNoteInRouteCheckIn(
	    Contact iContact, ContactFollowUpNote iContactFollowUpNote)
	    throws ServerArchipelException;

    /**
     * Needs the user, the route check-in and the group IDs together to answer the yes/no question.
     */
    public boolean isRouteCheckInUserManagerOrDriver(long iRouteCheckInUserID,
	    long iRouteCheckInID, long iGroupID) throws ServerArchipelException;

    public void updateContactSetFollowUpBy(Contact iContact)
	    throws ServerArchipelException;

    public DTOContactNotesDates getDTOContactNotesDates(long iContactID)
	    throws ServerArchipelException;

    public void sendNotificationToLaundryEmployee(Contact iContact)
	    throws ServerArchipelException;

	public Contact getContactInfoForId(long contactId) throws ServerArchipelException;

	public void storeContact(Contact contact) throws ServerArchipelException;

	public void closeContactTeleservices(Contact contact, SysUserProfile sysUserProfile) throws ServerArchipelException;

	/**
	 * Narrows the route check-in contacts for one group and stop code by the given
	 * SelectionCriteria, and returns them bundled in a ContactListsDTO.
	 */
	public ContactListsDTO getContactsForRouteCheckIn(long iGroupID, String iStopCode,
			SelectionCriteria iSelectionCriteria) throws ServerArchipelException;

	public void sendNotificationToLaundryEmployeeAfterDetailsLoad(Contact iContact)
			throws ServerArchipelException;

	/**
	 * Returns only Long identifiers for the given customer delivery scheme, not loaded objects.
	 */
	public List<Long> getActiveCustomerDeliverySchemeChildren(long iCustomerDeliverySchemeID)
			throws ServerArchipelException;

	/**
	 * Takes no arguments, so the caller passes no company, user or contact context for choosing
	 * the default resolution.
	 */
	public ContactResolution getDefaultContactResolution() throws ServerArchipelException;
}
