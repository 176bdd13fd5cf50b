package obvatia.bl.ors;

import obvatia.bl.PersistentObject;

public class SterilizerProcess extends PersistentObject {
}
