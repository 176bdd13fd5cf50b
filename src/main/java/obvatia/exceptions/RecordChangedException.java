package obvatia.exceptions;

import obvatia.bl.POUpdateInfo;

/** Another user changed the object since it was loaded; the update info tells who and when. */
public class RecordChangedException extends ServerArchipelException {

	private static final long serialVersionUID = 1L;

	private final POUpdateInfo poUpdateInfo;

	public RecordChangedException(String message, POUpdateInfo poUpdateInfo) {
		super(message);
		// There is no cause, so getOriginalMessage() is null; only the update info describes the
		// change.
		this.poUpdateInfo = poUpdateInfo;
	}

	public POUpdateInfo getPOUpdateInfo() {
		return poUpdateInfo;
	}
}
