/*
 * Shows a read-only "Applied To" panel under an AR transaction form, listing the cash applications
 * returned by getDebitsForCredit for the parent transaction. getCollection goes to the server only
 * when the parent's ID differs from the one last loaded or the parent is flagged as reloaded. A
 * "hide unapplied" check box filters the rows already loaded through the table model. Columns 3
 * and 4 hold Double amounts, formatted with the invoice amount decimals of the parent's currency,
 * which populate reads before loading. No add dialog or delete action is offered.
 */
package obvatia.forms.billing;

import obvatia.bl.billing.ARTransaction;
import obvatia.bl.billing.CashApplication;
import obvatia.models.billing.AppliedPaidTableModel;
import obvatia.models.billing.AppliedToTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Component;
import java.awt.FlowLayout;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AppliedToTable extends JABSTablePanel {

    private static Logger logger = LogManager.getLogger();
    private int decimals;
    private transient ABSResourceBundle res;
    private JABSCheckBox hideUnapplied;
    private long previousArTransID;

    /**
     * Creates a new instance of AppliedToTable
     */
    public AppliedToTable(JABSPresentationObject parentDataEntryForm) {
        super(parentDataEntryForm.getDialogInfo(), false, 0X60);
        setTitle(res.getString("Applied_To"));
        this.setAccessLevel(parentDataEntryForm.getAccessLevel());
        this.setParentPresentationObject(parentDataEntryForm);
        setDisplayCounterInStatusBar(false);

        // The check box starts selected, so unapplied rows are hidden by default once the tool
        // panel exists.
        if (hideUnapplied != null) {
            hideUnapplied.setSelected(true);
        }
        // Starting at -1 makes the first getCollection call fetch for any transaction whose ID is
        // not -1.
        previousArTransID = -1;
    }

    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        // Returning null means this panel opens no data entry dialog.
        return null;
    }

    @Override
    public void deleteRecord(long id) throws Exception {
    }

    @Override
    protected IABSTableModel initTableModel() {
        return new AppliedToTableModel();
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        // Five columns over model indexes 0 to 4; the widths are in pixels, and columns 3 and 4
        // get the amount renderer in configureTable.
        tcm.addColumn(new TableColumn(0, 80));
        tcm.addColumn(new TableColumn(1, 120));
        tcm.addColumn(new TableColumn(2, 120));
        tcm.addColumn(new TableColumn(3, 80));
        tcm.addColumn(new TableColumn(4, 120));

        return tcm;
    }

    @Override
    protected void configureTable() {
        table.setCellRenderer(3, new AmountCellRenderer());
        table.setCellRenderer(4, new AmountCellRenderer());
    }

    @Override
    public Collection getCollection(SelectionCriteria sc) {
        try {
            ArrayList returnCollection = null;
            ARTransaction parentArTransaction = (ARTransaction) getParentObject();

            // The reloaded flag forces a fetch even when the transaction ID has not changed.
            if (parentArTransaction.isReloaded()) { // force refresh
                previousArTransID = -1;
            }

            // Fetches only for a new transaction that has a bill-to customer; otherwise
            // returnCollection stays null. For example, after ID 42 is loaded, a second call for
            // 42 without the reloaded flag makes no server call and returns null.
            if (previousArTransID != parentArTransaction.getID() && parentArTransaction.getBillToCustomerLinK() != null) { // refresh data 
                // Passes the transaction ID, the bill-to customer ID, the remit identification,
                // the transaction date as a long, and -1L.
                List<CashApplication> initialCollection = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo())
                        .getDebitsForCredit(parentArTransaction.getID(),
                        parentArTransaction.getBillToCustomerLinK().getID(),
                        parentArTransaction.getRemitIdentification(),
                        ABSDateUtils.fromDateToLong(parentArTransaction.getArtransactionDate()),
                        -1L);              
                 
                ((AppliedPaidTableModel) tableModel).setInitialCollection((ArrayList) initialCollection);
                // The full list is kept as the initial collection and set as the data. The model's
                // boolean setDataArray then applies the hide-unapplied choice and returns the rows
                // to show.
                tableModel.setDataArray(initialCollection);
                returnCollection = ((AppliedPaidTableModel) tableModel).setDataArray(hideUnapplied.isSelected());
                
            }
            
            // The ID is recorded even when no fetch happened, and the flag is cleared so that an
            // unchanged parent is not fetched again.
            previousArTransID = parentArTransaction.getID();
            parentArTransaction.setReloaded(false);
            return returnCollection;
        }
        catch (Exception ex) {
            // On failure the error is shown and logged, and the method falls through to return
            // null.
            ExceptionHandler.handle(ex);
            logger.error("", ex);
        }
        
        return null;
    }

    @Override
    public void populate() {
        if (getParentObject() == null) {
            return;
        }

        // When the parent has no currency, decimals keeps its previous value, which starts at 0.
        if (((ARTransaction) getParentObject()).getCurrency() != null) {
            decimals = ((ARTransaction) getParentObject()).getCurrency().getInvoiceAmountDecimals();
        }
        populate(null);
    }

    @Override
    public ArrayList getHeaderForPrint() {
        ArrayList header = new ArrayList();
        ARTransaction trans = (ARTransaction) getParentObject();
        // The print header is one row made of the payment label, the remit identification and the
        // transaction date.
        header.add(new ABSPrintGridHeaderRow(res.getString("Payment"), // Payment
                trans.getRemitIdentification(),
                trans.getArtransactionDate()));
        return header;
    }

    class AmountCellRenderer extends DefaultTableCellRenderer {
        
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
            // Amounts are right-aligned; a null cell is drawn as empty text with no tooltip.
            setHorizontalAlignment(SwingConstants.RIGHT);
            if (value == null) {
                Component comp = super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, col);
                setToolTipText(null);
                return comp;
            }
            Double amount = (Double) value;
            // A new formatter in the default locale is built for each cell, with minimum and
            // maximum fraction digits both set to decimals; with decimals 2 in a US locale, 1234.5
            // becomes "1,234.50".
            NumberFormat numberFormat = NumberFormat.getInstance();
            
            numberFormat.setMaximumFractionDigits(decimals);
            numberFormat.setMinimumFractionDigits(decimals);
            return super.getTableCellRendererComponent(table, numberFormat.format(amount.doubleValue()), isSelected, hasFocus, row, col);
        }
    }
    
    @Override
    protected void createAddToolPanel() {
        // res is assigned here rather than where it is declared, so the other getString calls on
        // it need this method to have run first.
        res = ABSResourceBundle.getBundle("CustomerFinDetails_Res");
        addToolPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        hideUnapplied = new JABSCheckBox();
        hideUnapplied.setEnabled(true);
        hideUnapplied.setText(res.getString("lblHideUnapplied"));
        // Toggling the box filters the rows already loaded again and makes no server call.
        hideUnapplied.addActionListener(e -> ((AppliedToTableModel)tableModel).setDataArray(hideUnapplied.isSelected()));
        
        addToolPanel.add(hideUnapplied);
    }

}
