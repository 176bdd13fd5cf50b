package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class WebUserDialog extends PersistentObject {
}
