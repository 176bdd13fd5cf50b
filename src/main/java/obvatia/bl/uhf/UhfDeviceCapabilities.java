/*
 * A persistent record with no members of its own beyond those of PersistentObject.
 */
package obvatia.bl.uhf;

import obvatia.bl.PersistentObject;

public class UhfDeviceCapabilities extends PersistentObject {
}
