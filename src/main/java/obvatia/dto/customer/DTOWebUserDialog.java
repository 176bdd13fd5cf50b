package obvatia.dto.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.WebMenuDialog;
import obvatia.bl.applicationaccess.WebUserDialog;
import obvatia.bl.customer.WEBUser;

/**
 * A menu dialog granted to a web user, as the server lists them; createWebUserDialog turns it into
 * the WebUserDialog row that the web user's menu table edits.
 */
public class DTOWebUserDialog extends PersistentObject {

    private static final long serialVersionUID = 1L;

    private WEBUser webUser;
    private WebMenuDialog webMenuDialog;

    public DTOWebUserDialog() {
        this(-1);
    }

    public DTOWebUserDialog(long id) {
        super(id);
    }

    /**
     * A null dto fails with NullPointerException at the first getter.
     */
    public static WebUserDialog createWebUserDialog(DTOWebUserDialog dto) {
        WebUserDialog webUserDialog = new WebUserDialog(dto.getID());
        webUserDialog.setWebUser(dto.getWebUser());
        webUserDialog.setWebMenuDialog(dto.getWebMenuDialog());
        // System user and timestamp are inherited fields and are carried over, so the row keeps
        // the values the server sent.
        webUserDialog.setSystemUserID(dto.getSystemUserID());
        webUserDialog.setTimestamp(dto.getTimestamp());
        return webUserDialog;
    }

    public WEBUser getWebUser() {
        return webUser;
    }

    public WebMenuDialog getWebMenuDialog() {
        return webMenuDialog;
    }
}
