/*
 * Empty Serializable class: it declares no fields and no methods.
 */
package obvatia.dto.tla.response;

import java.io.Serializable;

public class TLAValidateFinishTruckLoadingResponseDTO implements Serializable {
}
