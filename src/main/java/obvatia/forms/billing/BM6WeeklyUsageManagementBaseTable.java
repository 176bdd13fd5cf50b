/*
 * Loads one customer's Billing Method 6 data from the billing manager and shows its weekly usage
 * rows in a grid with two toolbar actions. refreshGrid passes the customer id as a customer_id
 * condition to populate, and getCollection takes that condition back out to make the server call.
 * The map that getCollection stores holds the weekly usage list for the grid and the distribution
 * point and standard delivery lists. openBM6Dialog later reads those lists, so a grid load must
 * come before a logistics dialog can open. Row selection changes enable or disable the logistics
 * button, and the history button opens a history dialog for the selected row.
 */
package obvatia.forms.billing;

import obvatia.bl.billing.BM6WeeklyUsageManagement;
import obvatia.bl.billing.PLPCBM6;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.customer.StandardDelivery;
import obvatia.bl.customer.StandardDeliveryLine;
import obvatia.forms.billing.bm6.ViewPLPCBM6HistoryDlg;
import obvatia.forms.customer.StandardDeliveryHistoryDialogBM6;
import obvatia.models.billing.BM6WeeklyUsageManagementTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Representation of the base table for the BM6 PLPC management grid.
 * The grid is presented inside the {@link JBM6WeeklyUsageManagement}.   
 */

 public class BM6WeeklyUsageManagementBaseTable extends JABSTablePanel
 								implements ListSelectionListener {

	private transient ABSResourceBundle res;
	private StandardDeliveryHistoryDialogBM6 sdhDialogBM6;
	private JABSButton btnConsumPointLogistics,btnViewHistory ;
	/**
	 * Keyed by "lstWeeklyUsage", "distribPointPerCust" and "stdDelvPerCust", and replaced as a
	 * whole on each getCollection call; until the first load it is empty, so openBM6Dialog finds
	 * both lists null and shows its no-distribution error.
	 */
	private Map<String,Object> dataCustPlpcBM6 = new HashMap<String,Object>();
	private JABSPresentationObject parentDataEntryForm;
	protected ViewPLPCBM6HistoryDlg viewPLPCMB6HistoryDlg;
	 	
 	/**
 	 * Constructor.
 	 * @param parentDataEntryForm - parent Form.
 	 */
 	public BM6WeeklyUsageManagementBaseTable(JABSPresentationObject parentDataEntryForm) {
 		super(parentDataEntryForm.getDialogInfo(),true,96);
 		// Load the resource bundle with the specified fields.  
 		res = ABSResourceBundle.getBundle("BM6WeeklyUsageManagement_Res");
 		this.parentDataEntryForm = parentDataEntryForm;
		setTitle(res.getString("Title"));
		// Clear the map.
		dataCustPlpcBM6.clear();
		// Listen for row selection changes.
		table.getSelectionModel().addListSelectionListener(this);
 	}
 	
 	/**
 	 * Get the collection of BM6WeeklyUsageManagement objects.
 	 * @param sc - SelectionCriteria
 	 * @return Collection<BM6WeeklyUsageManagement> - collection of BM6WeeklyUsageManagement objects.
 	 */
 	@Override
	public Collection<BM6WeeklyUsageManagement> getCollection(SelectionCriteria sc) throws Exception { 		
		// A null criteria gives an empty grid without calling the server.
		if(sc == null) return Collections.emptyList();
		// The id stays -1 when no customer_id condition is present; the cast requires the
		// condition value to be a Long, which refreshGrid supplies.
		long custId = -1;
		SelectionCriteria.ConditionObject co = sc.getConditionForField("customer_id");	
		if(co!=null){
			custId = (Long)co.getValue();
			// The condition is removed from the caller's criteria object itself, so the same
			// criteria no longer carries the customer id after this call.
			sc.removeCondition(co);
		}
		dataCustPlpcBM6 = ProxyAppServer.getInstance().getBillingMethod6Mgr(getDialogInfo()).
																getBM6ProductdsForCustomer(custId);
		getTable().requestFocus();
		// Returns null if the server map has no weekly usage entry.
		return (Collection<BM6WeeklyUsageManagement>)dataCustPlpcBM6.get("lstWeeklyUsage");
	}
 	
 	/**
 	 * Refresh grid.
 	 */
 	public void refreshGrid() {
 		// Needs a customer selected in the parent form; the cast also requires the parent to be a
 		// JBM6WeeklyUsageManagement.
 		if(((JBM6WeeklyUsageManagement)parentDataEntryForm).getCustomer() == null) return;
 		SelectionCriteria sc = new SelectionCriteria();
 		sc.addCondition("customer_id", SelectionCriteria.EQUAL, 
 						Long.valueOf(((JBM6WeeklyUsageManagement)parentDataEntryForm).getCustomer().getID()), SelectionCriteria.AND);
 		populate(sc);
 	}
 	
 	
 	/**
 	 * Delete record. Does nothing for this grid.
 	 * @param id - record id
 	 */
 	@Override
	public void deleteRecord(long id) throws Exception {
 	}

 	/**
 	 * Create the Data Entry Form.
 	 */
 	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
 		// not used for this form
		return null;
	}

 	/**
 	 * Create the buttons and actions.
 	 */
 	@Override
 	protected void createActionsAndButtons() {
 		super.createActionsAndButtons();
 		
 		res = ABSResourceBundle.getBundle("BM6WeeklyUsageManagement_Res");
		
		btnConsumPointLogistics = new JABSButton(true);
		btnConsumPointLogistics.setText(res.getString("lblConsPointLogistics"));
		btnConsumPointLogistics.setToolTipText(res.getString("lblConsPointLogistics"));
		btnConsumPointLogistics.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Modify.gif"));
		btnConsumPointLogistics.addActionListener(ev -> actionConsumpPointLogistics());
		btnConsumPointLogistics.setName("btnConsumPointLogistics");
		
		btnViewHistory = new JABSButton(true);
		btnViewHistory.setText(res.getString("btnViewHistory"));
		btnViewHistory.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/orderpriority4.gif"));
		btnViewHistory.addActionListener(ev -> actionViewPLPCBM6History());
		btnViewHistory.setName("btnViewHistory");
	}

	@Override
	protected ArrayList<JABSButton> getButtonsToolBarStandard() {
	 		// Toolbar order is history first, then logistics.
	 		return new ArrayList<JABSButton>(Arrays.asList(btnViewHistory,
	 													btnConsumPointLogistics));
 	}

	@Override
	protected IABSTableModel initTableModel() {
		// init the table model to be used in displaying the data 
		return new BM6WeeklyUsageManagementTableModel(getDialogInfo(),this);
	}

	@Override
	protected TableColumnModel initTableColumnModel() {
		// init the table column model to be used to define behavior 
		// for each individual table column
		TableColumnModel tcm = new DefaultTableColumnModel();
		
		// Twelve columns, model indices 0 to 11 with preferred widths; each index must match a
		// column of BM6WeeklyUsageManagementTableModel.
		tcm.addColumn(new TableColumn(0, 75));
		tcm.addColumn(new TableColumn(1, 100));
		tcm.addColumn(new TableColumn(2, 100));
		tcm.addColumn(new TableColumn(3, 150));
		tcm.addColumn(new TableColumn(4, 100));
		tcm.addColumn(new TableColumn(5, 100));
		tcm.addColumn(new TableColumn(6, 100));
		tcm.addColumn(new TableColumn(7, 100));
		tcm.addColumn(new TableColumn(8, 100));
		tcm.addColumn(new TableColumn(9, 175));
		tcm.addColumn(new TableColumn(10, 250));
		tcm.addColumn(new TableColumn(11, 175));
		
		return tcm;
	}

	/**
	 * Action on row change.
	 */
	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Runs on every selection event, so the button state follows each row change.
		refreshButtons();
	}
	
	private void refreshButtons() {
		int row = getRowSelected();
		// With no selection the button keeps whatever state it had.
		if (row == -1) {
			return;
		}
		try {
			BM6WeeklyUsageManagement bm6WeeklyUsageManagement = (BM6WeeklyUsageManagement) tableModel.getObjectAt(row);
			if (bm6WeeklyUsageManagement != null) {
				// The null check covers selection events that arrive before the button is built. A
				// row with weekly usage 0 disables the button, and a row with 5 enables it.
				if(btnConsumPointLogistics != null)
					btnConsumPointLogistics.setEnabled(bm6WeeklyUsageManagement.getWeeklyUsage()==0 ?
															false : true);
			}

		} catch (Exception ex) {
			// Failures here are only logged; the user sees no dialog.
			ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
		}
	}
	
	protected int getRowSelected() {
		// retrieves the table row that has been selected
		int viewRow = table.getSelectedRow();
		// Maps the view row to the model row so a sorted grid still yields the right object;
		// callers treat -1 as no selection.
		return table.convertViewRowToModelRow(viewRow);
	}
	 
	
	/**
	 * Open Billing Method 6 dialog.
	 * @param plpcId
	 * @param variableDel
	 * @throws Exception
	 */
	private void openBM6Dialog(long plpcId, boolean variableDel) throws Exception {

		// Any earlier dialog is hidden, closed and destroyed first, so one dialog at most stays
		// open from this grid.
		if (sdhDialogBM6 != null) {
				sdhDialogBM6.setVisible(false);
			sdhDialogBM6.actionClose();
			sdhDialogBM6.actionDestroy();
		}
		
		List<DistributionPoint> lstDistribPoint = (ArrayList<DistributionPoint>)dataCustPlpcBM6.
																					get("distribPointPerCust");
		List<StandardDelivery> lstStdDlv = (List<StandardDelivery>)dataCustPlpcBM6.get("stdDelvPerCust");
		
		if(lstDistribPoint != null && lstStdDlv !=null){
			// Exactly one distribution point and one standard delivery are accepted. Two empty
			// lists also reach the else branch, where get(0) throws and the caller shows its error
			// dialog.
			if(lstDistribPoint.size() > 1 || lstStdDlv.size() > 1){
				JOptionPane.showMessageDialog(this, res.getString("msgMoreDistribOrStdDelivery"),
									res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
				return;
			}else {
				List<StandardDeliveryLine> sdlLines = 
						ProxyAppServer.getInstance().
						getContractMgr(getDialogInfo()).getAllStandardDeliveryLinesForPLPC(plpcId);
				StandardDeliveryLine sdl= null;
				// Starts from the first line and replaces it with the earliest-activated line
				// among those still active. For example, active lines starting on days 20 and 10,
				// plus an inactive one first in the list, give the day-10 line. With no active
				// line, the first one is kept.
				if(sdlLines != null && !sdlLines.isEmpty()){	//get the first one
					sdl = sdlLines.get(0);
					//among the active ones, prefer the earliest activated
					Optional<StandardDeliveryLine> mostActiveSDL = sdlLines.stream().
							filter(s-> ABSDateUtils.isActive(s.getDateActive(), s.getDateInactive())).
							min(Comparator.comparing(StandardDeliveryLine::getDateActive)
						); 
					if(mostActiveSDL.isPresent())
						sdl = mostActiveSDL.get();
				}
				// The dialog works on this grid's table model and the single standard delivery.
				sdhDialogBM6 = new StandardDeliveryHistoryDialogBM6(getDialogInfo(), getAccessLevel(), 
						tableModel, lstStdDlv.get(0), false);
				sdhDialogBM6.setCustomer(((JBM6WeeklyUsageManagement)parentDataEntryForm).getCustomer());
				sdhDialogBM6.setCallerBM6WeeklyUsageMaint(true);
				sdhDialogBM6.updateNavigationButtons();

				// Access level 1 keeps the plain title; any other level prefixes it with the
				// lblModify text.
				sdhDialogBM6.setTextLabel(getAccessLevel() == 1 ?
										sdhDialogBM6.getTitle() : res.getString("lblModify") +sdhDialogBM6.getTitle());
				
				// The product list is built locally from the row's id and variable-delivery flag
				// only, not loaded from the server.
				ProductListPerCustomer plpc = new ProductListPerCustomer(plpcId);
				PLPCBM6 plpcbm6 = new PLPCBM6(plpcId);
				plpcbm6.setVariableDeliveryQuantity(variableDel);
				plpc.setPlpcBM6(plpcbm6);
				sdhDialogBM6.setProductListPerCustomer(plpc);
				sdhDialogBM6.setPlpcPresentation(parentDataEntryForm);
				sdhDialogBM6.setDistributionPointAndStandardDelivery(lstDistribPoint.get(0), lstStdDlv.get(0));
				// sdl is null when the PLPC has no standard delivery lines.
				sdhDialogBM6.getPresentationObject().setCurrentObject(sdl);
				sdhDialogBM6.setSize(800, 500); 
				sdhDialogBM6.setVisible(true);
			}
		}else{
			JOptionPane.showMessageDialog(this, res.getString("msgNoDistribOrStdDelivery"),
									res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
			return;
		}

	}
	
	/**
	 * Action for consumption point logistics button.
	 */
	private void actionConsumpPointLogistics() {
		int row = getRowSelected();
		if (row == -1) { 
			return;
		}		
		try {
			// Any exception from opening the dialog, including a missing row object, is shown to
			// the user with msgConsPointLogistics.
			BM6WeeklyUsageManagement bm6WeeklyUsageManagement = (BM6WeeklyUsageManagement) tableModel.getObjectAt(row);
			openBM6Dialog(bm6WeeklyUsageManagement.getPlpcId(), bm6WeeklyUsageManagement.isVariableDel());
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex,res.getString("msgConsPointLogistics"));
		}
	}
	
	/**
	 * Show {@link ViewPLPCBM6HistoryDlg}
	 */
	public void actionViewPLPCBM6History() {
		int row = getRowSelected();
		if (row == -1) {
			return;
		}

		BM6WeeklyUsageManagement bm6WeeklyUsageManagement = null;

			bm6WeeklyUsageManagement = (BM6WeeklyUsageManagement) tableModel.getObjectAt(row);

		// The old dialog is destroyed even when no new one is created below, and the field then
		// still refers to it.
		if (viewPLPCMB6HistoryDlg != null)
			viewPLPCMB6HistoryDlg.actionDestroy();
		
		// Rows without a positive PLPC id open nothing.
		if(bm6WeeklyUsageManagement!=null && bm6WeeklyUsageManagement.getPlpcId() > 0){
			ProductListPerCustomer plpc = new ProductListPerCustomer(bm6WeeklyUsageManagement.getPlpcId());
			
			viewPLPCMB6HistoryDlg = new ViewPLPCBM6HistoryDlg(getDialogInfo(),
					parentDataEntryForm.getParentFrame(), plpc, parentDataEntryForm);
		}
	}

	@Override
	public void setAccessLevel(int accessLevel) {
		super.setAccessLevel(accessLevel);
		if(accessLevel == 1)
			setMode(3);
		
		// Editing is allowed for access level 0, or when the user group's dashboard value is 1 or
		// 2. Access level 1 with dashboard 0 gives a read-only table.
		int userGroupDashboard = ProxyAppServer.getInstance().getSysUserProfile().getUserGroup().getDashboard();
		table.setEditingAllowed(accessLevel == 0 || 
				userGroupDashboard == 1 || userGroupDashboard == 2);
	}

	public Map<String, Object> getDataCustPlpcBM6() {
		return dataCustPlpcBM6;
	}

	public StandardDeliveryHistoryDialogBM6 getSdhDialogBM6() {
		return sdhDialogBM6;
	}

	public void setSdhDialogBM6(StandardDeliveryHistoryDialogBM6 sdhDialogBM6) {
		this.sdhDialogBM6 = sdhDialogBM6;
	}

	public JABSButton getBtnConsumPointLogistics() {
		return btnConsumPointLogistics;
	}

	public void setBtnConsumPointLogistics(JABSButton btnConsumPointLogistics) {
		this.btnConsumPointLogistics = btnConsumPointLogistics;
	}
	
	/**
	 * res is transient and readObject does not reload it, so it is null after deserialization.
	 */
	private void writeObject(ObjectOutputStream s) throws IOException {
        s.defaultWriteObject();
	}

	private void readObject(ObjectInputStream s) throws IOException,ClassNotFoundException {
		s.defaultReadObject();
	}	
}
