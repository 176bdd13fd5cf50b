package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

/** The MUA profile of a wearer. */
public class MUAWearerProfile extends PersistentObject {
}
