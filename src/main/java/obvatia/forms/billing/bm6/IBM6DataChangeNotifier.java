/*
 * Lets grids register and drop IBM6DataChangeListener objects and pass a PropertyChangeEvent on to
 * them.
 */
package obvatia.forms.billing.bm6;

import java.beans.PropertyChangeEvent;

/** Source of BM6 data changes. */
public interface IBM6DataChangeNotifier {

    void addDataChangeListener(IBM6DataChangeListener listener);

    void removeDataChangeListener(IBM6DataChangeListener listener);

    void notifyDataChangeListeners(PropertyChangeEvent event);
}
