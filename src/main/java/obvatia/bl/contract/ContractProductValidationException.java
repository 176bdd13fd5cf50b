/*
 * Adds no members; only its type sets it apart from other ServerArchipelException instances in a
 * catch.
 */
package obvatia.bl.contract;

import obvatia.exceptions.ServerArchipelException;

public class ContractProductValidationException extends ServerArchipelException {
}
