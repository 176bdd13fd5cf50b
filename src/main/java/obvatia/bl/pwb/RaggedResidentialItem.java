package obvatia.bl.pwb;

import java.sql.Timestamp;

/** A residential item taken out of use (ragged), with the moment it was. */
public class RaggedResidentialItem extends UniqueResidentialItemProduct {

	/**
	 * This class has a setter but no getter for ragTimestamp.
	 */
	private Timestamp ragTimestamp;

	public void setRagTimestamp(Timestamp ragTimestamp) {
		this.ragTimestamp = ragTimestamp;
	}
}
