package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class PlantProcessHistory extends PersistentObject {
}
