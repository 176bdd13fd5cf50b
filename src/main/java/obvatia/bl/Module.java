package obvatia.bl;

import java.sql.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A module that the licence grants: its code, option type (1 standard, 2 optional, 3 interface,
 * other a tailor-made customisation), value, end date and descriptions by language code.
 */
public class Module extends PersistentObject {

	private static final long serialVersionUID = 1L;

	private String code;
	private int optionType;
	private String value;
	/**
	 * java.sql.Date holds a day without a time of day.
	 */
	private Date expireDate;
	/**
	 * Keyed by ISO language code, one text per language; a second put replaces the first.
	 */
	private final Map<String, String> descriptions = new HashMap<>();

	/**
	 * Descriptions start empty and are added afterwards with setDescription.
	 */
	public Module(long id, String code, int optionType, String value, Date expireDate) {
		super(id);
		this.code = code;
		this.optionType = optionType;
		this.value = value;
		this.expireDate = expireDate;
	}

	public String getCode() {
		return code;
	}

	public int getOptionType() {
		return optionType;
	}

	public String getValue() {
		return value;
	}

	public Date getExpireDate() {
		return expireDate;
	}

	/** The description in the language with the given ISO code, for example "en"; null when there is none. */
	public String getDescription(String language) {
		return descriptions.get(language);
	}

	public void setDescription(String language, String description) {
		descriptions.put(language, description);
	}
}
