package obvatia.swing.calendar;

import java.util.EventListener;

/**
 * Told when the date of a date field changes.
 */
public interface DateChangeListener extends EventListener {

	/**
	 * getText already holds the new date, and the "selectedItem" property change comes afterwards.
	 */
	void dateChanged(DateChangeEvent event);
}
