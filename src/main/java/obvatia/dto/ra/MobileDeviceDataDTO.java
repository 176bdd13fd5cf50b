/*
 * Carries a mobile device's session and reference data as one JSON-mapped object. It holds
 * identifiers for the device, user and plant, application version strings, an error code, and
 * dozens of typed lists of related records. Jackson maps each field to and from the short JSON key
 * named in its @JsonProperty annotation. Every accessor reads or assigns its field directly, with
 * no validation, copying or cross-field logic, so fields can be filled in any order. Only
 * closedContactsIDsList starts non-null; every other object field is null until set. Because the
 * class implements Serializable, Java serialization of an instance also walks every list and its
 * elements, and those element types must be serializable too.
 */
package obvatia.dto.ra;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * MobileDevice data DTO
 *
 */

public class MobileDeviceDataDTO implements Serializable{

	@JsonProperty("MBID")
	private long mobileDeviceID;
	@JsonProperty("SUID")
	private long systemUserID;
	@JsonProperty("MDC")
	private String mobileDeviceCode;
	@JsonProperty("PC")
	private String plantCode;
	@JsonProperty("UN")
	private String username;
	/**
	 * Being a primitive long, this reads 0 when the JSON omits "LT", so a real zero cannot be told
	 * apart from a missing value. The two ID fields above behave the same way with their keys.
	 */
	@JsonProperty("LT")
	private long lastTimestamp;
	@JsonProperty("PN")
	private String plantName;
	@JsonProperty("PA")
	private String plantAddress;
	@JsonProperty("PCI")
	private String plantCity;
	@JsonProperty("PS")
	private String plantState;
    /**
     * Stays null unless a setter call or the "EC" key supplies a value; nothing in this class
     * derives, checks or clears it.
     */
    @JsonProperty("EC")
	private String errorCode;

	@JsonProperty("APPN")
	private String appName;
	@JsonProperty("APPV")
	private String appVersion;
	/**
	 * The field, its getter and its setter all use this spelling, so Java callers must write
	 * getAbssoluteVersion. The JSON key "ABSV" does not depend on it.
	 */
	@JsonProperty("ABSV")
	private String abssoluteVersion;

	/**
	 * Like every list field except closedContactsIDsList, this starts as null. A payload without
	 * "RTL" therefore yields a null list rather than an empty one, and callers must check for null
	 * before iterating.
	 */
	@JsonProperty("RTL")
	private List<RouteDTO> routeList;
	@JsonProperty("CFL")
	private List<ConfigurationDTO> configurationList;
	@JsonProperty("RCL")
	private List<ReasonCodeDTO> reasonCodesList;
	// client data
	@JsonProperty("SEL")
	private List<SeasonDTO> seasonList;
	@JsonProperty("CTL")
	private List<ContainerTypeDTO> containerTypeList;
	@JsonProperty("COL")
	private List<ContainerDTO> containerList;
    /**
     * These five fields begin with a capital letter, unlike the rest. Their accessors still use
     * the usual capitalised get/set names, and their JSON keys come from the annotations as for
     * the other fields.
     */
    @JsonProperty("CCL")
    private List<ContactCategoryDTO> ContactCategoriesList;
    @JsonProperty("CCSL")
    private List<ContactCauseDTO> ContactCausesList;
    @JsonProperty("CRL")
    private List<ContactResolutionDTO> ContactResolutionsList;
    @JsonProperty("CPL")
    private List<ContactPhraseDTO> ContactPhrasesList;
    @JsonProperty("CPFL")
    private List<ContactPersonFunctionDTO> ContactPersonFunctionsList;
    @JsonProperty("CNL")
    private List<ContactDTO> contactList;
    @JsonProperty("CPRL")
    private List<ContactPersonDTO> contactPersonList;
    @JsonProperty("CUPL")
    private List<CustomerProductDTO> customerProductList;
    @JsonProperty("WEL")
    private List<WearerDTO> wearersList;
    @JsonProperty("IWL")
    private List<InactiveWearerDTO> inactiveWearerList;
    @JsonProperty("TTRL")
    private List<TransactionTypeReasonDTO> transTypeReasonList;

	@JsonProperty("DPL")
	private List<DeliveryPointDTO> deliveryPointList;
	@JsonProperty("DTL")
	private List<DepartmentDTO> departmentList;
	@JsonProperty("WFL")
	private List<WearerFunctionDTO> wearerFunctionList;
	@JsonProperty("LKL")
	private List<LockerDTO> lockerList;
	@JsonProperty("PRL")
	private List<ProductDTO> productList;
	@JsonProperty("FML")
	private List<FinishingMethodDTO> finishingMethodList;
	@JsonProperty("SDL")
	private List<SizeDTO> sizeDefitionList;
	@JsonProperty("PSL")
	private List<ProductSizeDTO> productSizeList;
	@JsonProperty("ETL")
	private List<EmblemTemplateDTO> emblemTemplateList;
	@JsonProperty("SIL")
	private List<StandardInventoryDTO> standardInventoryList;
	@JsonProperty("FGL")
	private List<FlagDTO> flagList;
	@JsonProperty("GIL")
	private List<GarmentIDDTO> garmentIDList;
	@JsonProperty("DPTL")
	private List<DistributionPointDTO> distributionPointList;
	@JsonProperty("DPUL")
	private List<DeliveryPickUpDTO> deliveryPickUpList;
	@JsonProperty("RDL")
	private List<ReliefDriverDTO> reliefDriversList;
	@JsonProperty("STL")
	private List<StatusRADTO> statusList;
	@JsonProperty("UICL")
	private List<UniqueIdConfigurationDTO> uniqueIdConfigList;
	@JsonProperty("CSL")
	private List<CustomerDTO> customersList;
	@JsonProperty("STTL")
	private List<StatementDTO> statementList;
	@JsonProperty("OIL")
	private List<OpenInvoiceDTO> openInvoiceList;
	@JsonProperty("MGL")
	private List<ModificationGroupDTO> modificationGroupList;
	@JsonProperty("MOL")
	private List<ModificationDTO> modificationList;
	@JsonProperty("GRL") // grades
	private List<GradeDTO> gradeList;
	@JsonProperty("GEL") // genders
	private List<GenderDTO> genderList;

	@JsonProperty("CPPL") // consumption point - product settings
	private List<ConsumpPointProdDTO> consumpPointProdList;
	@JsonProperty("RCTL") // contract details
	private List<RSContractsDTO> rsContractList;
	@JsonProperty("FDSL") // contract details
	private List<FirstDeliverySchemeDTO> firstDeliverySchemeList;
	/**
	 * Holds bare Integer values rather than DTO objects, so the JSON under "DFL" is an array of
	 * numbers.
	 */
	@JsonProperty("DFL") // contract details
	private List<Integer> deliveryFrequencyList;

	@JsonProperty("CPQL") // contract details
	private List<RSContractProdQMGLDTO> rsContractProdQMGLList;
	@JsonProperty("DPIL") // DeliveryPoint Image List
	private List<DeliveryPointImageDTO> deliveryPointImageList;
	@JsonProperty("UISCL") //Unique Item Service Content List
	private List<UISContentDTO> uniqueItemServiceContentList;
	@JsonProperty("UISL") //Unique Item Service List
	private List<UISItemDTO> uniqueItemServiceList;
	@JsonProperty("MHL") // MAAT Headers
	private List<MAATHeaderDTO> maaTHeaderList;
	@JsonProperty("MDL") // MAAT Details
	private List<MAATDetailDTO> maaTDetailList;
	@JsonProperty("MCUL") // Mat Carry Units
	private List<MatCarryUnitDTO> matCarryUnitList;
	@JsonProperty("MIDL") // Mat ID Definition List
	private List<MatIDDTO> matIDList;

	@JsonProperty("RSCPL") // contract products
	private List<RSContractProdDTO> rsContractProductList;
	@JsonProperty("OPL") // Order priority List
	private List<OrderPriorityDTO> orderPriorityList;
	@JsonProperty("TSL") // TruckStock List
	private List<TruckStockDTO> truckStockList;
	@JsonProperty("CSH") // customer smart barcode history
	private List<CustomerSBCHistoryDTO> customerSmartBarcodeHistoryList;
	/**
	 * Initialised to an empty ArrayList, so a payload lacking "CCI" leaves an empty list in place.
	 * A JSON null for "CCI" or a setter call with null can still replace it with null.
	 */
	@JsonProperty("CCI") // Closed Contacts IDs list
	private List<Long> closedContactsIDsList = new ArrayList<>(); // extra list for closed contacts IDs
	@JsonProperty("ATL")
	private List<TruckDTO> activeTruckList;
	@JsonProperty("ITL")
	private List<IntegrityDTO> integrityList;

	@JsonProperty("AOL") // Actions List Order By Impact
	private List<StopActionOrderDTO> stopActionsOrderList;

	/**
	 * A new list is added the same way as this one: a field with its own unused key annotation
	 * plus a getter and setter. Reusing a key already taken above would give Jackson two
	 * properties with the same name.
	 */
	@JsonProperty("ILTL")// InvoiceLineType List
	private List<InvoiceLineTypeDTO> invoiceLineTypeList;

	/**
	 * Setters assign the argument as is, with no range or null check, so any long, including 0 or
	 * a negative value, is accepted.
	 */
	public void setMobileDeviceID(long mobileDeviceID) {
		this.mobileDeviceID = mobileDeviceID;
	}
	public long getMobileDeviceID() {
		return mobileDeviceID;
	}
	public void setSystemUserID(long systemUserID) {
		this.systemUserID = systemUserID;
	}
	public long getSystemUserID() {
		return systemUserID;
	}
	/**
	 * Accepts null or any string. The plant fields below behave the same way, and nothing checks
	 * that code, name, address, city and state belong together.
	 */
	public void setMobileDeviceCode(String mobileDeviceCode) {
		this.mobileDeviceCode = mobileDeviceCode;
	}
	public String getMobileDeviceCode() {
		return mobileDeviceCode;
	}
	public void setPlantCode(String plantCode) {
		this.plantCode = plantCode;
	}
	public String getPlantCode() {
		return plantCode;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getUsername() {
		return username;
	}
	/**
	 * Stored exactly as given; nothing here converts units or compares the value with the current
	 * time.
	 */
	public void setLastTimestamp(long lastTimestamp) {
		this.lastTimestamp = lastTimestamp;
	}
	public long getLastTimestamp() {
		return lastTimestamp;
	}
	public void setPlantName(String plantName) {
		this.plantName = plantName;
	}
	public String getPlantName() {
		return plantName;
	}
	public void setPlantAddress(String plantAddress) {
		this.plantAddress = plantAddress;
	}
	public String getPlantAddress() {
		return plantAddress;
	}
	public void setPlantCity(String plantCity) {
		this.plantCity = plantCity;
	}
	public String getPlantCity() {
		return plantCity;
	}
	public void setPlantState(String plantState) {
		this.plantState = plantState;
	}
	public String getPlantState() {
		return plantState;
	}
	/**
	 * Null or an empty string is stored as is, and the class attaches no meaning to particular
	 * codes.
	 */
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	public String getErrorCode() {
		return errorCode;
	}

	/**
	 * The app name, version and ABSV strings are kept as plain text; no parsing or ordering of
	 * versions happens in this class.
	 */
	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAbssoluteVersion(String abssoluteVersion) {
		this.abssoluteVersion = abssoluteVersion;
	}

	public String getAbssoluteVersion() {
		return abssoluteVersion;
	}

	/**
	 * Keeps the caller's list reference itself, not a copy. Later changes the caller makes to that
	 * list show up in this object and in any JSON written afterwards, and passing null clears the
	 * field.
	 */
	public void setRouteList(List<RouteDTO> routeList) {
		this.routeList = routeList;
	}

	/**
	 * Returns the live list or null, so adding to or removing from the result changes this
	 * object's state directly. The same reference sharing applies to every list getter below.
	 */
	public List<RouteDTO> getRouteList() {
		return routeList;
	}

	public void setConfigurationList(List<ConfigurationDTO> configurationList) {
		this.configurationList = configurationList;
	}
	public List<ConfigurationDTO> getConfigurationList() {
		return configurationList;
	}
	public void setReasonCodesList(List<ReasonCodeDTO> reasonCodesList) {
		this.reasonCodesList = reasonCodesList;
	}
	public List<ReasonCodeDTO> getReasonCodesList() {
		return reasonCodesList;
	}
	public void setSeasonList(List<SeasonDTO> seasonList) {
		this.seasonList = seasonList;
	}
	public List<SeasonDTO> getSeasonList() {
		return seasonList;
	}


	public void setContainerTypeList(List<ContainerTypeDTO> containerTypeList) {
		this.containerTypeList = containerTypeList;
	}
	public List<ContainerTypeDTO> getContainerTypeList() {
		return containerTypeList;
	}
	public void setContainerList(List<ContainerDTO> containerList) {
		this.containerList = containerList;
	}
	public List<ContainerDTO> getContainerList() {
		return containerList;
	}

    /**
     * The accessors in this group return and assign the capitalised fields directly and share
     * references in the same way as the other list accessors.
     */
    public List<ContactCategoryDTO> getContactCategoriesList() {
        return ContactCategoriesList;
    }

    public void setContactCategoriesList(List<ContactCategoryDTO> ContactCategoriesList) {
        this.ContactCategoriesList = ContactCategoriesList;
    }

    public List<ContactCauseDTO> getContactCausesList() {
        return ContactCausesList;
    }

    public void setContactCausesList(List<ContactCauseDTO> ContactCausesList) {
        this.ContactCausesList = ContactCausesList;
    }

    public List<ContactResolutionDTO> getContactResolutionsList() {
        return ContactResolutionsList;
    }

    public void setContactResolutionsList(List<ContactResolutionDTO> ContactResolutionsList) {
        this.ContactResolutionsList = ContactResolutionsList;
    }

    public List<ContactPhraseDTO> getContactPhrasesList() {
        return ContactPhrasesList;
    }

    public void setContactPhrasesList(List<ContactPhraseDTO> ContactPhrasesList) {
        this.ContactPhrasesList = ContactPhrasesList;
    }

    public void setCustomerProductList(List<CustomerProductDTO> customerProductList) {
        this.customerProductList = customerProductList;
    }

    public List<CustomerProductDTO> getCustomerProductList() {
        return customerProductList;
    }

    public void setWearersList(List<WearerDTO> wearersList) {
        this.wearersList = wearersList;
    }

	public List<WearerDTO> getWearersList() {
        return wearersList;
    }

	public void setTransTypeReasonList(List<TransactionTypeReasonDTO> transTypeReasonList) {
		this.transTypeReasonList = transTypeReasonList;
	}

	public List<TransactionTypeReasonDTO> getTransTypeReasonList() {
		return transTypeReasonList;
	}

	public List<DeliveryPointDTO> getDeliveryPointList() {
		return deliveryPointList;
	}
	public void setDeliveryPointList(List<DeliveryPointDTO> deliveryPointList) {
		this.deliveryPointList = deliveryPointList;
	}
	public void setDepartmentList(List<DepartmentDTO> departmentList) {
		this.departmentList = departmentList;
	}
	public List<DepartmentDTO> getDepartmentList() {
		return departmentList;
	}
	public void setWearerFunctionList(List<WearerFunctionDTO> wearerFunctionList) {
		this.wearerFunctionList = wearerFunctionList;
	}
	public List<WearerFunctionDTO> getWearerFunctionList() {
		return wearerFunctionList;
	}
	public void setLockerList(List<LockerDTO> lockerList) {
		this.lockerList = lockerList;
	}
	public List<LockerDTO> getLockerList() {
		return lockerList;
	}
	public void setProductList(List<ProductDTO> productList) {
		this.productList = productList;
	}
	public List<ProductDTO> getProductList() {
		return productList;
	}
	public void setFinishingMethodList(List<FinishingMethodDTO> finishingMethodList) {
		this.finishingMethodList = finishingMethodList;
	}
	public List<FinishingMethodDTO> getFinishingMethodList() {
		return finishingMethodList;
	}
	/**
	 * The accessor pair keeps the field's spelling, so callers use getSizeDefitionList and
	 * setSizeDefitionList.
	 */
	public void setSizeDefitionList(List<SizeDTO> sizeDefitionList) {
		this.sizeDefitionList = sizeDefitionList;
	}
	public List<SizeDTO> getSizeDefitionList() {
		return sizeDefitionList;
	}
	public void setProductSizeList(List<ProductSizeDTO> productSizeList) {
		this.productSizeList = productSizeList;
	}
	public List<ProductSizeDTO> getProductSizeList() {
		return productSizeList;
	}
	public void setEmblemTemplateList(List<EmblemTemplateDTO> emblemTemplateList) {
		this.emblemTemplateList = emblemTemplateList;
	}
	public List<EmblemTemplateDTO> getEmblemTemplateList() {
		return emblemTemplateList;
	}
	public void setStandardInventoryList(List<StandardInventoryDTO> standardInventoryList) {
		this.standardInventoryList = standardInventoryList;
	}
	public List<StandardInventoryDTO> getStandardInventoryList() {
		return standardInventoryList;
	}
	public void setFlagList(List<FlagDTO> flagList) {
		this.flagList = flagList;
	}
	public List<FlagDTO> getFlagList() {
		return flagList;
	}
	public void setGarmentIDList(List<GarmentIDDTO> garmentIDList) {
		this.garmentIDList = garmentIDList;
	}
	public List<GarmentIDDTO> getGarmentIDList() {
		return garmentIDList;
	}
	public List<ContactPersonFunctionDTO> getContactPersonFunctionsList() {
		return ContactPersonFunctionsList;
	}
	/**
	 * Assigns without the this prefix because the parameter name differs from the field only in
	 * the case of its first letter. The left side is therefore the field, not the parameter.
	 */
	public void setContactPersonFunctionsList(List<ContactPersonFunctionDTO> contactPersonFunctionsList) {
		ContactPersonFunctionsList = contactPersonFunctionsList;
	}
	public void setContactList(List<ContactDTO> contactList) {
		this.contactList = contactList;
	}
	public List<ContactDTO> getContactList() {
		return contactList;
	}

	public List<ContactPersonDTO> getContactPersonList() {
		return contactPersonList;
	}
	public void setContactPersonList(List<ContactPersonDTO> contactPersonList) {
		this.contactPersonList = contactPersonList;
	}

	public List<DistributionPointDTO> getDistributionPointList() {
		return distributionPointList;
	}

	public void setDistributionPointList(List<DistributionPointDTO> distributionPointList) {
		this.distributionPointList = distributionPointList;
	}

	public List<DeliveryPickUpDTO> getDeliveryPickUpList() {
		return deliveryPickUpList;
	}

	public void setDeliveryPickUpList(List<DeliveryPickUpDTO> deliveryPickUpList) {
		this.deliveryPickUpList = deliveryPickUpList;
	}

	public List<ReliefDriverDTO> getReliefDriversList() {
		return reliefDriversList;
	}

	public void setReliefDriversList(List<ReliefDriverDTO> reliefDriversList) {
		this.reliefDriversList = reliefDriversList;
	}

	public List<StatusRADTO> getStatusList() {
		return statusList;
	}

	public void setStatusList(List<StatusRADTO> statusList) {
		this.statusList = statusList;
	}

	public List<UniqueIdConfigurationDTO> getUniqueIdConfigList() {
		return uniqueIdConfigList;
	}

	public void setUniqueIdConfigList(List<UniqueIdConfigurationDTO> uniqueIdConfigList) {
		this.uniqueIdConfigList = uniqueIdConfigList;
	}

	public List<InactiveWearerDTO> getInactiveWearerList() {
		return inactiveWearerList;
	}

	public void setInactiveWearerList(List<InactiveWearerDTO> inactiveWearerList) {
		this.inactiveWearerList = inactiveWearerList;
	}

	public List<CustomerDTO> getCustomersList() {
		return customersList;
	}

	public void setCustomersList(List<CustomerDTO> customersList) {
		this.customersList = customersList;
	}

	public List<StatementDTO> getStatementList() {
		return statementList;
	}

	public void setStatementList(List<StatementDTO> statementList) {
		this.statementList = statementList;
	}

	public List<OpenInvoiceDTO> getOpenInvoiceList() {
		return openInvoiceList;
	}

	public void setOpenInvoiceList(List<OpenInvoiceDTO> openInvoiceList) {
		this.openInvoiceList = openInvoiceList;
	}

	public void setModificationGroupList(List<ModificationGroupDTO> modificationGroupList) {
		this.modificationGroupList = modificationGroupList;
	}
	public List<ModificationGroupDTO> getModificationGroupList() {
		return modificationGroupList;
	}

	public void setModificationList(List<ModificationDTO> modificationList) {
		this.modificationList = modificationList;
	}
	public List<ModificationDTO> getModificationList() {
		return modificationList;
	}

	public List<GradeDTO> getGradeList() {
		return gradeList;
	}

	public void setGradeList(List<GradeDTO> gradeList) {
		this.gradeList = gradeList;
	}

	public List<GenderDTO> getGenderList() {
		return genderList;
	}

	public void setGenderList(List<GenderDTO> genderList) {
		this.genderList = genderList;
	}


	public List<ConsumpPointProdDTO> getConsumpPointProdList() {
		return consumpPointProdList;
	}

	public void setConsumpPointProdList(List<ConsumpPointProdDTO> consumpPointProdList) {
		this.consumpPointProdList = consumpPointProdList;
	}

	public List<RSContractsDTO> getRsContractList() {
		return rsContractList;
	}

	public void setRsContractList(List<RSContractsDTO> rsContractList) {
		this.rsContractList = rsContractList;
	}

	public List<FirstDeliverySchemeDTO> getFirstDeliverySchemeList() {
		return firstDeliverySchemeList;
	}

	public void setFirstDeliverySchemeList(List<FirstDeliverySchemeDTO> firstDeliverySchemeList) {
		this.firstDeliverySchemeList = firstDeliverySchemeList;
	}

	/**
	 * Returns null when no "DFL" key was read. Elements may themselves be null Integers, since
	 * List<Integer> allows that, so each one needs a check before unboxing to int.
	 */
	public List<Integer> getDeliveryFrequencyList() {
		return deliveryFrequencyList;
	}

	public void setDeliveryFrequencyList(List<Integer> deliveryFrequencyList) {
		this.deliveryFrequencyList = deliveryFrequencyList;
	}

	public List<RSContractProdQMGLDTO> getRsContractProdQMGLList() {
		return rsContractProdQMGLList;
	}

	public void setRsContractProdQMGLList(List<RSContractProdQMGLDTO> rsContractProdQMGLList) {
		this.rsContractProdQMGLList = rsContractProdQMGLList;
	}

	public List<DeliveryPointImageDTO> getDeliveryPointImageList() {
		return deliveryPointImageList;
	}

	public void setDeliveryPointImageList(List<DeliveryPointImageDTO> deliveryPointImageList) {
		this.deliveryPointImageList = deliveryPointImageList;
	}

	public void setUniqueItemServiceContentList(List<UISContentDTO> uniqueItemServiceContentList) {
		this.uniqueItemServiceContentList = uniqueItemServiceContentList;
	}

	public List<UISContentDTO> getUniqueItemServiceContentList() {
		return uniqueItemServiceContentList;
	}

	public List<UISItemDTO> getUniqueItemServiceList() {
		return uniqueItemServiceList;
	}

	public void setUniqueItemServiceList(List<UISItemDTO> uniqueItemServiceList) {
		this.uniqueItemServiceList = uniqueItemServiceList;
	}

	public List<MAATHeaderDTO> getMaaTHeaderList() {
		return maaTHeaderList;
	}

	public void setMaaTHeaderList(List<MAATHeaderDTO> maaTHeaderList) {
		this.maaTHeaderList = maaTHeaderList;
	}

	public List<MAATDetailDTO> getMaaTDetailList() {
		return maaTDetailList;
	}

	public void setMaaTDetailList(List<MAATDetailDTO> maaTDetailList) {
		this.maaTDetailList = maaTDetailList;
	}

	public List<MatCarryUnitDTO> getMatCarryUnitList() {
		return matCarryUnitList;
	}

	public void setMatCarryUnitList(List<MatCarryUnitDTO> matCarryUnitList) {
		this.matCarryUnitList = matCarryUnitList;
	}

	public List<MatIDDTO> getMatIDList() {
		return matIDList;
	}

	public void setMatIDList(List<MatIDDTO> matIDList) {
		this.matIDList = matIDList;
	}


	public List<RSContractProdDTO> getRsContractProductList() {
		return rsContractProductList;
	}

	public void setRsContractProductList(List<RSContractProdDTO> rsContractProductList) {
		this.rsContractProductList = rsContractProductList;
	}

	public List<OrderPriorityDTO> getOrderPriorityList() {
		return orderPriorityList;
	}

	public void setOrderPriorityList(List<OrderPriorityDTO> orderPriorityList) {
		this.orderPriorityList = orderPriorityList;
	}

	public List<TruckStockDTO> getTruckStockList() {
		return truckStockList;
	}

	public void setTruckStockList(List<TruckStockDTO> truckStockList) {
		this.truckStockList = truckStockList;
	}

	/**
	 * The accessor names drop the List suffix that the field carries. Code must call
	 * getCustomerSmartBarcodeHistory and setCustomerSmartBarcodeHistory to reach
	 * customerSmartBarcodeHistoryList.
	 */
	public List<CustomerSBCHistoryDTO> getCustomerSmartBarcodeHistory() {
		return customerSmartBarcodeHistoryList;
	}

	public void setCustomerSmartBarcodeHistory(List<CustomerSBCHistoryDTO> customerSmartBarcodeHistoryList) {
		this.customerSmartBarcodeHistoryList = customerSmartBarcodeHistoryList;
	}

	/**
	 * Returns the empty list created at construction unless a setter call or the "CCI" key
	 * replaced it. Callers can skip a null check only while nothing has set this field to null.
	 */
	public List<Long> getClosedContactsIDsList() {
		return closedContactsIDsList;
	}

	/**
	 * Replaces the initial list rather than adding to it. Passing null removes the non-null
	 * default that sets this field apart from the other lists.
	 */
	public void setClosedContactsIDsList(List<Long> closedContactsIDsList) {
		this.closedContactsIDsList = closedContactsIDsList;
	}

	public List<TruckDTO> getActiveTruckList() {
		return activeTruckList;
	}

	public void setActiveTruckList(List<TruckDTO> activeTruckList) {
		this.activeTruckList = activeTruckList;
	}

	public List<IntegrityDTO> getIntegrityList() {
		return integrityList;
	}

	public List<StopActionOrderDTO> getStopActionsOrderList() {
		return stopActionsOrderList;
	}

	public void setStopActionsOrderList(List<StopActionOrderDTO> stopActionsOrderList) {
		this.stopActionsOrderList = stopActionsOrderList;
	}

	/**
	 * This setter sits after the stop-actions pair, apart from its getter. The placement has no
	 * effect, because each accessor touches only its own field.
	 */
	public void setIntegrityList(List<IntegrityDTO> integrityList) {
		this.integrityList = integrityList;
	}

	/**
	 * As with the other list setters, null leaves the field null. Jackson then writes it as a JSON
	 * null under "ILTL" unless the mapper is configured to omit null values.
	 */
	public void setInvoiceLineTypeList(List<InvoiceLineTypeDTO> invoiceLineTypeList) {
		this.invoiceLineTypeList = invoiceLineTypeList;
	}

	/**
	 * Returns null until a setter call or the "ILTL" key provides a list.
	 */
	public List<InvoiceLineTypeDTO> getInvoiceLineTypeList() {
		return invoiceLineTypeList;
	}
}
