/*
 * Shows a customer's delivery schemes as a weekly grid and opens a dialog to add, edit or delete
 * them. The customer's raw scheme entries are first merged into one per-week row per scheme ID.
 * The optional only-active filter applies both while merging and when choosing route stops per
 * day. The table model turns each day column into a checkmark, a "route/stop" text or a multiple
 * marker, and paints the cell background from the scheme's active flag and the stops' dates. The
 * customer must be set through populateAndSelectFirstRowByDefault before any populate, because
 * getCollection reads it.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.customer.CustomerDeliveryScheme;
import obvatia.bl.customer.CustomerDeliverySchemePerWeek;
import obvatia.bl.customer.Day;
import obvatia.bl.delivery.RouteStop;
import obvatia.exceptions.WarningException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSBackColourCellTableModel;
import obvatia.swing.table.IABSDynTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Holds the current customer, the only-active flag, the isAMM flag and the delivery points; the
 * inner dialog and table model read these through CustomerDeliverySchemeTable.this.
 */
public class CustomerDeliverySchemeTable extends JABSTablePanel
{

	/**
     * Die aktuelle Ressourcendatei
     */
    transient ABSResourceBundle res = ABSResourceBundle.getBundle("Customer_Res");
	
    /**
     * Der ausgewählte Kunde
     */
    Customer customer;

    /**
     * Der Button zum anzeigen im Kalender
     */
    JABSButton btnShowInCalendar;
    
    /**
     * Checkbox Only active
     */
    protected JCheckBox cbOnlyShowActive;
    
    /**
     * boolean value if only active are shown 
     */
    private boolean onlyActive;

    /**
     * Konstruktor
     * 
     * @param parentDataEntryForm
     *            Eine Referenz auf das aufrufende Fenster
     */
    public CustomerDeliverySchemeTable(JABSPresentationObject parentDataEntryForm)
    {
	//Konstruktor von TablePanel aufrufen
	super(parentDataEntryForm.getDialogInfo(),false,111);

	setTitle(res.getString("titleDelivery_Schemes"));
	setAccessLevel(parentDataEntryForm.getAccessLevel());
	setDelFromDatabase(true);
	setParentPresentationObject(parentDataEntryForm);
	setDisplayCounterInStatusBar(false);
	// The checkbox must already exist when this line runs, or it throws; the panel sets it to
	// selected in createAddToolPanel as well.
	cbOnlyShowActive.setSelected(true);
	// Starts as an empty list so the dialog never receives null before setDeliveryPoints is
	// called.
	deliveryPoints = new ArrayList<>();

	// isAMM
	isAMM = false;
	// isAMM becomes true only when the database code equals the AMM customer code, ignoring case;
	// it changes how getTextForRoute and getRoutesForDay treat stops that are active only in the
	// future.
	try {
	    isAMM = (CustomerCode.AMM.getCode()).equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());
	} catch (Exception e) {
	    ExceptionHandler.handle(e);
	    isAMM = false;
	}

    }

    /**
     * Erstellt den JDataEntryDialog in dem die Daten bearbeitet werden können.
     * 
     * @return Den fertig konfigurierten JDataEntryDialog
     * @throws Exception
     */
    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception
    {
	// Passes the shared tableModel so the dialog edits the same rows this panel shows.
	return new CustomerDeliverySchemeDialog(getDialogInfo(),getAccessLevel(),tableModel);
    }
    
    /**
     * Returning false cancels the delete; when the parent form's mode is 2, none of the server
     * checks run and the delete is allowed.
     */
    @Override
    protected boolean actionsBeforeDelete(Object obj) throws Exception{
    	
    	if(getParentPresentationObject().getMode() != 2){
    		long customerID = customer.getID();
        	//Check if change can be made
    		long deliverySchemeId = ((PersistentObject)obj).getID();
    		
    		//check if it's a DEE partner scheme use
    		if (ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).existsPLPCWithDeeSchemeDelivery(customerID, deliverySchemeId)) {
    			
    			// A scheme used as a DEE partner delivery scheme is refused before the
    			// exchange-cart check is made.
    			JOptionPane.showMessageDialog(this, res.getString("msgErr_Existing_DeeDeliveryScheme_PLPC")
    				    + "\n"	+ res.getString("msgErr_Existing_DeeDeliveryScheme_PLPC2"), "Error", JOptionPane.ERROR_MESSAGE);
    			return false;
    		}
    			
    		//check if deliveryScheme is not in use for exchangeCart
    		else if (ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).isDeliverySchemeInUseForExchangeCart(deliverySchemeId, customerID)) {
    			
    			//in use.Can not be deleted
    			JOptionPane.showMessageDialog(this, res.getString("msgDeliverySchemeInUseForExchangeCart"),"Error", JOptionPane.ERROR_MESSAGE);
    			return false;
    		}

	    	//if the scheme has standards, ask the user before cleaning them
    		int ret = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).
    				canDeleteDeliveryScheme(customerID,deliverySchemeId);
	    	// Only a result of 1 asks the user; the delete then goes ahead only on YES, and any
	    	// other result lets it proceed without asking.
	    	if(ret ==1){
		    	return JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(this,
				    		res.getString("msgCleanStandards"),"Warning",
							JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);
	    	}
    	}
    	return true;
    }
    
    /**
     * Deletes on the server and then reloads every scheme of the customer so the merged rows match
     * the database.
     */
    @Override
    public void deleteRecord(long id) throws Exception {
    	try{
    		ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).deleteDeliveryScheme(customer.getID(),id,-1L);
    	}
    	catch(WarningException we){
    		// A WarningException is shown but does not stop the reload below; any other exception
    		// propagates and skips the reload.
    		JOptionPane.showMessageDialog(this, we.getMessage(), "Warning", JOptionPane.WARNING_MESSAGE);
    	}
    	
    	/*
	 	 * Reload the delivery schemes of the customer after the deletion
	 	*/

    	customer.setAllDeliverySchemes(ProxyAppServer.getInstance().getCustomerMgr(
				getDialogInfo()).getCustomerDeliverySchemes(customer.getID()));
    }
    

    /**
     * Erstellt das TableModel
     * 
     * @return Das fertige TableModel
     */
    @Override
	protected IABSTableModel initTableModel()
    {
    	// Built as an inner instance so the model can read isAMM, onlyActive and getAllDays of
    	// this panel.
    	return this.new CustomerDeliverySchemeTableModel();	
    }

    /**
     * Erstellt das TableColumn-Model
     * 
     * @return Das konfigurierte TableColumn-Model
     */
    @Override
	protected TableColumnModel initTableColumnModel()
    {    
	// Lists only model columns 0 to 7; model column 8, the description, gets no view column here.
	TableColumnModel tcm = new DefaultTableColumnModel();
	tcm.addColumn(new TableColumn(0,60));	// 0 "code"
	tcm.addColumn(new TableColumn(1,55));	// 1 "mon"
	tcm.addColumn(new TableColumn(2,55));	// 2 "tue"
	tcm.addColumn(new TableColumn(3,55));	// 3 "wed"
	tcm.addColumn(new TableColumn(4,55));	// 4 "thu"
	tcm.addColumn(new TableColumn(5,55));	// 5 "fri"
	tcm.addColumn(new TableColumn(6,55));	// 6 "sat"
	tcm.addColumn(new TableColumn(7,55));	// 7 "sun"
	return tcm;
    }

    /**
     * This function populates tableModel. It also places the
     * focus by default on the first row. Should be called from the parent form.
     */
    public void populateAndSelectFirstRowByDefault(Customer customer)
    {
	// Set before populate because getCollection reads this field; errors from loading are handled
	// and not rethrown.
	this.customer = customer;
	try
	{
		tableModel.populate(getCollection(null));
		selectFirstRowByDefault();
	}
	catch (Exception e)
	{
		ExceptionHandler.handle(e);
	}
    }
    
    
    /**
     * boolean wheter customer is AMM or not
     */
    private boolean isAMM;
    
    /**
     * list of all deliveryPoints for customer
     */
    private List deliveryPoints;
    
    /**
     * The list is not used by this panel itself; actionOpen forwards it to the dialog form.
     */
    public void setDeliveryPoints (List deliveryPoints) {
    	this.deliveryPoints=deliveryPoints;
    }
    
    
    /**
     * evt. alle Gruppierungen aller Einträge zu genau einem Eintrag zusammenfassen
     */
    public List transformCollection (List data) {
    	// Merges consecutive entries with the same ID into one CustomerDeliverySchemePerWeek;
    	// entries for one ID that are not adjacent give separate rows.
    	if (data==null) {
    		return null;
    	}
    	// An empty input yields an empty list.
    	List newData = new ArrayList();
    	Iterator it = data.iterator();    	
    	// cdsw is the row being built and prevActive records whether any entry of that ID is
    	// active.
    	CustomerDeliverySchemePerWeek cdsw = null;
    	long prevId = -1;
    	boolean prevActive = false;
    	while (it.hasNext()) {
    		try {
    			CustomerDeliveryScheme cds = (CustomerDeliveryScheme)it.next();
    			// A new ID closes the previous row, which is kept only when the filter is off or
    			// some entry of that ID was active.
    			if (cds.getID()!=prevId) {
    				if ((cdsw!=null)) {
    					if ((onlyActive && prevActive) || (!onlyActive)) {
	    					cdsw.setCustomerDeliverySchemeActive(prevActive);
	    					newData.add(cdsw);
    					}
    				}
    				// Header data such as code, descriptions, frequency and offset week comes from
    				// the first entry of each ID.
    				prevId = cds.getID();
					prevActive = cds.isActive();
	    			cdsw = new CustomerDeliverySchemePerWeek();
	    			cdsw.setID(cds.getID());
    				cdsw.setCode(cds.getCode());
    				cdsw.setAllDescriptions(cds.getAllDescriptions());
    				cdsw.setFrequency(cds.getFrequency());
    				cdsw.setOffsetWeek(cds.getOffsetWeek());
    			} else {
    				// Example with onlyActive true: (5, Mon, active), (5, Tue, inactive), (7, Wed,
    				// inactive) gives one row for ID 5 with only Mon, and ID 7 is dropped.
    				prevActive = prevActive || cds.isActive();
    			}
    			//add sub elements to global element, if global active (onlyActive) and sub active (cds.isActive()) or not onlyActive at all
    			if(cdsw != null && ((onlyActive && cds.isActive()) || (!onlyActive))) {
    				// Days and routes are added only from entries that pass the filter.
    				cdsw.addDay(cds.getDay());
    				cdsw.addRoutes(cds.getAllRoutes());
    			}
    		} catch (ClassCastException e) {
    			// The first element that is not a CustomerDeliveryScheme makes the method return
    			// the input list unchanged and drop everything merged so far.
    			return data; //the list is already transformed
    		}
    	}
    	// Closes the last group, which the loop alone never adds.
    	if ((cdsw!=null)) {
			if ((onlyActive && prevActive) || (!onlyActive)) {
    			cdsw.setCustomerDeliverySchemeActive(prevActive);
    			newData.add(cdsw);
			}
		}
    	return newData;
    }

    /**
     * This method gets the delivery schemes of the customer grouped per week
     * @param sc
     * @return
     * @throws Exception
     */
    @Override
	public Collection getCollection(SelectionCriteria sc) throws Exception
    {
		// Ignores the selection criteria; rows always come from the customer's cached schemes.
		return transformCollection(customer.getAllDeliverySchemes());
    }    


    /**
     * Loads all Day records from the server; on error it returns an empty list after the handler
     * runs.
     */
    protected List<Day> getAllDays(){
		List<Day> days = new ArrayList<Day>();

		try {
			days = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericGetAll(null, Day.class);
		}
		catch (Exception e) {
		    ExceptionHandler.handle(e);
		}
		return days;
    }
    
    /**********
     * Interne Klasse
     **********/
    public class CustomerDeliverySchemeDialog extends JDataEntryDialog
    {

	/**
	 * Konstruktor
	 * 
	 * @param accessLevel
	 *            Die Berechtigungsstufe, mit der das Fenster geöffnet wird
	 * @throws Exception
	 */
	public CustomerDeliverySchemeDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception
	{
	    // Opens the editor with the same table model.
	    super(dialogInfo,accessLevel,myModel,true);
	    this.setTitleForm(res.getString("titleDelivery_Scheme_Per"));
	    this.pack();
	    // Overrides the packed size with a fixed 500 by 370 before centring.
	    this.setSize(new Dimension(500,370));
	    this.centerFrame();
	}

	/**
	 * Gibt das konfigurierte DataEntryForm zurück.
	 * 
	 * @return Das DataEntryForm
	 */
	@Override
	protected JABSPresentationObject createPresentationObject()
	{
	    // The anonymous form takes its day list from this panel's getAllDays.
	    return new JCustomerDeliveryScheme(getDialogInfo())
	    	{
	    		@Override
			    protected List<Day> getAllDaysForPresentationObject(){
    				return CustomerDeliverySchemeTable.this.getAllDays();
	    		}
	    	};
	}
	
	
	   
	/**
	 * Passes the current customer, the filter state and the delivery points to the form before the
	 * superclass opens it.
	 */
	@Override
	public synchronized boolean actionOpen(int mode,JABSTablePanel tablePanel,JABSPresentationObjectGeneric parentPresentationObject)
    {
		((JCustomerDeliveryScheme)absPresentationObject).setCustomer(CustomerDeliverySchemeTable.this.customer);
		((JCustomerDeliveryScheme)absPresentationObject).setShowOnlyActive(CustomerDeliverySchemeTable.this.onlyActive);
		((JCustomerDeliveryScheme)absPresentationObject).setDeliveryPoints(CustomerDeliverySchemeTable.this.deliveryPoints);
		// The access right comes from the parent's "deliverySchemesPerStopTable" control when one
		// exists; a non-null parent is cast to JCustomer, so any other parent type throws here.
		if (CustomerDeliverySchemeTable.this.getParentPresentationObject() != null &&
			((JCustomer)CustomerDeliverySchemeTable.this.getParentPresentationObject()).getFormControls() != null && 
			((JCustomer)CustomerDeliverySchemeTable.this.getParentPresentationObject()).getFormControls().get("deliverySchemesPerStopTable")!= null)
			((JCustomerDeliveryScheme)absPresentationObject).setAccessRight(
					(((JCustomer)CustomerDeliverySchemeTable.this.getParentPresentationObject())
					.getFormControls()).get("deliverySchemesPerStopTable"));
		return super.actionOpen(mode,tablePanel,parentPresentationObject);
				
    }


	@Override
	public boolean actionSave(){
		// The progress dialog of the form gets focus back after saving, if one exists.
		boolean ok = super.actionSave();
		JGenerationProgress myProgressDlg = ((JCustomerDeliveryScheme)absPresentationObject).getMyProgressDlg();
		if (myProgressDlg!=null) 
			myProgressDlg.requestFocus();
		
		
		// The table reloads and actionsAfterSave runs only on success, outside modes 1 and 6, and
		// for a customer with a positive ID.
		if (ok && (getMode()!=1) && (getMode()!=6) && CustomerDeliverySchemeTable.this.customer.getID() > 0) {
			CustomerDeliverySchemeTable.this.populate();
			CustomerDeliverySchemeTable.this.actionsAfterSave();
		}

		// The parent is marked as changed even when the save failed.
		CustomerDeliverySchemeTable.this.getParentPresentationObject().setSomethingChanged(true);

		return ok;
	}

	    }

    /**
     * Interne Klasse
     * <p/>
     * Das TableModel, welches die Anzeige der Daten vornimmt.
     */
    public class CustomerDeliverySchemeTableModel extends ABSPOTableModel implements IABSDynTableModel, IABSBackColourCellTableModel{

	    /**
	     * Fetched once per model; day columns and headers rely on the order of this list.
	     */
	    List<Day> alldays; 
	
		/**
		 * Konstruktor
		 */
		public CustomerDeliverySchemeTableModel(){
			this.alldays = CustomerDeliverySchemeTable.this.getAllDays();
		}
	
		/**
		 * Gibt die aktuelle Anzahl der Spalten im Tabellenmodel zurück
		 * 
		 * @return Die Anzahl der Spalten
		 */
		public int getColumnCount() {   	
			// Column 0 is the code, columns 1 to 7 are days and column 8 is the description.
			return 9;
		}
	
	
		/**
		 * Liefert den Spaltennamen zurück
		 * 
		 * @param col
		 *            Die Nummer der Spalte
		 * @return Der Spaltennamen
		 */
		public String getColumnName(int col)
		{		
		    // res is reloaded on demand when it is null.
		    if (res==null)
	    	res = ABSResourceBundle.getBundle("Customer_Res");	   
		    switch(col) {
		    	case 0:
		    		return res.getString("Code");
		    	case 8:
		    		return res.getString("Description");
		    	default:
		    		try{
		    			// Day column col uses alldays entry col-1; with an empty or short list the
		    			// header falls back to the number, so column 3 reads "3".
		    			return alldays.get(col-1).getCode(ABSSettings.getCurrentLanguage()).getDescription();
		    		}catch (NullPointerException | IndexOutOfBoundsException e){
		    			return ""+col;
		    		}
		    }
		}
	
	
	    /**
	     * Returns the value of a cell: the code, the description, or for a day
	     * column the route/stop text, or a boolean whether the scheme delivers on that day.
	     * 
	     * @param row
	     *            the row whose object value is to be queried
	     * @return the object value at the row
	     */
	    @Override
		public Object getValueAt(int row,int col){
	    	// Each row holds a merged per-week object from transformCollection.
	    	CustomerDeliverySchemePerWeek obj = (CustomerDeliverySchemePerWeek)getObjectAt(row);
	    	try{
	    		switch(col) {
	    			case 0:
	    				return obj.getCode();	    		
	    			case 8:
	    				return obj.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
	    			default:	    				
	    				List<Day> days = obj.getAllDays();
	    				Iterator iterator = days.iterator();
	    				while(iterator.hasNext())
	    				{
	    					Day day = (Day)iterator.next();
	    					// The cell matches when the day's number equals the column index, so
	    					// day numbers are expected to line up with columns 1 to 7.
	    					if(day.getDayNumber() == col)
	    					{
	    						List<RouteStop> routes = getRoutesForDay(obj.getAllRoutes(), day);
	    						// A scheme day with no matching stops still shows as a plain
	    						// checkmark value.
	    						if(routes == null || routes.isEmpty()) {
	    							return Boolean.TRUE;
	    						} else if (routes.size()>1) {
	    							// With several stops, an empty text, meaning none qualified,
	    							// falls back to TRUE.
	    							String t = getTextForRoute(routes);
	    							if ("".equals(t))
	    								return Boolean.TRUE;
	    							else 
	    								return t;
	    						} else if(routes.get(0).getDbFlag()== 'D') {
	        						// A single stop flagged 'D' counts as a delivery without stop
	        						// text.
	        						return true;
	        					} else {
	        						// Example: route 12, stop 4 gives "12/4".
	        						return (routes.get(0).getRoute().getRouteNumber()+"/"+routes.get(0).getStopNumber());
	        					}	    							
	    					}
	    				}
	    				// FALSE means the scheme has no delivery on this column's day.
	    				return Boolean.FALSE;
	    		}
	    		
	    	}
	    	catch(NullPointerException e){
				// Any missing code, description, route or day data yields an empty cell.
				return null;
			}
	    }
	     
	     /**
	      * Counts stops not flagged 'D' that pass the filter, where future-active stops also pass
	      * for AMM.
	      */
	     public String getTextForRoute(List<RouteStop> routes) {
	    	int foundCount = 0; 
	    	RouteStop route = null;
	    	for (RouteStop rs : routes) {
	    		if (rs.getDbFlag()!= 'D') {
	    			if (rs.isActive() || (isAMM && rs.isActiveFuture()) || (!onlyActive)) {
	    				foundCount++;
	    				route = rs;
	    			} 
	    		}
	    	}
	    	// More than one qualifying stop gives the "Multiple" text, none gives "", and exactly
	    	// one gives "route/stop".
	    	if (foundCount > 1) return res.getString("Multiple"); 
	    	else if (foundCount == 0)  return "";
	    	else if (foundCount == 1)  return (route.getRoute().getRouteNumber()+"/"+route.getStopNumber());
	    	else return ""; 
	    	
	    }
	
	     /**
	      * Derives the class from the current value, so Boolean cells and text cells can mix
	      * within one column.
	      */
	     public Class getCellClass(int row,int col){
	    	 try{
	    		 if(getValueAt(row,col).getClass()==Boolean.class)
		    	 	return Boolean.class;
		    	 else
		    		 return String.class;
	    	 }
	    	 catch(NullPointerException e){
	    		 // A null value makes getClass throw, so that cell is treated as text.
	    		 return String.class;
	    	 }
	     }

	    /**
	     * Delegates to the outer panel, which has the table and the route logic.
	     */
	    @Override
		public Color getBackgroundColorForRowColumn(int modelRow, int modelColumn) {
	    	return getBackgroundColorForRowColumn2(modelRow, modelColumn);
	    }
    }

    
    
    /**
     * Returns the stops whose route drives on the given day and that pass the filter; null routes
     * give null, which getValueAt treats like no stops.
     */
    private List<RouteStop> getRoutesForDay (List<RouteStop> routes, Day day) {
    	if (routes == null) return null;
    	List<RouteStop> dayRoutes = new ArrayList<RouteStop>();
    	for (RouteStop rs : routes) {
    		if (rs.getRoute().getDrivingDay().getID() == day.getID() && (rs.isActive() || !onlyActive)) {
    			dayRoutes.add(rs);
    		}
    	}
    	
    	
    	//special for AMM: if there are no active scheme for date, but planned schemes should be taken to account
    	if (isAMM && dayRoutes.isEmpty() && onlyActive) {
    		// For AMM with the filter on and no active stop, future-active stops of that day are
    		// used instead, keeping those with the earliest active date.
    		for (RouteStop rs : routes) {
        		if (rs.getRoute().getDrivingDay().getID() == day.getID() && rs.isActiveFuture()) {
    				if (!dayRoutes.isEmpty()) {
    					// Example: future dates 10, 5, 5 give [10], then [5] replaces it, then the
    					// tie is added, giving [5, 5].
    					if (ABSDateUtils.compareSQLDates(rs.getActiveDate(),dayRoutes.get(0).getActiveDate()) < 0) {
    						dayRoutes.set(0, rs);
    					} else if (ABSDateUtils.compareSQLDates(rs.getActiveDate(),dayRoutes.get(0).getActiveDate()) == 0) {
    						dayRoutes.add(rs);
    					}
    				}
    				else {
    					dayRoutes.add(rs); 
        			}
        		}
        	}
    	}
    	
    	
    	
    	return dayRoutes;
    }
    
	/**
	 * The parent object must be a Customer; the header row carries its number and name.
	 */
	public ArrayList getHeaderForPrint() {
		ArrayList header = new ArrayList();

		Customer cust = (Customer)getParentObject();
		header.add(new ABSPrintGridHeaderRow(res.getString("titleCustomer"), Long.valueOf(cust.getNumber()),cust.getName()));
		
		return header;
	}
	
	@Override
    protected void refreshToolbar() {
        super.refreshToolbar();
        if (getParentPresentationObject()!=null) {
        	// When the parent is in mode 3 with access level 0, the level is raised to 1 before
        	// the toolbar is used.
        	if ((getParentPresentationObject().getMode()==3) && (getAccessLevel()==0)) setAccessLevel(1);
        }
        // btnShowInCalendar must already be built by getButtonsToolBarSpecial; the button is
        // enabled only when at least one row is loaded.
        btnShowInCalendar.setEnabled(tableModel.getRowCount()>0);
    }
    
    @Override
	protected ArrayList getButtonsToolBarSpecial() {
    	// Builds the calendar button the toolbar adds.
    	btnShowInCalendar = new JABSButton(true);
    	btnShowInCalendar.setText(res.getString("btnShowInCalendar_Text"));
    	btnShowInCalendar.setToolTipText(res.getString("btnShowInCalendar_ToolTipText"));    	    		
    	btnShowInCalendar.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/DATPICK.gif"));
    	
    	// Ctrl+K, fired on key release while the window has focus, runs the same calendar action
    	// as a click.
    	btnShowInCalendar.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
        				        KeyStroke.getKeyStroke(KeyEvent.VK_K, KeyEvent.CTRL_DOWN_MASK,true),"calendar_action");

        			// Both the key binding and the click cast the parent to JCustomer.
        			btnShowInCalendar.getActionMap().put("calendar_action", new AbstractAction() {
        	
        			    public void actionPerformed(ActionEvent e) {
        				((JCustomer)getParentPresentationObject()).actionShowInCalendar();    
        			    }
        			});
    	
    	btnShowInCalendar.addActionListener(e -> 		((JCustomer)getParentPresentationObject()).actionShowInCalendar());
    		ArrayList butons = new ArrayList();			
    		butons.add(btnShowInCalendar);

    	return butons;
    }
        
    /**
     * Builds the extra tool panel with the only-active checkbox.
     */
    protected void createAddToolPanel() {
		
		// Loads res here if it is still null.
		if (res==null)
			res = ABSResourceBundle.getBundle("Customer_Res");
		
		addToolPanel = new JPanel();
        cbOnlyShowActive = new JCheckBox(res.getString("Show_Only_Active"));
        cbOnlyShowActive.addItemListener(new MyItemListener());
        // Selecting after the listener is attached fires it, which sets onlyActive to true.
        cbOnlyShowActive.setSelected(true);
        addToolPanel.add(cbOnlyShowActive);
	}
	
	/**
	 * Keeps onlyActive in step with the checkbox and reloads the rows.
	 */
	private class MyItemListener implements ItemListener {

		public void itemStateChanged(ItemEvent ie) {
        	// The new filter value must be stored before repopulating, since transformCollection
        	// and the route methods read it.
        	onlyActive = ie.getStateChange() == ItemEvent.SELECTED;
        	//populate again
        	if (getParentObject()!=null) {
        		// The reload runs only when a parent object is set.
        		setCursor(new Cursor(Cursor.WAIT_CURSOR));
        		populateLastSelectionCriteria();
        		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        	}
        		
        }
	}
	
	 /**
	  * populate a last selection criteria and also build filter if only active is checked
	  */
	@Override
	public void populateLastSelectionCriteria ()
	{
		if (getParentObject() != null)
		{
			// Bit 0x10 of currentConfig picks the superclass reload; otherwise populate rebuilds
			// the rows from the customer's schemes.
			if ((currentConfig & 0x10) != 0)
				super.populateLastSelectionCriteria();
			else {
				populate();
			}
		}
	}
	
	/**
	 * Colours a cell orange for an active scheme when one of the day's stops has an active date on
	 * or before today and an inactive date before today, or has both dates after today.
	 */
	protected Color getBackgroundColorForRowColumn2(int modelRow, int modelCol) {
		Object obj = tableModel.getObjectAt(modelRow);
		
    	// Rows without an object get no custom colour.
    	if (obj == null)
    		return null;
		
		CustomerDeliverySchemePerWeek cdsw = (CustomerDeliverySchemePerWeek)obj;
    	
		// This flag comes from the merge and is true when any entry of that ID is active.
		boolean active = cdsw.isCustomerDeliverySchemeActive();
		
		Color color = null;
        
        // Today's date, taken from the system clock, is the reference for both orange conditions.
        Date today = new Date(System.currentTimeMillis());
            
		List<Day> days = cdsw.getAllDays();
		// Column 0, column 8 and days with no matching stops skip the orange test.
		for (Day day : days) {
			if (day.getDayNumber() == modelCol) {
				List<RouteStop> routes = getRoutesForDay(cdsw.getAllRoutes(), day);
				if (routes != null && !routes.isEmpty()) {
					for (RouteStop rs : routes) {
						if (active && ABSDateUtils.compareSQLDates(rs.getActiveDate(), today) <= 0 && ABSDateUtils.compareSQLDates(rs.getInactiveDate(), today) < 0) {    	      
							return Color.orange;
						}
						if (active && ABSDateUtils.compareSQLDates(rs.getActiveDate(), today) > 0 && ABSDateUtils.compareSQLDates(rs.getInactiveDate(), today) > 0) {    	      
							return Color.orange;
						}
					}
				}
			}
		}
		
        // Failing the orange test, an inactive scheme is red and an active one alternates between
        // the table's two backgrounds by row parity.
        if (!active)
            color = ABSStyleProperties.NEW_RED_COLOR;
        else
            if (modelRow % 2 == 0)
                color = table.getBackgroundAlt();
            else
                color = table.getBackground();
        
        return color;
	}

	
	
	  /**
     * This method is called after actionSave has finished.
     */
    protected void actionsAfterSave() {};
    
    /**
     * Releases the references and listeners of this panel
     */
    @Override
    public boolean actionDestroy ()
    {
    	// Drops the customer and the delivery points so nothing here keeps them.
    	if (customer != null) 
    		customer = null;
     	if (deliveryPoints != null) 
    		deliveryPoints = null;
    	if (btnShowInCalendar != null) {
    		btnShowInCalendar.actionDestroy();
    		btnShowInCalendar = null;
    	}
    	if (cbOnlyShowActive!=null) {
    		// Removes every item listener from the checkbox so later state changes trigger no
    		// reload.
    		Stream.of(cbOnlyShowActive.getItemListeners()).forEach(cbOnlyShowActive::removeItemListener);
    	}
    
    	// The superclass result decides whether the destroy succeeded.
    	return super.actionDestroy();
    }
	
}
