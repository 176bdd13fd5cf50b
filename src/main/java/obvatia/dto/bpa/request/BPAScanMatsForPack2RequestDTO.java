/*
 * Has no fields or getters, and only the implicit no-argument constructor.
 */
package obvatia.dto.bpa.request;

import java.io.Serializable;

public class BPAScanMatsForPack2RequestDTO implements Serializable {
}
