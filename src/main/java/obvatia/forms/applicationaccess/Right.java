package obvatia.forms.applicationaccess;

import java.io.Serializable;
import java.util.Objects;

/**
 * An access right on a field, shown and chosen by its label (its code).
 */
public class Right implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String code;

	public Right(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	@Override
	public boolean equals(Object other) {
		// Equal by code only; two rights with null codes are equal.
		return other instanceof Right right && Objects.equals(code, right.code);
	}

	@Override
	public int hashCode() {
		// Consistent with equals; a null code hashes to 0.
		return Objects.hashCode(code);
	}

	@Override
	public String toString() {
		return code;
	}
}
