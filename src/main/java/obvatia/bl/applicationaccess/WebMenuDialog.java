package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class WebMenuDialog extends PersistentObject {
}
