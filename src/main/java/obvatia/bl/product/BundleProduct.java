/*
 * Persistent type that adds no fields or methods to what PersistentObject gives.
 */
package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class BundleProduct extends PersistentObject {
}
