/*
 * Lists a client's rent lines, one per product, size and finishing method, and opens an adjustment
 * detail dialog or a rent dialog depending on the table's mode. setClient stores the client and
 * calls populate at once. For a client with ID -1 the lines are built from its in-memory
 * adjustments by filterAdjustmentLinesForRentTab; a saved client's lines are loaded from the
 * server. The Modify button is relabelled as View.
 */
package obvatia.forms.pwb;

import obvatia.bl.pwb.Client;
import obvatia.bl.pwb.ClientRentAdjustmentView;
import obvatia.models.pwb.ClientRentTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table panel showing the rent lines of a client.
 */
public class ClientRentTable extends JABSTablePanel {
    /**
     * refreshToolbar reloads this when null, as it is if the toolbar is refreshed before this
     * initializer runs.
     */
    protected ABSResourceBundle res = ABSResourceBundle.getBundle("Client_Res");
    private Client client;
    
    /**
     * No selection listener is registered here, so unlike ClientRentAdjustmentsTable the delete
     * button is not switched by date.
     */
    public ClientRentTable(JABSPresentationObject parentDataEntryForm){
        super(parentDataEntryForm.getDialogInfo(),false,99);
        setTitle(res.getString("clientRentTablelabel"));
        setAccessLevel(parentDataEntryForm.getAccessLevel());
        setDelFromDatabase(true);
        setParentPresentationObject(parentDataEntryForm);
        setDisplayCounterInStatusBar(false);
        table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    }
    
    protected IABSTableModel initTableModel() {
        return new ClientRentTableModel();
    }


    public void setClient(Client client){
    	this.client = client;
    	populate();
    }
    
    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        TableColumn col = new TableColumn(0, 180);
        tcm.addColumn(col);
        col = new TableColumn(1, 180);
        tcm.addColumn(col);
        col = new TableColumn(2, 100);
        tcm.addColumn(col);
        col = new TableColumn(3, 100);
        tcm.addColumn(col);
        col = new TableColumn(4, 100);
        tcm.addColumn(col);
        col = new TableColumn(5, 100);
        tcm.addColumn(col);
        return tcm;
    }

   
    /**
     * Turns the Modify button into a View button.
     */
	protected void refreshToolbar() {
		// The base setup runs first, so the icon and text set below replace the Modify button's
		// defaults.
		super.refreshToolbar();
		btnModify.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/find.gif"));
        if (res==null){
            res = ABSResourceBundle.getBundle("Client_Res");
        }
		btnModify.setText(res.getString("clientRentTableViewButton"));
		btnModify.setToolTipText(res.getString("clientRentTableViewButton"));
		if (ABSSettings.isShowToolbarText())
			btnModify.setABSText();
	}
    
    public Collection getCollection(SelectionCriteria conditions) throws Exception{
    	
    	// a client not yet saved keeps its adjustments in memory
    	if (client.getID()==-1L){
    		
    		return filterAdjustmentLinesForRentTab(client.getAllClientRentAdjustments());
    	}else{
    		
			// Saved clients are read by client ID alone, with no product, size or finishing method
			// filter.
			return ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).loadAllForClientScreen(client.getID());
    	}
    	
    	
    }
    
	/**
	 * Sums the adjustment lines per product, size and finishing method, counting only
	 * lines dated up to today and keeping the latest adjustment date.
	 */
	public List filterAdjustmentLinesForRentTab(List list){
		if (list==null || list.isEmpty())
			return null;
		HashMap<String,ClientRentAdjustmentView> map = new HashMap<String, ClientRentAdjustmentView>();
		List<ClientRentAdjustmentView> result = new ArrayList<ClientRentAdjustmentView>();
		ClientRentAdjustmentView line;
		String key=null;
		Date currentDate = new Date(System.currentTimeMillis());
		for (int i=0;i<list.size();i++){
			line = (ClientRentAdjustmentView)list.get(i);
			// Lines are grouped by a key joining the three IDs, such as "5_2_7"; every line needs
			// a product, size and finishing method.
			key = line.getProduct().getID()+"_"+line.getSizeDefinition().getID()+"_"+line.getFinishingMethod().getID();
			// Only the object returned by makeCopy is stored and changed below, not the list
			// element.
			line = (ClientRentAdjustmentView)line.makeCopy();
			if (map.get(key)==null){
				// A future-dated first line keeps its date but counts as quantity 0.
				if (ABSDateUtils.compareSQLDates(line.getAdjustmentDate(), currentDate)>0)
					line.setQuantity(0);
				map.put(key,line);
			}else{
				ClientRentAdjustmentView previousLine = map.get(key);
				// Later lines add their quantity only when dated today or earlier, yet the date
				// still moves to the latest one. Example for one key: 10 last month, 5 yesterday
				// and 3 next week give quantity 15 dated next week.
				if (ABSDateUtils.compareSQLDates(line.getAdjustmentDate(), currentDate)<=0)
					previousLine.setQuantity(previousLine.getQuantity()+line.getQuantity());
				// The date is cloned so the stored line does not share a Date object with line.
				if (ABSDateUtils.compareSQLDates(previousLine.getAdjustmentDate(),line.getAdjustmentDate())<0)
					previousLine.setAdjustmentDate((Date)line.getAdjustmentDate().clone());
			}
		}
		// The result follows the HashMap's order, not the input order.
		result.addAll(map.values());
		return result;
	}


    /**
     * Does nothing; rent lines are not deleted from this table.
     */
    public void deleteRecord(long id)  throws Exception{}
    
	/**
	 * Modes 1, 6 and 4 get an adjustment detail dialog, modes 2 and 3 a ClientRentDialog, and any
	 * other mode null.
	 */
	protected DataEntryFormIC createDataEntryDialog() throws Exception{
		if (getMode()==1 || getMode()==6 || getMode()==4)
			return new ClientRentAdjustmentDetailDialog( getDialogInfo(), getAccessLevel(),tableModel){
				
				public Client getClient() {
					return ClientRentTable.this.client;
				}

				@Override
				public int getOpenedFrom() {
					return 0;
				}

				@Override
				public JABSPresentationObject getParentPresentation() {
					// Uses this table's own parent object, whereas ClientRentAdjustmentsTable
					// gives its dialog a separate client presentation.
					return ClientRentTable.this.getParentPresentationObject();
				}
			};
		if (getMode()==2 || getMode()==3){
			return new ClientRentDialog(getDialogInfo(),  getAccessLevel(),tableModel){
				public Client getClient(){
					return ClientRentTable.this.client;
				}
			};
		}
		else return null;
	}
	
   /**
     * Opens the dialog for the given mode, or shows a warning when the mode has none.
     * @param mode
     * @throws java.lang.Exception
     */
    protected void openDialog(int mode) throws Exception{
        // Set first because createDataEntryDialog picks the dialog from getMode.
        setMode(mode);
        dataEntryDialog = createDataEntryDialog();
        if (dataEntryDialog!=null){
            dataEntryDialog.setMode(mode);
            dataEntryDialog.setParentObject(getParentObject());
            dataEntryDialog.setAccessLevel(getAccessLevel());
            dataEntryDialog.actionOpen(mode, this, getParentPresentationObject());
        }else{
            JOptionPane.showMessageDialog(this, res.getString("msgFunctionalityNotImplemented"),
                res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
        }
    }

	
}
