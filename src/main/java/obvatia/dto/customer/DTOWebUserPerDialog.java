/*
 * Carries one row of the web users allowed to use a dialog: customer name, system user name, web
 * login name, an active flag and a timestamp, all read-only through this class.
 */
package obvatia.dto.customer;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * A web user that may use a web dialog.
 */
public class DTOWebUserPerDialog implements Serializable {

    private static final long serialVersionUID = 1L;

    private String customerName;
    private String sysUserName;
    private Timestamp timestamp;
    private String webUserLoginName;
    private boolean active;

    public String getCustomerName() {
        return customerName;
    }

    public String getSysUserName() {
        return sysUserName;
    }

    public Timestamp getTimestamp() {
        return timestamp;
    }

    public String getWebUserLoginName() {
        return webUserLoginName;
    }

    public boolean isActive() {
        return active;
    }
}
