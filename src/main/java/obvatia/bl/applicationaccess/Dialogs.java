package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class Dialogs extends PersistentObject {
}
