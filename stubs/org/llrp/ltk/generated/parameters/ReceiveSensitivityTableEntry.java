// Stand-in for org.llrp.ltk.generated.parameters.ReceiveSensitivityTableEntry of the LLRP Toolkit (ltkjava): one row
// of a reader's receive sensitivity table.
package org.llrp.ltk.generated.parameters;

import org.llrp.ltk.types.UnsignedShort;

public class ReceiveSensitivityTableEntry {

	private final UnsignedShort index;
	private final UnsignedShort receiveSensitivityValue;

	public ReceiveSensitivityTableEntry(UnsignedShort index, UnsignedShort receiveSensitivityValue) {
		this.index = index;
		this.receiveSensitivityValue = receiveSensitivityValue;
	}

	public UnsignedShort getIndex() {
		return index;
	}

	public UnsignedShort getReceiveSensitivityValue() {
		return receiveSensitivityValue;
	}
}
