package obvatia.swing;

/**
 * Line printed above a grid: a label with a value, or with a code and its description.
 */
public class ABSPrintGridHeaderRow {

	private final String label;
	private final Object code;
	private final Object description;

	public ABSPrintGridHeaderRow(String label, Object value) {
		this(label, value, null);
	}

	public ABSPrintGridHeaderRow(String label, Object code, Object description) {
		this.label = label;
		this.code = code;
		this.description = description;
	}

	public String getLabel() {
		return label;
	}

	public Object getCode() {
		return code;
	}

	public Object getDescription() {
		return description;
	}

	@Override
	public String toString() {
		// A null code or description prints as nothing. Label Plant, code 12 and description North
		// give "Plant: 12 North"; without the description, "Plant: 12". A null label prints as
		// "null".
		return label + ": " + (code == null ? "" : code) + (description == null ? "" : " " + description);
	}
}
