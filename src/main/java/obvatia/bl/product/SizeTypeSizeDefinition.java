package obvatia.bl.product;

/** A size definition as it belongs to a size type. */
public class SizeTypeSizeDefinition extends SizeDefinition {

	/**
	 * Falls through to SizeDefinition(), so the ID is -1.
	 */
	public SizeTypeSizeDefinition() {
	}

	/** The size definition (its ID, code, descriptions, length and legacy code) as a size of a size type. */
	public SizeTypeSizeDefinition(SizeDefinition size) {
		// All other fields, such as width and billing group, keep their defaults; a null size
		// throws NullPointerException here.
		super(size.getID());
		setCode(size.getCode());
		setAllDescriptions(size.getAllDescriptions());
		setUnfinishedLength(size.isUnfinishedLength());
		setLegacySizeCode(size.getLegacySizeCode());
	}
}
