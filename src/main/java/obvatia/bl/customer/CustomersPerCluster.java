/*
 * Child row that places a customer in a cluster. Its dbFlag starts as 'X' and changes only through
 * setDbFlag.
 */
package obvatia.bl.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class CustomersPerCluster extends PersistentObject implements IPOChild {

    private Cluster cluster;
    private char dbFlag = 'X';
    /**
     * This class has a setter for it but no getter.
     */
    private Customer customer;

    public CustomersPerCluster() {
        this(-1);
    }

    public CustomersPerCluster(long id) {
        super(id);
    }

    public Cluster getCluster() {
        return cluster;
    }

    public void setCluster(Cluster cluster) {
        this.cluster = cluster;
    }

    public char getDbFlag() {
        return dbFlag;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }
}
