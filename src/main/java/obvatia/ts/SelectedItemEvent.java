package obvatia.ts;

import java.util.EventObject;

public class SelectedItemEvent extends EventObject {
}
