/*
 * An empty serializable class; with no serialVersionUID declared, Java computes one from the
 * class.
 */
package obvatia.dto.bpa.request;

import java.io.Serializable;

public class BPAScanMatRequestDTO implements Serializable {
}
