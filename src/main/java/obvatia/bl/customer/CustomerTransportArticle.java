/*
 * Child row that assigns a transport article to a customer. It has a flag marking the article as
 * the customer's default and a dbFlag recording how the row is stored.
 */
package obvatia.bl.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class CustomerTransportArticle extends PersistentObject implements IPOChild {

    private TransportArticle transportArticle;
    /**
     * Starts as 'X', and only setDbFlag changes it.
     */
    private char dbFlag = 'X';
    private boolean defaultTransportArticle;
    /**
     * This class has a setter for it but no getter.
     */
    private Customer customer;

    public CustomerTransportArticle() {
        this(-1);
    }

    public CustomerTransportArticle(long id) {
        super(id);
    }

    public TransportArticle getTransportArticle() {
        return transportArticle;
    }

    public void setTransportArticle(TransportArticle transportArticle) {
        this.transportArticle = transportArticle;
    }

    public char getDbFlag() {
        return dbFlag;
    }

    public boolean isDefaultTransportArticle() {
        return defaultTransportArticle;
    }

    public void setDefaultTransportArticle(boolean defaultTransportArticle) {
        this.defaultTransportArticle = defaultTransportArticle;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }
}
