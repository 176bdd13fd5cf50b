/*
 * Builds one stock inquiry row per StockReservationPerGrade. Quantities are summed over the
 * reservation's StockQuantity list, and stock in BLOCK and SERVICE locations is also totalled
 * apart. Reserved and ordered figures come from the reservation itself. Allocations, picked and
 * transit counts are queried from the app server's stock room manager, keyed by stock room,
 * customer, product, size, grade and new flag. The available figure subtracts reserved, blocked
 * and service stock, and also allocations when advanced purchasing is present and the stock room's
 * back-order setting is 1. Settings read once in the constructor decide which column groups show.
 * Each failed server call is only logged, so any figure it had not yet filled stays zero.
 */
package obvatia.models.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.StockDefinitionPerItem;
import obvatia.bl.garment.StockQuantity;
import obvatia.bl.garment.StockReservationPerGrade;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Each row in this table model represents one <b>StockReservationPerGrade</b>
 * which also contains <b>StockQuantity</b>s. In order to fill aggregated
 * quantities we iterate over the StockQuantities of StockReservationPerGrade.
 * <br>
 * Columns with allocations are filled depending on
 * "BackOrdersInAvailabilityCalc" of StockRoom.
 * 
 *
 */
public class QuantitiesPerGradeTableModel extends ABSDefaultTableModel 
{

	private static final long serialVersionUID = 1L;

	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("InquiryStockQuantity_Res");
	
	/**
	 * These display settings and module flags are read from the app server once, in the
	 * constructor. isColumnSuposeToShow uses them, and mapObjectToRow checks hasPSPOOS and
	 * hasAdvancedPurchasing when filling cells.
	 */
	boolean inquiryStockShowBlocked;
	boolean inquiryStockShowAvailable;
	boolean inquiryStockShowPicked;
	boolean inquiryStockShowTransitIn;
	boolean inquiryStockShowTransit;
	boolean inquiryStockShowService;
	boolean inquiryStockShowValue;
	boolean hasPSPOOS;
	boolean hasAdvancedPurchasing;
	
	/**
	 * This is passed to every getStockRoomMgr call in mapObjectToRow through getDialogInfo.
	 */
	private transient DTODialogInfo dialogInfo;
	
	public QuantitiesPerGradeTableModel(DTODialogInfo dialogInfo)
	{
		this.dialogInfo = dialogInfo;
		
		inquiryStockShowBlocked		= ProxyAppServer.getInstance().getBooleanSettingValue("INQUIRYSTOCKSHOWBLOCKED");
		inquiryStockShowAvailable	= ProxyAppServer.getInstance().getBooleanSettingValue("INQUIRYSTOCKSHOWAVAILABLE");
		inquiryStockShowPicked		= ProxyAppServer.getInstance().getBooleanSettingValue("INQUIRYSTOCKSHOWPICKED");
		inquiryStockShowTransitIn	= ProxyAppServer.getInstance().getBooleanSettingValue("INQUIRYSTOCKSHOWTRANSITIN");
		inquiryStockShowTransit		= ProxyAppServer.getInstance().getBooleanSettingValue("INQUIRYSTOCKSHOWTRANSIT");
		inquiryStockShowService		= ProxyAppServer.getInstance().getBooleanSettingValue("INQUIRYSTOCKSHOWSERVICE");
		inquiryStockShowValue		= ProxyAppServer.getInstance().getBooleanSettingValue("INQUIRYSTOCKSHOWVALUE");
		hasPSPOOS					= ProxyAppServer.getInstance().hasModule(ABSModules.PSPOOS);
		hasAdvancedPurchasing		= ProxyAppServer.getInstance().hasModule(ABSModules.ADVANCEDPURCHASING);
		
		// The order here is the row layout that mapObjectToRow must fill value by value. ID and
		// valMethod are the only columns added with false, and the index cases in
		// isColumnSuposeToShow skip both.
		addColumn("COLUMN_0", "ID", Long.class, false, null);			
		addColumn("COLUMN_1", res.getString("Grade"), String.class, true, null);			
		addColumn("COLUMN_2", res.getString("New_Used"), 	String.class, true, null);
		addColumn("COLUMN_3", res.getString("Quantity_Unique"), Long.class, true, null);
		addColumn("COLUMN_4", res.getString("Quantity_NonUnique"), Long.class, true, null);
		addColumn("COLUMN_5", res.getString("With_Modifications"), Long.class, true, null);
		addColumn("COLUMN_6", res.getString("Quantity_Reserved"), Long.class, true, null);
		addColumn("COLUMN_7", res.getString("Quantity_Reserved1"), Long.class, true, null);
		addColumn("COLUMN_8", res.getString("Quantity_Reserved2"), Long.class, true, null);
		addColumn("COLUMN_9", res.getString("Quantity_Ordered"), Long.class, true, null);
		addColumn("COLUMN_10", res.getString("Quantity_Ordered1"), Long.class, true, null);
		// Holds the grade's stock valuation method number, added with false like ID.
		addColumn("COLUMN_11", "valMethod", Integer.class, false, null);
		addColumn("COLUMN_12", res.getString("Blocked_Unique"), Long.class, true, null);
		addColumn("COLUMN_13", res.getString("Blocked_Non_Unique"), Long.class, true, null);
		addColumn("COLUMN_14", res.getString("Available_Unique"), Long.class, true, null);
		addColumn("COLUMN_15", res.getString("Available_Non_Unique"), Long.class, true, null);
		addColumn("COLUMN_16", res.getString("Picked_Unique"), Long.class, true, null);
		addColumn("COLUMN_17", res.getString("Picked_Non_Unique"), Long.class, true, null);
		addColumn("COLUMN_18", res.getString("Transit_In_Unique"), Long.class, true, null);
		addColumn("COLUMN_19", res.getString("Transit_In_Non_Unique"), Long.class, true, null);
		addColumn("COLUMN_20", res.getString("Transit_Out_Unique"), Long.class, true, null);
		addColumn("COLUMN_21", res.getString("Transit_Out_Non_Unique"), Long.class, true, null);
		addColumn("COLUMN_22", res.getString("Truck_Unique"), Long.class, true, null);
		addColumn("COLUMN_23", res.getString("Truck_Non_Unique"), Long.class, true, null);
		// pspoos
		addColumn("COLUMN_24", res.getString("lblOutOfService_Text"), Boolean.class, true, null);
			
		// pspoos
		addColumn("COLUMN_25", res.getString("lblOutOfServiceDate_Text"), Date.class, true, null);
		addColumn("COLUMN_26", res.getString("lblOutOfServiceRemark_Text"), String.class, true, null);
		addColumn("COLUMN_27", res.getString("lblOutOfServiceSysUser_Text"), String.class, true, null);
		
		// allocations
		addColumn("COLUMN_28", res.getString("lblAllocationsUnique"), Long.class, true, null);
		addColumn("COLUMN_29", res.getString("lblAllocationsNonUnique"), Long.class, true, null);
	}

	/* (non-Javadoc)
	 * @see obvatia.swing.table.ABSDefaultTableModel#isColumnSuposeToShow(int)
	 */
	public boolean isColumnSuposeToShow(int columnIndex)
	{
		// The out-of-service columns are found by their translated titles and checked before the
		// index switch. They therefore follow hasPSPOOS alone, whatever the display settings say.
		if(	(columnIndex == findColumn(res.getString("lblOutOfService_Text")))
			||	(columnIndex == findColumn(res.getString("lblOutOfServiceDate_Text")))
			||	(columnIndex == findColumn(res.getString("lblOutOfServiceRemark_Text")))
			||	(columnIndex == findColumn(res.getString("lblOutOfServiceSysUser_Text")))
			)   return hasPSPOOS;

		// These indices skip the two columns added with false. So 10 and 11 are COLUMN_12 and
		// COLUMN_13 (blocked), 12 and 13 are the available pair, and so on up to 26 and 27, which
		// are COLUMN_28 and COLUMN_29 (allocations).
		switch (columnIndex)
		{
			case 10:
				return inquiryStockShowBlocked;
			case 11:
				return inquiryStockShowBlocked;
			case 12:
				return inquiryStockShowAvailable;
			case 13:
				return inquiryStockShowAvailable;
			case 14:
				return inquiryStockShowPicked; 
			case 15:
				return inquiryStockShowPicked;
			case 16:
				return inquiryStockShowTransitIn;
			case 17:
				return inquiryStockShowTransitIn;
			case 18:
				return inquiryStockShowTransit;
			case 19:
				return inquiryStockShowTransit;
			case 20:
				return inquiryStockShowService;
			case 21:
				return inquiryStockShowService;
			case 26:
				return hasAdvancedPurchasing;
			case 27:
				return hasAdvancedPurchasing;
		}
		return super.isColumnSuposeToShow(columnIndex);
	}
	/**
	 *  
	 * @see obvatia.swing.table.ABSDefaultTableModel#mapObjectToRow(java.lang.Object)
	 */
	protected ArrayList mapObjectToRow(Object obj) 
	{
		StockReservationPerGrade srg	= (StockReservationPerGrade)obj;
		
		// These per-reservation totals are summed from the StockQuantity list. They stay zero when
		// the list is null or empty.
		long qtyUnique 					= 0;
		long qtyUniqueMod 				= 0;
		long qtyNonUnique 				= 0;
		long blockedUnique 				= 0;
		long blockedNonUnique 			= 0;
		long pickedUnique 				= 0;
		long pickedNonUnique 			= 0;
		long transitInUnique 			= 0;
		long transitInNonUnique 		= 0;
		long transitOutUnique 			= 0;
		long transitOutNonUnique 		= 0;
		long truckUnique 				= 0;
		long truckNonUnique 			= 0;
		
		List<StockQuantity> quantities = srg.getAllStockQuantities();

		if (quantities != null)
		{
			Iterator<StockQuantity> it = quantities.iterator();
			while (it.hasNext())
			{
				StockQuantity sq = it.next();
				qtyUnique 			+= sq.getQtyUnique();
				qtyUniqueMod 		+= sq.getQtyUniqueWithModifications();
				qtyNonUnique 		+= sq.getQtyNonUnique();
				
				// Location types are matched by code, ignoring case, and quantities with no
				// location count only toward the overall totals. Blocked unique includes the units
				// with modifications. For example, a BLOCK quantity of 5 unique, 2 modified and 10
				// non-unique adds 7 and 10 here but only 5 to qtyUnique.
				if (	(sq.getStockRoomLocation() != null) 
					 && ("BLOCK".equalsIgnoreCase(sq.getStockRoomLocation().getLocationType().getCode())) 
					 )
				{
					blockedUnique += sq.getQtyUnique() + sq.getQtyUniqueWithModifications();
					blockedNonUnique += sq.getQtyNonUnique();
				}
				
				// SERVICE location quantities feed the Truck columns and are subtracted from the
				// available figures in the same way as blocked ones.
				if (	(sq.getStockRoomLocation() != null) 
					 && ("SERVICE".equalsIgnoreCase(sq.getStockRoomLocation().getLocationType().getCode())) 
					 )
				{
					truckUnique += sq.getQtyUnique() + sq.getQtyUniqueWithModifications();
					truckNonUnique += sq.getQtyNonUnique();
				}

			}
		}
		
		// Values must be added in exactly the constructor's column order, thirty in all, including
		// the two added with false.
		ArrayList row = new ArrayList();
		row.add(Long.valueOf(srg.getID()));
		row.add(srg.getQualityGrade().getCode());
		
		// As in the grade table, New takes precedence over defect. Only grades that are not new
		// are split into used and defect.
		String label = "";
		
		if (srg.getQualityGrade().isNewGarment())
		{
			label = res.getString("New");
		}
		else if (!srg.getQualityGrade().isDefectItem())
		{
			label = res.getString("Used1");
		}
		else
		{
			label = res.getString("lblDefect");
		}
		
		row.add(label);
		row.add(Long.valueOf(qtyUnique));					
		row.add(Long.valueOf(qtyNonUnique));
		row.add(Long.valueOf(qtyUniqueMod));
		
		row.add(Long.valueOf(srg.getQtyUniqueReserved()));  
		row.add(Long.valueOf(srg.getQtyUniqueWithModifReserved()));  
		row.add(Long.valueOf(srg.getQtyNonUniqueReserved()));
		
		// The ordered figures leave out direct-issue orders. For example, 10 ordered with 3 by
		// direct issue shows 7.
		row.add(Long.valueOf(srg.getQtyUniqueOrdered()-srg.getQtyUniqueOrderedDirectIssue()));  
		row.add(Long.valueOf(srg.getQtyNonUniqueOrdered()-srg.getQtyNonUniqueOrderedDirectIssue()));
		row.add(Integer.valueOf(srg.getQualityGrade().getStockValuationMethod()));			
		
		// The definition is reloaded from the server by ID. If that fails, the error is only
		// logged and the instance held by the reservation supplies the stock room, customer,
		// product and size keys used below.
		StockDefinitionPerItem sdi = srg.getStockDefinitionPerItem();
		
		try
		{
			sdi = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).genericLoad(sdi.getID(),StockDefinitionPerItem.class);
		}
		catch (Exception e)
		{
			ExceptionHandler.handleWithLogOnly(e,"");
		}
		
		// -1 is passed to the server queries when the definition has no customer.
		long custId = (sdi.getCustomer() != null) ? sdi.getCustomer().getID() : -1;
		boolean newItem = srg.getQualityGrade().isNewGarment();
		
		// Allocations stay zero without advanced purchasing. The ToBeDeducted pair also stays zero
		// unless the stock room's setting is 1, in which case the available figure accounts for
		// allocations.
		long allocationsUnique = 0;
		long allocationsNonUnique = 0;
		long allocationsUniqueToBeDeducted = 0;
		long allocationsNonUniqueToBeDeducted = 0;
		
		// Load allocation quantities
		if(hasAdvancedPurchasing){
			try
			{
				// The boolean after newItem selects unique (true) or non-unique (false). Both
				// calls share one try, so if the first succeeds and the second fails, only the
				// unique figure is filled.
				allocationsUnique =  ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).
					getAllocations(sdi.getStockRoom().getID(),custId,sdi.getProduct().getID(),
								   sdi.getSizeDefinition().getID(),srg.getQualityGrade().getID(),
							   	   newItem,true,false);
				
				allocationsNonUnique =  ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).
					getAllocations(sdi.getStockRoom().getID(),custId,sdi.getProduct().getID(),
								   sdi.getSizeDefinition().getID(),srg.getQualityGrade().getID(),
								   newItem,false,false);
			}
			catch (Exception e)
			{
				ExceptionHandler.handleWithLogOnly(e,"");
			}
			
			// Get value of BackOrdersInAvailabilityCalculation from StockRoom definition
			
			int backOrdersInAvailabilityCalculation = sdi.getStockRoom().getBackOrdersInAvailableCalc();
			
			// 1: allocations are deducted from the available quantities
			if (backOrdersInAvailabilityCalculation == 1)
			{
				// This copy runs even when the allocation queries above failed, in which case the
				// zeros they left are what gets deducted.
				allocationsUniqueToBeDeducted = allocationsUnique;
				allocationsNonUniqueToBeDeducted = allocationsNonUnique;
			}
		}
		
		row.add(Long.valueOf(blockedUnique));
		row.add(Long.valueOf(blockedNonUnique));
		// Available means on hand minus reserved, blocked, service and deductible allocations. For
		// example, 20 unique, 4 reserved, 3 blocked, 2 on trucks and 5 allocations with the
		// setting at 1 gives 20 - 4 - 3 - 2 - 5 = 6.
		row.add(Long.valueOf(qtyUnique - srg.getQtyUniqueReserved() - blockedUnique - truckUnique - allocationsUniqueToBeDeducted));
		row.add(Long.valueOf(qtyNonUnique - srg.getQtyNonUniqueReserved() - blockedNonUnique - truckNonUnique - allocationsNonUniqueToBeDeducted));
		
		try
		{
			// The int argument 2 fills the unique figure and 0 fills the non-unique one. Each
			// group of server calls has its own try, so a failure leaves only that pair at zero or
			// partly filled, and later groups still run.
			pickedUnique = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).
				getPicked(sdi.getStockRoom().getID(),custId,
						  sdi.getProduct().getID(),sdi.getSizeDefinition().getID(),
						  srg.getQualityGrade().getID(),
						  newItem,2,false);
						  
			pickedNonUnique = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).
				getPicked(sdi.getStockRoom().getID(),custId,
						  sdi.getProduct().getID(),sdi.getSizeDefinition().getID(),
						  srg.getQualityGrade().getID(),
						  newItem,0,false);
		}
		catch (Exception e)
		{
			ExceptionHandler.handleWithLogOnly(e,"");
		}
		
		row.add(Long.valueOf(pickedUnique));
		row.add(Long.valueOf(pickedNonUnique));
		
		try
		{
			// true selects transit in. The transit-out group below passes false, with the same 2
			// and 0 split.
			transitInUnique = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).
				getTransitInOut(sdi.getStockRoom().getID(),custId,
		    				sdi.getProduct().getID(),
		    				sdi.getSizeDefinition().getID(),
		    				srg.getQualityGrade().getID(),
							newItem,true,2,false);
			
			transitInNonUnique = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).
				getTransitInOut(sdi.getStockRoom().getID(),custId,
		    				sdi.getProduct().getID(),
		    				sdi.getSizeDefinition().getID(),
		    				srg.getQualityGrade().getID(),
							newItem,true,0,false);
		}
		catch (Exception e)
		{
			ExceptionHandler.handleWithLogOnly(e,"");
		}
		
		row.add(Long.valueOf(transitInUnique));
		row.add(Long.valueOf(transitInNonUnique));
		
		try
		{
			transitOutUnique = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).
				getTransitInOut(sdi.getStockRoom().getID(),custId,
						 		sdi.getProduct().getID(),
						 		sdi.getSizeDefinition().getID(),
						 		srg.getQualityGrade().getID(),
							    newItem,false,2,false);
			
			transitOutNonUnique = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).
				getTransitInOut(sdi.getStockRoom().getID(),custId,
						 		sdi.getProduct().getID(),
						 		sdi.getSizeDefinition().getID(),
						 		srg.getQualityGrade().getID(),
							    newItem,false,0,false);
		}
		catch (Exception e)
		{
			ExceptionHandler.handleWithLogOnly(e,"");
		}
		
		row.add(Long.valueOf(transitOutUnique));
		row.add(Long.valueOf(transitOutNonUnique));
		
		row.add(Long.valueOf(truckUnique));
		row.add(Long.valueOf(truckNonUnique));
		
		// pspoos
		row.add(Boolean.valueOf(	(hasPSPOOS)
									&&	(srg.getOOSSystemUserID() > 0)
										&&	(srg.getOOSStatus() == 1)));
   
		// pspoos
		row.add((hasPSPOOS)
					? srg.getOOSDate()
					: null);
					
		// The out-of-service flag above is true only with PSPOOS, a positive OOS user ID and
		// status 1, and the date is null without PSPOOS. The remark is added unconditionally.
		row.add(srg.getOOSRemark());

		// The user name is looked up only when PSPOOS is present and an OOS user ID above zero is
		// set. Otherwise the cell is null.
		row.add(hasPSPOOS
				&&	(srg.getOOSSystemUserID() > 0) 
					? ProxyAppServer.getInstance().getSysUserName(srg.getOOSSystemUserID())
					: null);
		
		// allocations
		row.add(Long.valueOf(allocationsUnique));
		// Allocations are shown as loaded, whether or not they were deducted from the available
		// figures.
		row.add(Long.valueOf(allocationsNonUnique));

		return row;
	}

	/**
	 * Returns the dialog info given to the constructor, which mapObjectToRow passes to each stock
	 * room manager call.
	 */
	public DTODialogInfo getDialogInfo()
	{
		return dialogInfo;
	}
}
