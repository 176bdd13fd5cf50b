package obvatia.dto.multiread;

import java.io.Serializable;

/** The details of a variable service shortcut. */
public class VariableServiceShortcutDetails implements Serializable {
}
