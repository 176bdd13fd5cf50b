package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class GridView extends PersistentObject {
}
