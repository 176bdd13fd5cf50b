/*
 * Serializable class with no fields or methods, so instances hold nothing.
 */
package obvatia.dto.eca.request;

import java.io.Serializable;

public class ECAScanContainerRequestDTO implements Serializable {
}
