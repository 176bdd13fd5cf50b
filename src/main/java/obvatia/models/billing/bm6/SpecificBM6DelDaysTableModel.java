/*
 * Extends the delivery-days table for a specific level that overrides the BM6 defaults. Columns 1
 * and 2 show the default values, 3 and 4 the change timestamp and user, and 5 and 6 the specific
 * values, which are the only editable cells. An edit stores the value on the row, updates the
 * row's database flag and then tells registered listeners that something changed, so forms can
 * react to unsaved edits. Column 0 and unknown indexes fall through to the base class.
 */
package obvatia.models.billing.bm6;

import obvatia.bl.billing.bm6.BasicPersistentObjectBM6DelDays;
import obvatia.forms.billing.bm6.ChangeInfoEvent;
import obvatia.forms.billing.bm6.IBM6DataChangeListener;
import obvatia.forms.billing.bm6.IBM6DataChangeNotifier;
import obvatia.proxy.ProxyAppServer;

import java.beans.PropertyChangeEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class SpecificBM6DelDaysTableModel<U extends BasicPersistentObjectBM6DelDays> extends BasicBM6DelDaysTableModel<U> implements IBM6DataChangeNotifier {

    /**
     * Listeners are kept in registration order; a listener added twice is kept twice, and remove
     * drops only the first match.
     */
    private transient List<IBM6DataChangeListener> delDaysListeners;

    public SpecificBM6DelDaysTableModel() {
        super();
        delDaysListeners = new ArrayList<>();
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 3:
                return res.getString("colSpecificTimestamp");
            case 4:
                return res.getString("colSpecificSystemUser");
            case 5:
                return res.getString("colSpecificDeliveryPercentage");
            case 6:
                return res.getString("colSpecificCircInventoryMultiplier");
            default:
                return super.getColumnName(col);
        }
    }

    /**
     * Columns 5 and 6 are Double so JTable's default number editor passes setValueAt a Double,
     * which its cast needs.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 5:
            case 6:
                return Double.class;
            case 3:
                return Timestamp.class;
            case 4:
                return String.class;
            default:
                return super.getColumnClass(columnIndex);
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        U bm6DelDay = (U) getObjectAt(rowIndex);
        Object value;
        // Columns 1 and 2 keep the base headers but read the default getters, while the getters
        // the base class used for them move to columns 5 and 6.
        switch (columnIndex) {
            case 1:
                value = bm6DelDay.getDefaultLoadPercentPerDay();
                break;
            case 2:
                value = bm6DelDay.getDefaultCircInventoryMultiplier();
                break;
            case 3:
                value = bm6DelDay.getTimestamp();
                break;
            case 4:
                value = ProxyAppServer.getInstance().getSysUserName(bm6DelDay.getSystemUserID());
                break;
            case 5:
                value = bm6DelDay.getLoadPercentPerDay();
                break;
            case 6:
                value = bm6DelDay.getCircInventoryMultiplier();
                break;
            default:
                value = super.getValueAt(rowIndex, columnIndex);
        }
        return value;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return col == 5 || col == 6;
    }

    /**
     * Edits to any column other than 5 or 6 are ignored. For example, a stored row flagged 'U'
     * edited to 30.0 keeps 'U', and an 'X' row set to 30.0 becomes 'I'; clearing that value back
     * to null leaves 'I'.
     */
    @Override
    public void setValueAt(Object value, int row, int col) {
        // a row flagged 'X' is not stored yet and gets inserted once a value is entered
        if (col == 5) {
            U prodGroupBM6DelDay = (U) getObjectAt(row);
            prodGroupBM6DelDay.setLoadPercentPerDay((Double) value);
            // The flag becomes 'I' only for a non-null value on an unstored row. Unstored rows
            // ('X' or 'I') never become 'U'; any edit of a stored row sets 'U'.
            if (value != null && prodGroupBM6DelDay.getDbFlag() == 'X') {
                prodGroupBM6DelDay.setDbFlag('I');
            } else if (prodGroupBM6DelDay.getDbFlag() != 'X' && prodGroupBM6DelDay.getDbFlag() != 'I') {
                prodGroupBM6DelDay.setDbFlag('U');
            }
            // The property name checkbox is one of the two names notifyDataChangeListeners
            // forwards, so every accepted edit reaches the listeners.
            notifyDataChangeListeners(new PropertyChangeEvent(this, "checkbox", null, null));
        } else if (col == 6) {
            U prodGroupBM6DelDay = (U) getObjectAt(row);
            prodGroupBM6DelDay.setCircInventoryMultiplier((Double) value);
            // Same flag rule as column 5.
            if (value != null && prodGroupBM6DelDay.getDbFlag() == 'X') {
                prodGroupBM6DelDay.setDbFlag('I');
            } else if (prodGroupBM6DelDay.getDbFlag() != 'X' && prodGroupBM6DelDay.getDbFlag() != 'I') {
                prodGroupBM6DelDay.setDbFlag('U');
            }
            notifyDataChangeListeners(new PropertyChangeEvent(this, "checkbox", null, null));
        }
    }

    @Override
    public void addDataChangeListener(IBM6DataChangeListener listener) {
        delDaysListeners.add(listener);
    }

    @Override
    public void removeDataChangeListener(IBM6DataChangeListener listener) {
        delDaysListeners.remove(listener);
    }

    /**
     * Events named anything other than text or checkbox are dropped. Each listener gets its own
     * new ChangeInfoEvent, and the incoming event's values are not passed on.
     */
    @Override
    public void notifyDataChangeListeners(PropertyChangeEvent event) {
        if ("text".equals(event.getPropertyName()) || "checkbox".equals(event.getPropertyName()))
            delDaysListeners.forEach(csl -> {
                csl.contentBM6DataChangeEventOccurred(new ChangeInfoEvent("somethingChanged"));
            });
    }
}
