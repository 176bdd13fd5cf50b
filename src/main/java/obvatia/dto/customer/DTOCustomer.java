/*
 * Holds a customer's number, legal name, active flag, purchase order setting, and two
 * code-description pairs for the service team and the default BU. The id goes to PersistentObject
 * through the constructor, and the other fields are filled through setters after construction.
 */
package obvatia.dto.customer;

import obvatia.bl.PersistentObject;
import obvatia.dto.DTOCodeDesc;

/**
 * The few customer fields that an invoice header list shows, instead of the whole customer.
 */
public class DTOCustomer extends PersistentObject {

    private static final long serialVersionUID = 1L;

    private long number;
    private String legalName;
    private boolean active;
    /**
     * An int rather than a boolean, so it can express more than a plain yes or no.
     */
    private int poRequired;
    private DTOCodeDesc dtoServiceTeam;
    /**
     * Each pair is stored by reference as given, so a shared DTOCodeDesc changed elsewhere is
     * reflected here.
     */
    private DTOCodeDesc dtoDefaultBU;

    public DTOCustomer(long id) {
        super(id);
    }

    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public String getLegalName() {
        return legalName;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setPoRequired(int poRequired) {
        this.poRequired = poRequired;
    }

    public DTOCodeDesc getDTOServiceTeam() {
        return dtoServiceTeam;
    }

    public void setDTOServiceTeam(DTOCodeDesc dtoServiceTeam) {
        this.dtoServiceTeam = dtoServiceTeam;
    }

    public DTOCodeDesc getDTODefaultBU() {
        return dtoDefaultBU;
    }

    public void setDTODefaultBU(DTOCodeDesc dtoDefaultBU) {
        this.dtoDefaultBU = dtoDefaultBU;
    }
}
