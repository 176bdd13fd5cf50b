/*
 * Serializable class that declares no fields, constructors or methods itself.
 */
package obvatia.dto.la;

import java.io.Serializable;

public class LACountTransactionDTO implements Serializable {
}
