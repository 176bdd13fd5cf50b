/*
 * Dialog for adding route status control records for one driving date. The date in the header is
 * mapped to its weekday's Day record, and that Day plus the current business unit's plant is used
 * to fetch the routes valid on that date as the available list. Each date change reloads the lists
 * and serializes the date as the last selection criteria to a per-user file. On save, every chosen
 * route is turned into a RouteControl through AvailableRoutesStatusControlManager, all are
 * inserted in one billing call, and the first returned ID lets closing or saving reselect that row
 * in the parent table.
 */
package obvatia.forms.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.customer.Day;
import obvatia.bl.delivery.Route;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.calendar.DateChangeEvent;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSFolders;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class AvailableRoutesStatusControl extends JABSAvailableOptions {
    /**
     * Transient, so it is null after deserialization; createHeaderPanel and the table model reload
     * the bundle when they find it null.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("RouteStatusControl_Res");

    private JABSDateField dfDrivingDate;

    /**
     * Every Day record, loaded once in the constructor; if the list is empty,
     * getInitialCollectionAvailable offers no routes.
     */
    private List<Day> allDays;
    /**
     * While true, getInitialCollectionAvailable and getCollectionAvailable both return empty
     * lists; fillHeaderPanelControls sets it and refreshAvailable clears it after repopulating.
     */
    private boolean populatemodel = false;
    /**
     * ID of the first RouteControl returned by the last save, or -1 before any save; actionClose
     * and actionSave use it to choose the parent table row to select.
     */
    private long rowSelected = -1;

    public AvailableRoutesStatusControl(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel tablePanel) {
        super(dialogInfo, accessLevel, tablePanel);

        setTitleForm(res.getString("titleAdd_Routes"));
        setTitleAvailable(res.getString("titleAvailable_Routes"));
        setTitleSelected(res.getString("titleSelected_Routes"));

        // Assigned before the lookup so that a failure, which goes to ExceptionHandler, leaves an
        // empty list rather than null.
        allDays = new ArrayList<>();
        try{
            allDays = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericGetAll(null, Day.class);          
        }catch(Exception e){
            ExceptionHandler.handle(e);
        }
    }
    

    protected IABSTableModel initTableModel() {
        return new myTableModel();
    }

    protected TableColumnModel initTableColumnModel() {
    	TableColumnModel tcm = new DefaultTableColumnModel();
    	// Column 0 (width 80) holds the route number and column 1 (width 150) the description,
    	// matching myTableModel.
    	tcm.addColumn(new TableColumn(0, 80));
    	tcm.addColumn(new TableColumn(1, 150));
        return tcm;
    }
    
    public List<Route> getInitialCollectionAvailable() {
    	List<Route> allData = new ArrayList<Route>();
        if (!populatemodel) {
        	if (!allDays.isEmpty()){
        		//get the right day
        		Day day = null;
        		// Converts the driving date to the application's own weekday numbering, which is
        		// compared with Day.getDayNumber below.
        		int dayNr = ABSDateUtils.getABSDayOfWeek(dfDrivingDate.getDate());
        		Iterator it = allDays.iterator();
        		// The loop does not stop at the first match, so if several Day records share the
        		// number, the last one in the list wins.
        		while (it.hasNext()) {
        			Day d = (Day)it.next();
        			if (d.getDayNumber()==dayNr)
        				day = d;
        		}
        		// No Day has the date's weekday number, so there are no routes to offer.
        		if (day == null)
        			return allData;
        		//find the available routes based on date
        		try{
        			// Fetches routes valid for that day and the current business unit's plant,
        			// passing the flag "Y" and the date as a long; a failure is only logged and
        			// leaves the empty list.
        			allData = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).
        			getAllRoutesValidForDay(day.getID(), ABSSettings.getCurrentBusinessUnit().getPlant().getID(), "Y",
				   ABSDateUtils.fromDateToLong(dfDrivingDate.getSQLDate()));
        		}catch(Exception ex){
    				ExceptionHandler.handleWithLogOnly(ex, "");
    			}
        		return allData;
        	}
        }
        return allData;
    }

    /**
     * Nothing is preselected, so the selected side always starts empty.
     */
    public ArrayList getCollectionSelected() {
        return new ArrayList();
    }

    /**
     * Returns the list cached by refreshAvailable in initialCollectionAvailable rather than doing
     * a new lookup.
     */
    public List<Route> getCollectionAvailable() {
        if (populatemodel)
            return new ArrayList();
        else
            return initialCollectionAvailable;
    }
    
    /**
     * The flag is set before the date field moves to tomorrow; if setting the date fires the
     * change listener, the lookup inside refreshAvailable therefore returns an empty list.
     */
    public void fillHeaderPanelControls() {
        populatemodel = true;
        mapSelectionCriteriaToScreen();
    }

    protected void createHeaderPanel() {
        // The bundle can be null here because res is transient, or if this runs from the
        // superclass constructor before field initializers have run.
        if (res == null)
            res = ABSResourceBundle.getBundle("RouteStatusControl_Res");
        ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
        headerPanel = new JPanel();
        JLabel lblDrivingDate = new JLabel();

        lblDrivingDate.setText(res.getString("lblDrivingDate_Text1"));

        dfDrivingDate = new JABSDateField();
        // Every date change reloads the available routes and stores the new date as the last
        // selection criteria.
        dfDrivingDate.addDateChangeListener((DateChangeEvent e) -> {
        	refreshAvailable();
        });
        
        JABSRedisplayDate txtRedisplayDrivingDate = new JABSRedisplayDate();
        txtRedisplayDrivingDate.setRedisplayFor(dfDrivingDate);
        // All three controls sit on grid row 1, in columns 1 to 3.
        int idx=1;
        panel.addComponent(lblDrivingDate,            idx,1, 1,1);
        panel.addComponent( dfDrivingDate,            idx,2, 1,1);
        panel.addComponent(txtRedisplayDrivingDate,   idx,3, 1,1);

        headerPanel.setLayout(new BorderLayout());
        headerPanel.add(panel, BorderLayout.WEST);
    }
    

    @Override
    public RouteControl selectedObject2TableObject(PersistentObject po) {
    	// Conversion is delegated to the manager class, which receives the date field together
    	// with the route.
    	return AvailableRoutesStatusControlManager.selectedObject2TableObject(getDialogInfo(),
    			ProxyAppServer.getInstance(), po, dfDrivingDate);
    }

    /**
     * Shows Route objects as a number column and a description column; any column index other than
     * 0 or 1 yields a null name, class and value.
     */
    private class myTableModel extends ABSPOTableModel {
        public myTableModel() {}

        public int getColumnCount() {
            return 2;
        }

        public String getColumnName(int col) {
            String string;
            
            if (res == null)
                res = ABSResourceBundle.getBundle("RouteStatusControl_Res");
            switch(col) {
                case 0 : string = res.getString("lblNumber");
                		 break;
                case 1 : string = res.getString("lblDescription");
                         break;
                default: string = null;
                         break;
            }
            return string;
        }

        public Class getColumnClass(int col) {
            Class c;
            switch(col) {
                case 0 : c = Integer.class;
                         break;
                case 1 : c = String.class;
                         break;
                default: c = null;
                         break;
            }
            return c;
        }

        public Object getValueAt(int row, int col){
            // Rows are expected to hold Route objects; any other type fails this cast.
            Route r = (Route)getObjectAt(row);
            Object o;

            switch(col) {
                case 0 : o = r.getRouteNumber();
                         break;
                case 1 : o = r.getDescription();
                         break;
                default: o = null;
                         break;
            }
            return o;
        }
    }

    /**
     * Returns true in every case, including when the server call throws and the exception is only
     * passed to ExceptionHandler.
     */
    protected boolean saveSelectedItems() {
        setSomethingChanged(false);
        // Every route in model1 is turned into a RouteControl, and all of them are inserted in a
        // single addRouteControl call.
        Iterator<Route> it = model1.getDataArray().iterator();

        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try{
            //Set all routes to inserted.
            ArrayList<RouteControl> insertRoutes = new ArrayList<RouteControl>();
            while (it.hasNext()) {
            	insertRoutes.add(selectedObject2TableObject(it.next()));
            }
            insertRoutes = (ArrayList)ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).
            addRouteControl(insertRoutes);
            // Keeps the ID of the first returned RouteControl and leaves rowSelected unchanged for
            // an empty result; for example, returned IDs 57 and 58 set rowSelected to 57.
            rowSelected = insertRoutes.stream().mapToLong(RouteControl::getID).findFirst().orElse(rowSelected);
            //Now, trigger 'populate based on last selection criteria'
            parentTablePanel.populateLastSelectionCriteria();
            
            //Change cursor again.
            setCursor(Cursor.getDefaultCursor());
        }catch(Exception ex){
            ExceptionHandler.handle(ex);
        }
        return true;
    }

    private void refreshAvailable() {
    	// getCollectionAvailable returns this cached list, so it is filled before the two populate
    	// calls, and populatemodel is cleared only after both have run.
    	initialCollectionAvailable = getInitialCollectionAvailable();
        populateSelected();
    	populateAvailable();
    	populatemodel = false;
        storeLastSelectionValues();
    }

    /**
     * Serializes the current criteria to a file in the user config folder named after this class's
     * full name plus ".SelCriteria", overwriting any earlier file; synchronized so two refreshes
     * cannot write it at once, and any failure is only logged.
     */
    private synchronized void storeLastSelectionValues() {
        SelectionCriteria sc = mapScreenToSelectionCriteria();
        FileOutputStream fileStream = null;
        ObjectOutputStream objectStream = null;

        try {
            fileStream = new FileOutputStream(ABSFolders.getInstance().getUserConfigFolder()
                                                 + File.separatorChar
                                                 + this.getClass().getName() + ".SelCriteria");
            objectStream = new ObjectOutputStream(fileStream);
            objectStream.writeObject(sc);
            objectStream.flush();
        }catch(Exception ex) {
            ExceptionHandler.handleWithLogOnly(ex, "");
        } finally {
            try {
                // The object stream is closed first so its buffered data reaches the file stream
                // before that is closed.
                if (objectStream != null)
                    objectStream.close();
                if (fileStream != null)
                    fileStream.close();
            } catch (IOException ioe) {
                ExceptionHandler.handleWithLogOnly(ioe, "");
            }
        }
    }

    private void mapSelectionCriteriaToScreen() {
        // Sets the driving date to tomorrow: if this runs on the 10th, the field is set to the
        // 11th.
        java.sql.Date date = ABSDateUtils.getDatePlusDays(new java.sql.Date(System.currentTimeMillis()), 1);
        dfDrivingDate.setDate(date);
    }

    private SelectionCriteria mapScreenToSelectionCriteria() {
        SelectionCriteria sc = new SelectionCriteria();
        // Only the driving date is stored, as an EQUAL condition under the key "dfDrivingDate".
        sc.addCondition("dfDrivingDate", SelectionCriteria.EQUAL, dfDrivingDate.getSQLDate(), SelectionCriteria.AND);
        return sc;
    }

    public boolean actionClose() {
    	try{
            // Closing an already hidden dialog succeeds at once, while a false canChangeRecord
            // keeps it open.
            if (!isVisible())
            	 return true;
            if (!canChangeRecord())
                return false;

            //Just let the table panel think the new data has been selected.
            parentTablePanel = getParentTablePanel();
            if (parentTablePanel != null) {
                parentTablePanel.getTable().requestFocus();
                parentTablePanel.getTable().repaint();
                int idx = 0;
				// After a save, the inserted RouteControl's row is looked up by its ID; otherwise
				// the parent table's current selection is reused.
				if (rowSelected != -1){
					idx = parentTablePanel.getTableModel().getIndexOf(rowSelected);
				} else {
					idx = getParentTablePanel().getTable().getSelectedRow();
				}
                parentTablePanel.getTable().setRowSelectionInterval(idx, idx);
                setVisible(false);
                // The parent panel is cast to RouteStatusControlTable; a ClassCastException here
                // is caught below and makes the close return false.
                parentTablePanel.dialogClosed();
                ((RouteStatusControlTable)parentTablePanel).refreshToolbar();
                parentTablePanel.setEnabled(true);
            } else
                setVisible(false);
        }catch(Exception e){
        	// Any failure is reported, and the false return tells the caller the dialog did not
        	// close.
        	ExceptionHandler.handle(e);
        	return false;
        }

        return true;
    }
    
    public boolean actionSave() {
        // The row is reselected only when the inherited save succeeds, using the same rule as
        // actionClose.
        boolean bRet = super.actionSave();
        if (bRet) {
            //Just let the table panel think the new data has been selected.
            parentTablePanel = getParentTablePanel();
            if (parentTablePanel != null) {
                parentTablePanel.getTable().requestFocus();
                int idx = 0;
				if (rowSelected != -1){
					idx = parentTablePanel.getTableModel().getIndexOf(rowSelected);
				} else {
					idx = getParentTablePanel().getTable().getSelectedRow();
				}
				 parentTablePanel.getTable().setRowSelectionInterval(idx, idx);
            }
        }

        return bRet;
    }
}
