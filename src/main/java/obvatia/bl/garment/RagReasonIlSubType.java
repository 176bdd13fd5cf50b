package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

/** A subtype of a rag reason. */
public class RagReasonIlSubType extends PersistentObject {
}
