/*
 * Groups sizes into a size type: a code, an int usage type, per-language descriptions from
 * PersistentObjectDesc and a list of SizeTypeSizeDefinition entries.
 */
package obvatia.bl.product;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

import java.util.List;

public class SizeType extends PersistentObjectDesc implements IPOCodeMLDescription {

    private String code;
    private int usageType;
    private List<SizeTypeSizeDefinition> allSizeDefinitions;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getUsageType() {
        return usageType;
    }

    public void setUsageType(int usageType) {
        this.usageType = usageType;
    }

    /** The size type's sizes, saved with it (each by its db flag). */
    public List<SizeTypeSizeDefinition> getAllSizeDefinitions() {
        return allSizeDefinitions;
    }

    public void setAllSizeDefinitions(List<SizeTypeSizeDefinition> allSizeDefinitions) {
        // Stores the given list itself, so later changes made through the caller's reference show
        // in this size type.
        this.allSizeDefinitions = allSizeDefinitions;
    }
}
