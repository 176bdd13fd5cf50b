package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

/**
 * A contact exported to the teleservices system by e-mail.
 */
public class TeleservicesExport extends PersistentObject {

}
