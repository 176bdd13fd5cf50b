package obvatia.ts;

import java.util.EventListener;

public interface SelectedItemListener extends EventListener {
}
