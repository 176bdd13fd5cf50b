/*
 * Shows, for one chosen date, the delivery routes and their scans in a read-only table, filtered
 * by the current plant, the weekday of that date and a pickup/delivery choice. createHeaderPanel
 * builds the date field and the two radio buttons and loads the resource bundle; later methods
 * read all three, so it must run first. Each time the table gains focus, populate checks that a
 * date is set and refreshes. getCollection turns the header controls into selection criteria and
 * fetches the routes from the delivery manager; ScanByRouteTableModel maps each route to columns.
 */
package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.Route;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ScansByRouteTable extends JABSTablePanel {

    /**
     * Radio button values, matching the label order in SelectScanByRoute: index 0 is the pickup
     * label, index 1 the delivery label.
     */
    protected static final int PICKUPROUTE=0;
    protected static final int DELIVERYROUTE=1;
    
    /**
     * Never assigned in the constructor, only in createHeaderPanel or SelectScanByRoute, so every
     * getString call here needs one of those to have run first.
     */
    private transient ABSResourceBundle res;
   
    private JABSDateField dfDate;
    private ABSRBBtnGroup rbSelection;

    /** Creates a new instance of ScansByRouteTable */
    public ScansByRouteTable(DTODialogInfo dialogInfo, Frame f) {
        super(dialogInfo, true, 112, false, true, false);      
        // setTitle reads res, so createHeaderPanel must already have loaded the bundle by the time
        // this line runs.
        setTitle(res.getString("ScanByRoute_Text"));
    }

    protected void createHeaderPanel() {
        res = ABSResourceBundle.getBundle("ScanByRoute_Res");
   
        JLabel lblDate = new JLabel();
        lblDate.setText(res.getString("lblDate_Text"));
        dfDate = new JABSDateField();
        // Reloads on every focus gain, so a changed date or mode takes effect once the user
        // returns to the table; losing focus does nothing.
        this.getTable().addFocusListener(
                new FocusListener() {
                    public void focusGained(FocusEvent e) {
                        populate();                        
                    }

                    public void focusLost(FocusEvent e) {
                    }
                });

        lblDate.setLabelFor(dfDate);
        rbSelection = new SelectScanByRoute().createABSRBBtnGroup();
        // Delivery is the mode selected when the panel opens.
        rbSelection.setSelectedValue(DELIVERYROUTE);
       
        JABSFaddingLabel lblRoute = new JABSFaddingLabel();
         lblRoute.setText(res.getString("lblRoute_Text"));
        ABSGridBagPanel gridBagPanel=new ABSGridBagPanel(getDialogInfo());

        headerPanel = new JPanel(new BorderLayout());
        gridBagPanel.addComponent(lblDate, 1, 1);
        gridBagPanel.addComponent(dfDate, 1,3);
        gridBagPanel.addComponent(rbSelection.getRBButton(PICKUPROUTE), 1,5);
        gridBagPanel.addComponent(rbSelection.getRBButton(DELIVERYROUTE), 1, 7);
        headerPanel.add(gridBagPanel, BorderLayout.WEST);
    }


    protected DataEntryFormIC createDataEntryDialog() throws Exception {

        return null;
    }

    protected IABSTableModel initTableModel() {

        return new ScanByRouteTableModel();

    }

    protected TableColumnModel initTableColumnModel() {

        // Only model columns 0 to 6 get a TableColumn with a preferred width here; model columns 7
        // and 8 (sort batch and depot description) are left out of this column model.
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 60)); //nr
        tcm.addColumn(new TableColumn(1, 60)); //sort batch nr
        tcm.addColumn(new TableColumn(2, 60)); //days
        tcm.addColumn(new TableColumn(3, 80)); //days description
        tcm.addColumn(new TableColumn(4, 80)); //route description
        tcm.addColumn(new TableColumn(5, 80)); //depot
        tcm.addColumn(new TableColumn(6, 80)); //garments soild scan
        return tcm;
    }
        
    public Collection getCollection(SelectionCriteria sc){
 
        List<Route> data = null;
        
        // A null argument gets fresh criteria; a given object is extended in place with the
        // conditions below.
        if (sc == null) {
            sc = new SelectionCriteria();
        }
        
        sc.addCondition("PLANT", SelectionCriteria.EQUAL, 
                      ABSSettings.getCurrentBusinessUnit().getPlant().getID(), SelectionCriteria.AND);
        // The weekday comes from the same date as the date condition, so both filters refer to one
        // day, e.g. one chosen date yields both its weekday and that exact date.
        sc.addCondition("DRIVINGDAY", SelectionCriteria.EQUAL, 
                      ABSDateUtils.getABSDayOfWeek(dfDate.getSQLDate()), SelectionCriteria.AND);
        sc.addCondition("date", SelectionCriteria.EQUAL, dfDate.getSQLDate(), SelectionCriteria.AND);

        // Each mode adds one condition whose value is null; only its name tells the server which
        // selection to make.
        if(rbSelection.getSelectedValue() == PICKUPROUTE) { 
            sc.addCondition("selectionOnLastInRoute", SelectionCriteria.EQUAL, 
                        null, SelectionCriteria.AND);
        } else {
            sc.addCondition("selectionOnPlannedOutRoute", SelectionCriteria.EQUAL, 
                        null, SelectionCriteria.AND);
        }

        // On any failure the handler reports the exception and data stays null, so callers get
        // null rather than an empty list.
        try {
            data = ProxyAppServer.getInstance()
                    .getDeliveryMgr(getDialogInfo()).getAllScansByRoute(sc);
        } catch(Exception ex) {
            ExceptionHandler.handle(ex);
        }
        return data;
    }

    public void populate() {
        
        // Without a date neither the weekday nor the date condition can be built, so the refresh
        // is skipped silently.
        if( dfDate.getSQLDate()== null) return;

        populate(null);
    }

    public ArrayList<ABSPrintGridHeaderRow> getHeaderForPrint() {

        ArrayList<ABSPrintGridHeaderRow> header
            = new ArrayList<ABSPrintGridHeaderRow>();
        ABSPrintGridHeaderRow rows;

        // add date
        rows = new ABSPrintGridHeaderRow(
                res.getString("Show_date"),
                String.valueOf(dfDate.getDate()));
        // The print header holds a single row: the date label and the date as String.valueOf
        // renders it.
        header.add(rows);

        return header;
    }

    @Override
    public void deleteRecord(long id)throws Exception{
        
    }
    
    public class SelectScanByRoute extends ABSRBBtnGroupModel {
        
        
        public SelectScanByRoute() {
            // Loads the bundle if nothing has yet, because the two button labels below are read
            // from it.
            if(res==null) {
                res=ABSResourceBundle.getBundle("ScanByRoute_Res");
            }
            configureABSRBBtnGroup(false, new String[]{
                res.getString("PickUpRoute_Text"),res.getString("DeliveryRoute_Text")});
        }
        
    }
    
}
