package obvatia.bl;

import obvatia.bl.customer.Language;

import java.io.Serializable;
import java.util.List;

/**
 * One language's description of a PersistentObjectDesc; objects with several text rows keep them
 * in the description list. The db flag tells the server whether to insert, update or delete it.
 */
public class DescriptionObject implements IPOChild, Serializable {

	private static final long serialVersionUID = 1L;

	private char dbFlag;
	private Language language;
	private String description;
	private List<String> descriptionList;

	public DescriptionObject() {
		// The cast picks the single-text constructor; a bare null would match both constructors
		// and not compile.
		this(' ', null, (String) null);
	}

	/**
	 * Only the text is set; descriptionList stays null.
	 */
	public DescriptionObject(char dbFlag, Language language, String description) {
		this.dbFlag = dbFlag;
		this.language = language;
		this.description = description;
	}

	/**
	 * Only the list is set; description stays null, and so does toString.
	 */
	public DescriptionObject(char dbFlag, Language language, List<String> descriptionList) {
		this.dbFlag = dbFlag;
		this.language = language;
		this.descriptionList = descriptionList;
	}

	@Override
	public char getDbFlag() {
		return dbFlag;
	}

	@Override
	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public Language getLanguage() {
		return language;
	}

	public void setLanguage(Language language) {
		this.language = language;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<String> getDescriptionList() {
		return descriptionList;
	}

	public void setDescriptionList(List<String> descriptionList) {
		this.descriptionList = descriptionList;
	}


	@Override
	public String toString() {
		// Null when only the description list is set.
		return description;
	}
}
