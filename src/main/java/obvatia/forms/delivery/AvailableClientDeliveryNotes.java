/*
 * Lets the user pick client delivery notes not yet assigned to a route control and assign them to
 * it, using two tables: the available notes on the left and the chosen notes on the right. The
 * available list is loaded from the delivery manager for the current route control and
 * deduplicated by note number. Rows move from the available model to the selected model in
 * actionSelectOne, and saveSelectedItems sends the selected model to the server. When the resident
 * delivery note module is present, an extra column shows each note's packing note number, and
 * selecting one note also selects every note that shares its packing note.
 */
package obvatia.forms.delivery;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.pwb.ClientDeliveryNote;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTable;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.sql.Date;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class AvailableClientDeliveryNotes extends JABSAvailableOptions
{
    private static final long serialVersionUID = 1L;

    /**
     * Transient, so it is null after deserialization; getColumnName reloads it from the same
     * bundle when it finds it null.
     */
    private transient ABSResourceBundle res =
            ABSResourceBundle.getBundle("MaintainClientDeliveryNotes_Res");

    private JABSRedisplayDate dfDate;
    private JABSRedisplayField txtRoute;
    
    /**
     * Set by initTableColumnModel from the server's module list; it decides whether the fifth
     * column is shown and whether group selection by packing note runs.
     */
    private boolean hasRESIDENTDELNOTE;
    
    // spezielle Referenzen
    private RouteControl routeControl;

    /**
     * The titles are read from the resource bundle before initialSettings runs, and the arrow
     * toolbar is refreshed last so that its enabled state matches the freshly built lists.
     */
    public AvailableClientDeliveryNotes( DTODialogInfo dialogInfo, int accessLevel,
            JABSTablePanel tablePanel )
    {
        super(dialogInfo, accessLevel, tablePanel, false, false, 2);
       
        // Name der Form setzen
        this.setTitleForm(res.getString("titleLinkDelNote"));
        this.setTitleAvailable(res.getString("titleAvailable_DelNote"));
        this.setTitleSelected(res.getString("titleSelected_DelNote"));
        
        initialSettings();
        this.refreshArrowToolbar();
    }

    protected IABSTableModel initTableModel()
    {
        return new myTableModel();
    }

    protected TableColumnModel initTableColumnModel()
    {
        // Queried again on every call, so both column models built in createGrids use the same
        // module state.
        hasRESIDENTDELNOTE = ProxyAppServer.getInstance().hasModule(ABSModules.RESIDENTDELNOTE);

        TableColumnModel tcm = new DefaultTableColumnModel();

        tcm.addColumn(new TableColumn(0, 100));
        tcm.addColumn(new TableColumn(1, 90));
        tcm.addColumn(new TableColumn(2, 130));
        tcm.addColumn(new TableColumn(3, 105));
        // The table model always reports five columns, but the fifth one is only visible when it
        // is added to this column model.
        if (hasRESIDENTDELNOTE) {
            tcm.addColumn(new TableColumn(4, 105));            
        }

        return tcm;
    }

    protected void createGrids()
    {
        // Each table gets its own column model because a TableColumnModel holds the columns of
        // exactly one table.
        tcm = initTableColumnModel();
        tcm1 = initTableColumnModel();

        model = initTableModel();
        model.addTableModelListener(this);
        table = new JABSTable(model, tcm);
        // Clearing the barrier here enables SharedListSelectionHandler, which ignores events while
        // the barrier is set.
        table.setBarrierNoListener(false);
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // Each handler is bound to one table and its model, so group selection never crosses
        // between the available and the selected table.
        SharedListSelectionHandler slh = new SharedListSelectionHandler();
        slh.setTableUsed(table);
        slh.setModelUsed(model);
        table.getSelectionModel().addListSelectionListener(slh);
        // Defaultsortierung festlegen
        table.updateSortCriterias(2, true);
        table.updateSortCriterias(3, true);
        table.updateSortCriterias(0, true);
        // Only the available table reports sorting changes to the form; the selected table has no
        // default sort criteria either.
        table.addSortingChangeListener(this);

        model1 = initTableModel();
        model1.addTableModelListener(this);
        table1 = new JABSTable(model1, tcm1);
        table1.setBarrierNoListener(false);
        table1.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        SharedListSelectionHandler slh1 = new SharedListSelectionHandler();
        slh1.setTableUsed(table1);
        slh1.setModelUsed(model1);
        table1.getSelectionModel().addListSelectionListener(slh1);
    }

    @Override
    public List<ClientDeliveryNote> getInitialCollectionAvailable() {
        List<ClientDeliveryNote> allCDNs = new ArrayList<>();
        // Until setRouteControl supplies a route control there is nothing to look up, so the
        // available side starts empty.
        if (routeControl == null) {
            return allCDNs;
        }
        try {

            // If this call throws, allCDNs stays the empty list created above, and the exception
            // is handled below.
            allCDNs = ProxyAppServer.getInstance().getDeliveryMgr(
                    getDialogInfo()).getNotAssignedCDNs(
                    routeControl);
            /**
             * Doppelte Einträge durch Filtern mittels Keys (Note Number) entfernen
             */
            Map<Long, ClientDeliveryNote> cdnMap = new LinkedHashMap<>();
            // Keys are note numbers, so duplicates collapse to one entry each. The LinkedHashMap
            // keeps the position where a number was first seen, but a later put replaces the
            // value, so the last object with that number is kept. For notes 7, 9, 7 the result is
            // 7, 9, holding the second note 7.
            for (ClientDeliveryNote cdn : allCDNs) {
                cdnMap.put(cdn.getNoteNumber(), cdn);
            }
            

            // The same list is reused, refilled with the unique notes in first-seen order.
            allCDNs.clear();
            allCDNs.addAll(cdnMap.values());
        } catch (Exception ex) {
            // Errors are only handled here, so the caller still gets a list and never sees the
            // exception.
            ExceptionHandler.handle(ex);
        }
        return allCDNs;
    }

    /**
     *
     * @return ArrayList
     */
    public ArrayList getCollectionSelected()
    {
        // The selected side always starts empty, because the route control's current notes are not
        // loaded into it.
        return new ArrayList();
    }

    public PersistentObject selectedObject2TableObject( PersistentObject po )
    {
        // Objects are shown in the tables as they are, without any conversion.
        return po;
    }

    /**
     * Fills Labels, TextAreas and ComboBoxes of Header-Panel
     */
    public void fillHeaderPanelControls()
    {
        // Without a route control or a route there is nothing to show, so the header fields keep
        // their current content. The fields are created in createHeaderPanel, which must run
        // before this method.
        if ( routeControl == null || routeControl.getRoute() == null) 
           return;
        // Im Header Information über Route darstellen 
        dfDate.setDate(routeControl.getDrivingDate());
        txtRoute.setText(String.valueOf(routeControl.getRoute().getRouteNumber()),
                routeControl.getRoute().getDescription());
    }

    /**
     * The date and route labels go in column 1 and their fields in column 2 of the grid, which is
     * then pinned to the west side of the header panel.
     */
    protected void createHeaderPanel() {
        ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
        headerPanel  = new JPanel();

        JLabel lblDate = new JLabel();
        lblDate.setText(res.getString("lblDateRoute"));
        dfDate = new JABSRedisplayDate(JABSRedisplayDate.DATE);
        
        JLabel lblRoute = new JLabel();
        lblRoute.setText(res.getString("lblRoute"));
        txtRoute = new JABSRedisplayField();
    txtRoute.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);

        panel.addComponent(lblDate, 1, 1);  
        panel.addComponent(dfDate, 1, 2); 
        panel.addComponent(lblRoute, 2, 1);
        panel.addComponent(txtRoute, 2, 2);
        
        headerPanel.setLayout(new BorderLayout());
        headerPanel.add(panel, BorderLayout.WEST);

    }
 
    /**
     * Serves both tables. Each row is a ClientDeliveryNote, and the columns are note number,
     * delivery date, customer number, client number and packing note number.
     */
    private class myTableModel extends ABSPOTableModel {

        private static final long serialVersionUID = 1L;

        public myTableModel()
        {

        }

        @Override
        public int getColumnCount()
        {
            // The fixed count of five matches the widest column model, the one used when the
            // resident delivery note module is present.
            return 5;
        }

        @Override
        public String getColumnName(int col)
        {
            String string;
            
            // After deserialization the transient bundle is null, so it is loaded again before the
            // first lookup.
            if (res == null) {
                res = ABSResourceBundle.getBundle("MaintainClientDeliveryNotes_Res");
            }

            switch (col) {
            case 0:
                string = res.getString("lblNoteNumber_Text");
                break;
            case 1:
                string = res.getString("lblDeliveryDate_Text");
                break;
            case 2:
                string = res.getString("colCustomerNumber");
                break;
            case 3:
                string = res.getString("colClientNumber");
                break;
            case 4:
                string = res.getString("residentialDN");
                break;
                default:
               string = null;
            }
            return string;
        }

        @Override
        public Class getColumnClass(int col)
        {
            Class c;
            
            switch (col) {
            case 0:
                c = Long.class;
                break;
            case 1:
                c = Date.class;
                break;
            case 2:
                c = Long.class;
                break;
            case 3:
                c = Long.class;
                break;
            case 4:
                c = Long.class;
                break;
                default:
                c = null;
            }
            return c;
        }

        @Override
        public Object getValueAt(int row, int col)
        {
            // Cases 2 and 3 dereference the customer and the client directly, so each note must
            // have both.
            ClientDeliveryNote cdn = (ClientDeliveryNote) this.getObjectAt(row);
            
            switch (col) {
            case 0:
                return cdn.getNoteNumber();
            case 1:
                return cdn.getDeliveryDate();
            case 2:
                return cdn.getCustomer().getNumber();
            case 3:
                return cdn.getClient().getClientNumber();
            case 4:
                // A note without a packing note falls through to the final return, so the cell
                // shows null.
                if(cdn.getPackingNote() != null)
                    return cdn.getPackingNote().getNoteNumber();
            }
            return null;
        }
    }

    protected boolean saveSelectedItems()
    {
        try {
            // An empty selection makes no server call but still counts as a successful save.
            if(!model1.getDataArray().isEmpty())
                ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).assignClientDeliveryNotesToRC(
                    routeControl, model1.getDataArray());
            // Returns true whether or not anything was sent. It returns false only after an
            // exception has been shown in a dialog.
            return true;
        } catch (Exception ex) {
            ExceptionHandler.handleWithDialog(ex, "");
            return false;
        }

    }

    /**
     * Setzt die verwendete RouteControl
     * @param control
     */
    public void setRouteControl(RouteControl control)
    {
        // initialSettings runs again because the available list and the header both read this
        // field.
        this.routeControl = control;
        initialSettings();
    }

    /**
     * Fuehrt Auswaehlen einer Gruppe von ClientDeliveryNotes durch
     */
    protected void actionSelectOne()
    {
        try {
            // The base class decides whether selecting is allowed at all; if not, nothing changes.
            if (!isValidToSelect()) {
                return;
            }

            // an dieser Stelle kann die BL-Pruefung durchgefuert werden
            int[] selectedRows = table.getSelectedRows();
            // selectedRows holds view indices, and each one is converted to a model index before
            // the model is read.
            int rowCount = table.getSelectedRowCount();

            if (rowCount > 0) {
                // The form is marked as changed before the checks below, so it stays marked even
                // if a check aborts the move.
                this.setSomethingChanged(true);
                // BL-Pruefung vor dem Uebertragen
                for (int i = 0; i < rowCount; i++) {
                    int row = table.convertViewRowToModelRow(selectedRows[i]);

                    // Every selected object has to pass isOkToSelect before any is moved. A single
                    // failure returns before model1 is touched, so the move is all or nothing.
                    if (row >= 0 && model.getRowCount() > 0)
                    {
                        if (!isOkToSelect((PersistentObject) model.getObjectAt(row))) {
                            return;
                        }
                    }
                }

                // neues AvailableModel ermitteln und im Anschluss setzen --> verhindert ConcurrendModificationsException
                // uebertragen der markierten Eintraege an table1
                for (int i = 0; i < rowCount; i++) {
                    // The selected objects are copied to model1 first. The available model is
                    // rebuilt afterwards as a new list instead of being edited while it is still
                    // being walked.
                    int row = table.convertViewRowToModelRow(selectedRows[i]);

                    if (row >= 0 && model.getRowCount() > 0) {
                        model1.addObject((model.getObjectAt(row)));
                    }
                }

                // AvailableModel zusammensetzen
                ArrayList newAvailableModel = new ArrayList();

                // Keeps each row whose index is not among the selected rows, which gives the new
                // contents of the available table.
                for (int j = 0; j < model.getRowCount(); j++) {
                    boolean found = false;

                    for (int k = 0; k < rowCount; k++) {
                        if (j == selectedRows[k]) {
                            found = true;

                            break;
                        }
                    }

                    if (!found) {
                        newAvailableModel.add(model.getObjectAt(table.convertViewRowToModelRow(j)));
                    }
                }

                // Replacing the whole data array and sorting again puts the remaining rows back
                // into the table's sort order.
                model.setDataArray(newAvailableModel);
                // Pos des Balkens in Abhaengigkeit von mehreren markierten Eintraegen bestimmen
                table.sort();

                // Places the cursor on the row that follows the removed block. For a block at 3, 4
                // and 5, the row is 5 - 3 + 1 = 3, which is the first row after the block once the
                // rows have shifted up.
                int nextFocusedAvailableRow = selectedRows[rowCount - 1] - rowCount + 1;

                // When the block ran to the end of the table the computed row is one past the end.
                // For example, removing rows 8 and 9 from 10 rows gives 8 with only 8 rows left,
                // so the row becomes 7.
                if (nextFocusedAvailableRow == model.getRowCount() && model.getRowCount() >= 1) { // letztes Element selektiert

                    nextFocusedAvailableRow = model.getRowCount() - 1;
                }

                if (model.getRowCount() > 0)
                    table.setRowSelectionInterval(nextFocusedAvailableRow, nextFocusedAvailableRow);

                // Focus stays on the available table while it still has rows; otherwise the first
                // row of the selected table is focused and selected.
                if (model.getRowCount() > 0) { // further available

                    table.requestFocus();
                } else  // no further available
                {    // Selected erhaelt Focus

                    table1.requestFocus();
                    table1.setRowSelectionInterval(0, 0);
                }

                refreshArrowToolbar();
            }
        } catch (Exception ex) {
            ExceptionHandler.handleWithDialog(ex, ex.toString());
        }
    }

    /**
     * If ClientDeliveryNotes are selected, all ClientDeliveryNotes belonging
     * to the same residential delivery note (packing note) are also selected.
     */
    class SharedListSelectionHandler implements ListSelectionListener
    {
        private JABSTable tableUsed;
        private IABSTableModel modelUsed;

        public void setModelUsed(IABSTableModel model)
        {
            modelUsed = model;
        }

        public void setTableUsed(JABSTable tab)
        {
            tableUsed = tab;
        }

        public void valueChanged(ListSelectionEvent event)
        {
            // Works only with the module present, only once the selection has settled, and only
            // while the barrier is off. The barrier stops the handler from reacting to the
            // selections it adds itself.
            if (hasRESIDENTDELNOTE && !event.getValueIsAdjusting() && tableUsed != null && !tableUsed.isBarrierNoListener()) {
                if (tableUsed.getSelectedRow() >= 0) {
                    // Collects each distinct packing note number among the selected rows; notes
                    // without a packing note add nothing.
                    ArrayList<Long> selectedResidentialDNs = new ArrayList<Long>(tableUsed.getSelectedRowCount());

                    // selektierte Lieferscheine durchlaufen und deren Packing-Note-Nummern sammeln
                    for (int i = 0; i < tableUsed.getSelectedRowCount(); i++) {
                        // zugrundeliegendes Model
                        ClientDeliveryNote clientdeliverynote = (ClientDeliveryNote) modelUsed.getObjectAt(tableUsed.convertViewRowToModelRow(tableUsed.getSelectedRows()[i]));
                        
                        if(clientdeliverynote != null && clientdeliverynote.getPackingNote() != null &&
                                !selectedResidentialDNs.contains(clientdeliverynote.getPackingNote().getNoteNumber())) // nur hinzufuegen wenn nicht bereits enthalten
                            selectedResidentialDNs.add(clientdeliverynote.getPackingNote().getNoteNumber());
                    }// for

                    // addRowSelectionInterval below fires valueChanged again. With the barrier
                    // set, that inner call does nothing and cannot recurse.
                    tableUsed.setBarrierNoListener(true);

                    // jetzt Tabelle durchlaufen und alle Zeilen der ermittelten Packing-Note-Nummern markieren
                    for (int i = 0; i < tableUsed.getRowCount(); i++) {
                         // zugrundeliegendes Model
                        ClientDeliveryNote clientdeliverynote = (ClientDeliveryNote) modelUsed.getObjectAt(tableUsed.convertViewRowToModelRow(i));

                        if (clientdeliverynote != null && clientdeliverynote.getPackingNote() != null &&
                                selectedResidentialDNs.contains(clientdeliverynote.getPackingNote().getNoteNumber())) {                          
                            
                            // aktuelle Zeile markieren
                            tableUsed.addRowSelectionInterval(i, i);
                        }
                    } // for

                    // Clearing the barrier again is what lets the next user selection trigger
                    // group selection.
                    tableUsed.setBarrierNoListener(false);
                }
            }
        }
    }
}
