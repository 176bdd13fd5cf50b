/*
 * Fills a size-definition combo box from many server queries: each refresh method replaces the
 * rows of one shared table model with a list picked by product, customer, supplier, price list,
 * emblem use or another filter. Product-only refreshes use product2ID as their cache key.
 * Customer/product refreshes use customerID and productID. Supplier refreshes use productID,
 * supplierID and localLastRefresh. Each family clears or overwrites the other's key, so switching
 * between them forces a reload. When the ALLOWDEACTIVATESIZE setting is on, several paths drop
 * sizes that the contract manager does not report as active. Failures go to ExceptionHandler and
 * mostly leave the model empty.
 */
package obvatia.forms.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.product.ProductSize;
import obvatia.bl.product.SizeDefinition;
import obvatia.exceptions.ServerArchipelException;
import obvatia.models.POCodeMLDescriptionTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSTable;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Component;
import java.awt.Font;
import java.io.Serializable;
import java.sql.Date;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class SizeDefinitionComboBox extends JABSComboBox {

	/**
	 * Refresh kinds passed to setLastRefresh. The early-return checks compare against them to tell
	 * which query last filled the model.
	 */
	public static final int REFRESH_WITHOUT_STAR = 			1;
	public static final int REFRESH_CUST_PROD = 			2;
	public static final int REFRESH_WITHOUT_STAR_EXTERNAL_SUPPLIER = 3;
	
	/**
	 * The same model is handed to the superclass, so every setDataArray or removeAllRows here
	 * changes what the combo shows.
	 */
	private POCodeMLDescriptionTableModel model;
	/**
	 * -1 means no customer-based load is cached. Only the customer/product refreshes set it, and
	 * removeAllItems resets it.
	 */
	private long customerID = -1;
	/**
	 * Shared cache key: the customer/product refreshes, the without-star refreshes and the
	 * supplier refreshes all write it. refresh() and the product-only refresh reset it to -1.
	 */
	private long productID = -1;
	/**
	 * Cache key of the product-only refresh(prodID, ...) family. The customer/product refreshes
	 * and refreshForExistingPriceLists set it to -1, so the next product-only call always reloads.
	 */
	private long product2ID = -1;
	private long supplierID = -1;
	
	/**
	 * The size definition whose code is "*". It is loaded once in the constructor and added to or
	 * removed from the list on demand.
	 */
	private SizeDefinition sizeStar;
	/**
	 * Only read by the highlighting variant from createComboBoxWithHightlightUnavailable, which
	 * marks sizes when this is null or not active today.
	 */
	private ProductListPerCustomer parentPlpc;
	/**
	 * Starts at -3, which matches none of the REFRESH constants, so the first supplier or
	 * without-star check can never hit the cache.
	 */
	private int localLastRefresh = -3;
	/**
	 * Read once at construction. Changing the setting later does not affect an existing combo.
	 */
	private boolean ssAllowDeactivateSize;

	SizeDefinitionComboBox(DTODialogInfo dialogInfo, POCodeMLDescriptionTableModel model) {
		// Both server calls below run once per combo, so the "*" definition and the
		// deactivate-size setting stay fixed for its lifetime.
		super(dialogInfo, model);
		this.model = model;
		loadSizeStar();
		ssAllowDeactivateSize = ProxyAppServer.getInstance().getBooleanSettingValue("ALLOWDEACTIVATESIZE");
	}
	
	public static SizeDefinitionComboBox createComboBox(DTODialogInfo dialogInfo) {
		return createComboBox(dialogInfo, false);
	}

	/**
	 * Looks up the "*" definition by exact code and keeps the first match. If there is no match or
	 * the call fails, sizeStar stays null and the error goes to ExceptionHandler.
	 */
	private void loadSizeStar() {
		try {
			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("code", SelectionCriteria.EQUAL, "*", SelectionCriteria.AND);

			List<SizeDefinition> sizeDefs = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericGetAll(sc, SizeDefinition.class);
			if (sizeDefs != null && !sizeDefs.isEmpty()) {
				sizeStar = sizeDefs.get(0);
			}
		} catch (Exception ex) {			
			ExceptionHandler.handle(ex);
		}
	}
	
	public static SizeDefinitionComboBox createComboBox(DTODialogInfo dialogInfo, boolean displayInactiveHighlighted) {
		POCodeMLDescriptionTableModel myModel = new POCodeMLDescriptionTableModel(true);
		SizeDefinitionComboBox combo = null;

		// The highlighting subclass marks a row only when it is a SizeDefinition with no product
		// size defined. Any other row type is never highlighted.
		if (displayInactiveHighlighted) {
			combo = new SizeDefinitionComboBox(dialogInfo, myModel) {
				@Override
				protected boolean shouldAppearHightlighted(Object obj) {
					if (!(obj instanceof SizeDefinition)) {
						return false;
					}
					return !((SizeDefinition)obj).isProductSizeDefined();
				}				
			};
		} else {
			combo = new SizeDefinitionComboBox(dialogInfo, myModel);
		}
		
		// Sorting is turned off so row order stays the order of the model's list, which some
		// refreshes sort by code themselves.
		combo.table.setSortingAllowed(false);
		return combo;
	}
	
	/**
	 * This method will return a SizeDefinitionComboBox with highlightUnavailableObject turned on,
	 * which means that the size definitions will be highlighted when there is no parentPlpc
	 * or the parentPlpc is not active at the current date.
	 * @param dialogInfo
	 * @return
	 */
	public static SizeDefinitionComboBox createComboBoxWithHightlightUnavailable(DTODialogInfo dialogInfo) {
		POCodeMLDescriptionTableModel myModel = new POCodeMLDescriptionTableModel(true);
		SizeDefinitionComboBox combo = new SizeDefinitionComboBox(dialogInfo, myModel) {
			@Override
			protected boolean shouldAppearHightlighted(Object obj) {
				if (!(obj instanceof SizeDefinition)) {
					return false;
				}
				
				// A new Date is built on each call, so activity is checked against the moment the
				// row is rendered.
				return getParentPlpc() == null || !(getParentPlpc().isActive(new Date(System.currentTimeMillis()))); 
			}				
		};
		// Unlike createComboBox, this variant leaves table sorting as the superclass sets it.
		combo.setHighlightUnavailableObject(true, false);
		return combo;
	}
	
	/**
	 * Loads the product's sizes and then sorts the model's own list in place by code, with "*"
	 * added only if the default refresh adds it. It does not.
	 */
	public void refreshAndSort(long productID) {
		refresh(productID);
	
		List ar = model.getDataArray();
		// Sorting happens after refresh, so on an optimised early return the cached list is simply
		// re-sorted.
		Collections.sort(ar, new MySizeComparator());
	}
	
	/**
	 * Same as refreshAndSort, but removes "*" from the loaded list before sorting.
	 */
	public void refreshAndSortWithoutStar(long productID) {
		refresh(productID, false, true);
			
		List ar = model.getDataArray();
		Collections.sort(ar, new MySizeComparator());
	}

	public void refresh(long productID) {
		refresh(productID, false);
	}

	public void refresh(long prodID, boolean addStar) {
		refresh(prodID, addStar, false);
	}
	
	public void refresh(long prodID, boolean addStar, boolean removeSizeStar) {
		refresh(prodID, addStar, removeSizeStar, false, null);
	}
	
	//sizeStarDisplayedFirst = true => display * first in the list, ascending with code
	public void refresh(long prodID, boolean addStar, boolean removeSizeStar, boolean sizeStarDisplayedFirst, ProductListPerCustomer plpcForUnqOrPackProd) {
		// Product 0 empties the combo and stores 0 as the product-only key, so a repeated call
		// with 0 also lands here rather than on the cache check.
		if (prodID == 0) {
			model.removeAllRows();
			product2ID = prodID;
			productID = -1;
			return;
		}
		// The early return ignores addStar, removeSizeStar and the other arguments. A second call
		// for the same product with different flags keeps the earlier list.
		if (optimiseCombo && (product2ID == prodID)) {
			return;
		}
		product2ID = prodID;
		// Invalidates the customer/product cache, because the model will no longer hold contract
		// sizes.
		productID = -1;
				
		try {
			List<? extends SizeDefinition> lstSizes;
			// Sorting by code with String.compareTo puts "*" first, because '*' sorts before
			// digits and letters. For example, codes M, *, 38 come out as *, 38, M. This branch
			// ignores plpcForUnqOrPackProd.
			if (sizeStarDisplayedFirst) {
				model.setDataArray(getSizesForProductId(product2ID)
						.stream()
						.sorted(Comparator.comparing(SizeDefinition::getCode))
						.collect(Collectors.toList()));
			} else {
				//if id of product == id of plpcForUnqOrPackProd
				if (plpcForUnqOrPackProd != null && product2ID == plpcForUnqOrPackProd.getProduct().getID()) {
					lstSizes = plpcForUnqOrPackProd.getProduct().getAllProductSizes();
					
					if(ssAllowDeactivateSize) {
						lstSizes = filterInactiveSizes(product2ID, plpcForUnqOrPackProd.getProduct().getAllProductSizes());
					}	
				} else {
					lstSizes = getSizesForProductId(product2ID);
				}
				
				model.setDataArray(lstSizes);
			}

			// removeSizeStar is only honoured when addStar is false. The contains checks keep "*"
			// from appearing twice.
			if (addStar) {
				if (!model.getDataArray().contains(sizeStar)) {
					model.addObject(sizeStar);
				}
			} else if (removeSizeStar) {
				if (model.getDataArray().contains(sizeStar)) {
					model.getDataArray().remove(sizeStar);
				}
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			model.removeAllRows();
		}
	}

	/**
	 * Fetches the product's size definitions and logs how long the server call took, in
	 * milliseconds, with start and end times.
	 */
	private List<? extends SizeDefinition> getSizesForProductId(long productId) throws ServerArchipelException {
		LocalDateTime checkpointStart1 = LocalDateTime.now();

		List<? extends SizeDefinition> allSizes = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllSizeDefinitionsForProduct(productId);

		LocalDateTime checkpointEnd1 = LocalDateTime.now();
		logger.info("getSizesForProductId() took: {} milliseconds ({} -> {} ).", checkpointStart1.until(checkpointEnd1, ChronoUnit.MILLIS), checkpointStart1, checkpointEnd1);
		
		if (ssAllowDeactivateSize) {
			return filterInactiveSizes(productId, allSizes);
		}
		
		return allSizes;
	}

	/**
	 * Sends the sizes' IDs to the contract manager and keeps only sizes whose ID comes back, in
	 * their original order. For example, sizes 10, 11, 12 with a reply of [12, 10] give 10, 12. On
	 * failure the error is handled and an empty list is returned, so the combo shows nothing.
	 */
	private List<SizeDefinition> filterInactiveSizes(long productId, List<? extends SizeDefinition> allSizes) {
		try {
			List<Long> allActiveSizes = ProxyAppServer.getInstance()
					.getContractMgr(getDialogInfo())
					.filterInactiveSizes(productId, allSizes.stream().map(PersistentObject::getID).collect(Collectors.toList()));
			return allSizes.stream()
					.filter(sizeDefinition -> allActiveSizes.contains(sizeDefinition.getID()))
					.collect(Collectors.toList());
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return new ArrayList<>();
		}
	}

	/**
	 * Loads contract sizes for the customer and product, then always runs the active-size filter,
	 * whether or not the deactivate-size setting is on.
	 */
	public void refreshActive(long customerID, long productID) {
		refresh(customerID, productID, true, true);
		List<SizeDefinition> lst = filterInactiveSizes(this.productID, model.getDataArray());
		model.setDataArray(lst);
	}
	
	public void refresh(long customerID, long productID) {
		// Passes onlyFromContract as true, so this overload never falls back to plain product
		// sizes.
		refresh(customerID, productID, true, true);
	}
	
	/**
	 * Uses the same REFRESH_CUST_PROD cache key as refresh and refreshProductContractSizes, so a
	 * call with the same customer and product after either of them returns without loading the
	 * fast variant.
	 */
	public void refreshFast(long customerID, long productID) {
		if (isOptimisedRefreshFor(REFRESH_CUST_PROD) && (this.productID == productID) && (this.customerID == customerID)) {
			return;
		}

		// Sets the customer/product keys before the load, so the keys are updated even if the load
		// fails and the model ends up empty.
		this.productID = productID;
		product2ID = -1;
		this.customerID = customerID;
		try {
			// Raw list types are used here, so the server result is put into the model unchecked.
			List dataArray = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getAllProductContractSizesFast(customerID, productID);
			model.setDataArray(dataArray);
			setLastRefresh(REFRESH_CUST_PROD);
		} catch(Exception ex) {
			ExceptionHandler.handle(ex);
			model.removeAllRows();
		}
		
	}
	
	public void refresh(long customerID, long productID, boolean onlyFromContract, boolean takeSizesFromProductWhenSizeStar) {
		// Returns early only when the superclass reports optimisation for REFRESH_CUST_PROD and
		// both customer and product match the last load.
		if (isOptimisedRefreshFor(REFRESH_CUST_PROD) && (this.productID == productID) && (this.customerID == customerID)) {
			return;
		}

		this.productID = productID;
		product2ID = -1;
		this.customerID = customerID;
		
		try {
			List dataArray = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).
					getAllProductContractSizes(customerID, productID, takeSizesFromProductWhenSizeStar, 0L, false, -1, null);

			// Falls back to all size definitions of the product only when contract sizes are
			// allowed to be missing and the contract query gave none.
			if(!onlyFromContract && (dataArray == null || dataArray.isEmpty())) {
				dataArray = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllSizeDefinitionsForProduct(productID);
			}
			model.setDataArray(dataArray);
			setLastRefresh(REFRESH_CUST_PROD);
		} catch(Exception ex) {
			ExceptionHandler.handle(ex);
			model.removeAllRows();
		}
	}
	
	public void refreshProductContractSizes(long customerID, long productID, Date deliveryDate) {
		// The delivery date is not part of the cache key: a second call with the same customer and
		// product but another date returns early.
		if (isOptimisedRefreshFor(REFRESH_CUST_PROD) && (this.productID == productID) && (this.customerID == customerID)) {
			return;
		}
		
		this.productID = productID;
		product2ID = -1;
		this.customerID = customerID;
		
		try {
			List<? extends SizeDefinition> dataArray = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).
					getAllProductContractSizes(customerID, productID, true, 0L, false, -1, ABSDateUtils.fromDateToLong(deliveryDate));
			
			model.setDataArray(dataArray);
			setLastRefresh(REFRESH_CUST_PROD);
		} catch(Exception ex) {
			ExceptionHandler.handle(ex);
			model.removeAllRows();
		}
	}
	
	public void refreshWithoutStar(long prodID) {
		// Product 0 clears the rows and stores 0 as productID, but leaves localLastRefresh
		// unchanged.
		if(prodID == 0) {
			model.removeAllRows();
			productID = prodID;
			return;
		}
		// The extra check on localLastRefresh is needed because productID is also written by the
		// customer/product and supplier refreshes. For example, after
		// refreshWithoutStarForExternalSupplier(5, 9), calling refreshWithoutStar(5) still reloads
		// because localLastRefresh is 3.
		if (isOptimisedRefreshFor(REFRESH_WITHOUT_STAR) && (productID == prodID) && localLastRefresh == REFRESH_WITHOUT_STAR) {
			return;
		}
		
		productID = prodID;
		try {
			model.setDataArray(ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllSizeDefinitionsForProductWithoutStar(productID));
			setLastRefresh(REFRESH_WITHOUT_STAR);
		} catch(Exception ex) {
			ExceptionHandler.handle(ex);
			model.removeAllRows();
		}
	}

	/**
	 * Populates the size combo with only ACTIVE product sizes (excluding '*')
	 * @param prodID
	 */
	public void refreshWithoutStarAndWithoutInactive(long prodID) {
		// When refreshWithoutStar returns early, the list already in the model is filtered again,
		// which removes nothing new.
		refreshWithoutStar(prodID);

		// Every row is assumed to be a ProductSize. Inactive ones are removed from the model's
		// list in place before it is handed back.
		List<ProductSize> dataArray = model.getDataArray();
		dataArray.removeIf(productSize -> !productSize.isActive());
		model.setDataArray(dataArray);
		
		setLastRefresh(REFRESH_WITHOUT_STAR);
	}
	
	public void refreshWithoutStarForExternalSupplier(long prodID, long supplierID) {
		// A zero product or supplier empties the combo without touching the cache keys.
		if((prodID == 0) || (supplierID == 0)) {
			model.removeAllRows();
			return;
		}
		// This cache check does not depend on the superclass optimisation flag, so a repeat with
		// the same product and supplier always returns early.
		if (productID == prodID && this.supplierID == supplierID && localLastRefresh == REFRESH_WITHOUT_STAR_EXTERNAL_SUPPLIER) {
			return;
		}
		productID = prodID;
		this.supplierID = supplierID;
		try {
			model.setDataArray(ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).
					getAllSizeDefForProductPerSupplierNoStar(prodID, supplierID));
			setLastRefresh(REFRESH_WITHOUT_STAR_EXTERNAL_SUPPLIER);
		} catch(Exception ex) {
			ExceptionHandler.handle(ex);
			model.removeAllRows();
		}
	}
	
	public List getDataArray() {
		return model.getDataArray();
	}
	
	@Override
	public void setLastRefresh(int optimiseMethod) {
		super.setLastRefresh(optimiseMethod);
		localLastRefresh = optimiseMethod;
	}

	/**
	 * Drops each row whose size ID and product ID both match. The rows must be ProductSize
	 * objects. A null list makes this a no-op.
	 */
	public void removeThisProdSize(long productID, long sizeID) {
		List data = model.getDataArray();
		if (data == null) return;
		for (Iterator it = data.iterator(); it.hasNext();) {
			ProductSize prodSize = (ProductSize) it.next();
			if (prodSize.getID() == sizeID && prodSize.getProduct().getID() == productID)
				it.remove();
		}
		// The list edited through the iterator is set back on the model so it is told about the
		// change.
		model.setDataArray(data);
	}

	public void refreshForEmblems(long productID, boolean customSize) {
		// Product 0 switches to the global emblem query instead of loading by product.
		if(productID == 0) {
			refreshForEmblems(customSize);
			return;
		}
		
		try {
			List<? extends SizeDefinition> sizes = getSizesForProductId(productID);
			if (sizes != null) {
				List<SizeDefinition> data= new ArrayList<SizeDefinition>();
				for (SizeDefinition size:sizes) {
					// Keeps emblem sizes other than "*". When customSize is true, only custom
					// sizes are kept too.
					if (size.isUsedForEmblem() && !"*".equals(size.getCode()) && (!customSize || size.isCustomSize()))
						data.add(size);
				}
				model.setDataArray(data);
			} else {
				// A null server result clears the model through setDataArray(null) rather than
				// removeAllRows.
				model.setDataArray(null);
			}
		}catch (Exception ex) {
			model.removeAllRows();
			ExceptionHandler.handle(ex);
		}
	}

	//get all SizeDefinitions used on emblems
	public void refreshForEmblems(boolean customSize) {
		try {
			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("usedForEmblem", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
	    	//the '*' size definition is excluded
			sc.addCondition("code", SelectionCriteria.NOEQUAL, "*", SelectionCriteria.AND);
	    	if(customSize){
	    		sc.addCondition("customSize", SelectionCriteria.EQUAL, true, SelectionCriteria.AND);
			}

			List<SizeDefinition> sizes = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericGetAll(sc, SizeDefinition.class);
			model.setDataArray(sizes);
		} catch (Exception ex) {
			model.removeAllRows();
			ExceptionHandler.handle(ex);
		}
	}
	
	//get all SizeDefinitions
	public void refresh() {
		try {
			SelectionCriteria sc = new SelectionCriteria();
			List<SizeDefinition> dataArray = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericGetAll(sc, SizeDefinition.class);
			model.setDataArray(dataArray);
			productID = -1;
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			model.removeAllRows();
		}
	}
	
	/**
	 * Filters on the client: unfinished-length sizes and "*" are dropped. An empty or null result
	 * is passed to the model as is.
	 */
	public void refreshWithoutStar(){
		try {
			SelectionCriteria sc = new SelectionCriteria();
			List<SizeDefinition> dataArray = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericGetAll(sc, SizeDefinition.class);
			if (dataArray != null && !dataArray.isEmpty()) {
				List<SizeDefinition> data= new ArrayList<SizeDefinition>();
				for (Iterator<SizeDefinition> it = dataArray.iterator(); it.hasNext();) {
					SizeDefinition size = it.next();
					if (!size.isUnfinishedLength() && !"*".equals(size.getCode())) {
						data.add(size);
					}
				}
				model.setDataArray(data);
			} else {
				model.setDataArray(dataArray);
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			model.removeAllRows();
		}		
	}
	
	public void refreshFinishedSizes(long customerID, long productID){		
		// The overloads below fill in defaults: distribution point 0, excludeConvertedPlpc false
		// and fmID -1.
		refreshFinishedSizes(customerID,productID,false);
	}
	
	public void refreshFinishedSizes(long customerID, long productID, boolean excludeConvertedPlpc){		
		refreshFinishedSizes(customerID, productID, 0L, excludeConvertedPlpc);
	}
	
	public void refreshFinishedSizes(long customerID, long productID, long distributionPointID){		
		refreshFinishedSizes(customerID, productID, distributionPointID, false);
	}
	
	public void refreshFinishedSizes(long customerID, long productID, long distributionPointID, boolean excludeConvertedPlpc){		
		refreshFinishedSizes(customerID, productID, distributionPointID, excludeConvertedPlpc, -1);
	}
	
	/**
	 * Loads contract sizes and keeps only finished lengths. None of these overloads touch the
	 * cache keys.
	 */
	public void refreshFinishedSizes(long customerID, long productID, long distributionPointID, boolean excludeConvertedPlpc, long fmID){
		try {
			List<? extends SizeDefinition> dataArray = getProductContractSizes(customerID, productID, distributionPointID, excludeConvertedPlpc, fmID);
	        if (dataArray != null && !dataArray.isEmpty()) {
				List<SizeDefinition> data= new ArrayList<SizeDefinition>();
	            for (Iterator<? extends SizeDefinition> it = dataArray.iterator(); it.hasNext();) {
	                SizeDefinition size = it.next();
					if (!size.isUnfinishedLength()) {
						data.add(size);
					}
				}
				model.setDataArray(data);
			} else {
				model.setDataArray(dataArray);
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			model.removeAllRows();
		}		
	}

	/**
	 * Fetches the product's sizes as a map by ID once and passes it into the contract query. The
	 * same map is then reused to test each returned size's active flag when deactivation is
	 * allowed.
	 */
	private List<? extends SizeDefinition> getProductContractSizes(long customerID, long productID, long distributionPointID, boolean excludeConvertedPlpc, long fmID) throws ServerArchipelException {
		Map<Long, ProductSize> productSizesMap = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getProductAllSizes(productID);

		List<? extends SizeDefinition> allSizes = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getAllProductContractSizes(customerID, productID, true, distributionPointID, excludeConvertedPlpc, fmID, productSizesMap);

		if (ssAllowDeactivateSize) {
			return allSizes.stream().filter(s -> productSizesMap.get(s.getID())
					.isActive()).collect(Collectors.toList());
		}
		return allSizes;
	}
	
	/**
	 * Loads sizes from the customer's product list for the given distribution point, department
	 * and delivery date, with the date converted to a long.
	 */
	public void refreshFinishedSizesForCPL(long customerID, long productID, long distribPointID, long departmentID, Date deliveryDate){
		try {
			List<ProductSize> dataArray = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).
				getProductSizeFromCPL(customerID, productID, distribPointID, departmentID, ABSDateUtils.fromDateToLong(deliveryDate));
			model.setDataArray(dataArray);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			model.removeAllRows();
		}		
	}

	/**
	 * The same contract query as the two-argument customer/product refresh, but with no cache
	 * check and no change to the stored keys.
	 */
	public void refreshContractSizesForUniqueResidentialItem(long customerID, long productID){
		try {
			List<? extends SizeDefinition> dataArray = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getAllProductContractSizes(customerID, productID, true, 0L, false, -1, null);
			
			model.setDataArray(dataArray);
		} catch(Exception ex) {
			ExceptionHandler.handle(ex);
			model.removeAllRows();
		}
	}
	
	/**
	 * Filters the product's sizes to finished lengths. "*" is kept only when withStar is true.
	 */
	public void refreshFinishedSizes(long productID, boolean withStar){
		try {
			List<? extends SizeDefinition> dataArray = getSizesForProductId(productID);
			if (dataArray != null && !dataArray.isEmpty()) {
				List<SizeDefinition> data= new ArrayList<SizeDefinition>();
				for (Iterator<? extends SizeDefinition> it = dataArray.iterator(); it.hasNext();) {
					SizeDefinition size = it.next();
	
					if (!size.isUnfinishedLength() && (withStar || !"*".equals(size.getCode()))) {
						data.add(size);
					}
				}
				model.setDataArray(data);
			} else {
				model.setDataArray(dataArray);
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			model.removeAllRows();
		}		
	}

	public void refreshForWearerEmployment(long productID, WearerEmployment wearerEmployment) {
		// data stays null until a matching inventory is found, so a wearer with no matching
		// inventory leaves the model set to null.
		ArrayList data = null;
		model.removeAllRows();
		List inventories = wearerEmployment.getWearerInventories();
		if (inventories != null && !inventories.isEmpty()) {
			for (Iterator it = inventories.iterator(); it.hasNext();) {
				WearerInventory wi = (WearerInventory) it.next();
				if (wi.getProduct().getID() == productID) {
					if (data == null) data = new ArrayList();
					// One entry is added per matching inventory, so the same size can appear more
					// than once.
					data.add(wi.getSizeDefinition());
				}				
			}
		}
		model.setDataArray(data);
	}

	@Override
	public void removeAllItems() {
		super.removeAllItems();
		customerID = -1;
		productID = -1;
		product2ID = -1;
	}

	public void refreshUnfinishedSizes() {
		try {
			SelectionCriteria sc = new SelectionCriteria();
			// Server-side criterion on the unfinished-length flag. The field name is written in
			// lower case here.
			sc.addCondition("unfinishedlength", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
			List<SizeDefinition> dataArray = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericGetAll(sc, SizeDefinition.class);
			model.setDataArray(dataArray);
		} catch(Exception ex) {
			ExceptionHandler.handle(ex);
			model.removeAllRows();
		}		
	}
	
	public void refreshForCogWashPrices(long product_ID){
		try{
			List<SizeDefinition> dataArray=ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getAllSizesWithCOGPrice(product_ID);
			model.setDataArray(dataArray);
		} catch (Exception ex){
			// Reports the failure in a dialog, unlike most refreshes here, which only pass the
			// error to ExceptionHandler.
			ExceptionHandler.handleWithDialog(ex, "Failed to get sizes having COG price defined!");
			model.removeAllRows();
		}
	}
	
	public void refreshForStockLocation(long locationID,long productID) {
		try {
			List<SizeDefinition> dataArray = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllStockRoomSize(locationID,productID);
			model.setDataArray(dataArray);		
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			model.removeAllRows();
		}
	}	

	/**
	 * Reloads sizes that appear in price lists per customer. The selection is kept across the
	 * reload, and "*" is optionally added.
	 */
	public void refreshForExistingPriceLists(long productID, boolean addStar, long filterForPriceListPerCustomer_CustomerID, long filterForPriceListPerCustomer_FinMethodID) {
		if (productID == 0) {
			model.removeAllRows();
			return;
		}
		// Invalidates the product-only cache, since the model will hold price-list sizes instead.
		product2ID = -1;
		SizeDefinition prevSelectedItem = (SizeDefinition)getSelectedItem();
		try {
			getSizesForExistingPriceLists(productID, filterForPriceListPerCustomer_CustomerID, filterForPriceListPerCustomer_FinMethodID);
			if (addStar && !model.getDataArray().contains(sizeStar)) {
				model.addObject(sizeStar);
			}
			// Restores the item selected before the reload. When there was none, the current
			// selection is set again.
			setSelectedItem(prevSelectedItem != null ? prevSelectedItem : getSelectedItem());
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			model.removeAllRows();
		}
	}

	/**
	 * Fills the model directly rather than returning a list. Inactive sizes are dropped when the
	 * deactivate-size setting is on.
	 */
	private void getSizesForExistingPriceLists(long productID, long filterForPriceListPerCustomerCustomerID, long filterForPriceListPerCustomerFinishingMethodID) throws ServerArchipelException {
		List<? extends SizeDefinition> allSizes = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllProductSizesInPriceListPerCustomer(productID, filterForPriceListPerCustomerCustomerID, filterForPriceListPerCustomerFinishingMethodID);

		if (ssAllowDeactivateSize) {
			model.setDataArray(filterInactiveSizes(productID, allSizes));
		} else {
			model.setDataArray(allSizes);
		}
	}

	public void refreshForExistingPriceLists(long customerID, long productID, long filterForPriceListPerCustomerCustomerID, long filterForPriceListPerCustomerFinishingMethodID) {
		try {
			List<SizeDefinition> dataArray = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getProdContractSizeDefInPriceListPerCustomer(customerID, productID, filterForPriceListPerCustomerCustomerID, filterForPriceListPerCustomerFinishingMethodID);
			if (ssAllowDeactivateSize) {
				model.setDataArray(filterInactiveSizes(productID, dataArray));
			} else {
				model.setDataArray(dataArray);
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			model.removeAllRows();
		}
	}

	public void refreshForAggSupplierProductSize(long productID, long aggSupplierProductSizeID) {
		try {
			List<SizeDefinition> dataArray = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllSizesForProdSizeAggSupplProdSize(productID, aggSupplierProductSizeID);
			// Copies the server result into a new ArrayList before handing it to the model. The
			// same pattern appears in the two aggregate-supplier methods below.
			model.setDataArray(dataArray.stream().collect(Collectors.toCollection(ArrayList::new)));
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, "Failed to get sizes for AggSupplierProductSize!");
			model.removeAllRows();
		}
	}

	public ProductListPerCustomer getParentPlpc() {
		return parentPlpc;
	}

	public void setParentPlpc(ProductListPerCustomer parentPlpc) {
		this.parentPlpc = parentPlpc;
	}
	
	/**
	 * Only columns 0 and 1 get the standard-length renderer. Any other column keeps the renderer
	 * it already has.
	 */
	public void setColoredStandardLength() {
		table.setCellRenderer(0, new SizeColorCellRenderer());
		table.setCellRenderer(1, new SizeColorCellRenderer());
	}
	
	/**
	 * row is an index into the model's list. An empty or null list gives false, and an index error
	 * is handled and also gives false.
	 */
	public boolean isSizeStandardLength(int row) {		
		try {
			if (model.getDataArray() == null || model.getDataArray().isEmpty()) {
				return false;
			}
			SizeDefinition sd = (SizeDefinition)model.getDataArray().get(row);
			return sd.isStandardLength();
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return false;
		}
	}
	
	public void refreshForResidentialRent(long customerID, long productID, Date date) {
	   	try {	   		
	   		List<SizeDefinition> dataArray = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).loadResidentialRentSizeDefinitionsForProduct(customerID, ABSDateUtils.fromDateToLong(date), productID);
			model.setDataArray(dataArray);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			model.removeAllRows();
		}		
	}

	public JABSTable getTable() {
		return table;
	}
	
	/**
	 * Errors empty the model first. The sort then runs on whatever list the model holds, so the
	 * rows are ordered by code.
	 */
	public void refreshFromSizeGroupAndProduct(long sizeGroupID, long productID) {
		try {
			List<SizeDefinition> data  = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllSizeDefinitionsForProductAndGroup(productID, sizeGroupID);
			model.setDataArray(data);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			model.removeAllRows();
		}

		List ar = model.getDataArray();
		Collections.sort(ar, new MySizeComparator());
	}	
	
	/**
	 * Orders rows by code using String natural order. Every element must be a SizeDefinition with
	 * a non-null code.
	 */
	private static class MySizeComparator implements Comparator, Serializable {
		@Override
		public int compare(Object o1, Object o2) {
			SizeDefinition sz1 = (SizeDefinition)o1;
			SizeDefinition sz2 = (SizeDefinition)o2;
			return sz1.getCode().compareTo(sz2.getCode());
		}
	}
	
	public class SizeColorCellRenderer extends DefaultTableCellRenderer {
		/**
		 * transient keeps the resource bundle out of the renderer's serialised form.
		 */
		protected transient ABSResourceBundle res = ABSResourceBundle.getBundle("PlantProcess_Res");

		@Override
		public Component getTableCellRendererComponent(
				JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {					
			if (value == null) {
				// A null cell is drawn as an empty string, without the standard-length styling.
				return super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, col);
			}
						
			// Converts the view row to a model row, because isSizeStandardLength indexes the
			// model's list.
			int modelRow = getTable().convertViewRowToModelRow(row);
			if (isSizeStandardLength(modelRow)){
				// DefaultTableCellRenderer.setBackground also sets its unselected background, so
				// setting green before the super call makes green the colour used for unselected
				// rows.
				setBackground(ABSStyleProperties.NEW_GREEN_COLOR); 
			}
			
			Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
			setOpaque(true);
			if(isSizeStandardLength(modelRow)) {
				// Bold is applied after the super call, because DefaultTableCellRenderer resets
				// the font to the table's font there.
				setFont(getFont().deriveFont(Font.BOLD));
			}
			return comp;
		}		
	}
	public void setDataArray(List<PersistentObjectDesc> list) {
		model.setDataArray(list);
	}

	/**
	 * Mirrors refreshWithoutStarForExternalSupplier and shares its
	 * REFRESH_WITHOUT_STAR_EXTERNAL_SUPPLIER key. After one of the two runs, the other returns
	 * early for the same product and supplier.
	 */
	public void refreshWithoutStarForExternalSupplierAdvancedPurchasing(long prodID, long supplierID) {
		if((prodID == 0) || (supplierID == 0)) {
			model.removeAllRows();
			return;
		}
		if (productID == prodID && this.supplierID == supplierID && localLastRefresh == REFRESH_WITHOUT_STAR_EXTERNAL_SUPPLIER) {
			return;
		}
		productID = prodID;
		this.supplierID = supplierID;
		try {
			model.setDataArray(ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).
					getAllSizeDefForAggSupplierProductNoStar(prodID, supplierID));
			setLastRefresh(REFRESH_WITHOUT_STAR_EXTERNAL_SUPPLIER);
		} catch(Exception ex) {
			ExceptionHandler.handle(ex);
			model.removeAllRows();
		}
	}

	public void refreshForAggSupplierProduct(long productID, long aggSupplierProductID) {
		try {
			List<SizeDefinition> dataArray = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllSizesForProdSizeAggSupplProduct(productID, aggSupplierProductID);
			model.setDataArray(dataArray.stream().collect(Collectors.toCollection(ArrayList::new)));
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, "Failed to get sizes for AggSupplierProductSize!");
			model.removeAllRows();
		}
	}

	public void refreshForSupplierModel(long productID, long supplierModelID) {
		try {
			List<SizeDefinition> dataArray = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllSizesForProdSizeAggSupplModel(productID, supplierModelID);
			model.setDataArray(dataArray.stream().collect(Collectors.toCollection(ArrayList::new)));
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, "Failed to get sizes for AggSupplierProductSize!");
			model.removeAllRows();
		}
	}

	//refreshes with all sizes that have no rentBM1CPWMax at product level
	public void refreshSizeForRentBM1CPWMax(long customerID, long productID){
		try {
			List<SizeDefinition> dataArray = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getSizeDefinitionsWithNoRentBM1CPWMax(customerID, productID);
			model.setDataArray(dataArray);
		} catch (Exception ex){
			ExceptionHandler.handle(ex);
			model.removeAllRows();
		}
	}

	public void refreshForIssueWorkOrdersInBatch(SelectionCriteria sc) {
		List<SizeDefinition> sizeList = null;
		// Clears first. The finally block then sets whatever was loaded, which is null when the
		// query failed.
		model.removeAllRows();
		
		try {			
			sizeList = ProxyAppServer.getInstance().getIssueWorkOrdersInBatchMgr(getDialogInfo()).getSizeDefinitionsLinkedToWorkOrders(sc);
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		} finally {
			model.setDataArray(sizeList);
		}
	}

	public void refreshForBandWashPrice(long generalPriceListID,long productID) {
		try {
			// Loads sizes for the general price list and product through the revenue price band
			// manager. On failure the combo is emptied.
			model.setDataArray(ProxyAppServer.getInstance().getRevenuePriceBandMgr(getDialogInfo()).getSizesForGeneralPriceList(generalPriceListID, productID));
		} catch (Exception e) {
			ExceptionHandler.handle(e);
			model.removeAllRows();
		}
	}
}
