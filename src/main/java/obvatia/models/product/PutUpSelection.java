package obvatia.models.product;

import obvatia.bl.PersistentObject;

/**
 * A put up type (PlantProductSetting.putUpType) with its description, as a choice of a combo box. Two choices are equal when their codes are.
 */
public class PutUpSelection extends PersistentObject {

	private static final long serialVersionUID = 1L;
	private final int code;
	private final String description;

	public PutUpSelection(int code, String description) {
		this.code = code;
		this.description = description;
	}

	public int getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	@Override
	public boolean equals(Object obj) {
		// Only the code counts; a selection with another description still matches the same item.
		return obj instanceof PutUpSelection other && other.code == code;
	}

	@Override
	public int hashCode() {
		// The code as hash keeps hashCode in line with equals.
		return code;
	}

	@Override
	public String toString() {
		// The combo box shows this text.
		return description;
	}
}
