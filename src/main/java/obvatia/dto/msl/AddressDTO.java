/*
 * Serializable class that declares no fields, constructors or methods itself.
 */
package obvatia.dto.msl;

import java.io.Serializable;

public class AddressDTO implements Serializable {
}
