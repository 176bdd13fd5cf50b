package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class WebPortalEvent extends PersistentObject {
}
