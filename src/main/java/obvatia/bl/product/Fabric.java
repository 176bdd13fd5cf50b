package obvatia.bl.product;

import obvatia.bl.PersistentObjectDesc;

public class Fabric extends PersistentObjectDesc {

    private String code;
    private Object displayBackground;
    private Object company;
    private String name;
    private boolean usedForEmblem;

    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public Object getDisplayBackground() {
        return displayBackground;
    }
    public void setDisplayBackground(Object displayBackground) {
        this.displayBackground = displayBackground;
    }
    public Object getCompany() {
        return company;
    }
    public void setCompany(Object company) {
        this.company = company;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public boolean isUsedForEmblem() {
        return usedForEmblem;
    }
    public void setUsedForEmblem(boolean usedForEmblem) {
        this.usedForEmblem = usedForEmblem;
    }
}
