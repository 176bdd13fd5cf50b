/*
 * Carries which menu setting changed as one of six int codes, handed to
 * MenuABSSettingsListener.settingChanged, where the receiver branches on getType.
 */
package obvatia.swing.menuapp;

/**
 * Event describing which menu setting has changed.
 */
public class MenuABSSettingsEvent
{
    public final static int SHOW_SIDEBARMENU = 1;
    public final static int SHOW_BIGICONS = 2;
    public final static int SHOW_ASGRID = 3;
    public final static int SHOW_TOOLBAR = 4;
    public final static int SHOW_FIELDHELP = 5;
    public final static int LANGUAGE_CHANGED = 6;
    protected int type;

    /**
     * Any int is accepted here, and it is not checked against the six codes.
     */
    public MenuABSSettingsEvent(int settingType)
    {
        type = settingType;
    }

    public int getType()
    {
        return type;
    }

    public String paramString()
    {
        // Each known code maps to a fixed text ending in a space; any other value, such as 0 or 7,
        // gives null.
        if (type == SHOW_SIDEBARMENU)
            return "Setting show sidebar menu changed ";
        else if (type == SHOW_BIGICONS)
            return "Setting show big icons changed ";
        else if (type == SHOW_ASGRID)
            return "Setting show as grid changed ";
        else if (type == SHOW_TOOLBAR)
            return "Setting show toolbar text changed ";
        else if (type == SHOW_FIELDHELP)
            return "Setting show field help changed ";
        else if (type == LANGUAGE_CHANGED)
            return "Setting language changed ";
        else
            return null;
    }
}
