/*
 * A serializable type with no fields or methods of its own.
 */
package obvatia.bl.ors;

import java.io.Serializable;

public class DTOCleanroomInfo implements Serializable {
}
