/*
 * Declares a PersistentObject subtype that adds no fields or methods.
 */
package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class PlantProductGroupSettings extends PersistentObject {
}
