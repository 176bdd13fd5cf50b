/*
 * Shows the stops of the parent RouteControl for check-in, with amount columns formatted to the
 * invoice decimals of the plant currency, and lets a full-access user settle that route.
 * getCollection loads the stops from the billing manager, filtered by the route id. refreshToolbar
 * enables the settle button from the route's settlement status, its device status and its pending
 * transactions. The settle action runs a chain of checks, asks for confirmation, and starts a
 * CompleteSettlementThread with this panel as its ICompleteSettlement.
 * actionAfterCompleteSettlement then marks the cached route settled and refreshes the toolbar.
 */
package obvatia.forms.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.billing.Stop;
import obvatia.dto.billing.DTOBlockSettlement;
import obvatia.exceptions.ServerArchipelException;
import obvatia.models.billing.CompleteSettlementThread;
import obvatia.models.billing.RouteCheckInOverviewTableColumns;
import obvatia.models.billing.RouteCheckInOverviewTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.FooterAmountCellRenderer;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class RouteCheckInOverviewTable extends JABSTablePanel implements ICompleteSettlement
{
	/**
	 * Loaded on first use in getButtonsToolBarSpecial, and read by the constructor right after
	 * super(...) returns, so it must already be set by then. A value assigned while the base
	 * constructor runs is kept only because this field has no initializer; an initializer would
	 * run afterwards and overwrite it.
	 */
	private ABSResourceBundle res;
	private JABSButton btnSettleSelectedRoute;
	/**
	 * Fraction digits for invoice amounts in the default currency of the current plant's country.
	 * AmountCellRenderer and the footer renderer both use it.
	 */
	private int decimals;
	private JGenerationProgress progressDlg;
		
	/**
	 * Set once in the constructor. When true, the settle action also asks the server for a
	 * blocking route number before it asks for confirmation.
	 */
	private boolean hasVertexTaxModule;
	/**
	 * True only while the already-settled branch of actionSettleSelectedRoute calls
	 * refreshToolbar. It makes that method reload the route from the server instead of using the
	 * cached parent object.
	 */
	private boolean existRoutesAlreadySettled;

	public RouteCheckInOverviewTable(JABSPresentationObject parentDataEntryForm)
	{
		super(parentDataEntryForm.getDialogInfo(), true, 112, false, true, false);
		setTitle( res.getString("titleRouteCheckInOverview_Text"));
		setParentPresentationObject(parentDataEntryForm);
		// Must be set before populate(), because getCollection builds the footer renderer with
		// this value.
		decimals = ABSSettings.getCurrentBusinessUnit().getPlant().getCountry().getDefaultCurrency().getInvoiceAmountDecimals();
		populate();
		hasVertexTaxModule = ProxyAppServer.getInstance().hasModule(ABSModules.VERTEXTAX);
	}
	
	
	protected DataEntryFormIC createDataEntryDialog() throws Exception
	{
		return null;
	}

	
	protected ArrayList getButtonsToolBarSpecial()
	{
		// Loads the bundle only once, so the button texts below and the title set in the
		// constructor come from the same instance.
		if (res == null)
		{
			res = ABSResourceBundle.getBundle( "RouteCheckIn_Res" );
		}
		ArrayList  list = new ArrayList();
		
		btnSettleSelectedRoute = new JABSButton(true );
	    btnSettleSelectedRoute.setToolTipText(res.getString("btnSettleSelectedRouteJustOne"));
	    btnSettleSelectedRoute.setText(res.getString("btnSettleSelectedRouteJustOne"));
	    btnSettleSelectedRoute.setIcon(ABSIconProvider.getInstance().getImageIcon( "/obvatia/icons/Complete.gif" ) );	
	    
		AbstractAction actionReprocess = new AbstractAction() {
		      public void actionPerformed(ActionEvent e) {
		    	actionSettleSelectedRoute();
		      }
		    };
		    
	    // Binds the action to both a click and the F4 key. The true argument makes the keystroke
	    // fire on key release rather than on key press.
	    linkActionToButton(actionReprocess, btnSettleSelectedRoute, KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0, true));	    
	    list.add(btnSettleSelectedRoute);
		
		return list;
	}
	
	
	protected IABSTableModel initTableModel()
	{
		return new RouteCheckInOverviewTableModel();
	}

	
	protected TableColumnModel initTableColumnModel()
	{
		// Each TableColumn takes a model column index from RouteCheckInOverviewTableColumns and a
		// preferred width in pixels. The order in which they are added is the order shown on
		// screen.
		TableColumnModel tcm = new DefaultTableColumnModel();
		tcm.addColumn(new TableColumn(RouteCheckInOverviewTableColumns.STOP_NUMBER_COLUMN, 60));
		tcm.addColumn(new TableColumn(RouteCheckInOverviewTableColumns.CUSTOMER_NUMBER_COLUMN, 90));
		tcm.addColumn(new TableColumn(RouteCheckInOverviewTableColumns.CUSTOMER_NAME_COLUMN, 160));
		tcm.addColumn(new TableColumn(RouteCheckInOverviewTableColumns.STOP_VISIT_STATUS_COLUMN, 100));
		tcm.addColumn(new TableColumn(RouteCheckInOverviewTableColumns.ARRIVAL_TIME_COLUMN, 80));
		tcm.addColumn(new TableColumn(RouteCheckInOverviewTableColumns.DEPARTURE_TIME_COLUMN, 80));
		tcm.addColumn(new TableColumn(RouteCheckInOverviewTableColumns.TRANSACTIONS_FOR_APPROVAL_COLUMN, 140));
		tcm.addColumn(new TableColumn(RouteCheckInOverviewTableColumns.PREBILLED_AMOUNT_COLUMN, 90));
		tcm.addColumn(new TableColumn(RouteCheckInOverviewTableColumns.LOSS_AND_RUIN_AMOUNT_COLUMN, 100));
		tcm.addColumn(new TableColumn(RouteCheckInOverviewTableColumns.TOTAL_ADJ_COLUMN, 100));
		tcm.addColumn(new TableColumn(RouteCheckInOverviewTableColumns.TOTAL_AMOUNT_COLUMN, 80));
		tcm.addColumn(new TableColumn(RouteCheckInOverviewTableColumns.CASH_COLLECTED_COLUMN, 100));
		tcm.addColumn(new TableColumn(RouteCheckInOverviewTableColumns.ORDER_TRANSACTIONS_COLUMN, 80));
		tcm.addColumn(new TableColumn(RouteCheckInOverviewTableColumns.REASON_CODE_COLUMN, 80));
		
		return tcm;
	}

	protected void configureTable()
	{
		// Each amount column gets its own AmountCellRenderer, which formats with the panel's
		// decimals. The stop status column gets a renderer that turns its integer code into
		// coloured text.
		table.setCellRenderer(RouteCheckInOverviewTableColumns.PREBILLED_AMOUNT_COLUMN, new AmountCellRenderer());
		table.setCellRenderer(RouteCheckInOverviewTableColumns.LOSS_AND_RUIN_AMOUNT_COLUMN, new AmountCellRenderer());
		table.setCellRenderer(RouteCheckInOverviewTableColumns.TOTAL_ADJ_COLUMN, new AmountCellRenderer());
		table.setCellRenderer(RouteCheckInOverviewTableColumns.TOTAL_AMOUNT_COLUMN, new AmountCellRenderer());		
		table.setCellRenderer(RouteCheckInOverviewTableColumns.CASH_COLLECTED_COLUMN, new AmountCellRenderer());
		table.setCellRenderer(RouteCheckInOverviewTableColumns.STOP_STATUS_COLUMN, new StopStatusCellRenderer());
		
		table.setCellRenderer(RouteCheckInOverviewTableColumns.PREBILLED_AMT_COD_COLUMN, new AmountCellRenderer());
		table.setCellRenderer(RouteCheckInOverviewTableColumns.PREBILLED_AMT_CHARGE_COLUMN, new AmountCellRenderer());
		table.setCellRenderer(RouteCheckInOverviewTableColumns.TOTAL_PLUS_ADJ_COLUMN, new AmountCellRenderer());
		table.setCellRenderer(RouteCheckInOverviewTableColumns.TOTAL_MINUS_ADJ_COLUMN, new AmountCellRenderer());		
		table.setCellRenderer(RouteCheckInOverviewTableColumns.TOTAL_AMOUNT_COD_COLUMN, new AmountCellRenderer());
		table.setCellRenderer(RouteCheckInOverviewTableColumns.TOTAL_AMOUNT_CHARGE_COLUMN, new AmountCellRenderer());
		table.setCellRenderer(RouteCheckInOverviewTableColumns.AMOUNT_UNDELIVERED_COLUMN, new AmountCellRenderer());
		table.setCellRenderer(RouteCheckInOverviewTableColumns.TOTAL_COD_UNDELIVERED_COLUMN, new AmountCellRenderer());		
		table.setCellRenderer(RouteCheckInOverviewTableColumns.TOTAL_CHARGE_UNDELIVERED_COLUMN, new AmountCellRenderer());
	}

	
	public Collection getCollection(SelectionCriteria conditions) throws Exception
	{
		List<Stop> data = null;
		RouteControl rc = (RouteControl) getParentObject();		
		
		// Without a parent route there is nothing to filter by, so no rows are returned.
		if (rc == null)
		{
			return null;
		}
		
		// A criteria object passed in by the caller is changed in place.
		if(conditions == null){
			conditions = new SelectionCriteria();
		}
		
		// A settlementstatus condition from the caller is removed, so the query is not restricted
		// by settlement status.
		SelectionCriteria.ConditionObject co = conditions.getConditionForField("settlementstatus");
		if(co != null){
			conditions.removeCondition(co);
		}
		
		// Limits the result to stops of the parent route. For example, route id 57 adds the
		// condition routeControl = 57.
		conditions.addCondition("routeControl", SelectionCriteria.EQUAL, Long.valueOf(rc.getID()), SelectionCriteria.AND);
		
		// A footer renderer is added on every load, with the same decimals as the amount cells.
		addFooter(new FooterAmountCellRenderer(this, decimals), true);
		
		try{
			data = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getStopsPerRouteForCheckInScreen(conditions) ;
		}catch (Exception ex){
			// A failed load is reported, and null is returned, as when there is no route.
			ExceptionHandler.handle(ex);
		}
		return data;
	}

	/**
	 * Rows are never deleted from this overview, so this method does nothing.
	 */
	public void deleteRecord(long id) throws Exception
	{
		
	}
	
	
	protected void refreshToolbar()
	{
		// Only access level 0 counts as full access. Any other level keeps the settle button
		// disabled.
		boolean fullAccess = (getAccessLevel() == 0);
		boolean shouldSettleBeEnabled = true;
	    RouteControl rc = (RouteControl) this.getParentObject();
	    
	    // Once the server has reported the route as already settled, the cached parent may be
	    // stale. The route is therefore reloaded by id to get its current settlement status. If
	    // the reload fails, the error is only logged and the cached route is used.
	    if (existRoutesAlreadySettled)
        {
	    	try {
				rc = (RouteControl) ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericLoad(rc.getID(), rc.getClass());
			} catch (ServerArchipelException e) {
				ExceptionHandler.addToLog(e.getMessage());
			}
        }
	    
	    // A null route, from a missing parent or a reload that returned null, leaves the button in
	    // its previous state.
	    if (rc == null)
		{
			return;
		}
		
	    try {

	    	// A count above zero from the pending-transaction check disables settling. If the
	    	// check throws, the error is handled and this condition does not disable the button.
	    	boolean hasOrderPending = (ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).hasRouteTransactionInPending(Long.valueOf(rc.getID()), 2L) > 0);
	    	if(hasOrderPending){
	    		shouldSettleBeEnabled = false;
	    	}
			
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		    
		// All four conditions must hold. For example, settlement status 3, as set by
		// actionAfterCompleteSettlement, disables the button even for a full-access user, and so
		// does any device status other than 2.
		boolean enableSettleBtn = (rc.getSettlementstatus() != 3)
								  && fullAccess
								  && rc.getPocketPCStatus() == 2
								  && shouldSettleBeEnabled
								  ;
		
	    btnSettleSelectedRoute.setEnabled( enableSettleBtn  );
	}
	
	
	
	
	/****************************************************
	 * Cell renderers
	 * **************************************************
	 */
	
	
	class StopStatusCellRenderer extends DefaultTableCellRenderer
	{
		/**
		 * Supplies the display text for each stop status code.
		 */
		private RouteCheckInOverviewTableModel.StopStatusRBBtnGroup stopStatusRBBtnGroup;
		
		 public StopStatusCellRenderer()
		 {
			 super();
			 stopStatusRBBtnGroup = new RouteCheckInOverviewTableModel.StopStatusRBBtnGroup();
		 }
		
		 public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) 
		 {
			 // Starts from the renderer's current foreground. One renderer draws every cell of the
			 // column, so a code outside 0 to 4 keeps whatever colour was set last.
			 Color color = getForeground();
			 if(value != null)
			 {
				// The column value is an Integer status code, replaced by its option text before
				// painting.
				int priority = ((Integer)value).intValue();	
				value = stopStatusRBBtnGroup.getOptionText(priority);
				
				switch (priority) 
				{
					case 0:
						color = Color.BLACK;
						break;
					case 1:
						color = Color.GRAY;
						break;
					case 2:
						color = ABSStyleProperties.NEW_RED_COLOR;
						break;
					case 3:
						color = ABSStyleProperties.NEW_GREEN_COLOR;
						break;
					case 4:
						color = Color.BLUE;
						break;	
						
					default:
						break;
				}
				// DefaultTableCellRenderer keeps this as the unselected foreground, so the colour
				// shows on unselected rows while selected rows use the table's selection colours.
				// A null value leaves the foreground unchanged.
				setForeground(color);
			 }
			
			Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
			
			return comp;
		 }
	}
	
	
	
	class AmountCellRenderer extends DefaultTableCellRenderer
	{
		public AmountCellRenderer()
		{
			super();
		}
		
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) 
		{ 
			// The alignment is set on every call because one renderer component is reused for all
			// cells.
			this.setHorizontalAlignment(SwingConstants.RIGHT);

			if (value == null)
			{
				// A null amount renders as blank and clears any tooltip left from an earlier cell.
				Component comp = super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, col);
				this.setToolTipText(null);
				return comp;
			}

			// A non-null value must be a Double; any other type raises ClassCastException.
			Double amount = (Double) value;

			// Formats in the default locale, with both the minimum and maximum fraction digits
			// fixed to decimals. With 2 decimals in an English locale, 1234.5 becomes 1,234.50 and
			// 3.456 is rounded to 3.46.
			NumberFormat numberFormat = NumberFormat.getInstance();
			numberFormat.setMaximumFractionDigits(decimals);
			numberFormat.setMinimumFractionDigits(decimals);
			
			Component comp = super.getTableCellRendererComponent(table, numberFormat.format(amount.doubleValue()), isSelected, hasFocus, row, col);
			
			return comp;
		} 
	}
	
	
	
	/**
	 * Runs the checks in a fixed order and stops at the first failure with a warning. The order
	 * is: unapproved invoice adjustments, unapproved first aid transactions, routes already
	 * settled, open contract transactions, and, with the VERTEXTAX module, a route number reported
	 * by the server. Only after all of them pass does it ask for confirmation and start the
	 * settlement thread.
	 */
	private void actionSettleSelectedRoute()
	{
		RouteControl rc = (RouteControl)getParentObject();
		if(rc == null){ 	return;	}
		
		DTOBlockSettlement dtoBlockSettlement = getDTOBlockSettlement(getDialogInfo(), rc.getID());
		
		if (dtoBlockSettlement.hasInvoiceAdjustmentsNotApproved()) 
		{
			JOptionPane.showMessageDialog(this, res.getString("msgHasNotApprovedInvoiceAdjustments"),
					res.getString("msgWarning1"), JOptionPane.WARNING_MESSAGE);
			
			return;
		}
		
		if (dtoBlockSettlement.hasFirstAidTransactionsNotApproved()) 
		{
			JOptionPane.showMessageDialog(this, res.getString("msgHasNotApprovedFirstAid"),
					res.getString("msgWarning1"), JOptionPane.WARNING_MESSAGE);
			
			return;
		}
		
		// The flag is raised only around the refreshToolbar call below, so that method reloads the
		// route. It is cleared again before returning.
		existRoutesAlreadySettled = dtoBlockSettlement.hasRoutesAlreadySettled();
		 
		if (dtoBlockSettlement.hasRoutesAlreadySettled()) 
		{
			JOptionPane.showMessageDialog(this, res.getString("msgRouteAlreadySettled"),
					res.getString("msgWarning1"), JOptionPane.WARNING_MESSAGE);
			
			refreshToolbar();
			existRoutesAlreadySettled = false;
			return;
		}
			
		if (dtoBlockSettlement.hasOpenTransactionsForContract())
		{
			JOptionPane.showMessageDialog(this, res.getString("msgContractRouteTransPending"), res.getString("msgWarning1"), JOptionPane.WARNING_MESSAGE);
			return;
		}
		
		
		if(hasVertexTaxModule)
		{
			 // Stays -1 if the server call fails, and -1 does not block settling.
			 int routeNumberForCancelInvoiceMoveToSelectedDay = -1;			 
		     try
		     {
		    	 // a positive route number means this route may not be settled on its own
		    	 routeNumberForCancelInvoiceMoveToSelectedDay = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getRouteNumberForCancelInvoiceMoveToSelectedDay(rc.getID());
		    	
		     }catch(Exception ex){
		    	 ExceptionHandler.handle(ex);
		     }
			  	     
		     if(routeNumberForCancelInvoiceMoveToSelectedDay > 0)
		     {
		    	 JOptionPane.showMessageDialog(this, res.getString("msgCompleteSettlementNotStarted1"), res.getString("msgWarning1"), JOptionPane.WARNING_MESSAGE);
				 return;
		     }
		}		
		
		// Any answer other than Yes, including closing the dialog, cancels the settlement.
		int selectedValue = JOptionPane.showConfirmDialog(this, res.getString("msgCompleteRoute") ,res.getString("msgConfirmation"), JOptionPane.YES_NO_OPTION);
		if(selectedValue != JOptionPane.YES_OPTION)
		{
			return;
		}
		
		try
		{
			// The thread gets a one-element list holding a new RouteControl built from the id
			// alone, and this panel as its ICompleteSettlement. start() returns at once and the
			// settlement runs on the new thread.
			new CompleteSettlementThread(Arrays.asList(new RouteControl[] { new RouteControl(rc.getID()) }), this, getDialogInfo()).start();
		}
		catch (Exception ex) 
		{
			ExceptionHandler.handle(ex);
		}	
		
	}

	
	/**
	 * set the complete settlement status and refresh toolbar 
	 */
	public void actionAfterCompleteSettlement()
	{
		// Sets status 3 on the cached parent, so refreshToolbar disables the button without
		// reloading the route; existRoutesAlreadySettled is false at this point.
		RouteControl rc = (RouteControl)getParentObject();
		rc.setSettlementstatus(3);
		refreshToolbar();		
	}
}
