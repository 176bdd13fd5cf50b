/*
 * Dialog for choosing InvoiceAppendix records for a parent control implementing
 * IPrintAppendixesControl, with no table panel behind it. The available list is fetched once from
 * the billing manager, filtered by the CSV export module, and then cached. The selected list is
 * read from the parent control's appendixes. Saving copies the selected-side rows into a new list,
 * passes it to the parent with setAppendixes and then asks the parent to refresh. Cancelling
 * closes the dialog and re-enables the parent field.
 */
package obvatia.forms.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.InvoiceAppendix;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AvailablePrintInvoiceAppendix extends JABSAvailableOptions {

    private static Logger logger = LogManager.getLogger();
    /**
     * Loaded lazily by the table model's getColumnName; having no initializer, any value assigned
     * while the superclass constructor runs is not reset afterwards.
     */
    private transient ABSResourceBundle res;
    private transient IPrintAppendixesControl parentField;
    /**
     * Cache of the available appendixes; null until the first getInitialCollectionAvailable call.
     */
    private List<InvoiceAppendix> allData;
    private boolean useExportToCSV;

    public AvailablePrintInvoiceAppendix(DTODialogInfo dialogInfo, IPrintAppendixesControl parentField) {
        // No access level and no parent table panel are passed; parentField is assigned only after
        // super returns, so it is still null while the superclass constructor runs.
        super(dialogInfo, 0, null, false);
        this.parentField = parentField;
        setTitleForm(res.getString("Invoice_Appendixes1"));
        setTitleAvailable(res.getString("Available_Invoice1"));
        setTitleSelected(res.getString("Selected_Invoice1"));
        setGridSizeAvailable(new Dimension(250, 300));
        setGridSizeSelected(new Dimension(250, 300));
        
        // Must be set before the first getInitialCollectionAvailable call, because the cached list
        // keeps whatever filter was applied on that first load.
        useExportToCSV = ProxyAppServer.getInstance().hasModule(ABSModules.EXPORTTOCSV);
        
        initialSettings();
        refreshArrowToolbar();
    }

    @Override
    protected IABSTableModel initTableModel() {
        return new MyTableModel();
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        // Model columns 0 (code) and 1 (description) get starting widths of 80 and 150.
        tcm.addColumn(new TableColumn(0, 80));
        tcm.addColumn(new TableColumn(1, 150));
        return tcm;
    }

    @Override
    public List getInitialCollectionAvailable() {
        // Loaded once per dialog; after a failed load the empty list stays cached, so later calls
        // do not retry.
        if (allData == null) {
            allData = new ArrayList<InvoiceAppendix>();
            try {
                SelectionCriteria sc = null;
                // Without EXPORTTOCSV, appendixes with reporttype 2 are excluded; with it, no
                // criteria object is passed.
                if (!useExportToCSV) {
                    sc = new SelectionCriteria();
                    sc.addCondition("reporttype", SelectionCriteria.NOEQUAL, 2, SelectionCriteria.AND);
                }
                allData = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericGetAll(sc, InvoiceAppendix.class);
            } catch (Exception ex) {
                logger.error("", ex);
            }
        }
        return allData;

    }

    @Override
    public ArrayList getCollectionSelected() {
        ArrayList selectedArray = new ArrayList();
        // A null appendix list from the parent gives an empty selection; otherwise its entries are
        // copied into a new list.
        if (parentField.getAppendixes() != null) {
            Iterator it = parentField.getAppendixes().iterator();

            while (it.hasNext()) {
                InvoiceAppendix ia = (InvoiceAppendix) it.next();
                selectedArray.add(ia);
            }
        }
        return selectedArray;
    }

    @Override
    public PersistentObject selectedObject2TableObject(PersistentObject po) {
            // Rows on both sides are InvoiceAppendix objects, so each is returned unchanged.
            return po;
    }

    @Override
    public void fillHeaderPanelControls() {
        
    }

    @Override
    protected void createHeaderPanel() {
        // An empty JPanel serves as the header, which leaves fillHeaderPanelControls with nothing
        // to fill.
        headerPanel = new JPanel();
    }

    private class MyTableModel extends ABSPOTableModel {

        public MyTableModel() {
            super();
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public String getColumnName(int col) {
            // Shares the res field that the constructor's title lookups read.
            if (res == null) {
                res = ABSResourceBundle.getBundle("PrintAppendixes_Res");
            }
            if (col == 0) {
                return res.getString("Code1");
            } else if (col == 1) {
                return res.getString("Description1");
            }

            return null;
        }

        @Override
        public Object getValueAt(int row, int col) {
            // Every row is cast to InvoiceAppendix; there is no nullValue check here.
            InvoiceAppendix ia = (InvoiceAppendix) getObjectAt(row);
            switch (col) {
                case 0:
                    return ia.getCode();
                case 1:
                    return ia.getDescription();
                default:
                    return null;
            }
        }
    }

    /**
     * Closes this panel and re-enables the parent field.
     *
     */
    @Override
    public void actionCancel() {
        actionClose();
        // Called after actionClose whatever that returns.
        parentField.enableField();
    }

    /**
     * This method checks if it's possible to close this panel and closes it.
     *
     * @return true if the panel was closed
     */
    @Override
    public boolean actionClose() {
        try {
            // restore an iconified frame with pending changes before closing
            if (getState() == 1 && isSomethingChanged()) {
                // Position and size are read before setState(0) and applied again afterwards, so
                // the restored window keeps them.
                Point p = getLocation();
                Dimension size = getSize();
                setState(0);
                setLocation(p);
                setSize(size);
                setVisible(true);
            }

            // If canChangeRecord refuses, the dialog stays open and false is returned.
            if (!canChangeRecord()) {
                return false;
            }

            // The changed flag is cleared before dispose so the closed dialog no longer reports
            // pending edits.
            setSomethingChanged(false);
            dispose();

            return true;
        } catch (Exception e) {
            ExceptionHandler.handle(e);
            return false;
        }
    }

    /**
     * This methods saves appendixes and set actual list to parentField
     *
     */
    @Override
    public boolean actionSave() {

        // saveSelectedItems has already passed the new list to parentField, so the refresh sees
        // it; the dialog is then hidden rather than disposed.
        if (saveSelectedItems()) {
            parentField.refreshAfterSelectingAppendixes();
            setVisible(false);
            setSomethingChanged(false);
            return true;
        } else {
            return false;
        }
    }

    /**
     * saves the list of InvoiceAppendixies
     *
     * @return true if the selection was saved or nothing changed
     */
    @Override
    protected boolean saveSelectedItems() {
        // With no pending change it reports success without touching the parent's appendixes.
        if (!isSomethingChanged()) {
            return true;
        }
        if (!validateSelectedValues()) {
            return false;
        }

        ArrayList model2 = new ArrayList();
        try {
            //Perform actual model update (save)
            Iterator it = model1.getDataArray().iterator();
            while (it.hasNext()) {
                PersistentObject tablePo = selectedObject2TableObject((PersistentObject) it.next());
                model2.add(tablePo);
            }
            ArrayList newAppendixes = new ArrayList();
            newAppendixes.addAll(model2);
            // setAppendixes is the last step, so an exception while building the list leaves the
            // parent's appendixes unchanged and the method returns false.
            parentField.setAppendixes(newAppendixes);

            return true;
        } catch (Exception e) {
            ExceptionHandler.handle(e);
            
        }
        return false;
    }
}
