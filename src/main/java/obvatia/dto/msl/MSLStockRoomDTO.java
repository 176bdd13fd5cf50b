/*
 * Serializable class that declares no members of its own at all.
 */
package obvatia.dto.msl;

import java.io.Serializable;

public class MSLStockRoomDTO implements Serializable {
}
