package obvatia.ts;

import java.util.EventListener;

/**
 * Told when the user picks an item in a touch-screen find dialog.
 */
public interface SelectedItemListener extends EventListener {

	/**
	 * Receives the dialog as source and the item the user picked.
	 */
	void itemSelected(SelectedItemEvent event);
}
