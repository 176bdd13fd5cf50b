/*
 * One UniqueItem in a cleanroom batch, with the flags on it, a scanning workstation and a
 * sterilization run. The sterilization run is the only field with a setter.
 */
package obvatia.bl.ors;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.garment.Flag;
import obvatia.bl.scan.UniqueItem;

import java.util.List;

public class CleanroomBatchContent extends PersistentObject {

	private UniqueItem uniqueItem;
	private List<Flag> flags;
	private Workstation scanningWorkstation;
	private SterilizationRun sterilizationRun;

	public UniqueItem getUniqueItem() {
		return uniqueItem;
	}

	/**
	 * Hands back the list object itself, so changes a caller makes to it show up in this record.
	 */
	public List<Flag> getFlags() {
		return flags;
	}

	public Workstation getScanningWorkstation() {
		return scanningWorkstation;
	}

	public SterilizationRun getSterilizationRun() {
		return sterilizationRun;
	}

	public void setSterilizationRun(SterilizationRun sterilizationRun) {
		this.sterilizationRun = sterilizationRun;
	}
}
