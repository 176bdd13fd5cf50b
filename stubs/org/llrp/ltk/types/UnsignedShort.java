// Stand-in for org.llrp.ltk.types.UnsignedShort of the LLRP Toolkit (ltkjava): a 16-bit unsigned LLRP field,
// equal to another of the same value.
package org.llrp.ltk.types;

public class UnsignedShort {

	private final int value;

	public UnsignedShort(int value) {
		if (value < 0 || value > 0xFFFF) {
			throw new IllegalArgumentException("Not an unsigned short: " + value);
		}
		this.value = value;
	}

	public int intValue() {
		return value;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof UnsignedShort other && other.value == value;
	}

	@Override
	public int hashCode() {
		return value;
	}

	@Override
	public String toString() {
		return Integer.toString(value);
	}
}
