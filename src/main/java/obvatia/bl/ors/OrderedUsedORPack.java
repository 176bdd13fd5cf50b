/*
 * Adds no fields or methods; it carries only what PersistentObject holds.
 */
package obvatia.bl.ors;

import obvatia.bl.PersistentObject;

public class OrderedUsedORPack extends PersistentObject {
}
