package obvatia.swing.button;

/**
 * Told when the colour of a JABSColorChooserButton changes.
 */
public interface ChangeColorAdapter {

	/**
	 * Called only after a dialog choice, once the button already holds the new colour.
	 */
	void colorChanged();
}
