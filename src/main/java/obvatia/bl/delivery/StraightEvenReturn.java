package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class StraightEvenReturn extends PersistentObject {
}
