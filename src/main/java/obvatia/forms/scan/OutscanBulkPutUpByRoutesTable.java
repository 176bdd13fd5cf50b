/*
 * Shows the routes chosen for outscan bulk put-up in a table, backed by a priority-ordered list
 * whose index i is always table row i. The list is filled or merged by setRoutes, and the scan
 * manager on the app server is used to reload, complete or release routes. After the first
 * setRoutes, a single background thread calls the inherited populate() every five minutes.
 * getCollection reloads the listed route IDs, releases and reports routes the server no longer
 * returns, and re-sorts by priority. Selection changes enable or disable buttons on the parent
 * form.
 */
package obvatia.forms.scan;

import obvatia.bl.scan.BulkPutUpRouteView;
import obvatia.bl.scan.ScanException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Component;
import java.io.Serializable;
import java.sql.Date;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Acts as both the table panel and the listener on its own row selection.
 */
public class OutscanBulkPutUpByRoutesTable extends JABSTablePanel implements ListSelectionListener {

    private ABSResourceBundle res = ABSResourceBundle.getBundle("OutscanMats_Res");
    /**
     * Kept in table row order, so row-index lookups here depend on it; null or empty until the
     * first setRoutes call.
     */
    private List<BulkPutUpRouteView> selectedRoutes;
    /**
     * Created lazily by setRoutes, so there is at most one per panel; shut down in actionDestroy.
     */
    private ScheduledExecutorService executorService;
    /**
     * True only while the timed refresh task is running populate(); updateCurrentRoute returns
     * early while it is set.
     */
    private boolean refreshing;
    private OutscanBulkPutUpByRouteForm parentForm;

    public OutscanBulkPutUpByRoutesTable(OutscanBulkPutUpByRouteForm parent) {
        super(parent.getDialogInfo(), false, 0, false, false);
        // Sorting is turned off so that view row indexes keep matching indexes into
        // selectedRoutes, which every row-based method here relies on.
        table.setSortingAllowed(false);
        parentForm = parent;
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // The panel listens to its own selection so it can toggle the parent form's buttons in
        // valueChanged.
        table.getSelectionModel().addListSelectionListener(this);
    }

    /**
     * Expects one of the ListSelectionModel selection mode constants.
     */
    public void changeSelectionMode(int selectionMode) {
        table.setSelectionMode(selectionMode);
    }

    @Override
    protected DataEntryFormIC createDataEntryDialog() {
        return null;
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
        // Builds view columns for model indexes 0 to 7, each with a preferred width in pixels.
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 90));
        tcm.addColumn(new TableColumn(1, 100));
        tcm.addColumn(new TableColumn(2, 100));
        tcm.addColumn(new TableColumn(3, 120));
        tcm.addColumn(new TableColumn(4, 90));
        tcm.addColumn(new TableColumn(5, 90));
        tcm.addColumn(new TableColumn(6, 90));
        tcm.addColumn(new TableColumn(7, 90));
        return tcm;
    }

    @Override
    protected IABSTableModel initTableModel() {
        return new OutscanBulkPutUpByRouteTableModel();
    }

    /**
     * Turns each BulkPutUpRouteView into one row of nine values, in the order the columns are
     * added below.
     */
    public class OutscanBulkPutUpByRouteTableModel extends ABSDefaultTableModel {

        ABSResourceBundle res = ABSResourceBundle.getBundle("OutscanMats_Res");

        public OutscanBulkPutUpByRouteTableModel() {
            addColumn(null, "routeControlID", Long.class, false, null);
            addColumn(null, res.getString("colRouteNo"), Integer.class, true, null);
            addColumn(null, res.getString("colDelDay"), String.class, true, null);
            addColumn(null, res.getString("colDate"), Date.class, true, null);
            addColumn(null, res.getString("colDepot"), String.class, true, null);
            addColumn(null, res.getString("colRequired"), Integer.class, true, null);
            addColumn(null, res.getString("colFilled"), Integer.class, true, null);
            addColumn(null, res.getString("colSubstitute"), Integer.class, true, null);
            addColumn(null, res.getString("colFill"), Long.class, true, null);
        }

        @Override
        protected ArrayList mapObjectToRow(Object obj) {
            // Any object that is not a BulkPutUpRouteView makes this cast throw
            // ClassCastException.
            BulkPutUpRouteView stockDelivery = (BulkPutUpRouteView) obj;
            ArrayList row = new ArrayList();
            row.add(Long.valueOf(stockDelivery.getRouteControlID()));
            row.add(Long.valueOf(stockDelivery.getRouteNumber()));
            row.add(stockDelivery.getRouteDayDescription());
            row.add(stockDelivery.getDrivingDate());
            row.add(stockDelivery.getDepotDescription());
            row.add(Long.valueOf(stockDelivery.getRequested()));
            row.add(Long.valueOf(stockDelivery.getDelivered()));
            row.add(Long.valueOf(stockDelivery.getSubstitute()));
            // The fill value depends on whether this workstation has a multi-read scanner
            // attached, so the same route can show a different fill on different workstations.
            row.add(Long.valueOf(stockDelivery.getFillPercentage(ABSSettings.getWorkstationSettings().isMultiReadScannerAttached())));
            return row;
        }
    }

    @Override
    public Collection getCollection(SelectionCriteria conditions) {
        if (selectedRoutes == null || selectedRoutes.isEmpty()) {
            return Collections.emptySet();
        }
        try {
            List<BulkPutUpRouteView> newRoutes = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).loadRoutesForOutscanBulkByRoute(getRouteIdsList());
            // collect selected routes that are no longer returned, i.e. completed
            String completedRoutes = null;
            ArrayList completedRouteList = null;
            for (int i = 0; i < selectedRoutes.size(); i++) {
                BulkPutUpRouteView routeView = selectedRoutes.get(i);
                if (!newRoutes.contains(routeView)) {
                    if (completedRoutes == null) {
                        completedRoutes = "";
                        completedRoutes += routeView.getRouteNumber();
                    } else {
                        completedRoutes += "," + routeView.getRouteNumber();
                    }
                    if (completedRouteList == null) {
                        completedRouteList = new ArrayList();
                    }
                    completedRouteList.add(routeView);
                }
            }

            if (completedRoutes != null) {
                // set all completed selected routes to false
                if (completedRouteList != null) {
                    // Missing routes are released on the server with the flag false before the
                    // user is warned.
                    ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).updateAllRouteControlsForOutscanBulk(completedRouteList, false);
                }
                // More than one completed route uses the plural message pair; a single route uses
                // msgRoutesComp3 and msgRoutesComp4.
                if (completedRouteList.size() > 1) {
                    JOptionPane.showMessageDialog(this, res.getString("msgRoutesComp1") + " " + completedRoutes + " " + res.getString("msgRoutesComp2"), res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
                } else {
                    JOptionPane.showMessageDialog(this, res.getString("msgRoutesComp3") + " " + completedRoutes + " " + res.getString("msgRoutesComp4"), res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
                }
            }
            // The server's order is replaced by priority order before the reply becomes the new
            // backing list.
            Collections.sort(newRoutes, new RoutePriorityComparator());
            selectedRoutes = newRoutes;
            return selectedRoutes;
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            // On any failure the old list is returned unchanged, so the table keeps its previous
            // rows.
            return selectedRoutes;
        }
    }

    public void updateCurrentRoute(long routeControlID) throws TableModelConstraintException {
        // Ignored during a timed refresh, for IDs of zero or below, and when no routes are listed.
        if (refreshing || !(routeControlID > 0 && (selectedRoutes != null && !selectedRoutes.isEmpty()))) {
            return;
        }
        // A probe holding only the route control ID is used to find the row, so indexOf relies on
        // equals matching on that ID.
        BulkPutUpRouteView foundRoute = new BulkPutUpRouteView();
        foundRoute.setRouteControlID(routeControlID);
        int index = selectedRoutes.indexOf(foundRoute);
        if (index < 0) {
            return;
        }
        foundRoute = selectedRoutes.get(index);
        // Priority is kept only on the local object, so it is saved here and copied onto the
        // reloaded view. If the reload fails, foundRoute is still the listed object and simply
        // gets its own priority back.
        int prio = foundRoute.getPriority();
        try {
            foundRoute = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).loadRouteForOutscanBulkByRoute(routeControlID);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        foundRoute.setPriority(prio);
        if (foundRoute.isBulkPutUpCompleted()) {
            JOptionPane.showMessageDialog(this, res.getString("txtMessageAreaRoute") + " " + foundRoute.getRouteNumber() + " " + res.getString("msgWarningCompleted"), res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
            // A route the server reports as completed is removed from the table and the list at
            // the same index.
            removeRouteFromTable(index);
        } else {
            selectedRoutes.set(index, foundRoute);
            getTableModel().updateObject(index, foundRoute);
        }
    }

    public void setRoutes(List<BulkPutUpRouteView> routes) throws TableModelConstraintException {
        // The selected row is read before any change so the same row index can be selected again
        // afterwards.
        int selectedRow = getTable().getSelectedRow();
        if (selectedRoutes == null || selectedRoutes.isEmpty()) {
            // On the first call the caller's list becomes the backing list as it is.
            selectedRoutes = routes;
            getTableModel().addObjects(selectedRoutes);
            if (executorService == null) {
                executorService = Executors.newSingleThreadScheduledExecutor();
                // The first refresh runs five minutes after start and then every five minutes.
                executorService.scheduleAtFixedRate(new RefreshRouteScreen(), 5, 5, TimeUnit.MINUTES);
            }
        } else {
            // Assumes the list is sorted by priority, so the last entry holds the highest value.
            // Example: if the last priority is 4, new routes get 5, 6 and so on.
            int maxPrio = selectedRoutes.get(selectedRoutes.size() - 1).getPriority() + 1;
            for (int i = 0; i < routes.size(); i++) {
                BulkPutUpRouteView newObject = routes.get(i);
                int index = selectedRoutes.indexOf(newObject);
                if (index > -1) {
                    // A route that is already listed only has its table row updated.
                    getTableModel().updateObject(index, newObject);
                } else {
                    newObject.setPriority(maxPrio++);
                    selectedRoutes.add(newObject);
                    getTableModel().addObject(newObject);
                }
            }
            if (selectedRow >= 0) {
                table.setRowSelectionInterval(selectedRow, selectedRow);
            }
            if (executorService == null) {
                executorService = Executors.newSingleThreadScheduledExecutor();
                executorService.scheduleAtFixedRate(new RefreshRouteScreen(), 5, 5, TimeUnit.MINUTES);
            }
        }
    }

    /**
     * Collects the views at every selected row and releases them on the server with the flag
     * false. Only after that succeeds are they dropped from the list and the table rebuilt. If the
     * server call fails, the exception is handled and nothing is removed locally.
     */
    public void removeSelectedRoute() {
        int[] selectedRows = getTable().getSelectedRows();
        if (selectedRows == null || selectedRows.length == 0) {
            return;
        }
        ArrayList routes = new ArrayList();
        for (int i = 0; i < selectedRows.length; i++) {
            BulkPutUpRouteView newObject = selectedRoutes.get(selectedRows[i]);
            routes.add(newObject);
        }
        try {
            ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).updateAllRouteControlsForOutscanBulk(routes, false);
            for (int i = 0; i < routes.size(); i++) {
                selectedRoutes.remove(routes.get(i));
            }
            getTableModel().populate(selectedRoutes);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }

    }

    /**
     * Removes the row and the list entry at the same index to keep the two aligned; the server is
     * not called.
     */
    public void removeRouteFromTable(int selectedRow) {
        getTableModel().removeRow(selectedRow);
        selectedRoutes.remove(selectedRow);
    }

    public void completeSelectedRoute() throws ScanException {
        // getSelectedRow gives the first selected row, so only one route is completed even when
        // several are selected.
        int selectedRow = getTable().getSelectedRow();
        if (selectedRow < 0) {
            return;
        }
        BulkPutUpRouteView newObject = selectedRoutes.get(selectedRow);
        // Asks for confirmation only when delivered differs from requested and the fill is below
        // 100.
        if (newObject.getDelivered() != newObject.getRequested() && newObject.getFillPercentage(ABSSettings.getWorkstationSettings().isMultiReadScannerAttached()) < 100) {
            Object[] options = {"Yes", "No"};
            int opt = JOptionPane.showOptionDialog(this, res.getString("msgErrorNotFilled"), res.getString("msgWarning"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[1]);
            // Only "Yes" (option 0) goes on; "No", the default, and closing the dialog (-1) both
            // abort.
            if (opt != 0) {
                return;
            }
        }
        try {
            ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).completeRouteForOutscanBulk(newObject.getRouteControlID());
            getTableModel().removeRow(selectedRow);
            selectedRoutes.remove(selectedRow);
        } catch (ScanException ex) {
            // ScanException goes back to the caller; other failures are handled, and the row
            // stays.
            throw ex;
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
    }

    @Override
    public void deleteRecord(long id) {
    }

    @Override
    public boolean actionDestroy() {
        // shutdownNow also interrupts a refresh that is running at that moment.
        if (executorService != null) {
            executorService.shutdownNow();
        }
        return super.actionDestroy(false);
    }

    public List<BulkPutUpRouteView> getSelectedRoutes() {
        return selectedRoutes;
    }

    /**
     * Returns the view for the first selected row, or null when no row is selected.
     */
    public BulkPutUpRouteView getSelectedRoute() {
        int selectedRow = getTable().getSelectedRow();
        if (selectedRow < 0) {
            return null;
        }
        return selectedRoutes.get(selectedRow);
    }

    /**
     * Returns null when no routes are listed, otherwise the route control IDs in row order;
     * getCollection sends this list to the server.
     */
    public List<Long> getRouteIdsList() {
        if (selectedRoutes == null || selectedRoutes.isEmpty()) {
            return null;
        }
        List<Long> list = new ArrayList(selectedRoutes.size());
        for (int i = 0; i < selectedRoutes.size(); i++) {
            list.add(selectedRoutes.get(i).getRouteControlID());
        }
        return list;
    }

    /**
     * Orders routes by ascending priority; any pair that is not two BulkPutUpRouteView objects
     * compares as equal.
     */
    private static class RoutePriorityComparator implements Comparator, Serializable {

        @Override
        public int compare(Object o1, Object o2) {
            try {
                BulkPutUpRouteView ob1 = (BulkPutUpRouteView) o1;
                BulkPutUpRouteView ob2 = (BulkPutUpRouteView) o2;
                return ABSNumberUtils.compareIntegers(ob1.getPriority(), ob2.getPriority());
            } catch (ClassCastException cce) {
                return 0;
            }
        }
    }

    /**
     * Swaps priorities with the row above, re-sorts, rebuilds the table and moves the selection up
     * with the route. Example: priorities 1, 2, 3 with row 2 selected give the selected route 2
     * and the one above it 3, so it ends at row 1. Row 0 and no selection are ignored.
     */
    public void moveUpRoute() {
        if (selectedRoutes == null) {
            return;
        }
        int selectedRow = getTable().getSelectedRow();
        if (selectedRow <= 0) {
            return;
        }
        BulkPutUpRouteView beforeObject = selectedRoutes.get(selectedRow - 1);
        BulkPutUpRouteView selectedObject = selectedRoutes.get(selectedRow);
        int beforePrio = beforeObject.getPriority();
        beforeObject.setPriority(selectedObject.getPriority());
        selectedObject.setPriority(beforePrio);
        Collections.sort(selectedRoutes, new RoutePriorityComparator());
        getTableModel().populate(selectedRoutes);
        table.setRowSelectionInterval(selectedRow - 1, selectedRow - 1);
    }

    public void moveDownRoute() {
        if (selectedRoutes == null) {
            return;
        }
        int selectedRow = getTable().getSelectedRow();
        // No selection and the last row are ignored, because there is no row below to swap with.
        if (selectedRow < 0 || selectedRow == selectedRoutes.size() - 1) {
            return;
        }
        BulkPutUpRouteView afterObject = selectedRoutes.get(selectedRow + 1);
        BulkPutUpRouteView selectedObject = selectedRoutes.get(selectedRow);
        int afterPrio = afterObject.getPriority();
        afterObject.setPriority(selectedObject.getPriority());
        selectedObject.setPriority(afterPrio);
        Collections.sort(selectedRoutes, new RoutePriorityComparator());
        getTableModel().populate(selectedRoutes);
        table.setRowSelectionInterval(selectedRow + 1, selectedRow + 1);
    }

    /**
     * Runs on the scheduler thread, not the Swing event thread. It marks the refresh, both in the
     * flag and on the parent form, around populate() so that updateCurrentRoute stays out
     * meanwhile.
     */
    private class RefreshRouteScreen implements Runnable {

        @Override
        public void run() {
            refreshing = true;
            parentForm.addRefreshInfo(true);
            populate();
            refreshing = false;
            parentForm.addRefreshInfo(false);
        }
    }

    /**
     * Formats only the column given to the constructor; every other column gets the default
     * rendering.
     */
    public static class PercentageCellRenderer extends DefaultTableCellRenderer {

        private int column;

        public PercentageCellRenderer(int col) {
            column = col;
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int currentrow, int col) {
            if (column != col) {
                return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, currentrow, col);
            }
            setHorizontalAlignment(SwingConstants.RIGHT);
            // A null value shows an empty cell and clears any tooltip.
            if (value == null) {
                Component comp = super.getTableCellRendererComponent(table, "", isSelected, hasFocus, currentrow, col);
                setToolTipText(null);
                return comp;
            }
            // Expects a Double and shows exactly two decimals in the default locale; for example,
            // 87.5 is shown as "87.50" in English.
            Double amount = (Double) value;
            NumberFormat numberFormat = NumberFormat.getInstance();
            numberFormat.setMaximumFractionDigits(2);
            numberFormat.setMinimumFractionDigits(2);
            return super.getTableCellRendererComponent(table, numberFormat.format(amount.doubleValue()), isSelected, hasFocus, currentrow, col);
        }
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // The route status report button needs at least one selected row, while substitute scan
        // needs exactly one.
        parentForm.enableRouteStatusReportButton(getTable().getSelectedRowCount() > 0);
        parentForm.enableSubstituteScanButton(getNoOfSelectedRoutes() == 1);
    }

    public int getNoOfSelectedRoutes() {
        return getTable().getSelectedRowCount();
    }
}
