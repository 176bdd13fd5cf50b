package obvatia.ts;

import javax.swing.event.ChangeListener;

/**
 * A screen holding entity fields: told which field got the focus and, when there is no
 * application window, when a field's value changed.
 */
public interface IScreenEntityFieldsTS extends ChangeListener {

	/**
	 * Null when the screen has no application window. The fields then report changes to this
	 * screen.
	 */
	IMainApplicationTS getTSParent();

	void setFocusedField(EntityFileldTS field);
}
