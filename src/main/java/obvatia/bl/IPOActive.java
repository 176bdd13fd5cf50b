package obvatia.bl;

/** A persistent object that can be switched off without being deleted. */
public interface IPOActive {

	/**
	 * False for objects that are switched off but still stored.
	 */
	boolean isActive();
}
