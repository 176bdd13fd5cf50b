package obvatia.swing;

import java.util.ArrayList;

/**
 * Form whose fields show their help texts as tool tips when field help is on.
 */
public interface IToolTipEnabledForm {

	/**
	 * Turns field help on or off for this form.
	 */
	void setHelpFieldActivated(boolean helpFieldActivated);

	boolean isHelpFieldActivated();

	/** Top components of the form. */
	ArrayList getControls();
}
