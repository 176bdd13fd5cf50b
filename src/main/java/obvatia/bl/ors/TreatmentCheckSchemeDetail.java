package obvatia.bl.ors;

import obvatia.bl.PersistentObject;

public class TreatmentCheckSchemeDetail extends PersistentObject {
}
