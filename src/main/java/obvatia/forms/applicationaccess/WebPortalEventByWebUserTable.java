/*
 * Lists web portal events for one web user, one customer or one menu dialog, depending on the type
 * given at construction, using filter values read from the parent JWEBPortalUsage form.
 * getCollection removes earlier filter fields from the criteria and adds the id, start date and,
 * where set, the event type for the active mode. It then records these as the last loaded
 * selection and fetches the events from the server. refreshTableData compares the form's current
 * values with that record and reloads only when something differs. The table is read-only: it
 * supplies no entry dialog and its delete does nothing.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.WebEventType;
import obvatia.bl.applicationaccess.WebPortalEvent;
import obvatia.models.applicationaccess.WebPortalEventByWebUserTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class WebPortalEventByWebUserTable extends JABSTablePanel {

    /**
     * Modes for the type field; any other value, such as TYPE_NOT_DEFINED, adds no filter of its
     * own.
     */
    public final static int TYPE_BY_WEB_USER = 1;
    public final static int TYPE_BY_CUSTOMER = 2;
    public final static int TYPE_BY_DIALOG = 3;
    public final static int TYPE_NOT_DEFINED = 0;
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("WEBPortalUsage_Res");
    private int type;
    /**
     * Last id, date and flag used in a load; -1 and null mean nothing has been loaded yet.
     * prevBoolean is not updated in dialog mode.
     */
    private long prevLongId = -1;
    private Date prevDate = null;
    private boolean prevBoolean = false;

    public WebPortalEventByWebUserTable(JABSPresentationObject parentDataEntryForm, int type) {
        super(parentDataEntryForm.getDialogInfo(), true, 112, true, false, false, true);
        this.type = type;
        setParentPresentationObject(parentDataEntryForm);
        setTitle(res.getString("titleEvents_Text"));
        refreshLoadAllBtn();
        showCounterOnInnerTitleLabel(true);
        displayCounterInFaddingLabel();
    }

    @Override
    protected void configureTable() {
        // Applies the default sort on column 1.
        table.addSortCriteria(1, false, false);
    }

    public Collection getCollection(SelectionCriteria conditions) throws Exception {
        final JWEBPortalUsage parent = (JWEBPortalUsage)getParentPresentationObject();
        // Removing these fields first keeps filters from a previous call from piling up under the
        // new ones added below.
        if (conditions != null) {
            SelectionCriteria.ConditionObject co = conditions.getConditionForField("eventDate");
            if (co != null) {
                conditions.removeCondition(co);
            }
            co = conditions.getConditionForField("webUser");
            if (co != null) {
                conditions.removeCondition(co);
            }
            co = conditions.getConditionForField("webEventType");
            if (co != null) {
                conditions.removeCondition(co);
            }
            co = conditions.getConditionForField("customer");
            if (co != null) {
                conditions.removeCondition(co);
            }
            co = conditions.getConditionForField("webMenuDialog");
            if(co != null) {
                conditions.removeCondition(co);
            }
        }
        List data = null;
        // Each branch returns null, loading nothing, when the form has no id (-1) or no start
        // date. An id condition added just before an early return stays on the criteria, but the
        // next call removes it again.
        if (type == TYPE_BY_WEB_USER) {
            if (parent.getWebUserID() == -1) {
                return data;
            }
            conditions.addCondition("webUser", SelectionCriteria.EQUAL, Long.valueOf(parent.getWebUserID()), SelectionCriteria.AND);
            if (parent.getFromDate() == null) {
                return data;
            }
            conditions.addCondition("eventDate", SelectionCriteria.GREATER_OR_EQUAL, parent.getFromDate(), SelectionCriteria.AND);
            // Optional narrowing to logon events only.
            if (parent.isLogOnlyEvents()) {
                conditions.addCondition("webEventType", SelectionCriteria.EQUAL, Long.valueOf(WebEventType.LOGON.getID()), SelectionCriteria.AND);
            }
            // Remembered for selectionChanged; this is reached only when both the id and the date
            // were present.
            prevLongId = parent.getWebUserID();
            prevBoolean = parent.isLogOnlyEvents();
            prevDate = parent.getFromDate();
        } else if (type == TYPE_BY_CUSTOMER) {
            if (parent.getCustomerID() == -1) {
                return data;
            }
            conditions.addCondition("customer", SelectionCriteria.EQUAL, Long.valueOf(parent.getCustomerID()), SelectionCriteria.AND);
            if (parent.getFromDate2() == null) {
                return data;
            }
            conditions.addCondition("eventDate", SelectionCriteria.GREATER_OR_EQUAL, parent.getFromDate2(), SelectionCriteria.AND);
            if (parent.isLogOnlySelectCustomer()) {
                conditions.addCondition("webEventType", SelectionCriteria.EQUAL, Long.valueOf(WebEventType.SELECT_CUSTOMER.getID()), SelectionCriteria.AND);
            }
            prevLongId = parent.getCustomerID();
            prevDate = parent.getFromDate2();
            prevBoolean = parent.isLogOnlySelectCustomer();
        } else if (type == TYPE_BY_DIALOG) {
            if (parent.getDialogID() == -1) {
                return data;
            }
            conditions.addCondition("webMenuDialog", SelectionCriteria.EQUAL, Long.valueOf(parent.getDialogID()), SelectionCriteria.AND);
            if (parent.getFromDate3() == null) {
                return data;
            }
            conditions.addCondition("eventDate", SelectionCriteria.GREATER_OR_EQUAL, parent.getFromDate3(), SelectionCriteria.AND);

            // Dialog mode also limits events to the plant of the current business unit and has no
            // event-type flag.
            conditions.addCondition("plant", SelectionCriteria.EQUAL, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getPlant().getID()), SelectionCriteria.AND);
            prevLongId = parent.getDialogID();
            prevDate = parent.getFromDate3();
        }
        try {
            // A failed fetch is reported through ExceptionHandler, and the method returns null
            // instead of throwing.
            data = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericDynamicGetAll(conditions, WebPortalEvent.class);
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
        return data;
    }

    private boolean selectionChanged() {
        // Returns true if the form's current values differ from the last loaded ones; e.g.
        // prevLongId -1 and a chosen user 42 give true. An unset id (-1) or a null date is never
        // treated as a change, so clearing a field alone does not reload.
        final JWEBPortalUsage parent = (JWEBPortalUsage)getParentPresentationObject();
        if (type == TYPE_BY_WEB_USER) {
            if (parent.getWebUserID() != -1 && prevLongId != parent.getWebUserID()) {
                return true;
            }
            if (parent.getFromDate() != null && ABSDateUtils.compareSQLDates(parent.getFromDate(), prevDate) != 0) {
                return true;
            }
            if (prevBoolean != parent.isLogOnlyEvents()) {
                return true;
            }
        } else if (type == TYPE_BY_CUSTOMER) {
            if (parent.getCustomerID() != -1 && prevLongId != parent.getCustomerID()) {
                return true;
            }
            if (parent.getFromDate2() != null && ABSDateUtils.compareSQLDates(parent.getFromDate2(), prevDate) != 0) {
                return true;
            }
            if (prevBoolean != parent.isLogOnlySelectCustomer()) {
                return true;
            }
        } else if (type == TYPE_BY_DIALOG) {
            if (parent.getDialogID() != -1 && prevLongId != parent.getDialogID()) {
                return true;
            }
            if (parent.getFromDate3() != null
                    && ABSDateUtils.compareSQLDates(parent.getFromDate3(), prevDate) != 0) {
                return true;
            }
        }
        return false;
    }

    public void refreshTableData() {
        // Skips the reload when nothing changed, which avoids a server call when the same
        // selection is shown again.
        if (selectionChanged()) {
            this.populate();
        }
    }

    public void actionRefresh() {
        // When bit 0x10 of currentConfig is set, the current selection criteria are passed on;
        // otherwise populate runs without them.
        if ((currentConfig & 0x10) != 0) {
            populate(getCurrentSelectionCriteria());
        } else {
            populate();
        }
    }

    public void tableChanged(TableModelEvent e) {
        super.tableChanged(e);
    }

    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        // Returns null: this table supplies no entry dialog.
        return null;
    }

    protected IABSTableModel initTableModel() {
        return new WebPortalEventByWebUserTableModel(0);
    }

    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 70));
        tcm.addColumn(new TableColumn(1, 140));
        tcm.addColumn(new TableColumn(2, 180));
        tcm.addColumn(new TableColumn(3, 140));
        tcm.addColumn(new TableColumn(4, 180));
        return tcm;
    }

    /**
     * Has no effect; no server call is made for removed rows.
     */
    public void deleteRecord(long id) {
    }

    public ArrayList getHeaderForPrint() {
        return new ArrayList();
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
