/*
 * Shows modification records in a combo box whose rows live in one shared
 * POCodeMLDescriptionTableModel. Each refresh variant fetches a list from the product manager
 * through ProxyAppServer, optionally filters or extends it, and hands it to the model with
 * setDataArray. refreshFromProduct caches the last product ID, sequence number and fetched list so
 * that repeated calls skip the server. ColorCellRenderer, installed by setColoredStandard, reads
 * the same model rows to paint inactive or moved entries orange. needsColoring decides whether the
 * inherited editor background coloring runs.
 */
package obvatia.forms.product;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.garment.WearerInventoryModification;
import obvatia.bl.garment.WorkOrderLineModification;
import obvatia.bl.product.Modification;
import obvatia.models.POCodeMLDescriptionTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSTable;
import obvatia.util.ABSDateUtils;
import obvatia.util.ExceptionHandler;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class ModificationComboBox extends JABSComboBox
{	
	/**
	 * Holds the rows for every refresh method, and ColorCellRenderer and isMovedFromGroup read
	 * them back by model row index.
	 */
	protected POCodeMLDescriptionTableModel model;
	private boolean needsColoring = true;
	/**
	 * Sentinel cache key; because lastSelectedLines also starts null, the first refreshFromProduct
	 * call always fetches.
	 */
	private long lastProductID = -999;
	private int lastProductModificationSeqNr = -999; 
	private List<Modification> lastSelectedLines;
	/**
	 * Set by refreshFromProduct to a shallow clone of the fetched list, so later changes to
	 * lastSelectedLines do not reach it.
	 */
	private List validLines;	
	
	public ModificationComboBox(DTODialogInfo dialogInfo, POCodeMLDescriptionTableModel model)
	{
		super(dialogInfo, model);
		this.model=model;
	}
	
	public static ModificationComboBox createComboBox(DTODialogInfo dialogInfo)
	{
		POCodeMLDescriptionTableModel model = new POCodeMLDescriptionTableModel();
		return new ModificationComboBox(dialogInfo, model);
	}
	
	/**
	 * The finally block pushes whatever was loaded into the model, so on a failed fetch the model
	 * receives null.
	 */
	public void refresh()	
	{
		List <Modification> lines = null;		
		try
		{
			lines = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericGetAll(null, Modification.class);
		}
		catch (Exception ex)
		{
			ExceptionHandler.handle(ex);
		}
		finally
		{
			 model.setDataArray(lines);			 
		}
		
	}	
	public void refresh(long modificationGroupID)	
	{
		List lines = null;		
		try
		{
			lines = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllModificationsPerGroup(modificationGroupID);		
		}
		catch (Exception ex)
		{
			ExceptionHandler.handle(ex);
		}
		finally
		{
			 model.setDataArray(lines);			 
		}
		
	}
	/**
	 * Garment modifications are a fallback used only when the product has none (null or empty
	 * result) and a wearer inventory is given. The list can then hold WearerInventoryModification
	 * objects, which setDefaultValueForWorkOrder looks for. If the fetch fails and wearerinventory
	 * is null, the model gets null.
	 */
	public void refreshForWorkOrder(long productID, int productModificationSeqNr, WearerInventory wearerinventory)	
	{
		//we will add garment modifications as well....
		List lines = null;		
		try
		{
			lines = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getModificationsOfProduct(productID, productModificationSeqNr, false, -1);
		}
		catch (Exception ex)
		{
			ExceptionHandler.handle(ex);
		}
		if (wearerinventory != null)
		{	
			if (lines==null || lines.isEmpty())
			{
				if (lines == null)
					lines = new ArrayList();
				
				ArrayList modifications = wearerinventory.getAllModifications();
				if (modifications!=null)
				{						
					Iterator it = modifications.iterator();
					while (it.hasNext())
					{
						WearerInventoryModification wim = (WearerInventoryModification) it.next();
						// Comparing the two numbers as strings works like numeric equality here;
						// for example, 3 and 3 both become "3".
						if (String.valueOf(wim.getSequenceNumber()).equals(String.valueOf(productModificationSeqNr)) )
							lines.add(wim);
					}
					
				}
			}
		}
		model.setDataArray(lines);
	}		
	/**
	 * If the fetch throws or returns null, the exception is handled and the model receives null or
	 * the partially filtered list.
	 */
	public void refreshForWorkOrderLine(long productID, int productModificationSeqNr)	
	{
		//Do not return modification lines that are inactive.
		//Return only lines that are active as of today.
		List <Modification> lines = null;		
		Date date = new Date();
		try	{
			lines = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getModificationsOfProduct(productID, productModificationSeqNr, false, -1);
			//Pick up only modifications active as of today.
			Iterator<Modification> it = lines.iterator();
			while (it.hasNext()) {
				// A line is dropped only when compareSQLDates(dateInactive, now) returns -1; any
				// other result keeps it.
				if (ABSDateUtils.compareSQLDates(it.next().getDateInactive(), date)==-1) {
					it.remove();
				}
			}	//while it hasnext
		}	//try
		catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		model.setDataArray(lines);
	}	
	/**
	 * Removes the first fetched line whose ID equals wolm's ID, drops inactive lines, and then
	 * appends wolm at the end. The return value is true when no match was removed. For example, if
	 * the fetched IDs are 5 and 7 and wolm's ID is 7, the list becomes [5, wolm] and the method
	 * returns false. On any exception the list restarts empty, so only wolm is shown.
	 */
	public boolean refreshForWorkOrderDummy(long productID, int productModificationSeqNr, WorkOrderLineModification wolm)	
	{
		//Do not return modification lines that are inactive.
		//Return only lines that are active as of today.
		List <Modification> lines = null;		
		Date date = new Date();
		//Here we check if we have to delete an item
		boolean deletedItem = false;
		try
		{
			lines = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getModificationsOfProduct(productID, productModificationSeqNr, false, -1);

			//Remove the currently selected modification from the loaded lines
			for (int i=0; i<lines.size();i++)
			{
				if (null != wolm)
				{
					if (null != lines.get(i))
					{
						if (lines.get(i).getID() == wolm.getID())
						{
							lines.remove(i);
							deletedItem = true;
							// Stopping after the first removal avoids index shifting inside the
							// loop.
							break;
						}
					}
				}
			}
			
		}	//try
		catch (Exception ex) {
			ExceptionHandler.handle(ex);
			lines = new ArrayList<Modification>();
		}
		//Pick up only modifications active as of today.
		Iterator<Modification> it = lines.iterator();
		while (it.hasNext()) {
			if (ABSDateUtils.compareSQLDates(it.next().getDateInactive(), date)==-1) {
				it.remove();
			}
		}	//while it hasnext
		//when refreshing, make sure to include the selected item
		((List) lines).add(wolm);
		model.setDataArray(lines);
		return !deletedItem;
	}		
	/**
	 * Matches by exact class, so subclasses of WearerInventoryModification are skipped; if nothing
	 * matches or data is null, the selection is left unchanged.
	 */
	public void setDefaultValueForWorkOrder(int seqnr)
	{
		List data = model.getDataArray();
		Object obj = null;
		if (data != null)
		{
			Iterator it = data.iterator();
			while (it.hasNext())
			{
				obj = it.next();
				if ( obj.getClass() == WearerInventoryModification.class)
				{
					if (((WearerInventoryModification) obj).getSequenceNumber() == seqnr)
					{
						setSelectedItem(obj);
						return;
					}
				}
			}
		}
	}
	
	/**
	 * The cache key is updated before the fetch, and a hit reuses the same list object that was
	 * last given to the model.
	 */
	public void refreshFromProduct(long productID, int productModificationSeqNr)	
	{
		//if we are refreshing for the same product and sequence number,
		//reuse the lines loaded last time
		if (productID == lastProductID && 
				productModificationSeqNr == lastProductModificationSeqNr &&
				lastSelectedLines!=null)
		{
			model.setDataArray(lastSelectedLines);
			return;
		}
		// Starts empty so that the failure path hands an empty list, not null, to the model.
		ArrayList <Modification> lines = new ArrayList<Modification>();		
		lastProductID = productID;
		lastProductModificationSeqNr = productModificationSeqNr;
		try
		{
			// Copying into an ArrayList gives access to clone() for validLines.
			lines = new ArrayList<Modification>(ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getModificationsOfProduct(productID, productModificationSeqNr, false, -1));
			setValidLines((List)lines.clone());
			lastSelectedLines = lines;
		}
		catch (Exception ex)
		{
			ExceptionHandler.handle(ex);
			// The finally block still runs after this return, so on failure the model shows an
			// empty list. lastProductID and lastProductModificationSeqNr have already been
			// updated, while lastSelectedLines is cleared so the next call fetches again.
			lastSelectedLines = null;
			return;
		}
		finally
		{
			 model.setDataArray(lines);
		}
	}
	public JABSTable getTable(){
    	return table;
    }
	
	/**
	 * Only columns 0 and 1 get the orange-highlighting renderer.
	 */
	public void setColoredStandard (){
		table.setCellRenderer(0, new ColorCellRenderer());
		table.setCellRenderer(1, new ColorCellRenderer());
	}
	
	public void setNeedsColoring(boolean needsColoring) {
		this.needsColoring = needsColoring;
	}
	public boolean isNeedsColoring() {
		return needsColoring;
	}
	
	public void setValidLines(List validLines) {
		this.validLines = validLines;
	}

	public List getValidLines() {
		return validLines;
	}
	
	/**
	 * The renderer component is reused for every cell, so the background is reset to null on each
	 * call; otherwise orange would leak into later rows. Null values render as empty text without
	 * any color check. Model row 0 is never colored because the test is modelRow > 0.
	 * setOpaque(true) makes the chosen background actually paint.
	 */
	public class ColorCellRenderer extends DefaultTableCellRenderer  {
	    public Component getTableCellRendererComponent(JTable table,
	                                                   Object value,
	                                                   boolean isSelected,
	                                                   boolean hasFocus,
	                                                   int row, int col) {
	    
		setBackground(null);
		if (value == null){
			return super.getTableCellRendererComponent(table, "", isSelected,
			                                       hasFocus, row, col);
		}
	    	// Translates the view row to the model row, so that a sorted or filtered view still
	    	// looks up the right record.
	    	int modelRow = getTable().convertViewRowToModelRow(row);
	    	if (modelRow >0){
	    		Object oob = model.getDataArray().get(modelRow);
	    		// Orange marks a saved Modification (ID above 0) that is inactive, or any row
	    		// reported as moved from its group.
	    		if ((oob instanceof Modification && ((Modification)oob).getID() > 0 && !((Modification)oob).isActive()) || isMovedFromGroup(modelRow)){
	    		setBackground(Color.ORANGE);
	    		}
	    	}
		Component comp =
		   super.getTableCellRendererComponent(table, value, isSelected,
		                                       hasFocus, row, col);
		setOpaque(true);
		return comp;
	    
	    
	    }
	}
	/**
	 * Returns false for a null or empty list. When the row is not a Modification, the failed cast
	 * is handled by ExceptionHandler and the method also returns false.
	 */
	public boolean isMovedFromGroup(int row){
		try{
			if (model.getDataArray() == null){
				return false;
			}
			if (model.getDataArray().isEmpty()){
				return false;
			}
			Modification m = (Modification) model.getDataArray().get(row);
			return m.isMovedFromGroup();
		}catch(Exception ex){
			ExceptionHandler.handle(ex);
		}
		return false;
	}
	@Override
	public void backgroundColorForTextEditor() 
	{
		// The standard editor coloring is applied only when coloring is not needed.
		if (!needsColoring) {
			super.backgroundColorForTextEditor();
		}
	}
	
	public int getLastProductModificationSeqNr() 
	{
		return lastProductModificationSeqNr;
	}
	
	/**
	 * Changing this value alters the key that refreshFromProduct compares, so the next call with
	 * the old sequence number fetches again.
	 */
	public void setLastProductModificationSeqNr(int lastProductModificationSeqNr) 
	{
		this.lastProductModificationSeqNr = lastProductModificationSeqNr;
	}
}
