/*
 * Reference data for a language whose code has the form shown by the constants, a two-letter
 * language, a separator and a country, such as "DE_DE". getLocale splits that code by position:
 * the first two characters are the language and everything from the fourth character on is the
 * country. The result is a Locale, and a missing, blank or too-short code gives null instead of an
 * exception. Each constructor runs fillDefaultValues, and the two-argument one then sets the code.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

import java.util.Locale;

public class Language extends PersistentObject {

    public static final String LANGUAGECODE = "code";
    public static final String NAME = "name";
    public static final String LEGACY_CODE = "legacycode";
    public static final String USEFORSYSTEMUSER = "useforsystemuser";
    public static final String TRANSLATEDESCRIPTION = "translatedescription";
    
    public static final String LANGUAGE_CODE_ENGLISH_UNITED_STATES = "EN_US";
    public static final String LANGUAGE_CODE_DEUTSCH_DEUTSCHLAND = "DE_DE";
    public static final String LANGUAGE_CODE_DANSK_DANMARK = "DA_DK";
    public static final String LANGUAGE_CODE_ESPANOL_ESPANA = "ES_ES";
    public static final String LANGUAGE_CODE_FRANCAIS_FRANCE = "FR_FR";
    public static final String LANGUAGE_CODE_ITALIANO_ITALIA = "IT_IT";
    public static final String LANGUAGE_CODE_NEDERLANDS_NEDERLAND = "NL_NL";
    public static final String LANGUAGE_CODE_SVENSKA_SVERIGE = "SV_SE";



    private String code;
    private String description;
    private String legacyLanguageCode;
    private boolean translateDescription;
    private boolean useForSystemUser;

    /**
     * default constructor
     */
    public Language() {
        this(-1);
    }
    /**
     * Runs fillDefaultValues after super, so a new language starts with empty strings and both
     * flags true.
     */
    public Language(long ID) {
        super(ID);
        fillDefaultValues();
    }

    public Language(long ID, String code) {
        super(ID);
        fillDefaultValues();
        this.code = code;
    }


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLegacyLanguageCode() {
        return legacyLanguageCode;
    }

    public void setLegacyLanguageCode(String legacyLanguageCode) {
        this.legacyLanguageCode = legacyLanguageCode;
    }

    public boolean isTranslateDescription() {
        return translateDescription;
    }

    public void setTranslateDescription(boolean translate) {
        this.translateDescription = translate;
    }

    /**
     * Unlike Gender, this does not call super.fillDefaultValues and resets only the fields of this
     * class.
     */
    @Override
    public void fillDefaultValues() {

        code = "";
        description = "";
        legacyLanguageCode = "";
        translateDescription = true;
        useForSystemUser = true;
    }

    /**
     * Takes the first two characters, so "DE_DE" gives "DE". A code shorter than two characters,
     * including the empty code, throws in substring, and the catch turns that into null.
     */
    public String getLocaleLanguage() {
        if (code == null) {
            return null;
        }
        try {
            return code.substring(0, 2);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Takes everything from index 3, so "DE_DE" gives "DE" and "EN_" gives "". A code of two
     * characters or fewer, such as "EN", throws and gives null.
     */
    public String getLocaleCountry() {
        if (code == null) {
            return null;
        }
        try {
            return code.substring(3);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A null or blank code returns null before any splitting, so the helpers are never reached
     * with a blank code.
     */
    public Locale getLocale() {
        if (code == null || "".equals(code.trim())) {
            return null;
        }

        try {
            String languageCode = getLocaleLanguage();
            String countryCode = getLocaleCountry();

            if (languageCode == null) {
                return null;
            }

            // The language is lower-cased, for example "DE_DE" becomes de_DE. A 3-character code
            // such as "EN_" gives an empty country. A null country from a short code makes
            // the Locale constructor fail, and the catch returns null.
            return new Locale(languageCode.toLowerCase(), countryCode);
        } catch (Exception e) {
            return null;
        }
    }

    public void setUseForSystemUser(boolean b) {
        useForSystemUser = b;
    }

    public boolean isUseForSystemUser() {
        return useForSystemUser;
    }
}
