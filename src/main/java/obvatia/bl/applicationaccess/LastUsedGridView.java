package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class LastUsedGridView extends PersistentObject {
}
