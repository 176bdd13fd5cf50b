package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class TeleservicesExport extends PersistentObject {
}
