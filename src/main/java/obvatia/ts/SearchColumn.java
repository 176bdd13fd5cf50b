package obvatia.ts;

/**
 * The column a find dialog searches in: its header name and the class of its values.
 */
public class SearchColumn {

	private String name;
	/**
	 * Null until set, like the name.
	 */
	private Class<?> type;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Class<?> getType() {
		return type;
	}

	public void setType(Class<?> type) {
		this.type = type;
	}
}
