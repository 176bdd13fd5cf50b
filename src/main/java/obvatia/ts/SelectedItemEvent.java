package obvatia.ts;

import java.util.EventObject;

/**
 * The item picked in a find dialog (the source).
 */
public class SelectedItemEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	/**
	 * transient: the item is not serialized with the event, so a deserialized event holds null
	 * here.
	 */
	private final transient Object selectedItem;

	public SelectedItemEvent(Object source, Object selectedItem) {
		super(source);
		this.selectedItem = selectedItem;
	}

	public Object getSelectedItem() {
		return selectedItem;
	}
}
