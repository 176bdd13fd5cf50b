/*
 * Holds one customer contact from raising to closing: its number, status, priority, category,
 * cause and resolution, and the customer, department, stop or business unit it concerns. Each
 * stage of its progress (created, follow-up, in progress, reviewed, completed, closed) keeps a
 * user profile, a stored user name and a date in three separate fields. A contact can point to an
 * original contact and hold a list of linked contacts. The class only stores values; it keeps no
 * order between the stages and no tie between the status number and the dates.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.Stop;
import obvatia.bl.customer.ContactPerson;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerLink;
import obvatia.bl.customer.DepartmentLink;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.product.Activity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A contact (call) with a customer: who raised it and who follows it up, its category, cause and
 * resolution, the stop or department it is about and the dates of its progress.
 */
public class Contact extends PersistentObject {

	/**
	 * Kept apart from the id passed to the superclass, so changing the call number leaves that id
	 * as it was.
	 */
	private long callNumber;
	/**
	 * Status and priority are bare ints with no range check; any int is stored as given.
	 */
	private int status;
	private int priority;
	private String title;
	private String origin;
	private ContactCategory contactCategory;
	private ContactCause contactCause;
	private ContactResolution contactResolution;
	private Activity activity;
	private BusinessUnit businessUnit;
	private CustomerLink customerLink;
	private DepartmentLink departmentLink;
	private Stop stop;
	/**
	 * The route stop code is a text kept next to the Stop object and is not derived from it here;
	 * both have only getters in this class.
	 */
	private String routeStopCode;
	private ContactPerson contactPerson;
	/**
	 * Name and e-mail are strings stored next to the ContactPerson; setContactPerson does not fill
	 * them, so callers set each one.
	 */
	private String contactPersonName;
	private String contactEmail;
	/**
	 * setOriginalContact does not add this contact to the original's linkedContacts, and
	 * setLinkedContacts does not set originalContact on the listed contacts; callers keep both
	 * sides in step.
	 */
	private Contact originalContact;
	/**
	 * Starts as an empty list so a new contact can be read without a null check; the getter hands
	 * out this same list, so adding to it changes the contact, and the setter may replace it with
	 * null.
	 */
	private List<Contact> linkedContacts = new ArrayList<>();
	/**
	 * The teleservices flag and the ContactTeleservices object are separate fields; the flag being
	 * true does not ensure the object is set.
	 */
	private boolean teleservicesContact;
	private ContactTeleservices contactTeleservices;
	private boolean showOnRouteAssistant;
	private boolean followUpByRoute;
	/**
	 * Both are ints with only getters here, so their values come from outside this class.
	 */
	private int blockDepartureOnStop;
	private int checkBeforeRouteStart;
	private boolean anyAttachment;
	/**
	 * From newDate on, each stage is a triple of user profile, user name as a string and date.
	 * Only the profile and the date have setters, so setting a profile leaves the stored name as
	 * it was.
	 */
	private Date newDate;
	private SysUserProfile createdByUser;
	private String createdByUserName;
	private SysUserProfile followUpByUser;
	private String followUpByUserName;
	private Date followUpDate;
	private SysUserProfile inProgressByUser;
	private String inProgressByUserName;
	private Date inProgressDate;
	private SysUserProfile reviewedByUser;
	private String reviewedByUserName;
	private Date reviewedDate;
	private SysUserProfile completedByUser;
	private String completedByUserName;
	private Date completedDate;
	private SysUserProfile closedByUser;
	private String closedByUserName;
	private Date closeDate;

	/** A new contact, as the data-entry dialog makes the record that Add shows. */
	public Contact() {
		super();
	}

	public Contact(long id) {
		super(id);
	}

	public long getCallNumber() {
		return callNumber;
	}

	public void setCallNumber(long callNumber) {
		this.callNumber = callNumber;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getOrigin() {
		return origin;
	}

	public ContactCategory getContactCategory() {
		return contactCategory;
	}

	public void setContactCategory(ContactCategory contactCategory) {
		this.contactCategory = contactCategory;
	}

	public ContactCause getContactCause() {
		return contactCause;
	}

	public void setContactCause(ContactCause contactCause) {
		this.contactCause = contactCause;
	}

	public ContactResolution getContactResolution() {
		return contactResolution;
	}

	public void setContactResolution(ContactResolution contactResolution) {
		this.contactResolution = contactResolution;
	}

	public Activity getActivity() {
		return activity;
	}

	public BusinessUnit getBusinessUnit() {
		return businessUnit;
	}

	public void setBusinessUnit(BusinessUnit businessUnit) {
		this.businessUnit = businessUnit;
	}

	public CustomerLink getCustomerLink() {
		return customerLink;
	}

	public void setCustomerLink(CustomerLink customerLink) {
		this.customerLink = customerLink;
	}

	/** Links the contact to the customer (null: to none). */
	public void setCustomerLink(Customer customer) {
		// Delegates to the CustomerLink overload with the link that customer.makeCustomerLink()
		// builds; the null test keeps makeCustomerLink from being called on a missing customer.
		setCustomerLink(customer == null ? null : customer.makeCustomerLink());
	}

	public DepartmentLink getDepartmentLink() {
		return departmentLink;
	}

	public Stop getStop() {
		return stop;
	}

	public String getRouteStopCode() {
		return routeStopCode;
	}

	public ContactPerson getContactPerson() {
		return contactPerson;
	}

	public void setContactPerson(ContactPerson contactPerson) {
		this.contactPerson = contactPerson;
	}

	public String getContactPersonName() {
		return contactPersonName;
	}

	public void setContactPersonName(String contactPersonName) {
		this.contactPersonName = contactPersonName;
	}

	public String getContactEmail() {
		return contactEmail;
	}

	public void setContactEmail(String contactEmail) {
		this.contactEmail = contactEmail;
	}

	public Contact getOriginalContact() {
		return originalContact;
	}

	public void setOriginalContact(Contact originalContact) {
		this.originalContact = originalContact;
	}

	public List<Contact> getLinkedContacts() {
		return linkedContacts;
	}

	/**
	 * Stores the given list itself; later changes to that list show up in this contact.
	 */
	public void setLinkedContacts(List<Contact> linkedContacts) {
		this.linkedContacts = linkedContacts;
	}

	public boolean isTeleservicesContact() {
		return teleservicesContact;
	}

	public ContactTeleservices getContactTeleservices() {
		return contactTeleservices;
	}

	public boolean isShowOnRouteAssistant() {
		return showOnRouteAssistant;
	}

	public boolean isFollowUpByRoute() {
		return followUpByRoute;
	}

	public int getBlockDepartureOnStop() {
		return blockDepartureOnStop;
	}

	public int getCheckBeforeRouteStart() {
		return checkBeforeRouteStart;
	}

	public Date getNewDate() {
		return newDate;
	}

	public void setNewDate(Date newDate) {
		this.newDate = newDate;
	}

	public SysUserProfile getCreatedByUser() {
		return createdByUser;
	}

	public void setCreatedByUser(SysUserProfile createdByUser) {
		this.createdByUser = createdByUser;
	}

	public String getCreatedByUserName() {
		return createdByUserName;
	}

	public SysUserProfile getFollowUpByUser() {
		return followUpByUser;
	}

	public void setFollowUpByUser(SysUserProfile followUpByUser) {
		this.followUpByUser = followUpByUser;
	}

	public String getFollowUpByUserName() {
		return followUpByUserName;
	}

	public Date getFollowUpDate() {
		return followUpDate;
	}

	public void setFollowUpDate(Date followUpDate) {
		this.followUpDate = followUpDate;
	}

	public SysUserProfile getInProgressByUser() {
		return inProgressByUser;
	}

	public void setInProgressByUser(SysUserProfile inProgressByUser) {
		this.inProgressByUser = inProgressByUser;
	}

	public String getInProgressByUserName() {
		return inProgressByUserName;
	}

	public Date getInProgressDate() {
		return inProgressDate;
	}

	public void setInProgressDate(Date inProgressDate) {
		this.inProgressDate = inProgressDate;
	}

	public SysUserProfile getReviewedByUser() {
		return reviewedByUser;
	}

	public void setReviewedByUser(SysUserProfile reviewedByUser) {
		this.reviewedByUser = reviewedByUser;
	}

	public String getReviewedByUserName() {
		return reviewedByUserName;
	}

	public Date getReviewedDate() {
		return reviewedDate;
	}

	public void setReviewedDate(Date reviewedDate) {
		this.reviewedDate = reviewedDate;
	}

	public SysUserProfile getCompletedByUser() {
		return completedByUser;
	}

	public void setCompletedByUser(SysUserProfile completedByUser) {
		this.completedByUser = completedByUser;
	}

	public String getCompletedByUserName() {
		return completedByUserName;
	}

	public Date getCompletedDate() {
		return completedDate;
	}

	public void setCompletedDate(Date completedDate) {
		this.completedDate = completedDate;
	}

	public SysUserProfile getClosedByUser() {
		return closedByUser;
	}

	public void setClosedByUser(SysUserProfile closedByUser) {
		this.closedByUser = closedByUser;
	}

	public String getClosedByUserName() {
		return closedByUserName;
	}

	public Date getCloseDate() {
		return closeDate;
	}

	public void setCloseDate(Date closeDate) {
		this.closeDate = closeDate;
	}

	/**
	 * Attachments themselves are not held here; this only reports the stored flag.
	 */
	public boolean hasAnyAttachment() {
		return anyAttachment;
	}
}
