/*
 * Table panel listing stock quantities per stockroom location that lets the user free a location
 * entry through a toolbar button or the Delete key. populate flattens each reservation-per-grade
 * into its stock quantities and stores them in stockQuantityList, which getCollection hands to the
 * inherited loading and which the selection rules also scan. Selection changes run
 * actionSelectionChanged, which enables the button at access level 0 when the selected entry holds
 * nothing, or when it holds only non-unique stock and another location has some of it.
 * actionMakeFree deletes the entry on the server and then removes its row.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.garment.StockDefinitionPerItem;
import obvatia.bl.garment.StockQuantity;
import obvatia.bl.garment.StockReservationPerGrade;
import obvatia.models.garment.QuantitiesPerLocationTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class QuantitiesPerLocationTable extends JABSTablePanel {
	/**
	 * Loaded in getButtonsToolBarSpecial; other methods read it from there.
	 */
	private ABSResourceBundle res; //Resource bundle to be used for resources
	/**
	 * Filled by populate; actionSelectionChanged also searches it for other locations of the same
	 * reservation.
	 */
	private List<StockQuantity> stockQuantityList;
	/**
	 * Created in getButtonsToolBarSpecial; only actionSelectionChanged and
	 * enableDisableToolbarButtons change its enabled state.
	 */
	private JABSButton btnMakeFree;

	public QuantitiesPerLocationTable(DTODialogInfo dialogInfo, JABSPresentationObject parentDataEntryForm) {
		
		super(dialogInfo, false, 96);
		setTitle(res.getString("titleQuantities_per"));
		setAccessLevel(parentDataEntryForm.getAccessLevel());
		setParentPresentationObject(parentDataEntryForm);
		
		this.getTable().getSelectionModel().addListSelectionListener(e -> actionSelectionChanged());
	}
	
	public void actionSelectionChanged(){
		int row = this.getTable().convertViewRowToModelRow(this.getTable().getSelectedRow());

		StockQuantity sq = (StockQuantity) this.getTableModel().getObjectAt(row);
	
		// Disabled first so every early return leaves it off unless a rule below enables it.
		btnMakeFree.setEnabled(false);
		if (sq == null)
			return;
	
		// An entry with no unique, modified-unique or non-unique stock, neither on itself nor on
		// its reservation, can be freed; the button is enabled only at access level 0.
		if (((sq.getQtyUnique() == 0) && (sq.getQtyUniqueWithModifications() == 0)) && (sq.getStockReservationPerGrade().getQtyNonUnique() == 0) && (sq.getQtyNonUnique() == 0)){
			btnMakeFree.setEnabled(this.getAccessLevel() == 0);
			return;
		}
		
		// Unique stock keeps the button off; with only non-unique stock the entry can be freed
		// when another location holds some. Example: reservation 7 has 3 pieces at location A and
		// 2 at B, so selecting A finds B and enables the button.
		if((sq.getQtyUnique() == 0) && (sq.getQtyUniqueWithModifications() == 0)){
			//Are there other locations containing quantity?
			Iterator it = this.stockQuantityList.iterator();
			boolean foundAnotherLocation = false;
			// Stops at the first match; entries at the selected location itself fail the location
			// ID test.
			while(it.hasNext() && !foundAnotherLocation){
				StockQuantity sq2 = (StockQuantity)it.next();
				if((sq2.getStockReservationPerGrade().getID() == sq.getStockReservationPerGrade().getID()) && (sq2.getStockRoomLocation().getID() != sq.getStockRoomLocation().getID()) && (sq2.getQtyNonUnique() > 0)){
					foundAnotherLocation = true;
				}
			}
			if(foundAnotherLocation){
				btnMakeFree.setEnabled(this.getAccessLevel() == 0);
			}
		}
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {	
		return null;
	}
	
	@Override
	protected ArrayList<JABSButton> getButtonsToolBarSpecial() {
		res = ABSResourceBundle.getBundle("InquiryStockQuantity_Res"); //Resource bundle to be used for resources
                 
	    ArrayList<JABSButton> listToolBar = new ArrayList<JABSButton>();

	    btnMakeFree = new JABSButton(true);
		btnMakeFree.setText(res.getString("btnMakeFree_Text"));
		btnMakeFree.setTABTraverseable(false);
		btnMakeFree.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Delete.gif"));
		btnMakeFree.setToolTipText(res.getString("btnMakeFree_ToolTipText"));
		AbstractAction makefreeAction = new AbstractAction("makefree") {
			@Override
			public void actionPerformed(ActionEvent e) {
				actionMakeFree();
			}
		};
		// The Delete key, acting on release anywhere in the focused window, triggers the same
		// action as a click.
		btnMakeFree.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, true), "makefree");
		btnMakeFree.getActionMap().put(makefreeAction.getValue(Action.NAME), makefreeAction);
		btnMakeFree.addActionListener(e -> actionMakeFree());
		listToolBar.add(btnMakeFree);

	    return listToolBar;
		
	}

	@Override
	protected void enableDisableToolbarButtons() {
		super.enableDisableToolbarButtons();
		// The selection rules in actionSelectionChanged decide the state of the button.
		btnMakeFree.setEnabled(false);
		// getSelectedRow is -1 with no selection, so the rules run only for a real row and the
		// button otherwise stays off.
		if (this.getTable().getSelectedRow() >= 0)
			actionSelectionChanged();
	}
	
	public void actionMakeFree(){
		int row = this.getTable().convertViewRowToModelRow(this.getTable().getSelectedRow());

		StockQuantity sq = (StockQuantity) this.getTableModel().getObjectAt(row);
	
		// Only YES continues; NO, CANCEL or closing the dialog returns without changes.
		int op = JOptionPane.showConfirmDialog(this, res.getString("msgAre_you_sure_to"), res.getString("msgQuestion"), JOptionPane.YES_NO_CANCEL_OPTION);
	    if (op != JOptionPane.YES_OPTION)
	      return; 

	    try {
			// The server entry is found by reservation ID and location ID; the row is removed only
			// after the server call succeeds, and on failure it stays and an error message is
			// shown.
			ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).deleteStockQuantity(sq.getStockReservationPerGrade().getID(), sq.getStockRoomLocation().getID() );
			tableModel.removeRow(row);
		} catch (Exception e) {
			ExceptionHandler.handle(e, res.getString("msgMake_free_failed_"));
		}
	}

	@Override
	public void deleteRecord(long id) throws Exception { //Not needed
		
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new QuantitiesPerLocationTableModel();
	}

	@Override
	protected TableColumnModel initTableColumnModel() {
		// With the location-area setting on, model column 9 is shown first, ahead of columns 0 to
		// 5, giving seven columns instead of six.
		int useStockRoomLocationArea = ProxyAppServer.getInstance().getIntegerSettingValue("USESTOCKROOMLOCATIONAREA");
		TableColumnModel tcm = new DefaultTableColumnModel();
		if (useStockRoomLocationArea == SystemSettingValues.SS_USESTOCKROOMLOCATIONAREA_YES) {
			tcm.addColumn(new TableColumn(9, 100));
		}		
		tcm.addColumn(new TableColumn(0, 100));
		tcm.addColumn(new TableColumn(1, 100));
		tcm.addColumn(new TableColumn(2, 100));
		tcm.addColumn(new TableColumn(3, 100));
		tcm.addColumn(new TableColumn(4, 100));
		tcm.addColumn(new TableColumn(5, 100));
		
		return tcm;
	}
	
	@Override
	public Collection<?> getCollection(SelectionCriteria sc) throws Exception {
		// Criteria are ignored; returns what populate built, or null before the first populate.
		return stockQuantityList;
	}
	
	public void populate(List<StockReservationPerGrade> list,boolean isUseDefect) {
		stockQuantityList = new ArrayList<StockQuantity>();
		
		if(list != null) {
			Iterator<StockReservationPerGrade> it = list.iterator();
			while (it.hasNext()) {
				StockReservationPerGrade srg = it.next();
		        if(srg.getAllStockQuantities() != null) {
		          Iterator<StockQuantity> it2 = srg.getAllStockQuantities().iterator();
		          while(it2.hasNext()) {
		            StockQuantity sq = it2.next();
		            // Defect grades are skipped unless isUseDefect is true, so with false a defect
		            // grade contributes none of its quantities.
		            if(isUseDefect == true || srg.getQualityGrade().isDefectItem() == false) {
		              // Copies the grade and non-unique quantity from the outer reservation onto
		              // each quantity's own reservation object, which actionSelectionChanged
		              // reads; this changes the objects the caller passed in.
		              sq.getStockReservationPerGrade().setQualityGrade(srg.getQualityGrade());
			          sq.getStockReservationPerGrade().setQtyNonUnique(srg.getQtyNonUnique());
		              stockQuantityList.add(sq);
		            }
		          }
		        }
			}
		}
		
		populate();
	}
	
	@Override
	public ArrayList<ABSPrintGridHeaderRow> getHeaderForPrint() {
		ArrayList<ABSPrintGridHeaderRow> header = new ArrayList<ABSPrintGridHeaderRow>();
		// The parent must be a StockDefinitionPerItem; the header rows match those of the
		// per-grade table.
		StockDefinitionPerItem stockdefinition = (StockDefinitionPerItem)getParentObject();
		header.add(new ABSPrintGridHeaderRow(res.getString("Stockroom"),stockdefinition.getStockRoom().getCode(),stockdefinition.getStockRoom().getName()));
		header.add(new ABSPrintGridHeaderRow(res.getString("Product_Size"),stockdefinition.getProduct().getCode(),stockdefinition.getSizeDefinition().getCode()));
		
		return header;
	}
	

}
