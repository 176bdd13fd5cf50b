package obvatia.swing;

import java.util.EventObject;

public class ComponentValueChangedEvent extends EventObject {
}
