/*
 * Records one state of a customer's master agreement as a read-only persistent row: its code,
 * description, owner, e-mail and phone number, the sign, start, end, renegotiation and termination
 * dates, the duration, notice and extension periods as plain ints, and references to address,
 * country, customer link and user group. A transaction type and a transaction number tie the row
 * to a transaction. Only getters exist, so the fields stay as constructed; object fields are null
 * and numbers 0 until assigned.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.UserGroup;
import obvatia.bl.scan.TransactionType;

import java.sql.Date;

/**
 * A change of a master agreement of a customer.
 */
public class MasterAgreement_History extends PersistentObject {

    private Address address;
    /**
     * Type of the transaction whose number is kept in transactionNumber.
     */
    private TransactionType transactionType;
    private Country country;
    private CustomerLink customerLink;
    private UserGroup userGroup;
    private int autExtensionPeriod;
    private String code;
    private String description;
    private int duration;
    private String email;
    private Date endDate;
    private String owner;
    private String phoneNumber;
    private String remark;
    private Date renegotiationDate;
    private Date signDate;
    private Date startDate;
    private int termOfNotice;
    private Date terminationDate;
    /**
     * A long, unlike the int periods above.
     */
    private long transactionNumber;

    public MasterAgreement_History() {
        this(-1);
    }

    public MasterAgreement_History(long id) {
        super(id);
    }

    public Address getAddress() {
        return address;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public Country getCountry() {
        return country;
    }

    public CustomerLink getCustomerLink() {
        return customerLink;
    }

    public UserGroup getUserGroup() {
        return userGroup;
    }

    public int getAutExtensionPeriod() {
        return autExtensionPeriod;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public int getDuration() {
        return duration;
    }

    public String getEmail() {
        return email;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getOwner() {
        return owner;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRemark() {
        return remark;
    }

    public Date getRenegotiationDate() {
        return renegotiationDate;
    }

    public Date getSignDate() {
        return signDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public int getTermOfNotice() {
        return termOfNotice;
    }

    public Date getTerminationDate() {
        return terminationDate;
    }

    public long getTransactionNumber() {
        return transactionNumber;
    }
}
