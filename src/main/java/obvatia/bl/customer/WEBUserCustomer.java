package obvatia.bl.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class WEBUserCustomer extends PersistentObject implements IPOChild {

    private Customer customer;
    private boolean allDepartments;
    private char dbFlag = 'X';
    private long webUserID;

    public WEBUserCustomer() {
        this(-1);
    }

    public WEBUserCustomer(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public boolean isAllDepartments() {
        return allDepartments;
    }

    public void setAllDepartments(boolean allDepartments) {
        this.allDepartments = allDepartments;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public void setWebUserID(long webUserID) {
        this.webUserID = webUserID;
    }

    public char getDbFlag() {
        return dbFlag;
    }
}
