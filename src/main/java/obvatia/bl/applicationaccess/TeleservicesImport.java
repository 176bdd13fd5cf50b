package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class TeleservicesImport extends PersistentObject {
}
