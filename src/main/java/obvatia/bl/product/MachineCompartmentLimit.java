/*
 * Persistent type that adds no fields or methods to PersistentObject.
 */
package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class MachineCompartmentLimit extends PersistentObject {
}
