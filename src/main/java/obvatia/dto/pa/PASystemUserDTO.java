/*
 * An empty serializable class that declares no fields or accessors.
 */
package obvatia.dto.pa;

import java.io.Serializable;

public class PASystemUserDTO implements Serializable {
}
