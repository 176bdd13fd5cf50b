/*
 * A fieldless serializable type whose fixed serialVersionUID of 1 pins its stream identity.
 */
package obvatia.dto.customer;

import java.io.Serializable;

public class DTOCustomerSortingDefinitionInfo implements Serializable {

    private static final long serialVersionUID = 1L;
}
