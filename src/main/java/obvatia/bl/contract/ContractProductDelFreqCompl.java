/*
 * Adds nothing to PersistentObject; instances carry only base-class state.
 */
package obvatia.bl.contract;

import obvatia.bl.PersistentObject;

public class ContractProductDelFreqCompl extends PersistentObject {
}
