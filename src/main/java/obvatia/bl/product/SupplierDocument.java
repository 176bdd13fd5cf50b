/*
 * Declares a stored object with nothing of its own beyond PersistentObject.
 */
package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class SupplierDocument extends PersistentObject {
}
