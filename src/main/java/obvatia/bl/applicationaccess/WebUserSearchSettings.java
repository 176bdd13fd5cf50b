package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class WebUserSearchSettings extends PersistentObject {
}
