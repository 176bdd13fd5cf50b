/*
 * Keeps proof-of-delivery content as two byte arrays and a document path; the getters return the
 * arrays themselves, not copies.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

/** The proof of delivery of a packing note. */
public class PackingNotePod extends PersistentObject {

	private byte[] binaryContentData;
	private String documentPath;
	private byte[] internalPod;

	public byte[] getBinaryContentData() {
		return binaryContentData;
	}

	public String getDocumentPath() {
		return documentPath;
	}

	public byte[] getInternalPod() {
		return internalPod;
	}
}
