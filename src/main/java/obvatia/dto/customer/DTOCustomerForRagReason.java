/*
 * Lists one customer for a rag-reason selection: names, number, debtor and master account numbers,
 * address, phone, default BU, active dates, an active flag and a hasRagReasons flag. Every field
 * is read only through a getter, and the id is a plain long kept in this class rather than
 * inherited.
 */
package obvatia.dto.customer;

import java.io.Serializable;
import java.sql.Date;

/**
 * A customer as listed for a rag reason.
 */
public class DTOCustomerForRagReason implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private long number;
    /**
     * The getter isHasRagReasons follows the JavaBeans rule of an "is" prefix for booleans, which
     * gives the doubled name.
     */
    private boolean hasRagReasons;
    private String city;
    /**
     * active is stored on its own; this class does not derive it from dateActive or dateInactive.
     */
    private Date dateActive;
    private Date dateInactive;
    private long debtorNr;
    private String defaultBUcode;
    private String defaultBUdesc;
    private long id;
    private long masterAccNr;
    private String phoneNo;
    private String searchName;
    private String street;
    private String zipCode;
    private boolean active;

    public String getName() {
        return name;
    }

    public long getNumber() {
        return number;
    }

    public boolean isHasRagReasons() {
        return hasRagReasons;
    }

    public String getCity() {
        return city;
    }

    public Date getDateActive() {
        return dateActive;
    }

    public Date getDateInactive() {
        return dateInactive;
    }

    public long getDebtorNr() {
        return debtorNr;
    }

    public String getDefaultBUcode() {
        return defaultBUcode;
    }

    public String getDefaultBUdesc() {
        return defaultBUdesc;
    }

    public long getID() {
        return id;
    }

    public long getMasterAccNr() {
        return masterAccNr;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getSearchName() {
        return searchName;
    }

    public String getStreet() {
        return street;
    }

    public String getZipCode() {
        return zipCode;
    }

    public boolean isActive() {
        return active;
    }
}
