package obvatia.bl;

import obvatia.bl.customer.Language;

import java.sql.Timestamp;
import java.util.List;

/** A persistent object with a code and a description per language. */
public interface IPOCodeMLDescription {

	String getCode();

	void setCode(String code);

	/**
	 * The description in exactly that language.
	 */
	DescriptionObject getDescription(Language language);

	/** The descriptions in every language but the given one. */
	List<DescriptionObject> getForeignDescriptions(Language language);

	/**
	 * Replaces every description at once with the given list.
	 */
	void setAllDescriptions(List<DescriptionObject> allDescriptions);

	/**
	 * Adds one more description to those already kept.
	 */
	void addDescription(DescriptionObject description);

	long getSystemUserID();

	Timestamp getTimestamp();
}
