package obvatia.swing.button;

import obvatia.swing.ABSGridBagPanel;

import javax.swing.JComponent;

/**
 * Filter component for a range of values: a from and a to field.
 */
public interface IABSFromToComponent<T extends JComponent> {

	/**
	 * Puts the starting values into both fields.
	 */
	void fillDefaults();

	/** Adds the component's fields to a panel from the given line; returns the next free line. */
	int addToPanel(ABSGridBagPanel panel, int line);

	Long getFrom();

	Long getTo();

	T getFromComponent();

	T getToComponent();

	/** Message shown when the range is invalid. */
	String getInvalidErrMsg();

	/**
	 * Called when the owning window closes.
	 */
	void actionDestroy();
}
