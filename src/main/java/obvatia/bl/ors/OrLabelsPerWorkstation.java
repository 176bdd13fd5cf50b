package obvatia.bl.ors;

import obvatia.bl.PersistentObject;

public class OrLabelsPerWorkstation extends PersistentObject {
}
