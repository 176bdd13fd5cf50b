package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class AppServerClusterContent extends PersistentObject {
}
