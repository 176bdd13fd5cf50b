/*
 * Stores one department a web user may see, kept as an IPOChild with a dbFlag that starts as 'X'.
 * The department is read and written through plain accessors, and the no-argument constructor uses
 * ID -1.
 */
package obvatia.bl.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class WEBUserDepartment extends PersistentObject implements IPOChild {

    private Department department;
    private char dbFlag = 'X';

    public WEBUserDepartment() {
        this(-1);
    }

    public WEBUserDepartment(long id) {
        super(id);
    }

    public Department getDepartment() {
        return department;
    }

    public void setDepartment(Department department) {
        this.department = department;
    }

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }
}
