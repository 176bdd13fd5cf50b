/*
 * Serializable class with an empty body and no declared members.
 */
package obvatia.dto.la;

import java.io.Serializable;

public class LAScanTransactionDTO implements Serializable {
}
