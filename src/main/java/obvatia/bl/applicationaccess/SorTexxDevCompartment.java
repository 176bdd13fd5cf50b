package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class SorTexxDevCompartment extends PersistentObject {
}
