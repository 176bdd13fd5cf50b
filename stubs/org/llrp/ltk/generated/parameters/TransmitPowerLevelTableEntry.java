// Stand-in for org.llrp.ltk.generated.parameters.TransmitPowerLevelTableEntry of the LLRP Toolkit (ltkjava): one row
// of a reader's transmit power table.
package org.llrp.ltk.generated.parameters;

import org.llrp.ltk.types.UnsignedShort;

public class TransmitPowerLevelTableEntry {

	private final UnsignedShort index;
	private final UnsignedShort transmitPowerValue;

	public TransmitPowerLevelTableEntry(UnsignedShort index, UnsignedShort transmitPowerValue) {
		this.index = index;
		this.transmitPowerValue = transmitPowerValue;
	}

	public UnsignedShort getIndex() {
		return index;
	}

	public UnsignedShort getTransmitPowerValue() {
		return transmitPowerValue;
	}
}
