package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class ReportServer extends PersistentObject {
}
