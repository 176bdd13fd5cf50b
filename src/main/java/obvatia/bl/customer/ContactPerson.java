/*
 * Holds a customer's contact person: name parts, phone, fax and e-mail, flags for the invoice and
 * statement roles, external web portal access, and a link back to its Customer. Both constructors
 * go through the id constructor, which runs fillDefaultValues, so each new person starts active.
 * Most fields have a getter and a setter that store the value as given, without checks.
 * contactPersonNumber and the list of web user login names have only getters here.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

import java.util.List;

/**
 * A contact person of a customer.
 */
public class ContactPerson extends PersistentObject {

    /**
     * Has only a getter, so code outside this class cannot change the number through the public
     * methods.
     */
    private int contactPersonNumber;
    private String eMail;
    /**
     * A single name field, separate from the first, middle and last name parts below; nothing here
     * keeps them in step.
     */
    private String name;
    private boolean active;
    private ContactPersonFunction contactPersonFunction;
    /**
     * The invoice and statement roles are independent flags, so one person may hold both roles or
     * neither.
     */
    private boolean invoiceContactPerson;
    /**
     * setCustomer only stores the reference and does not update anything on the Customer side.
     */
    private Customer customer;
    private String fax;
    private String mobilePhone;
    private String phone;
    /**
     * The getter returns the stored list itself, not a copy, so callers share the same instance;
     * no setter in this class fills it.
     */
    private List<String> webUserLoginNameList;
    private boolean statementContactPerson;
    private String firstName;
    private String lastName;
    private String middleName;
    private String salutation;
    private String suffix;
    private String title;
    /**
     * Defaults to false, and it is independent of whether any web user login names are present.
     */
    private boolean externalWebPortalAccess;

    public ContactPerson() {
        this(-1);
    }

    public ContactPerson(long id) {
        super(id);
        // Runs for every construction, including the no-argument constructor through this(-1), so
        // active starts true.
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
        active = true;
    }

    public int getContactPersonNumber() {
        return contactPersonNumber;
    }

    public String getEMail() {
        return eMail;
    }

    public void setEMail(String eMail) {
        this.eMail = eMail;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public ContactPersonFunction getContactPersonFunction() {
        return contactPersonFunction;
    }

    public void setContactPersonFunction(ContactPersonFunction contactPersonFunction) {
        this.contactPersonFunction = contactPersonFunction;
    }

    public boolean isInvoiceContactPerson() {
        return invoiceContactPerson;
    }

    public void setInvoiceContactPerson(boolean invoiceContactPerson) {
        this.invoiceContactPerson = invoiceContactPerson;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<String> getWebUserLoginNameList() {
        return webUserLoginNameList;
    }

    public boolean isStatementContactPerson() {
        return statementContactPerson;
    }

    public void setStatementContactPerson(boolean statementContactPerson) {
        this.statementContactPerson = statementContactPerson;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getSalutation() {
        return salutation;
    }

    public void setSalutation(String salutation) {
        this.salutation = salutation;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isExternalWebPortalAccess() {
        return externalWebPortalAccess;
    }

    public void setExternalWebPortalAccess(boolean externalWebPortalAccess) {
        this.externalWebPortalAccess = externalWebPortalAccess;
    }
}
