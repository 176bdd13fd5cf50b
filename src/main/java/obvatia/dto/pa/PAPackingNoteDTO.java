/*
 * An empty serializable class that declares no members of its own.
 */
package obvatia.dto.pa;

import java.io.Serializable;

public class PAPackingNoteDTO implements Serializable {
}
