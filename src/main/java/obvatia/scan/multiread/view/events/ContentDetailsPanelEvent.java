package obvatia.scan.multiread.view.events;

/**
 * An action on a content details panel, named by its event code.
 */
public class ContentDetailsPanelEvent {

	private final String eventCode;

	/**
	 * Codes such as IGNORE_SENSOR_INPUT and START_SENSOR_INPUT come from the stack check panel.
	 */
	public ContentDetailsPanelEvent(String eventCode) {
		this.eventCode = eventCode;
	}

	public String getEventCode() {
		return eventCode;
	}
}
