package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

/** Mail message sent with statements. */
public class MailMessage extends PersistentObject {
}
