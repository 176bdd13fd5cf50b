package obvatia.bl.contact;

import obvatia.bl.PersistentObject;

public class ContactAttachment extends PersistentObject {

    private Object createdByUser;
    private Object createdByWebUser;
    private Object attachment;
    private String attachmentName;
    private Object attachmentNumber;

    public ContactAttachment() {
        this(-1);
    }

    public ContactAttachment(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public Object getCreatedByUser() {
        return createdByUser;
    }

    public Object getCreatedByWebUser() {
        return createdByWebUser;
    }

    public Object getAttachment() {
        return attachment;
    }

    public String getAttachmentName() {
        return attachmentName;
    }

    public Object getAttachmentNumber() {
        return attachmentNumber;
    }
}
