/*
 * A read-only detail screen for a stock count order: it shows customer, department, consumption
 * point, date and status, plus a table of lines. The constructor installs an empty
 * StockCountOrder, and load fetches the real one from the stock counting manager on the
 * application server. mapObjectToScreen then fills the fields and repopulates the lines table.
 * jbInit must run before any mapping, because it calls initialize, which creates every field and
 * the table that mapObjectToScreen writes to. Inserting or storing the order is rejected with
 * IllegalArgumentException, and nothing is ever copied back from the screen.
 */
package obvatia.forms.delivery;

import java.awt.GridBagConstraints;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.StockCountOrder;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;

public class JCustomerOrdersCountDateDetails extends JABSPresentationObject {
    
    private JLabel lblCustomer;
    private JLabel lblDepartment; 
    private JLabel lblConsPoint;
    private JLabel lblDate;
    private JLabel lblStatus;
    
    private JABSRedisplayField txtCustomer;
    private JABSRedisplayField txtDepartment;
    private JABSRedisplayField txtConsPoint;
    private JABSRedisplayField txtStatus;
    private JABSRedisplayDate txtDate;
    
    /**
     * Emptied and refilled from the order's internet order on every mapObjectToScreen call.
     */
    private CustomerOrdersCountDateDetailLinesTable linesTable;
    
    public JCustomerOrdersCountDateDetails(DTODialogInfo dialogInfo) {
        super(dialogInfo);
        // Starts with an empty order as the current object until load supplies a real one.
        setCurrentObject(new StockCountOrder());
    }

    public void create() throws Exception {
        throw new IllegalArgumentException("StockCountOrder is a dummy object... cannot be inserted in DB...");
    }

    public PersistentObject load(long id) throws Exception {
        // The id is handed straight to the stock counting manager, which builds the order for the
        // dialog's context.
        return ProxyAppServer.getInstance().getStockCountingMgr(getDialogInfo()).getCustomerOrdersPerCountDateDetails(id);
    }

    public void remove() throws Exception {
    }

    public void store() throws Exception {
        throw new IllegalArgumentException("StockCountOrder is a dummy object... cannot be stored in DB...");       
    }

    protected void mapScreenToObject(PersistentObject po) {
    //nothing to map         
    }

    protected void mapObjectToScreen(PersistentObject po) {
        StockCountOrder sco = (StockCountOrder)po;
        // The table is cleared before the null check, so a null order leaves an empty table. The
        // text fields keep whatever they showed before, because the method returns before touching
        // them.
        linesTable.clearTable();
        if (sco == null) return;
        // Prefixing with an empty string turns the numeric value into text; each field gets the
        // number and its matching name or description.
        txtCustomer.setText("" + sco.getCustomerNumber(), sco.getCustomerName());
        txtDepartment.setText("" + sco.getDepartmentNumber(), sco.getDepartmentDescription());                
        txtConsPoint.setText("" + sco.getDpointNumber(), sco.getDpointDescription());
        // Without an internet order there is no date or status to show, so both fields are blanked
        // rather than left with stale values.
        if (sco.getInternetOrder() == null){
            txtDate.clearField();
            txtStatus.clearField();
        } else {
            txtDate.setDate(sco.getInternetOrder().getDate());
            String status = getStatusString(sco.getInternetOrder().getStatus());
            txtStatus.setText(status);
        }
        linesTable.populate(sco.getInternetOrder());
    }
    
    /**
     * Maps a status code to text from the StockCountOrderStatus_Res bundle, which is loaded on
     * every call. For example, 3 gives the text under statusConfirmed. Codes outside 1 to 4 match
     * no case and return an empty string.
     */
    public static String getStatusString(int ioStatus) {
        ABSResourceBundle res = ABSResourceBundle.getBundle("StockCountOrderStatus_Res");
        String status = "";
        switch (ioStatus){
            case 1 : status = res.getString("statusNotCounted");
                     break;
            case 2 : status = res.getString("statusCounted");
                     break;
            case 3 : status = res.getString("statusConfirmed");
                     break;                
            case 4 : status = res.getString("statusPackingInProgress");
                     break;
        }
        return status;
    }

    /**
     * Uses the same bundle as the status texts for the label captions. Each label is tied to its
     * field with setLabelFor, which links the label to that component.
     */
    protected void initialize() {
        ABSResourceBundle res = ABSResourceBundle.getBundle("StockCountOrderStatus_Res");
        
        lblCustomer = new JLabel();
        lblCustomer.setText(res.getString("lblCustomer"));
        txtCustomer = new JABSRedisplayField();
        txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblCustomer.setLabelFor(txtCustomer);

        lblDepartment = new JLabel();
        lblDepartment.setText(res.getString("lblDepartment"));
        txtDepartment = new JABSRedisplayField();
        txtDepartment.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblDepartment.setLabelFor(txtDepartment);
        
        lblConsPoint = new JLabel();
        lblConsPoint.setText(res.getString("lblConsPoint"));
        txtConsPoint = new JABSRedisplayField();
        txtConsPoint.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblConsPoint.setLabelFor(txtConsPoint);
        
        lblDate = new JLabel();
        lblDate.setText(res.getString("lblDate"));
        // Built in DATE mode, so only the date part of the internet order's date is shown.
        txtDate = new JABSRedisplayDate(JABSRedisplayDate.DATE);
        txtDate.setPreferredSize(ABSGridBagPanel.DATE_FIELD);
        lblDate.setLabelFor(txtDate);
        
        lblStatus = new JLabel();
        lblStatus.setText(res.getString("lblStatus"));        
        txtStatus = new JABSRedisplayField();
        txtStatus.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblStatus.setLabelFor(txtStatus);
        
        linesTable = new CustomerOrdersCountDateDetailLinesTable(this);
        linesTable.setPreferredSize(new Dimension(300,300));
    }

    /**
     * initialize runs first so every component exists before it is added to the grid. idx advances
     * once per row of fields, so after three rows the table lands in row 4 beneath them.
     */
    protected void jbInit() {
        initialize();
        ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
        int idx = 1;
        gridBagPanel.addComponent(lblCustomer, idx, 1, 1, 1);
        gridBagPanel.addFilledComponent(txtCustomer, idx, 2, 3, 1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addComponent(lblDate, idx, 5, 1, 1);
        gridBagPanel.addFilledComponent(txtDate, idx, 6, 1, 1, GridBagConstraints.HORIZONTAL);
        idx++;
        gridBagPanel.addComponent(lblDepartment, idx, 1, 1, 1);
        gridBagPanel.addFilledComponent(txtDepartment, idx, 2, 3, 1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addComponent(lblStatus, idx, 5, 1, 1);
        gridBagPanel.addFilledComponent(txtStatus, idx, 6, 3, 1, GridBagConstraints.HORIZONTAL);
        idx++;
        gridBagPanel.addComponent(lblConsPoint, idx, 1, 1, 1);
        gridBagPanel.addFilledComponent(txtConsPoint, idx, 2, 3, 1, GridBagConstraints.HORIZONTAL);
        idx++;
        // Passed as one of the table's span arguments. With BOTH fill, the table stretches in both
        // directions.
        final int NO_OF_ROWS = 8;
        gridBagPanel.addFilledComponent(linesTable, idx, 1, NO_OF_ROWS, 9, GridBagConstraints.BOTH);
        // The grid panel goes in the center of a BorderLayout so it takes up the whole screen
        // area.
        this.setLayout(new BorderLayout());
        add(gridBagPanel, BorderLayout.CENTER);
    }
}
