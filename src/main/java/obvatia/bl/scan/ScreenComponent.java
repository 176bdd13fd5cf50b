/*
 * Holds one configurable screen part: its type (ribbon, widget or action button), a display name,
 * an internal name link, an active flag and an access mode, with the int constants giving the
 * valid codes. Both constructors end in fillDefaultValues, which only marks the component active.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObjectDesc;

public class ScreenComponent extends PersistentObjectDesc {

    public static final int COMPONENT_TYPE_RIBBON = 0;
    public static final int COMPONENT_TYPE_WIDGET = 1;
    public static final int COMPONENT_TYPE_ACTION_BUTTON = 2;

    public static final int COMPONENT_ACCESS_FIXED_FULL = 0;
    public static final int COMPONENT_ACCESS_FIXED_READ_ONLY = 1;
    public static final int COMPONENT_ACCESS_USER_CAN_CHOOSE = 2;

    /**
     * Neither componentType nor accessMode is set by fillDefaultValues, so a new object has 0 in
     * both, which equals COMPONENT_TYPE_RIBBON and COMPONENT_ACCESS_FIXED_FULL.
     */
    private int componentType;
    private String componentName;
    private ScreenComponentInternalName internalName;
    private boolean isActive;
    private int accessMode;

    public ScreenComponent() {
        this( -1 );
    }

    public ScreenComponent( long id )
    {
        super( id );
        fillDefaultValues();
    }

    /**
     * Does not call super.fillDefaultValues, unlike RepairType; only isActive is reset.
     */
    public void fillDefaultValues(){
        isActive = true;
    }

    public int getComponentType() {
        return componentType;
    }

    public void setComponentType(int componentType) {
        this.componentType = componentType;
    }

    public String getComponentName() {
        return componentName;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public ScreenComponentInternalName getInternalName() {
        return internalName;
    }

    public void setInternalName(ScreenComponentInternalName internalName) {
        this.internalName = internalName;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public int getAccessMode() {
        return accessMode;
    }

    public void setAccessMode(int accessMode) {
        this.accessMode = accessMode;
    }
}
