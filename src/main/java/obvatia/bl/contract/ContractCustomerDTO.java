/*
 * A Serializable type that declares no fields or methods.
 */
package obvatia.bl.contract;

import java.io.Serializable;

public class ContractCustomerDTO implements Serializable {
}
