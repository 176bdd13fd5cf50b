/*
 * Describes a treatment type: a code, a color, a characteristics template, active,
 * default-registration, external and resterilization flags, optional cool-down and sterilization
 * values, a sort code, an int type and a plain description. Per-language descriptions come from
 * PersistentObjectDesc, but getDescription here returns only the plain field.
 */
package obvatia.bl.product;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.garment.CharacteristicsTemplate;

public class TreatmentType extends PersistentObjectDesc implements IPOCodeMLDescription {

    private String code;
    private String color;
    private CharacteristicsTemplate characteristicsTemplate;
    private boolean active;
    /**
     * TreatmentTypePerBU keeps its own flag of the same name; nothing here links the two.
     */
    private boolean registerByDefault;
    /**
     * These three values are boxed Integers and may be null; unboxing a null into an int throws
     * NullPointerException, so callers must check for null before using the value.
     */
    private Integer cooldowntime;
    private Integer sterilizationtemperature;
    private Integer sterilizationtime;
    private boolean external;
    private String sortcode;
    /**
     * An int code stored as given; no values are defined or checked here.
     */
    private int treatmenttypetype;
    private String description;
    private boolean allowresterilization;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public CharacteristicsTemplate getCharacteristicsTemplate() {
        return characteristicsTemplate;
    }

    public void setCharacteristicsTemplate(CharacteristicsTemplate characteristicsTemplate) {
        this.characteristicsTemplate = characteristicsTemplate;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isRegisterByDefault() {
        return registerByDefault;
    }

    public void setRegisterByDefault(boolean registerByDefault) {
        this.registerByDefault = registerByDefault;
    }

    public Integer getCooldowntime() {
        return cooldowntime;
    }

    public void setCooldowntime(Integer cooldowntime) {
        this.cooldowntime = cooldowntime;
    }

    public Integer getSterilizationtemperature() {
        return sterilizationtemperature;
    }

    public Integer getSterilizationtime() {
        return sterilizationtime;
    }

    public boolean isExternal() {
        return external;
    }

    public String getSortcode() {
        return sortcode;
    }

    public void setSortcode(String sortcode) {
        this.sortcode = sortcode;
    }

    public int getTreatmenttypetype() {
        return treatmenttypetype;
    }

    public void setTreatmenttypetype(int treatmenttypetype) {
        this.treatmenttypetype = treatmenttypetype;
    }

    /**
     * Returns only the plain description field, with no fallback to the per-language descriptions,
     * unlike SizeDefinition.getDescription().
     */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isAllowresterilization() {
        return allowresterilization;
    }
}
