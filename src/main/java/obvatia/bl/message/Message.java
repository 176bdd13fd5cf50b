package obvatia.bl.message;

import obvatia.bl.PersistentObject;

/** A message that the messaging agents send, which imports and dispensers refer to. */
public class Message extends PersistentObject {

	private static final long serialVersionUID = 1L;

	public Message() {
		// Delegates with ID -1, as Cart and CleanroomBatch do.
		this(-1);
	}

	public Message(long id) {
		super(id);
	}
}
