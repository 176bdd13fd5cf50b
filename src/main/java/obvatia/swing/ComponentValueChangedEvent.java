package obvatia.swing;

import java.util.EventObject;

/**
 * Tells that the value of a named component changed; a temporary value is not final yet (the
 * user is still typing).
 */
public class ComponentValueChangedEvent extends EventObject {

	private static final long serialVersionUID = 1L;
	private final String componentName;
	/**
	 * Transient: the value is not serialized, so a deserialized event has null here.
	 */
	private final transient Object newValue;
	/**
	 * True while the user is still typing. A listener that only needs final values can wait for
	 * false.
	 */
	private final boolean temporary;

	public ComponentValueChangedEvent(Object source, String componentName, Object newValue, boolean temporary) {
		super(source);
		this.componentName = componentName;
		this.newValue = newValue;
		this.temporary = temporary;
	}

	public String getComponentName() {
		return componentName;
	}

	public Object getNewValue() {
		return newValue;
	}

	public boolean isTemporary() {
		return temporary;
	}
}
