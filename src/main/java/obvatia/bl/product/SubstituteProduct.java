/*
 * Declares a stored object with no state of its own beyond what PersistentObject provides.
 */
package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class SubstituteProduct extends PersistentObject {
}
