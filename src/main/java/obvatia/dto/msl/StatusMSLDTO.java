/*
 * Serializable class declaring no fields, constructors or methods of its own.
 */
package obvatia.dto.msl;

import java.io.Serializable;

public class StatusMSLDTO implements Serializable {
}
