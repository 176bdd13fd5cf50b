package obvatia.comm;

/**
 * One entry of an LLRP power or sensitivity table: its index and its value; ordered by value.
 */
public class IndexValue implements Comparable<IndexValue> {

	private final int index;
	private final int value;

	public IndexValue(int index, int value) {
		this.index = index;
		this.value = value;
	}

	public int getIndex() {
		return index;
	}

	public int getValue() {
		return value;
	}

	@Override
	public int compareTo(IndexValue other) {
		// Orders by value only, so two entries with the same value but different indexes compare
		// as 0 though they are not equal.
		return Integer.compare(value, other.value);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof IndexValue other && index == other.index && value == other.value;
	}

	@Override
	public int hashCode() {
		return 31 * index + value;
	}
}
