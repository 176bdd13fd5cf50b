package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class MailMessage extends PersistentObject {
}
