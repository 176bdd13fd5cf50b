package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class ReportParam extends PersistentObject {
}
