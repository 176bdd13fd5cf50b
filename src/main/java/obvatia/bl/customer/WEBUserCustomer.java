package obvatia.bl.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

import java.util.List;

/**
 * A customer a web user may see, with all or some of its departments.
 */
public class WEBUserCustomer extends PersistentObject implements IPOChild {

    private Customer customer;
    private boolean allDepartments;
    private char dbFlag = 'X';
    private long webUserID;

    // the departments the web user may see, when not all departments are allowed
    private List<WEBUserDepartment> departments;

    public WEBUserCustomer() {
        this(-1);
    }

    public WEBUserCustomer(long id) {
        super(id);
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    /**
     * isAllDepartments reads the flag. getAllDepartments, despite its name, returns the department
     * list.
     */
    public boolean isAllDepartments() {
        return allDepartments;
    }

    public void setAllDepartments(boolean allDepartments) {
        this.allDepartments = allDepartments;
    }

    public List<WEBUserDepartment> getAllDepartments() {
        return departments;
    }

    /**
     * This overload sets the list, while setAllDepartments(boolean) sets the flag. They differ
     * only by argument type.
     */
    public void setAllDepartments(List<WEBUserDepartment> departments) {
        this.departments = departments;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    /** The web user whose customer this is (the server lists a web user's customers by it). */
    public long getWebUserID() {
        return webUserID;
    }

    public void setWebUserID(long webUserID) {
        this.webUserID = webUserID;
    }

    public char getDbFlag() {
        return dbFlag;
    }
}
