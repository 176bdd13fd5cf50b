/*
 * Holds one contact attachment: its bytes, name and number, and who created it, as a system user
 * profile or a web user.
 */
package obvatia.bl.contact;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.customer.WEBUser;

public class ContactAttachment extends PersistentObject {

    private SysUserProfile createdByUser;
    private WEBUser createdByWebUser;
    private byte[] attachment;
    private String attachmentName;
    private int attachmentNumber;

    /**
     * Delegates to the long constructor with -1, so an instance built without arguments passes -1
     * as its id.
     */
    public ContactAttachment() {
        this(-1);
    }

    public ContactAttachment(long id) {
        super(id);
    }

    public SysUserProfile getCreatedByUser() {
        return createdByUser;
    }

    public WEBUser getCreatedByWebUser() {
        return createdByWebUser;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to it show in this object.
     */
    public byte[] getAttachment() {
        return attachment;
    }

    public String getAttachmentName() {
        return attachmentName;
    }

    public int getAttachmentNumber() {
        return attachmentNumber;
    }
}
