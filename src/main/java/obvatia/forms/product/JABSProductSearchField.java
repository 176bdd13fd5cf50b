package obvatia.forms.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.Product;
import obvatia.models.product.ProductTableModelForSearch;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSExclusiveSearchField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ITableRowHelper;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Search field of products (or models). Each filter that a form sets becomes a condition of every
 * search: by code as well as in the search dialog.
 */
public class JABSProductSearchField extends JABSExclusiveSearchField<Product> {

	private static final long serialVersionUID = 1L;
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("Product_Res");
	/** Conditions (property and value) of the filters set on the field. */
	private final Map<String, Object> filters = new LinkedHashMap<>();
	private List<Integer> allowedTypesOfMerchandize = new ArrayList<>();
	/** 'P' products, 'M' models, 'B' both. */
	private char type = 'P';
	private boolean alwaysTypeBoth;

	public JABSProductSearchField(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setTitle(res.getString("titleSearchForProducts"));
		setFaddingLabelText(getTitle());
		setInnerFaddingLabelText(res.getString("titleFoundProducts"));
		setErrorMessageNotFound(res.getString("msgProductNotFound"));
		setUppercase(true);
	}

	public Product getSelectedProduct() {
		return getPersistentObject();
	}

	@Override
	public Product getPersistentObject() {
		return (Product) super.getPersistentObject();
	}

	/** The message shown when no product has the entered code. */
	public String getErrorMessageNotFound() {
		return res.getString("msgProductNotFound");
	}

	@Override
	public void setPersistentObject(PersistentObject object) {
		// A null object clears both the code and the description.
		this.po = object;
		Product product = (Product) object;
		setDisplayedCode(product == null ? null : product.getCode());
		// The description in the current language if the product has one, else the product's own
		// description.
		setDisplayedDescription(product == null ? null : product.getDescription(ABSSettings.getCurrentLanguage()) != null
				? product.getDescription(ABSSettings.getCurrentLanguage()).getDescription() : product.getDescription());
		((ABSSearchControlEditor) editor).setItemFocusLost();
	}

	@Override
	public void initTableModel() {
		tblSearchResultsModel = new ProductTableModelForSearch(getDialogInfo());
	}

	/** The rows of the search dialog are the products laid out by the model's row helper, as its getObjectAt reads them. */
	@Override
	public void addRowsInTableModelForCondition(SelectionCriteria sc) throws Exception {
		// The query uses the criteria for the table, and each product is turned into a row by the
		// model's helper.
		ITableRowHelper rowHelper = ((ProductTableModelForSearch) tblSearchResultsModel).getRowHelper();
		setDataArrayNoRemoteDataContainer(ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
				.genericGetAll(getSelectionCriteriaForTable(sc), Product.class).stream().map(rowHelper::mapObjectToRow).toList());
	}

	@Override
	public void addRowsInListModel() {
		// Cleared first so repeated calls do not add the entries twice. Index 0 is code and index
		// 1 is description, as getPropertyNameForListIndex expects.
		columnSelectionModel.removeAllElements();
		columnSelectionModel.addElement(res.getString("Code"));
		columnSelectionModel.addElement(res.getString("Description"));
	}

	@Override
	public String getPropertyNameForListIndex(int selectionCriteriaRow) {
		// Every index other than 0 searches on description.
		return selectionCriteriaRow == 0 ? "code" : "description";
	}

	@Override
	public SelectionCriteria createSelectionCriteriaFromFilters() {
		SelectionCriteria sc = super.createSelectionCriteriaFromFilters();
		// Filters are joined with AND in the order they were first set; setting a filter again
		// replaces its value but keeps its place.
		filters.forEach((property, value) -> sc.addCondition(property, SelectionCriteria.EQUAL, value, SelectionCriteria.AND));
		// An empty list means any type of merchandise.
		if (!allowedTypesOfMerchandize.isEmpty()) {
			sc.addCondition("typeOfMerchandise", SelectionCriteria.IN, new ArrayList<>(allowedTypesOfMerchandize), SelectionCriteria.AND);
		}
		// Type 'M' adds model = "Y". Type 'P' (or any character other than 'B') adds model = "N".
		// 'B' or alwaysTypeBoth adds no condition.
		if (!alwaysTypeBoth && type != 'B') {
			sc.addCondition("model", SelectionCriteria.EQUAL, type == 'M' ? "Y" : "N", SelectionCriteria.AND);
		}
		return sc;
	}

	/**
	 * On adds or replaces the condition for the property; off removes it, and removing an absent
	 * one does nothing.
	 */
	private void filter(String property, boolean on, Object value) {
		if (on) {
			filters.put(property, value);
		} else {
			filters.remove(property);
		}
	}

	public void setType(char type) {
		this.type = type;
	}

	/** Searches products and models alike, whatever type is set. */
	public void setAlwaysTypeBoth(boolean alwaysTypeBoth) {
		this.alwaysTypeBoth = alwaysTypeBoth;
	}

	/** Only products of these types of merchandise (1 linen, 2 garment, 3 sales item, 4 service emblem). */
	public void setAllowedTypesOfMerchandize(int... types) {
		// Replaces the previous list. For example, (1, 2) allows linen and garment only; no
		// arguments allow every type.
		allowedTypesOfMerchandize = new ArrayList<>();
		Arrays.stream(types).forEach(allowedTypesOfMerchandize::add);
	}

	public List<Integer> getAllowedTypesOfMerchandizes() {
		return allowedTypesOfMerchandize;
	}

	public void setFilterForActive(boolean filter) {
		filter("active", filter, "Y");
	}

	public void setFilterForActiveOnStockProduct(boolean filter) {
		filter("activeOnStockProduct", filter, "Y");
	}

	/** Only products of this pack type; -1 any pack type. */
	public void setFilterForPackType(int packType) {
		// Only -1 removes the filter; every other value, 0 included, filters.
		filter("packType", packType != -1, packType);
	}

	/** Only products with a sterile setting on OR packs; -1 any. */
	public void setFilterForSterileOnORPacks(int sterile) {
		// Only -1 removes the filter; every other value, 0 included, filters.
		filter("sterileOnORPacks", sterile != -1, sterile);
	}

	public void setFilterForMultiPlantSetting() {
		// Stores the plant of the business unit that is current at the time of the call.
		filter("plantSetting_plant_id", true, ABSSettings.getCurrentBusinessUnit().getPlant().getID());
	}

	/** Only products on the customer's product list; -1 any customer. */
	public void setFilterForCustomer(long customerID) {
		filter("customer_id", customerID > 0, customerID);
	}

	public void setFilterForPriceListPerCustomer(long customerID) {
		// An ID of 0 or less removes the filter.
		filter("priceListCustomer_id", customerID > 0, customerID);
	}

	public void setFilterForActiveContractsProductsForCustomerID(long customerID) {
		// An ID of 0 or less removes the filter.
		filter("activeContractProductsCustomer_id", customerID > 0, customerID);
	}

	public void setFilterForActiveBrandedContractProductsForCustomerID(long customerID) {
		// An ID of 0 or less removes the filter.
		filter("activeBrandedContractProductsCustomer_id", customerID > 0, customerID);
	}

	public void setExcludeConversionOfCustomerID(long customerID) {
		// An ID of 0 or less removes the filter.
		filter("excludeConversionCustomer_id", customerID > 0, customerID);
	}

	/** Only products that a supplier product supplies; -1 any. */
	public void setFilterForSupplierProduct(long supplierProductID) {
		filter("supplierProduct_id", supplierProductID > 0, supplierProductID);
	}

	public void setFilterForServiceItems(boolean filter) {
		filter("serviceItem", filter, "Y");
	}

	public void setSearchForRecordPassiveStock(boolean filter) {
		filter("recordPassiveStock", filter, "Y");
	}

	public void setFilterInternalProcessingCurrentBU(boolean filter) {
		// Stores the ID of the business unit that is current at the time of the call.
		filter("internalProcessingBU_id", filter, ABSSettings.getCurrentBusinessUnit().getID());
	}
}
