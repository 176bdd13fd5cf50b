/*
 * Declares a stored object whose whole behaviour comes from PersistentObject.
 */
package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class SupplierEDISettings extends PersistentObject {
}
