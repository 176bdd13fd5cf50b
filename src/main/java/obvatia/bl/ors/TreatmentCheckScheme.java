package obvatia.bl.ors;

import obvatia.bl.PersistentObject;

public class TreatmentCheckScheme extends PersistentObject {
}
