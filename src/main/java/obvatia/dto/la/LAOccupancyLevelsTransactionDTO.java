/*
 * Serializable class declaring no fields, constructors or methods of its own.
 */
package obvatia.dto.la;

import java.io.Serializable;

public class LAOccupancyLevelsTransactionDTO implements Serializable {
}
