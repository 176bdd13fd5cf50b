/*
 * Declares no fields or methods, so its instances serialize as empty objects.
 */
package obvatia.dto.bpa.request;

import java.io.Serializable;

public class BPAScanCustomerLogoMatRequestDTO implements Serializable {
}
