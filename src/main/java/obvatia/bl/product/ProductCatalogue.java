/*
 * Attaches a catalogue, with start and end dates held as java.sql.Date, to a record that also
 * keeps the IPOChild dbFlag, which is stored and returned as given.
 */
package obvatia.bl.product;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

import java.sql.Date;

public class ProductCatalogue extends PersistentObject implements IPOChild {

    private Catalogue catalogue;
    private Date endDate;
    private Date startDate;
    private char dbFlag;

    public Catalogue getCatalogue() {
        return catalogue;
    }

    /**
     * Returns the mutable Date object itself, so a caller that changes it changes this record;
     * getStartDate behaves the same way.
     */
    public Date getEndDate() {
        return endDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    @Override
    public char getDbFlag() {
        return dbFlag;
    }

    @Override
    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }
}
