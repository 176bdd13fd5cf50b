package obvatia.dto.multiread;

import java.io.Serializable;

public class VariableServiceShortcutDetails implements Serializable {
}
