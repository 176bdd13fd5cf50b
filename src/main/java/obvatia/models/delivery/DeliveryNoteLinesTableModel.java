/*
 * Presents packing note lines as a 42-column Swing table, decides which cells may be edited and
 * which columns show, and writes edited quantities back to each PackingNoteLine. The constructor
 * reads module and system-setting flags from ProxyAppServer once and keeps them in fields.
 * getValueAt, isCellEditable, setValueAt and isColumnSuposeToShow all read those cached flags.
 * Price, amount and quantity rules depend on the charge mode of the line's ProductListPerCustomer,
 * tested through PLPCUtils. Each accepted edit marks an unchanged line (db flag 'X') as 'U',
 * passes it to updateObject and sets isAnythingEdited.
 */
package obvatia.models.delivery;

import obvatia.bl.ABSModules;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.delivery.PackingNoteLine;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductSize;
import obvatia.forms.customer.IGenericPriceColors;
import obvatia.forms.delivery.DeliveryNoteLinesTable;
import obvatia.forms.delivery.PLPCUtils;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JOptionPane;

public class DeliveryNoteLinesTableModel extends ABSPOTableModel {
	
	/**
	 * Source of the dialog texts shown when an entered quantity is rejected or needs confirmation.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("DeliveryNote_Res");
	
	/**
	 * MINMAXQTYTODELIVER: values 1 and 2 turn on the min/max check in isDeliveredColumnValid, and
	 * 2 also makes "No" the default button of the confirm dialog.
	 */
	private int ssMinMaxQtyToDeliver;
	private boolean hasOutScanNoDelivery;
	private boolean hasBM2Excess;
	private boolean hasHeavySoil;
	private boolean hasFreeCleanChange;
	private boolean hasCustomerPackingNote;
	private boolean isCustomerEUT;
	private boolean ssDvShowPriceInfo;
	private boolean hasUNIQUEITEMSERVICE;
	/**
	 * CALCULATEDDELIVEREDQTY: 1 locks the delivered and delivered COG columns, 0 hides the counted
	 * columns, and 0 or below makes them read-only.
	 */
	private int ssCalculatedDeliveredQty;
	private boolean ssAllowChangeOutScanPoolQty;
	private boolean ssAllowChangeOutScanQty;
	/**
	 * Passed to PLPCUtils.isDisposableIssuedFromStock to decide whether a disposable is picked
	 * from stock; such lines have fixed quantities.
	 */
	private int ssForcePickingFromStock;
	private boolean ssOrderedQtyEditable;
	private boolean hasSoilCountLoss;
	private boolean hasContainerContentsReport;
	private boolean ssSoilCountLoss;
	private boolean ssCreatePnlLinePerDelScheme;
	/**
	 * Owning table; supplies dialog info, the parent PackingNote, the access level, form flags,
	 * the parent frame and the on-site inventory checks.
	 */
	private DeliveryNoteLinesTable parentTable;
	
	/**
	 * Flags are read only here, so module or setting changes made after the model is built are not
	 * picked up.
	 */
	public DeliveryNoteLinesTableModel(DeliveryNoteLinesTable parentTable) {
		super();
		this.parentTable = parentTable;
		readModulesAndSystemSettings();
	}
	
	/**
	 * Each flag comes from its own server call. Only the database-code lookup is guarded: if it
	 * throws, isCustomerEUT stays false and the error is passed to ExceptionHandler.
	 */
	private void readModulesAndSystemSettings() {
		hasOutScanNoDelivery = ProxyAppServer.getInstance().hasModule(ABSModules.OUTSCANNODELIVERY);
		hasBM2Excess = ProxyAppServer.getInstance().hasModule(ABSModules.BM2EXCESS);
		hasHeavySoil = ProxyAppServer.getInstance().hasModule(ABSModules.HEAVYSOIL);
		hasFreeCleanChange = ProxyAppServer.getInstance().hasModule(ABSModules.FREECLEANCHANGE);
		hasSoilCountLoss = ProxyAppServer.getInstance().hasModule(ABSModules.SOILCOUNTLOSS);
		hasContainerContentsReport = ProxyAppServer.getInstance().hasModule(ABSModules.CONTAINERCONTENTSREPORT);
		hasCustomerPackingNote = ProxyAppServer.getInstance().hasModule(ABSModules.CUSTOMERPACKINGNOTE);
		hasUNIQUEITEMSERVICE = ProxyAppServer.getInstance().hasModule(ABSModules.UNIQUEITEMSERVICE);
		try {
			String dbCode = ProxyAppServer.getInstance().getDatabaseCode();
			isCustomerEUT = CustomerCode.EUT.getCode().equalsIgnoreCase(dbCode) || CustomerCode.EUP.getCode().equalsIgnoreCase(dbCode) || CustomerCode.URM.getCode().equalsIgnoreCase(dbCode);
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
		
		ssDvShowPriceInfo = ProxyAppServer.getInstance().getBooleanSettingValue("DVSHOWPRICEINFO");
		ssMinMaxQtyToDeliver = ProxyAppServer.getInstance().getIntegerSettingValue("MINMAXQTYTODELIVER");
		ssCalculatedDeliveredQty = ProxyAppServer.getInstance().getIntegerSettingValue("CALCULATEDDELIVEREDQTY");
		ssAllowChangeOutScanPoolQty = ProxyAppServer.getInstance().getBooleanSettingValue("ALLOWCHANGEOUTSCANPOOLQTY");
		ssAllowChangeOutScanQty = ProxyAppServer.getInstance().getBooleanSettingValue("ALLOWCHANGEOUTSCANQTY");
		ssForcePickingFromStock = ProxyAppServer.getInstance().getIntegerSettingValue("FORCEPICKINGFROMSTOCK");
		ssOrderedQtyEditable = ProxyAppServer.getInstance().getBooleanSettingValue("ORDEREDQTYEDITABLE");
		ssSoilCountLoss = ProxyAppServer.getInstance().getBooleanSettingValue("SOILCOUNTLOSS");
		ssCreatePnlLinePerDelScheme = ProxyAppServer.getInstance().getBooleanSettingValue("CREATEPNLINEPERDELSCHEME");
	}

	/**
	 * Maps a column index to the line's value. Any index outside 0–41 falls through and returns
	 * null. Columns 10 and 26 resolve the user name with a server call each time the cell is read.
	 */
	public Object getValueAt(int row, int col) {
		Object code = null;
		PackingNoteLine pnl = (PackingNoteLine)getObjectAt(row);
		switch(col) {
			case 0  : code = pnl.getProduct().getCode(); break; 
			case 1 	: code = pnl.getSizeDefinition().getCode(); break; 
			case 2 	: code = pnl.getProduct().getDescription(ABSSettings.getCurrentLanguage()); break;
			case 3 	: code = pnl.getFinishingMethod().getCode(); break;
			// Ordered quantity is the standard plus the variation amount, e.g. 8 + 2 = 10.
			case 4 	: code = pnl.getStandardAmount() + pnl.getVariationAmount(); break;
			// Delivered excludes the COG quantity, which has its own column 18. For example,
			// delivered 10 with COG 3 shows 7, and setValueAt for this column takes the same
			// non-COG meaning.
			case 5 	: code = pnl.getDeliveredAmount() - pnl.getDeliveredCogQty(); break;
			case 6 	: code = calculateBalance(pnl); break;
			case 7  : code = pnl.getPackingSequence(); break;
			case 8 	: code = pnl.getLocation()!=null ? pnl.getLocation() : ""; break;
			case 9 	: code = pnl.getRemarkForPackingInstructions()!=null ? pnl.getRemarkForPackingInstructions() : ""; break;
			case 10 : code = ProxyAppServer.getInstance().getSysUserName(pnl.getSystemUserID()); break; 
			case 11 : code = pnl.getTimestamp(); break;
			case 12 : code = pnl.getOrigin(); break;
			case 13 : code = pnl.getToBeDeliveredAmount(); break;
			// Still to deliver, clamped at zero: to-be-delivered 10 with delivered 12 shows 0, not
			// -2.
			case 14 : code = pnl.getToBeDeliveredAmount() - pnl.getDeliveredAmount() > 0 ? pnl.getToBeDeliveredAmount() - pnl.getDeliveredAmount() : 0; break;
			case 15 : code = pnl.getFreeOfChargeReason()!=null ? pnl.getFreeOfChargeReason().getCode() : ""; break;
			case 16 : code = pnl.getNoChargeFirstIssue(); break;
			case 17 : code = pnl.getNoChargeActiveSeason(); break;
			case 18 : code = pnl.getDeliveredCogQty(); break;
			case 19 : code = pnl.getNoChargeFirstIssueCog(); break;
			case 20 : code = pnl.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()); break;
			case 21 : code = pnl.getScannedBundles(); break;
			case 22 : code = getSizeSequence(pnl); break;
			case 23 : code = pnl.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()); break;
			case 24 : code = pnl.getInvoiceHeader()!=null ? pnl.getInvoiceHeader().getInvoiceNumber() :""; break;
			case 25 : code = pnl.getCreationTimestamp(); break;
			case 26 : code = ProxyAppServer.getInstance().getSysUserName(pnl.getCreationSystemUserId()); break; 	
			case 27 : code = pnl.getNoDeliveryAmount(); break;
			case 28 : code = getPackingNoteLinePrice(pnl); break;
			case 29 : code = calculatePackingNoteLineAmount(pnl); break;
			case 30 : code = pnl.getDeliveredExclExcessQty(); break;
			case 31 : code = pnl.getHeavySoilQty(); break;
			case 32 : code = pnl.getQtySold(); break;
			case 33 : code = pnl.getReplacementLossQty(); break;
			case 34 : code = pnl.getProduct().getProductGroup() != null ? pnl.getProduct().getProductGroup().getCode() : null; break; 
			case 35 : code = pnl.getDtoRQA() != null ? pnl.getDtoRQA().getNumber() : null; break; 
			case 36 : code = pnl.getQtyFreeCleanChange(); break; 
			case 37 : code = pnl.getActualDelivery() > 0 ? pnl.getActualDelivery() : 0; break; 
			case 38 : code = pnl.getCountedQty(); break; 
			case 39 : code = pnl.getCountedCOG(); break; 
			case 40 : code = pnl.getNoDeliveryAmountCOG(); break; 
			case 41 : code = pnl.isSelectedForPrintingContainerContents(); break;
		}
		return code;
	}
	
	/**
	 * Asks the server for the size sequence when the product has no sizes loaded, or when its
	 * first size has a non-zero ID that differs from this line's size. The result is stored on the
	 * product as a one-entry list, so later reads match and skip the server call. Returns 0 if
	 * sizes are still missing after that.
	 */
	private Object getSizeSequence(PackingNoteLine pnl) {
		ArrayList allProductSizes = pnl.getProduct().getAllProductSizes();
		if(!isAllProductSizesFilled(pnl) || (isAllProductSizesFilled(pnl) && (((ProductSize)allProductSizes.get(0)).getID() != 0 && ((ProductSize)allProductSizes.get(0)).getID() != pnl.getSizeDefinition().getID()))) {
			pnl = fillProdSizeSeq(pnl);
		}
		if(isAllProductSizesFilled(pnl))
			return ((ProductSize)pnl.getProduct().getAllProductSizes().get(0)).getSequenceNumber();
		return 0;
	}
	
	/**
	 * Origin-1 lines show a balance of 0 unless they have a non-zero ordered quantity and a
	 * product of pack type 2. Every other line shows ordered minus delivered, e.g. 8 + 2 - 7 = 3.
	 */
	private Object calculateBalance(PackingNoteLine pnl) {
		if(pnl.getOrigin() == 1 && (pnl.getOrigin() == 1 && (pnl.getStandardAmount() + pnl.getVariationAmount() == 0 ||
				pnl.getProduct() == null || pnl.getProduct().getPackType() != 2))) {
			return 0;
		}
		return pnl.getStandardAmount() + pnl.getVariationAmount() - pnl.getDeliveredAmount();
	}
	
	/**
	 * Line amount by charge mode; null when there is no product list per customer or the needed
	 * price is absent.
	 */
	private Object calculatePackingNoteLineAmount(PackingNoteLine pnl) {
		if(pnl.getProductListPerCustomer() == null) {
			return null;
		}
		// Distinct COG/non-COG prices. A missing or non-positive price counts as 0. For example,
		// delivered 10 of which COG 4, price 2.0 and COG price 3.0 gives 4*3.0 + 6*2.0 = 24.0.
		// Returns null only if both prices are null.
		if(PLPCUtils.isChargeWashesLogCogDistinctPrice(pnl.getProductListPerCustomer())) {
			if(pnl.getPriceCOG()!=null || pnl.getPrice()!=null){
				double price = isPriceFilled(pnl.getPrice())?pnl.getPrice().doubleValue():0;
				double priceCog = isPriceFilled(pnl.getPriceCOG())?pnl.getPriceCOG().doubleValue():0;
				return pnl.getDeliveredCogQty() * priceCog + (pnl.getDeliveredAmount()-pnl.getDeliveredCogQty())*price;
			}
		}
		else if(PLPCUtils.isChargeWashesCogOnly(pnl.getProductListPerCustomer())) {
			// COG-only charging bills just the COG quantity, e.g. 4 * 3.0 = 12.0.
			if(isPriceFilled(pnl.getPriceCOG())) {
				return pnl.getDeliveredCogQty()* pnl.getPriceCOG();
			}
		}
		else {
			// All other modes bill the whole delivered amount at the normal price.
			if(isPriceFilled(pnl.getPrice())) {
				return pnl.getDeliveredAmount() * pnl.getPrice();
			}
		}
		return null;
	}

	/**
	 * Price shown in column 28. With distinct prices and both prices positive, it returns the
	 * MULTIPLE_PRICE marker instead of a number. Otherwise it returns the normal price if
	 * positive, else the COG price as stored (possibly null or 0). COG-only mode returns the COG
	 * price unchecked.
	 */
	private Object getPackingNoteLinePrice(PackingNoteLine pnl) {
		if(pnl.getProductListPerCustomer() == null) {
			return null;
		}
		if(PLPCUtils.isChargeWashesLogCogDistinctPrice(pnl.getProductListPerCustomer())) {			
			if(isPriceFilled(pnl.getPriceCOG()) && isPriceFilled(pnl.getPrice())) {
				return IGenericPriceColors.MULTIPLE_PRICE;
			}
			else {
				return isPriceFilled(pnl.getPrice()) ? pnl.getPrice(): pnl.getPriceCOG();
			}
		}
		else if(PLPCUtils.isChargeWashesCogOnly(pnl.getProductListPerCustomer())) {
			return pnl.getPriceCOG();
		}
		else {
			return isPriceFilled(pnl.getPrice()) ? pnl.getPrice() : null;
		}
	}

	/**
	 * A price counts as filled only when present and above zero, so 0.0 and negatives are treated
	 * like a missing price.
	 */
	private boolean isPriceFilled(Double price) {
		return price != null && price > 0.0;
	}
	
	private boolean isAllProductSizesFilled(PackingNoteLine pnl) {
		return pnl.getProduct().getAllProductSizes()!= null && !pnl.getProduct().getAllProductSizes().isEmpty();
	}

	/**
	 * Builds a single synthetic ProductSize from the server's sequence, using the line's size
	 * definition ID so that the check in getSizeSequence passes next time. Arrays.asList gives a
	 * fixed-size list. On failure the error is only logged and the product's sizes stay as they
	 * were.
	 */
	private PackingNoteLine fillProdSizeSeq(PackingNoteLine pnl) {
		try {			
			short seq = ProxyAppServer.getInstance().getProductMgr(parentTable.getDialogInfo()).getSequenceOfProductSize(pnl.getProduct().getID(), pnl.getSizeDefinition().getID());
			ProductSize productSize = new ProductSize();
			productSize.setSequenceNumber(seq);
			productSize.setProduct(pnl.getProduct());
			productSize.setID(pnl.getSizeDefinition().getID());
			pnl.getProduct().setAllProductSizes(Arrays.asList(productSize));		
		} catch (Exception ex) {
			ExceptionHandler.handleWithLogOnly(ex,"Error");
		}
		return pnl;
	}
	
	/**
	 * Checks run in order: sales-order tables are fully read-only. Access level 1 allows editing
	 * only on origin-16 notes. A line with scanned bundles is locked unless the pool-quantity
	 * setting allows changes. After that, only columns 4, 5, 18, 37, 38, 39 and 41 can ever be
	 * editable.
	 */
	@Override
	public boolean isCellEditable(int row, int col) {
		if(parentTable.isIsSalesOrder()){
			return false;
		}
		PackingNote pn = (PackingNote)parentTable.getParentObject();
		if (parentTable.getAccessLevel()==1 && pn.getOrigin()!=16) {
			return false;
		}
		PackingNoteLine pnl = (PackingNoteLine)getObjectAt(row);
		
		if(isColNotEditableBecauseBundleQty(pnl)){
			return false;
		}
		if (col == 18) {
			if (!isDeliveredCOGQtyEditable(pn)) {
				return false;
			}
			// Even when the note allows COG entry, the product list must charge COG and non-COG at
			// distinct prices.
			return PLPCUtils.isChargeWashesLogCogDistinctPriceForLinenOrGarment(pnl);
		}
		else if (col == 5) {
			if (!isDeliveredColumnEditable(pn, pnl)) {
				return false;
			}
			return isCountedQtyOrDeliveredQtyEditable(pnl);
		}
		else if (col == 4) {
			// Ordered quantity needs ORDEREDQTYEDITABLE or a disposable picked from stock, and the
			// note origin must be none of 11, 12, 13, 16 or 21.
			return (ssOrderedQtyEditable || PLPCUtils.isDisposableIssuedFromStock(pnl.getProduct(), ssForcePickingFromStock))
					&& pn.getOrigin()!=11 && pn.getOrigin()!=12 && pn.getOrigin()!=13
					&& pn.getOrigin()!=16 && pn.getOrigin()!=21;
		}
		else if(col == 37) {
			// Actual delivery needs the customer packing note module. On origin-16 notes every
			// linked note must carry the same bundle quantity; other notes must belong to a bulk
			// note (bulk ID above 0).
			return hasCustomerPackingNote && ((pn.getOrigin()==16 && pnl.isSameBundleQtyOnAllLinkedNotes()) || 
					(pn.getOrigin()!=16 && pn.getBulkPackingNoteID() > 0));
		}
		else if(col == 38) {
			if (!isCountedColumnEditable(pn, pnl)) {
				return false;
			}
			return isCountedQtyOrDeliveredQtyEditable(pnl);			
		}
		else if(col == 39) {
			if (!isCountedCOGColumnEditable(pn)) {
				return false;
			}
			return PLPCUtils.isChargeWashesLogCogDistinctPriceForLinenOrGarment(pnl);			
		}
		else if(col == 41) {
			// Column 41 is the print-selection checkbox and stays editable once the row-level
			// checks pass.
			return true;
		}
		return false;
	}
	
	private boolean isColNotEditableBecauseBundleQty(PackingNoteLine pnl) {
		// Locks the whole row, not just one column, as soon as any bundle is scanned.
		return !ssAllowChangeOutScanPoolQty && pnl.getScannedBundles()>0;
	}

	/**
	 * Requires CALCULATEDDELIVEREDQTY other than 1, a manual packing note, and an origin outside
	 * the excluded list. Origin 16 is already rejected here, so the last test adds only
	 * bulk-linked and linked notes.
	 */
	private boolean isDeliveredCOGQtyEditable(PackingNote pn) {
		if (ssCalculatedDeliveredQty == 1) {
			return false;
		}
		if (!parentTable.isManualPackingNote()) {
			return false;
		}
		if (pn.getOrigin()==11 || 
				pn.getOrigin()==12 || 
				pn.getOrigin()==13 || 
				pn.getOrigin()==16 || 
				pn.getOrigin()==21){
			return false;
		}
		return !(hasCustomerPackingNote && (pn.getOrigin() == 16 || pn.getBulkPackingNoteID() > 0 || pn.isLinkedNote()));
	}
	
	/**
	 * Pack type 2 products and disposables from stock are never editable. A line with delivery
	 * scans is editable only when either out-scan change setting is on. Each call makes a server
	 * request through existDeliveryScansForPNL.
	 */
	private boolean isCountedQtyOrDeliveredQtyEditable(PackingNoteLine pnl) {
		boolean existsDS = existDeliveryScansForPNL(pnl);
		boolean isDisposableFromStock = PLPCUtils.isDisposableIssuedFromStock(pnl.getProduct(), ssForcePickingFromStock);
		return (!existsDS && !isDisposableFromStock && pnl.getProduct().getPackType() != 2) || 
				(existsDS && (ssAllowChangeOutScanPoolQty || ssAllowChangeOutScanQty) && pnl.getProduct().getPackType() != 2 && !isDisposableFromStock);
	}
	
	/**
	 * Counted COG entry needs a positive CALCULATEDDELIVEREDQTY, a manual packing note, and a note
	 * that is not bulk-linked or linked under the customer packing note module.
	 */
	private boolean isCountedCOGColumnEditable(PackingNote pn) {
		if (ssCalculatedDeliveredQty <= 0) {
			return false;
		}
		if (!parentTable.isManualPackingNote()) {
			return false;
		}
		return !(hasCustomerPackingNote && (pn.getOrigin() == 16 || pn.getBulkPackingNoteID() > 0 || pn.isLinkedNote()));
	}
	
	/**
	 * Counted entry needs a positive setting, a note that is not bulk-linked or linked, and a
	 * packing note status that is missing or has code "10", "20" or "25".
	 */
	private boolean isCountedColumnEditable(PackingNote pn, PackingNoteLine pnl) {
		if (ssCalculatedDeliveredQty <= 0) {
			return false;
		}
		if (hasCustomerPackingNote && (pn.getOrigin() == 16 || pn.getBulkPackingNoteID() > 0 ||  pn.isLinkedNote())) {
			return false;
		}
		return pnl.getPackingNote() == null || pnl.getPackingNote().getStatus() == null || pnl.getPackingNote().getStatus().getCode() == null || 
				"10".equals(pnl.getPackingNote().getStatus().getCode()) || "20".equals(pnl.getPackingNote().getStatus().getCode()) || "25".equals(pnl.getPackingNote().getStatus().getCode());
	}
	
	/**
	 * Skips the server call and returns false when product, size, finishing method or packing note
	 * is missing. A server failure is reported and also yields false, so the line is then treated
	 * as having no scans.
	 */
	private boolean existDeliveryScansForPNL(PackingNoteLine pnl) {
		boolean existsDS = false;
		if (pnl.getProduct() != null && pnl.getSizeDefinition() != null && pnl.getFinishingMethod() != null && pnl.getPackingNote() !=null) {
			try {
				existsDS = ProxyAppServer.getInstance().getDeliveryMgr(parentTable.getDialogInfo()).existsDeliveryScansForProdSizeFmPN(pnl.getProduct().getID(), pnl.getSizeDefinition().getID(), 
						pnl.getFinishingMethod().getID(), pnl.getPackingNote().getID());
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			} 
		}
		return existsDS;
	}
	
	
	/**
	 * Same status rule as the counted column. In addition it requires the setting to differ from
	 * 1, rejects products with a unique item service type above 0, and on cleanroom batches allows
	 * only origin-1 lines.
	 */
	private boolean isDeliveredColumnEditable(PackingNote pn, PackingNoteLine pnl) {
		if (ssCalculatedDeliveredQty == 1) {
			return false;
		}
		if (hasCustomerPackingNote && (pn.getOrigin() == 16 || pn.getBulkPackingNoteID() > 0 || pn.isLinkedNote())) {
			return false;
		}
		if(hasUNIQUEITEMSERVICE && pnl.getProduct() != null && pnl.getProduct().getUniqueItemService() != null && 
				pnl.getProduct().getUniqueItemService().getType() > 0) {
			return false;
		}
		if (pn.isCleanroomBatch() && pnl.getOrigin()!=1) {
			return false;
		}
		return pnl.getPackingNote() == null || pnl.getPackingNote().getStatus() == null || pnl.getPackingNote().getStatus().getCode() == null || 
				"10".equals(pnl.getPackingNote().getStatus().getCode()) || "20".equals(pnl.getPackingNote().getStatus().getCode()) || "25".equals(pnl.getPackingNote().getStatus().getCode());
	}
	
	@Override
	public void setValueAt(Object aValue, int row, int column) {
		// Edits for different columns are independent blocks. Each takes an Integer (null means
		// 0), except column 41, which takes a Boolean.
		PackingNoteLine pnl = (PackingNoteLine)getObjectAt(row);
		if (column == 5) {
			int enteredValue = convertEnteredValueToInt(aValue);
			// The flag changes as soon as the value differs, before validation runs, so it stays
			// 'U' even if isDeliveredColumnValid then rejects the value.
			if(pnl.getDbFlag() == 'X' && enteredValue != pnl.getDeliveredAmount()) {
				pnl.setDbFlag('U');
			}
			ProductListPerCustomer plpc = pnl.getProductListPerCustomer();
			if(!isDeliveredColumnValid(pnl, enteredValue, plpc)) {
				return;
			}
			setValuesOnColumnDelivered(pnl, enteredValue, plpc);
			updateObject(row, pnl);
			isAnythingEdited = true;
		}
		if (column == 4) {
			setDBFlagToUpdate(pnl);
			int enteredValue = convertEnteredValueToInt(aValue);	
			setValueOnColumnOrdered(pnl, enteredValue);
			updateObject(row, pnl);
			isAnythingEdited = true;
		}
		if (column == 18) {
			// Changing COG moves the total by the same difference, so the non-COG part is kept.
			// For example, delivered 10 with COG 2, entering 5 gives COG 5 and delivered 13;
			// column 5 still shows 8. An unchanged value returns early without marking the line.
			int prevQty = pnl.getDeliveredCogQty();
			int qty = convertEnteredValueToInt(aValue);
			if(qty == prevQty){
				return;
			}
			setDBFlagToUpdate(pnl);
			pnl.setDeliveredCogQty(qty);
			pnl.setDeliveredAmount(pnl.getDeliveredAmount() + qty - prevQty);
			updateObject(row, pnl);
			isAnythingEdited = true;
		}
		if (column == 37) {
			if(pnl.getDbFlag() == 'X') {
				// Keeps the loaded actual delivery only on the first edit of an unchanged line,
				// because the flag is 'U' after that.
				pnl.setPrevActualDelivery(pnl.getActualDelivery());
			}
			int qty = convertEnteredValueToInt(aValue);
			// Rejected without a message when it exceeds a positive to-be-delivered amount. If
			// that amount is 0 or less, any value is accepted.
			if(qty > pnl.getToBeDeliveredAmount() && pnl.getToBeDeliveredAmount() > 0) {
				return;
			}
			setDBFlagToUpdate(pnl);
			pnl.setActualDelivery(qty);
			updateObject(row, pnl);
			isAnythingEdited = true;
		}
		if(column == 38) {
			// The entry is a delta added to delivered, and the counted field resets to 0 after
			// each accepted entry. For example, delivered 10 plus -4 gives 6, while -12 is refused
			// with an error dialog.
			int totalCountAmount = convertEnteredValueToInt(aValue);
			if(pnl.getDeliveredAmount() + totalCountAmount >= 0) {
				setValuesOnColumnCounted(pnl, totalCountAmount);
				setDBFlagToUpdate(pnl);
				updateObject(row, pnl, true);
				isAnythingEdited = true;
			} else {
				JOptionPane.showMessageDialog(parentTable.getParentFrame(), res.getString("msgCannotDeliverNagative"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
			}
		}
		if(column == 39) {
			int totalCountAmount = convertEnteredValueToInt(aValue);
			// The COG delta must keep the COG quantity non-negative and also delivered plus COG
			// plus delta; when accepted it is added to both COG and the total.
			if(pnl.getDeliveredCogQty() + totalCountAmount >= 0 && pnl.getDeliveredAmount() + pnl.getDeliveredCogQty() + totalCountAmount >= 0) {
				pnl.setDeliveredCogQty(pnl.getDeliveredCogQty() + totalCountAmount);
				pnl.setDeliveredAmount(pnl.getDeliveredAmount() + totalCountAmount);
				pnl.setCountedCOG(0);
				setDBFlagToUpdate(pnl);
				updateObject(row, pnl, true);
				isAnythingEdited = true;
			} else {
				JOptionPane.showMessageDialog(parentTable.getParentFrame(), res.getString("msgCannotDeliverNagative"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
			}
		}
		if(column == 41) {
			// Print selection neither changes the db flag nor sets isAnythingEdited.
			pnl.setSelectedForPrintingContainerContents((Boolean)aValue);
		}
	}

	/**
	 * Null becomes 0; a non-Integer value throws ClassCastException.
	 */
	private int convertEnteredValueToInt(Object aValue) {
		int enteredValue = 0;
		if (aValue != null) {
			enteredValue = (Integer) aValue;
		}
		return enteredValue;
	}

	/**
	 * For garment or linen lines charged COG-only, or at distinct prices with no PACK line ID, the
	 * counted delta also goes to the COG quantity. Otherwise only the total changes.
	 */
	private void setValuesOnColumnCounted(PackingNoteLine pnl, int totalCountAmount) {
		ProductListPerCustomer plpc = pnl.getProductListPerCustomer();
		if(plpc != null && PLPCUtils.isGarmentOrLinen(pnl.getProduct()) && (PLPCUtils.isChargeWashesCogOnly(pnl.getProductListPerCustomer()) || (PLPCUtils.isChargeWashesLogCogDistinctPrice(pnl.getProductListPerCustomer()) && pnl.getPnlIdForPACK() == 0))) {
			pnl.setDeliveredCogQty(pnl.getDeliveredCogQty() + totalCountAmount);
			pnl.setDeliveredAmount(pnl.getDeliveredAmount() + totalCountAmount);
		}
		else {
			pnl.setDeliveredAmount(pnl.getDeliveredAmount() + totalCountAmount);
		}
		pnl.setCountedQty(0);
	}

	/**
	 * The entered value is the non-COG delivered quantity shown in column 5. Lines charged at the
	 * same price or non-COG only have their COG cleared first, so the total becomes the entered
	 * value.
	 */
	private void setValuesOnColumnDelivered(PackingNoteLine pnl, int enteredValue, ProductListPerCustomer plpc) {
		if(plpc != null && PLPCUtils.isGarmentOrLinen(pnl.getProduct()) && (PLPCUtils.isChargeWashesLogCogSamePrice(pnl.getProductListPerCustomer()) || PLPCUtils.isChargeWashesLogOnly(pnl.getProductListPerCustomer()))) {
			pnl.setDeliveredCogQty(0);
		}
		// COG-only lines, or distinct-price lines with no PACK line ID, set both COG and total to
		// the entered value.
		if(plpc != null && PLPCUtils.isGarmentOrLinen(pnl.getProduct()) && (PLPCUtils.isChargeWashesCogOnly(pnl.getProductListPerCustomer()) || (PLPCUtils.isChargeWashesLogCogDistinctPrice(pnl.getProductListPerCustomer()) && pnl.getPnlIdForPACK() == 0))) {
			pnl.setDeliveredCogQty(enteredValue);
			pnl.setDeliveredAmount(enteredValue);
		}
		else {
			// For example, COG 3 with 7 entered stores delivered 10.
			pnl.setDeliveredAmount(enteredValue + pnl.getDeliveredCogQty());
		}
	}

	/**
	 * Ordered is standard plus variation. Outside the bulk form the variation absorbs the whole
	 * change, and to-be-delivered follows the new ordered quantity.
	 */
	private void setValueOnColumnOrdered(PackingNoteLine pnl, int enteredValue) {
		int oldValue = pnl.getVariationAmount() + pnl.getStandardAmount();
		if(parentTable.isFromBulkFrom()) {
			// In the bulk form a decrease uses up the variation first and then the standard. For
			// example, standard 10 with variation 3 and 8 entered: the difference of 5 is more
			// than 3, so standard becomes 8 and variation 0. An increase goes into the variation.
			int dif = oldValue - enteredValue;
			if(dif>0) {
				if(dif>pnl.getVariationAmount()) {
					pnl.setStandardAmount(pnl.getStandardAmount()- (dif - pnl.getVariationAmount()));
					pnl.setVariationAmount(0);
				}
				else {
					pnl.setVariationAmount(pnl.getVariationAmount() - dif);
				}
			}
			else {
				pnl.setVariationAmount(enteredValue - pnl.getStandardAmount());
			}
			// The pack size comes from the first product size and falls back to the product's own
			// packing amount when 1 or less.
			int packAmount=1;
			ArrayList sizes = pnl.getProduct().getAllProductSizes();
			if(sizes != null && !sizes.isEmpty()) {
				packAmount = (int)(((ProductSize)sizes.get(0)).getPackingAmount());
			}
			if(packAmount<=1) {
				packAmount = pnl.getProduct().getPackingAmount();
			}
			// For example, with packs of 6 and 8 entered, the remainder is 2, so to-be-delivered
			// becomes 8 + 4 = 12.
			if(packAmount>1) {
				// round up to a whole number of packs
				int rem = enteredValue % packAmount;
				if(rem == 0) {
					pnl.setToBeDeliveredAmount(enteredValue);
				}
				else {
					pnl.setToBeDeliveredAmount(enteredValue + (packAmount - rem));
				}
			}
			else {
				pnl.setToBeDeliveredAmount(pnl.getStandardAmount() + pnl.getVariationAmount());
			}
		}
		else {
			pnl.setVariationAmount(enteredValue - pnl.getStandardAmount());
			pnl.setToBeDeliveredAmount(pnl.getStandardAmount() + pnl.getVariationAmount());
		}
	}

	/**
	 * Rejects silently when the value equals the current non-COG delivered quantity or either
	 * inventory check of the parent table fails. Lines with delivery schemes may only be set to
	 * their ordered quantity. With CREATEPNLINEPERDELSCHEME on, lines with more than one such
	 * scheme are refused.
	 */
	private boolean isDeliveredColumnValid(PackingNoteLine pnl, int enteredValue, ProductListPerCustomer plpc) {
		if(enteredValue != pnl.getDeliveredAmount() - pnl.getDeliveredCogQty() && parentTable.checkOnSiteInventory(pnl, enteredValue) && parentTable.checkOnSiteInventory3(pnl, enteredValue)) {
			boolean hasDeliverySchemes = pnl.getAllDeliverySchemes() != null && !pnl.getAllDeliverySchemes().isEmpty();
			if (hasDeliverySchemes && enteredValue != (pnl.getStandardAmount() + pnl.getVariationAmount())) {
				JOptionPane.showMessageDialog(parentTable.getParentFrame(), res.getString("msgNoAllowedChangeDeliveredQuantity"));
				return false;
			}
			if (ssCreatePnlLinePerDelScheme) {
				List pnlDS = pnl.getAllDeliverySchemesNonSee();
				if (pnlDS != null && pnlDS.size() > 1) {
					JOptionPane.showMessageDialog(parentTable.getParentFrame(), res.getString("msgNoAllowedChangePNL"));
					return false;
				}
			}
			// The customer list's range applies unless both its limits are 0 or less. The
			// product's range is used only when the list has none. For example, a range of 5–20
			// with 25 entered asks for confirmation, and "No" rejects the value.
			if (plpc != null && showMinMaxQtyToDeliver()) {
				if((plpc.getMinQtyToDeliver() <= 0 && plpc.getMaxQtyToDeliver() <= 0) || 
						(enteredValue >= plpc.getMinQtyToDeliver() && enteredValue <= plpc.getMaxQtyToDeliver())) {
					//do nothing
				}
				else {
					if (JOptionPane.NO_OPTION == showQuantityConfirmDialog(parentTable, res.getString("msgPLPCMinMaxQty"))) {
						return false;
					}
				}
				Product prod = pnl.getProduct();
				if(plpc.getMinQtyToDeliver() <= 0 && plpc.getMaxQtyToDeliver() <= 0 && (prod.getMinQtyToDeliver() > 0 || prod.getMaxQtyToDeliver() > 0) && 
						!(enteredValue >= prod.getMinQtyToDeliver() && enteredValue <= prod.getMaxQtyToDeliver())) {
					if (JOptionPane.NO_OPTION == showQuantityConfirmDialog(parentTable, res.getString("msgProductMinMaxQty"))) {
						return false;
					}
				}
			}
		}
		else {
			return false;
		}
		return true;
	}

	private void setDBFlagToUpdate(PackingNoteLine pnl) {
		// Only an unchanged line ('X') moves to 'U'; any other flag is kept as is.
		if(pnl.getDbFlag() == 'X'){
			pnl.setDbFlag('U');
		}
	}
	
	@Override
	public int getColumnCount() {
		// Must match the column indices 0–41 handled in getValueAt and
		// EnumDeliveryNoteLinesColumnName.
		return 42;
	}

	@Override
	public String getColumnName(int col) {  
		return EnumDeliveryNoteLinesColumnName.getColumnName(col);
	}

	@Override
	public Class<?> getColumnClass(int col) { 
		return EnumDeliveryNoteLinesColumnName.getColumnClass(col);
	}

	/**
	 * Hides columns tied to modules or settings, then defers to the superclass, which may hide
	 * further columns.
	 */
	@Override
	public boolean isColumnSuposeToShow(int column) {
		// Column 27 shows when either the out-scan-no-delivery module is present or isCustomerEUT
		// holds.
		if (column == 27 && !hasOutScanNoDelivery && !isCustomerEUT) {
			return false;
		}
		if ((column == 28 || column == 29) && !ssDvShowPriceInfo) {
			return false;
		}
		if (column == 30 && !hasBM2Excess) {
			return false;
		}
		if (column == 31 && !hasHeavySoil) {
			return false;
		}
		if (column == 33 && !(hasSoilCountLoss && ssSoilCountLoss)) {
			return false;
		}
		if (column == 36 && !hasFreeCleanChange) {
			return false;
		}
		if (column == 37 && !hasCustomerPackingNote) {
			return false;
		}
		if (column == 38 && ssCalculatedDeliveredQty==0) {
			return false;
		}
		if (column == 39 && ssCalculatedDeliveredQty==0) {
			return false;
		}
		if (column == 40 && !isCustomerEUT) {
			return false;
		}
		if (column == 41 && !hasContainerContentsReport) {
			return false;
		}
		return super.isColumnSuposeToShow(column);
	}

	/**
	 * Lets the owner reset the edited marker, e.g. after the lines are saved.
	 */
	public void setIsAnythingEdited(boolean isAnythingEdited) {
		this.isAnythingEdited = isAnythingEdited;
	}
	
	private boolean showMinMaxQtyToDeliver() {
		// Any value other than 1 or 2 turns the min/max quantity check off.
		return ssMinMaxQtyToDeliver == 1 || ssMinMaxQtyToDeliver == 2;
	} 
	
	// returns the index of the chosen option: 0 = yes, 1 = no
	private int showQuantityConfirmDialog(Component parentComponent, Object message){
		// Closing the dialog without a choice returns CLOSED_OPTION, which is not NO_OPTION, so
		// callers treat it like "Yes".
		Object options[] = { res.getString("btnYes"),  res.getString("btnNo") };
		return JOptionPane.showOptionDialog(parentComponent, message, res.getString("msgWarning"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, 
				ssMinMaxQtyToDeliver==2 ? options[1] : options[0]);
	}
}
