/*
 * Activity with a code, an active flag, a legacy code that can only be read, and long descriptions
 * in several languages, looked up one language at a time.
 */
package obvatia.bl.product;

import obvatia.bl.DescriptionObject;
import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.customer.Language;

import java.util.List;

public class Activity extends PersistentObjectDesc implements IPOCodeMLDescription {

    private String code;
    private String legacyActivityCode;
    private boolean active;
    /** The long description per language. */
    private List<DescriptionObject> allLongDescriptions;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLegacyActivityCode() {
        return legacyActivityCode;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** The long description in the given language, or null. */
    public DescriptionObject getLongDescription(Language language) {
        // A null list or a null language gives null rather than throwing.
        if (allLongDescriptions != null && language != null) {
            for (DescriptionObject description : allLongDescriptions) {
                // Calls equals on the argument, so an entry whose language is null does not match.
                // With two entries for the same language, the earlier one in the list is returned.
                if (language.equals(description.getLanguage())) {
                    return description;
                }
            }
        }
        return null;
    }
}
