/*
 * Serializable class with no members declared in its own body.
 */
package obvatia.dto.la;

import java.io.Serializable;

public class LAProductSeqChangesTransactionDTO implements Serializable {
}
