package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class ReportServerCluster extends PersistentObject {
}
