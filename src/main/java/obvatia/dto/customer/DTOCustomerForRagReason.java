package obvatia.dto.customer;

import java.io.Serializable;
import java.sql.Date;

public class DTOCustomerForRagReason implements Serializable {

    private String name;
    private Object number;
    private boolean hasRagReasons;
    private String city;
    private Date dateActive;
    private Date dateInactive;
    private Object debtorNr;
    private Object defaultBUcode;
    private Object defaultBUdesc;
    private long id;
    private Object masterAccNr;
    private Object phoneNo;
    private String searchName;
    private String street;
    private String zipCode;
    private boolean active;

    private static final long serialVersionUID = 1L;

    public String getName() {
        return name;
    }

    public Object getNumber() {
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

    public Object getDebtorNr() {
        return debtorNr;
    }

    public Object getDefaultBUcode() {
        return defaultBUcode;
    }

    public Object getDefaultBUdesc() {
        return defaultBUdesc;
    }

    public long getID() {
        return id;
    }

    public Object getMasterAccNr() {
        return masterAccNr;
    }

    public Object getPhoneNo() {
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
