package obvatia.ts.weighing;

/**
 * Net weight of a weighing ticket line; a credit line (weighed back) is marked so it can be shown
 * apart. Sorts and renders as its weight.
 */
public class NetWeight extends Number implements Comparable<NetWeight> {

	private static final long serialVersionUID = 1L;

	private final boolean credit;
	private final double weight;

	public NetWeight(boolean credit, double weight) {
		this.credit = credit;
		this.weight = weight;
	}

	public boolean isCredit() {
		return credit;
	}

	@Override
	public double doubleValue() {
		return weight;
	}

	@Override
	public float floatValue() {
		return (float) weight;
	}

	@Override
	public long longValue() {
		// Truncates toward zero: 2.7 gives 2, and -2.7 gives -2.
		return (long) weight;
	}

	@Override
	public int intValue() {
		return (int) weight;
	}

	@Override
	public int compareTo(NetWeight other) {
		// Only the weight is compared. A credit line and a normal line of the same weight compare
		// as 0 but are not equal. Double.compare puts -0.0 before 0.0 and NaN last.
		return Double.compare(weight, other.weight);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof NetWeight other && other.credit == credit && Double.compare(other.weight, weight) == 0;
	}

	@Override
	public int hashCode() {
		// The credit flag is part of the hash because equals also checks it.
		return Double.hashCode(weight) * 31 + (credit ? 1 : 0);
	}

	@Override
	public String toString() {
		return String.valueOf(weight);
	}
}
