package obvatia.swing.calendar;

import java.util.EventListener;

public interface DateChangeListener extends EventListener {
}
