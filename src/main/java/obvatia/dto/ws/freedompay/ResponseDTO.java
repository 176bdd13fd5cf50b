/*
 * Empty Serializable class: it declares no fields and no methods.
 */
package obvatia.dto.ws.freedompay;

import java.io.Serializable;

public class ResponseDTO implements Serializable {
}
