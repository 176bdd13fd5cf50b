package obvatia.bl;

import obvatia.bl.customer.Language;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/** A persistent object whose description is kept per language, one DescriptionObject each. */
public abstract class PersistentObjectDesc extends PersistentObject {

	private static final long serialVersionUID = 1L;

	protected List<DescriptionObject> descriptionObject;

	protected PersistentObjectDesc() {
		this(-1);
	}

	protected PersistentObjectDesc(long ID) {
		super(ID);
		// Never null after construction; setAllDescriptions can still set it to null, which the
		// methods below allow for.
		descriptionObject = new ArrayList<>();
	}

	@Override
	public void fillDefaultValues() {
		// A new list drops all descriptions; a list that a caller handed in earlier stays
		// untouched.
		descriptionObject = new ArrayList<>();
	}

	public List<DescriptionObject> getAllDescriptions() {
		return descriptionObject;
	}

	public void setAllDescriptions(List<DescriptionObject> allDescriptions) {
		// Keeps the caller's list itself, so later changes to either list show in both.
		this.descriptionObject = allDescriptions;
	}

	/** Takes the descriptions of any collection (a list is kept as it is). */
	public void setAllDescriptions(Collection<DescriptionObject> allDescriptions) {
		// The cast selects the List overload; without it this method would call itself endlessly.
		setAllDescriptions(allDescriptions == null || allDescriptions instanceof List ? (List<DescriptionObject>) allDescriptions : new ArrayList<>(allDescriptions));
	}

	/** The first description, whatever its language; null without descriptions. */
	public DescriptionObject getFirstDescription() {
		// The first in list order, which addDescription changes by moving a replaced language to
		// the end.
		return descriptionObject == null || descriptionObject.isEmpty() ? null : descriptionObject.get(0);
	}

	/** The text of the first description, for objects that the server sends with one language only; null without descriptions. */
	public String getDescription() {
		return getFirstDescription() == null ? null : getFirstDescription().getDescription();
	}

	/** The description text as print-outs and detail texts show it: the one that getDescription gives. */
	public String getStrDescription() {
		return getDescription();
	}

	/** The description in the given language, or null when there is none. */
	public DescriptionObject getDescription(Language language) {
		return getDescription(language, descriptionObject);
	}

	/** The text of the description in the given language, or null when there is none. */
	public String getStringDescription(Language language) {
		DescriptionObject description = getDescription(language);
		return description == null ? null : description.getDescription();
	}

	/** The description in the given language (null: the one without a language) among the descriptions, or null. */
	public DescriptionObject getDescription(Language language, List<DescriptionObject> descriptions) {
		if (descriptions == null) {
			return null;
		}
		for (DescriptionObject description : descriptions) {
			// A null language matches a description without a language; the list must hold no null
			// entries.
			if (Objects.equals(language, description.getLanguage())) {
				return description;
			}
		}
		return null;
	}

	/** The descriptions in every language but the given one, as a new list. */
	public List<DescriptionObject> getForeignDescriptions(Language language) {
		return getForeignDescriptions(language, descriptionObject);
	}

	/** Those of the descriptions in every language but the given one, as a new list. */
	public List<DescriptionObject> getForeignDescriptions(Language language, List<DescriptionObject> descriptions) {
		List<DescriptionObject> foreignDescriptions = new ArrayList<>();
		if (descriptions != null) {
			for (DescriptionObject description : descriptions) {
				// Descriptions without a language count as foreign unless the given language is
				// null too.
				if (!Objects.equals(description.getLanguage(), language)) {
					foreignDescriptions.add(description);
				}
			}
		}
		return foreignDescriptions;
	}

	/** Adds the description, replacing the one in the same language. */
	public void addDescription(DescriptionObject description) {
		// setAllDescriptions(null) may have left no list.
		if (descriptionObject == null) {
			descriptionObject = new ArrayList<>();
		}
		// Looked up by language only, so the object keeps at most one description per language.
		DescriptionObject existing = getDescription(description.getLanguage());
		if (existing != null) {
			// DescriptionObject does not override equals, so exactly the object found is removed.
			descriptionObject.remove(existing);
		}
		// The new description goes to the end, which can change what getFirstDescription gives.
		descriptionObject.add(description);
	}

	public void removeDescription(DescriptionObject description) {
		if (descriptionObject != null) {
			descriptionObject.remove(description);
		}
	}
}
