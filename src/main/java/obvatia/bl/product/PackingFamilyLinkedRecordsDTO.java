/*
 * Declares an empty serializable type with no fields or methods.
 */
package obvatia.bl.product;

import java.io.Serializable;

public class PackingFamilyLinkedRecordsDTO implements Serializable {
}
