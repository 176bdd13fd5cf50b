package obvatia.bl.pwb;

import java.sql.Timestamp;

public class RaggedResidentialItem extends UniqueResidentialItemProduct {

	private Timestamp ragTimestamp;

	public Timestamp getRagTimestamp() {
		return ragTimestamp;
	}

	public void setRagTimestamp(Timestamp ragTimestamp) {
		this.ragTimestamp = ragTimestamp;
	}
}
