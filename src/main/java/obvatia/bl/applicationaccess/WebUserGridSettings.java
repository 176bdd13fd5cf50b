package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class WebUserGridSettings extends PersistentObject {
}
