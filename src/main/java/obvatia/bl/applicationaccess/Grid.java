package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class Grid extends PersistentObject {
}
