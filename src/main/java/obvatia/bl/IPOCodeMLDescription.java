package obvatia.bl;

import obvatia.bl.customer.Language;

import java.sql.Timestamp;

/** A persistent object with a code and a description per language. */
public interface IPOCodeMLDescription {

	String getCode();

	void setCode(String code);

	DescriptionObject getDescription(Language language);

	long getSystemUserID();

	Timestamp getTimestamp();
}
