package obvatia.util;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The texts of one screen: the properties bundle of that name at the root of the class path
 * (for example Customer_Res.properties). A missing bundle or key throws MissingResourceException.
 */
public final class ABSResourceBundle {

    private final ResourceBundle bundle;

    private ABSResourceBundle(ResourceBundle bundle) {
        this.bundle = bundle;
    }

    public static ABSResourceBundle getBundle(String name) {
        return getBundle(name, Locale.getDefault());
    }

    public static ABSResourceBundle getBundle(String name, Locale locale) {
        // ResourceBundle.getBundle caches loaded bundles, so repeated calls do not reread the
        // file.
        return new ABSResourceBundle(ResourceBundle.getBundle(name, locale != null ? locale : Locale.getDefault()));
    }

    public String getString(String key) {
        return bundle.getString(key);
    }
}
