package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class ApplicationServer extends PersistentObject {
}
