/*
 * Describes a quality test type with a code, a legacy code, active and default flags and
 * per-language descriptions from PersistentObjectDesc, and orders test types by their code.
 */
package obvatia.bl.product;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

public class QualityTestType extends PersistentObjectDesc implements Comparable<QualityTestType>, IPOCodeMLDescription {

    private String code;
    private String legacyCode;
    private boolean active;
    private boolean defaultTest;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLegacyCode() {
        return legacyCode;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isDefaultTest() {
        return defaultTest;
    }

    /** Orders by code; a missing code or test type comes first. */
    @Override
    public int compareTo(QualityTestType other) {
        String otherCode = other == null ? null : other.getCode();
        if (code == null || otherCode == null) {
            // Example: a null code here against a set code on the other gives -1; a set code here
            // against a null other gives 1; two missing codes give 0.
            return code == null ? (otherCode == null ? 0 : -1) : 1;
        }
        return code.compareTo(otherCode);
    }
}
