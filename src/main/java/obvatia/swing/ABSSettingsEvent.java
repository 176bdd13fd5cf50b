package obvatia.swing;

import java.util.EventObject;

public class ABSSettingsEvent extends EventObject {
}
