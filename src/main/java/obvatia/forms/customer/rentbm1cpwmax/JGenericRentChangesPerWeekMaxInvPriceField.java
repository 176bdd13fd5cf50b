/*
 * Price field for a customer's product list, showing rent prices keyed by changes per week and
 * maximum inventory. refresh loads all prices of the type from the server when the parent is
 * stored (ID not -1), or from the parent in memory otherwise. saveChanges fills in the customer's
 * contract coefficient, writes the prices to the server or the parent, then rebuilds the parent's
 * list of current change-per-week prices. setGenericPrice and deletePrice read and change that
 * same list, and setGenericPrice shows one price or a multiple marker with a sorted table in the
 * tooltip. saveChanges, setGenericPrice and deletePrice cast the parent to ProductListPerCustomer.
 */
package obvatia.forms.customer.rentbm1cpwmax;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.price.CustomerRentPrice;
import obvatia.bl.price.GenericPrice;
import obvatia.bl.price.GenericRentPrice;
import obvatia.forms.JABSDialog;
import obvatia.forms.contract.GenericPriceTable;
import obvatia.forms.customer.JGenericPriceField;
import obvatia.forms.customer.PricesContainer;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Cursor;
import java.io.Serializable;
import java.sql.Date;
import java.time.LocalDate;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class JGenericRentChangesPerWeekMaxInvPriceField extends JGenericPriceField {

	public JGenericRentChangesPerWeekMaxInvPriceField(DTODialogInfo dialogInfo) {
		super(dialogInfo, 2);
		setPreferredSize(PricesContainer.PREF_SIZE_PRICE);
	}

	@Override
	public GenericPriceTable createPriceTable(JABSDialog dialog) {
		return new GenericRentChangesPerWeekMaxInvPriceTable(
				(getDialogInfo()), dialog, this);
	}

	@Override
	public boolean checkOverlap(GenericPrice price1, GenericPrice price2) {
		// Returns false when neither price is a GenericRentPrice; otherwise true when start dates,
		// changes per week or maximum inventory differ, so two prices with the same date, 3
		// changes and max 10 give false.
		if (!(price1 instanceof GenericRentPrice) 
				&& ! (price2 instanceof GenericRentPrice) ) {
			return false;
		}
		GenericRentPrice grp1 = (GenericRentPrice) price1;
		GenericRentPrice grp2 = (GenericRentPrice) price2;
		return ABSDateUtils.compareSQLDates(price1.getStartDate(), 
				price2.getStartDate()) != 0 
				|| grp1.getChangesPerWeek() != grp2.getChangesPerWeek()
				|| grp1.getMaxInventory() != grp2.getMaxInventory();
	}

	@Override
	public void refresh() {
		try {
			getRootPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			// A priority of -1 shows an empty table.
			if (specificPriority == -1) {
				setDataArray(null);
			} else {
				// An ID of -1 marks a parent not yet stored, whose prices live only in memory.
				if (((PersistentObject) parentPO).getID() != -1) {
					allCustomerPrices = ProxyAppServer.getInstance().getContractMgr(
							getDialogInfo()).getAllCustomerPrices(type, (PersistentObject) parentPO);
					setDataArray(allCustomerPrices);
				} else {
					allCustomerPrices = parentPO.getAllPrices(type);
					setDataArray(parentPO.getAllPrices(type));
				}
			}
		} catch (Exception ex) {
			// On failure the user sees an error dialog, and the finally block still restores the
			// cursor.
			ExceptionHandler.handleWithDialog(ex, res.getString("Cannot_retrieve"));
			return;
		} finally {
			getRootPane().setCursor(Cursor.getDefaultCursor());
		}
	}

	@Override
	public void saveChanges(List priceToSaveList) throws Exception {
		List<CustomerRentPrice> prices = priceToSaveList;
		ProductListPerCustomer plpc = (ProductListPerCustomer) parentPO;
		for (CustomerRentPrice crp : prices) {
			// The coefficient is copied only when the customer's is non-zero and the price's is
			// zero: customer 1.2 and price 0 give 1.2, while a price already at 0.9 keeps it.
			if (plpc.getCustomer().getContractCoefficient() != 0 && crp.getCoefficient() == 0) {
				crp.setCoefficient(plpc.getCustomer().getContractCoefficient());
			}
		}
		
		if (((PersistentObject) parentPO).getID() != -1) {
			ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).
				saveAllCustomerPrices(type, (PersistentObject) parentPO, prices);
			// After a server save the current prices are fetched back from the server rather than
			// derived locally.
			shouldRefresh = true;
			plpc.setAllChangePerWeekCurrentPrices(ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).
				getCurrentCWRentPrices(plpc, false));
		} else {
			parentPO.setAllPrices(type, priceToSaveList);
			// For an unsaved parent, current prices are those starting today or earlier (compare
			// result below 1); a null or empty list leaves the parent's current prices unchanged.
			if (priceToSaveList != null && !priceToSaveList.isEmpty()) {
				plpc.setAllChangePerWeekCurrentPrices(prices.stream()
						.filter(price -> ABSDateUtils.compareSQLDates(
								price.getStartDate(),
								Date.valueOf(LocalDate.now())) < 1)
						.collect(Collectors.toList()));
			}
		}
	}

	@Override
	public void setGenericPrice(GenericPrice genericPrice) {
		if (parentPO == null) {
			return;
		}

		List<GenericPrice> allChangePerWeekPrices = 
				((ProductListPerCustomer)parentPO).getAllChangePerWeekCurrentPrices();
		// With no current prices the field is cleared and no tooltip is built.
		if (allChangePerWeekPrices == null || allChangePerWeekPrices.isEmpty()) {
			super.setGenericPrice(null);
			return;
		}
		if (allChangePerWeekPrices.size() == 1) {
			super.setGenericPrice(allChangePerWeekPrices.get(0));
		} else {
			// Several current prices show the multiple background and text instead of one value.
			super.setGenericPrice(null);
			this.setBackground(BK_MULTIPLE);
			this.setText(res.getString("_multiple_1"));
		}
		buildToolTip(allChangePerWeekPrices);
	}
	
	public void buildToolTip(List allChangePerWeekPrices) {
		// Sorting happens in place, so the caller's list, here the parent's current prices, is
		// reordered too.
		Collections.sort(allChangePerWeekPrices, 
				new MyChangesPerWeekComparator());
		String tooltipText = initializeToolTipText(allChangePerWeekPrices);

		setToolTipText(tooltipText);
	}
	
	private String initializeToolTipText(List<GenericRentPrice> allChangePerWeekPrices) {
		String priceList = res.getString("Price_List");
		String noOfChanges = res.getString("No_of_Changes");
		String maxInventory = res.getString("colMaxInv");
		String price = res.getString("Price1");
		StringBuilder tooltipText = new StringBuilder();
		// The header row has columns for price list, number of changes, maximum inventory and
		// price.
		tooltipText.append("<HTML><head><title></title><style type=\"text/css\">" +
				"<!-- td { font-size : 10pt;font-family : Arial;}" +
				"//--></style></head><body>" +
				"   <table border=\"0\" width=\"100%\">" +
				"<tr>" +
				"\t<td>"+ priceList + "</td><td align=\"right\">" + 
				noOfChanges + "</td><td align=\"right\">" +  maxInventory + "</td><td align=\"right\">" +  price + 
				"</td></tr>");
		
		for (GenericRentPrice grp : allChangePerWeekPrices) {
			String priceListDesc = "";
			// A price without a general price list is labelled as customer-specific.
			if (grp.getGeneralPriceList() == null) {
				priceListDesc = res.getString("Customer_specific");
			} else {
				priceListDesc = grp.getGeneralPriceList().getCode() 
						+ " " + grp.getGeneralPriceList().getDescription();	
			}

			// The price is formatted with numberFormat, and the row is closed with the "_td_tr_"
			// resource string.
			tooltipText.append("<tr>" +
					"\t<td>" + priceListDesc + "</td><td align=\"right\">" + 
					Integer.toString(grp.getChangesPerWeek()) +
					"</td><td align=\"right\">" + Integer.toString(grp.getMaxInventory()) + 
					"</td><td align=\"right\"></td><td align=\"right\">" +    
					numberFormat.format(grp.getPrice()) + 
					res.getString("_td_tr_"));
		}

		return tooltipText.toString();
	}
	
	/**
	 * Sorts by changes per week, then maximum inventory, then start date, all ascending: (2
	 * changes, max 10) comes before (3, 5).
	 */
	private static class MyChangesPerWeekComparator implements Comparator<GenericRentPrice>, Serializable {
		
		@Override
		public int compare(GenericRentPrice grp1, GenericRentPrice grp2) {
			if (grp1.getChangesPerWeek() != grp2.getChangesPerWeek()) {
				return Integer.compare(grp1.getChangesPerWeek(), grp2.getChangesPerWeek());
			}
			if (grp1.getMaxInventory() != grp2.getMaxInventory()) {
				return Integer.compare(grp1.getMaxInventory(), grp2.getMaxInventory());
			}
			return grp1.getStartDate().compareTo(grp2.getStartDate());
		}
	}
	
	@Override
	public void deletePrice(GenericPrice price) throws Exception {
	
		// The base delete runs first; afterwards, every current price with the same price, changes
		// per week and maximum inventory is removed, whatever its start date.
		super.deletePrice(price);
		
		List<GenericRentPrice> allChangePerWeekMaxInvPrices = ((ProductListPerCustomer)parentPO).
			getAllChangePerWeekCurrentPrices();
		
		allChangePerWeekMaxInvPrices.removeIf(
			currentPrice -> currentPrice.getPrice() == price.getPrice() 
				&& currentPrice.getChangesPerWeek() == ((GenericRentPrice)price).getChangesPerWeek()
				&& currentPrice.getMaxInventory() == ((GenericRentPrice)price).getMaxInventory()
				);
	}
	
	/**
	 * Lets tests supply the resource bundle directly.
	 */
	public void setResForUnitTests(ABSResourceBundle res) {
		this.res = res;
	}
}
