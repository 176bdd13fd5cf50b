/*
 * A persistent object with no fields or methods of its own.
 */
package obvatia.bl.contract;

import obvatia.bl.PersistentObject;

public class ContractComponentQtyCtrl extends PersistentObject {
}
