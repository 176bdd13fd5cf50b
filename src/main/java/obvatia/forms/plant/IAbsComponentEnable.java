package obvatia.forms.plant;

/**
 * Decides whether a component that depends on other input may be enabled.
 */
public interface IAbsComponentEnable {

	/**
	 * True when the component may be enabled, given the input it depends on.
	 */
	boolean shouldEnable();
}
