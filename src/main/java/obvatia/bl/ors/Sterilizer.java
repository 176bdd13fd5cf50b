package obvatia.bl.ors;

import obvatia.bl.PersistentObject;

public class Sterilizer extends PersistentObject {
}
