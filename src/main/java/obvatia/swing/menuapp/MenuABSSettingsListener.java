package obvatia.swing.menuapp;

import java.util.EventListener;

/**
 * Listener notified when a menu setting changes.
 */
public interface MenuABSSettingsListener extends EventListener
{
    /**
     * Called once per changed setting; getType on the event tells which one.
     */
    public void settingChanged(MenuABSSettingsEvent evt);
}
