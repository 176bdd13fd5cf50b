// Stand-in for the IRemoteBridge of the product's application server, which is not part of this code: the
// start calls (login, session, version, settings, statuses and stays) answer from the seed; every other manager
// method answers from the store by its shape: delete/remove drops its objects, save/insert/update/add/create/store
// keeps them, a list gives the stored objects of its element type that the call's IDs and criteria select
// (StoreFilter), an object is loaded by ID, and anything else gets the default of its return type. Menus answer
// per plant in sequence order, and per user group as the menu editor saved its access rights. A call given a
// callback object tells it that the run ended. No licensed module is granted.
package standin.appserver;

import obvatia.bl.POUpdateInfo;
import obvatia.bl.PersistentObject;
import obvatia.bl.Version;
import obvatia.bl.VersionDto;
import obvatia.bl.VersionEnum;
import obvatia.bl.applicationaccess.CountInfo;
import obvatia.bl.applicationaccess.Grid;
import obvatia.bl.applicationaccess.Menu;
import obvatia.bl.applicationaccess.MenuGroup;
import obvatia.bl.applicationaccess.MenuItem;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.applicationaccess.SystemSetting;
import obvatia.bl.applicationaccess.SystemSettingMin;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.billing.ARTransaction;
import obvatia.bl.billing.InvoiceJobSchedule;
import obvatia.bl.contract.Contract;
import obvatia.bl.contract.ContractCustomer;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Debtor;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.Language;
import obvatia.bl.customer.MissingPricePlpc;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.customer.ProductListPerDistributionPoint;
import obvatia.bl.customer.StandardDeliveryLine;
import obvatia.bl.database.DatabaseScriptCustomer;
import obvatia.bl.delivery.BagTag;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.delivery.PackingNoteLine;
import obvatia.bl.delivery.Status;
import obvatia.bl.delivery.WeighingTicket;
import obvatia.bl.garment.Stay;
import obvatia.bl.garment.Wearer;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Plant;
import obvatia.bl.pwb.Batch;
import obvatia.bl.pwb.BatchColor;
import obvatia.bl.pwb.Client;
import obvatia.bl.pwb.ClientDeliveryNote;
import obvatia.bl.pwb.ClientResident;
import obvatia.bl.pwb.URIScanInfo;
import obvatia.bl.pwb.UniqueResidentialItem;
import obvatia.bl.pwb.UniqueResidentialItemProduct;
import obvatia.bl.scan.BagTagScanInfo;
import obvatia.bl.scan.UniqueItem;
import obvatia.bl.scan.UniqueItemNonPool;
import obvatia.bl.scan.UniqueItemScanInfo;
import obvatia.bl.session.UserSession;
import obvatia.dto.DTOCode;
import obvatia.dto.DTONumber;
import obvatia.dto.delivery.DTOPackingNoteAssembler;
import obvatia.dto.applicationaccess.WorkstationDetailsDTO;
import obvatia.dto.garment.DTOWearerEmploymentSmall;
import obvatia.dto.garment.DTOWearerSmall;
import obvatia.callback.CallbackObject;
import obvatia.exceptions.InvalidSysUserException;
import obvatia.exceptions.JarNotFoundException;
import obvatia.exceptions.NoDataFoundException;
import obvatia.exceptions.UnknownIDCodeException;
import obvatia.proxy.IRemoteBridge;
import obvatia.proxy.RemoteInvocation;
import obvatia.models.customer.CustomerDetailsTableModel;
import obvatia.proxy.RemoteInvocationResult;
import obvatia.util.ABSCripto;
import obvatia.util.ABSDateUtils;
import obvatia.util.MessageQueueThread;
import obvatia.util.SelectionCriteria;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

final class StandInBridge implements IRemoteBridge {

	private static final Logger LOGGER = LogManager.getLogger();

	private final SeedStore store;
	private final Map<String, UserSession> sessions = new ConcurrentHashMap<>();
	private final Map<String, CallbackObject> callbacks = new ConcurrentHashMap<>();
	/** The ID of the stored count info per count call and its arguments. */
	private final Map<String, Long> counts = new ConcurrentHashMap<>();
	/** Per user group the menu items it may open (read-only or not), as the menu editor saved them; a group without any sees every item. */
	private final Map<Long, Map<Long, Boolean>> menuRights = new ConcurrentHashMap<>();
	/** The IDs of the bag tags scanned (processed) so far. */
	private final Set<Long> scannedBagTags = ConcurrentHashMap.newKeySet();
	/** The customers added to each contract (by its ID). */
	private final Map<Long, List<ContractCustomer>> contractCustomers = new ConcurrentHashMap<>();
	/** The customers of each database script (by its ID). */
	private final Map<Long, List<DatabaseScriptCustomer>> scriptCustomers = new ConcurrentHashMap<>();
	private int peakSessions;

	StandInBridge(SeedStore store) {
		this.store = store;
	}

	@Override
	public RemoteInvocationResult invoke(RemoteInvocation invocation) {
		try {
			List<Object> args = new ArrayList<>(invocation.getArguments());
			Object answer = answer(invocation.getLocalMethod(), args, invocation.getSessionUUID() == null ? null : sessions.get(invocation.getSessionUUID()));
			// a packing note without stored containers holds an empty list of them
			if (answer instanceof PackingNote note && note.getAllPNContainers() == null) {
				note.setAllPNContainers(new ArrayList<>());
			}
			// the run of a call that reports through a callback object ends when the call returns
			for (Object arg : args) {
				if (arg instanceof CallbackObject callback) {
					callback.addMessage(invocation.getLocalMethod().getName() + " ended");
					callback.endProcess();
				}
			}
			return new RemoteInvocationResult(answer);
		} catch (Exception e) {
			LOGGER.debug("{} refused", invocation, e);
			return new RemoteInvocationResult((Throwable) e);
		}
	}

	@Override
	public String retrieveCallbackObjectIdentifierForResumableProcessingMethod(RemoteInvocation invocation) {
		return null;
	}

	private Object answer(Method method, List<Object> args, UserSession current) throws Exception {
		String name = method.getName();
		args.stream().filter(CallbackObject.class::isInstance).forEach(arg -> callbacks.put(((CallbackObject) arg).getIdentifier(), (CallbackObject) arg));
		switch (method.getDeclaringClass().getSimpleName() + "." + name) {
			case "IDeliveryMgr.getDetailsAllPackingAndDeliveryNotes":
				return store.list(PackingNote.class).stream().filter(pn -> StoreFilter.selects(pn, args, store))
						.map(pn -> DTOPackingNoteAssembler.createDTOPackingNote(pn, store.list(Language.class).get(0).getID()))
						.collect(Collectors.toList());
			case "IDeliveryMgr.processDeliveryNote":
				// the note becomes a (printed) delivery note
				store.get(PackingNote.class, ((PackingNote) args.get(0)).getID()).setStatus(store.list(Status.class).stream()
						.filter(st -> "PN".equals(st.getStatusType()) && "30".equals(st.getCode())).findFirst().orElse(null));
				return null;
			case "IDeliveryMgr.addPackingNote":
				// a note to be numbered comes with number 0: it gets the next after the highest stored
				if (args.get(0) instanceof PackingNote added && added.getNoteNumber() == 0) {
					added.setNoteNumber(store.list(PackingNote.class).stream().mapToLong(PackingNote::getNoteNumber).max().orElse(0) + 1);
				}
				return byShape(method, args);
			case "IDeliveryMgr.updatePackingNoteStatusAndRetrieveUpdateInfo":
				// the stored note gets the note status of the code
				PackingNote changed = store.get(PackingNote.class, (Long) args.get(0));
				if (changed != null) {
					changed.setStatus(store.list(Status.class).stream().filter(st -> "PN".equals(st.getStatusType()) && args.get(1).equals(st.getCode())).findFirst().orElse(changed.getStatus()));
				}
				return null;
			case "IDeliveryMgr.hasLinesWithPutup":
				// a stored line of the note with a quantity to deliver or delivered
				return store.list(PackingNoteLine.class).stream().anyMatch(line -> line.getPackingNote() != null && line.getPackingNote().getID() == (Long) args.get(0)
						&& (line.getToBeDeliveredAmount() > 0 || line.getDeliveredAmount() != null && line.getDeliveredAmount() > 0));
			case "IBillingMgr.getInvoiceJobSchedules":
				// the schedules that the criteria select, of the processing date (args 1) when given, only those still scheduled (status 1) when asked
				Date processing = ABSDateUtils.fromLongToDate((Long) args.get(1));
				return store.list(InvoiceJobSchedule.class).stream().filter(s -> args.get(0) == null || StoreFilter.meets(s, (SelectionCriteria) args.get(0)))
						.filter(s -> processing == null || processing.toString().equals(String.valueOf(s.getProcessingDate())))
						.filter(s -> !(Boolean) args.get(2) || s.getStatus() == 1).collect(Collectors.toList());
			case "IDeliveryMgr.getStatus":
				return store.list(Status.class).stream().filter(st -> args.get(0).equals(st.getStatusType()) && args.get(1).equals(st.getCode())).findFirst().orElse(null);
			case "ICustomerMgr.getLanguageForCustomer":
				Customer customer = store.get(Customer.class, (Long) args.get(0));
				return customer == null ? null : customer.getLanguage();
			case "IAuthenticationMgr.login":
				return login(args);
			case "IAuthenticationMgr.logout":
				sessions.remove((String) args.get(0));
				return null;
			case "IAuthenticationMgr.getWsInfoForLogin", "IAuthenticationMgr.getWorkstationByNumber", "IAuthenticationMgr.getExistingWorkstation":
				return workstation((String) args.get(0));
			case "IHelperMgr.updateUserSession":
				UserSession session = (UserSession) args.get(0);
				sessions.put(session.getSessionUUID(), session);
				return session;
			case "IServerVersionCheckMgr.getServerVer":
				return serverVersion();
			case "IServerVersionCheckMgr.getServerVersion":
				return serverVersion().toString();
			case "ISystemSettingsAndModulesMgr.retrieveModuleLists":
				Map<String, Map<String, String>> modules = new HashMap<>();
				store.list(Plant.class).forEach(plant -> modules.put(plant.getCode(), new HashMap<>()));
				return modules;
			case "ISystemSettingsAndModulesMgr.getSystemSettingsList":
				return settings((Plant) args.get(0));
			case "ISystemSettingsAndModulesMgr.getSettingValue":
				SystemSettingMin setting = settings((Plant) args.get(0)).get((String) args.get(1));
				return setting == null ? null : setting.getValue();
			case "IConfigurationMgr.getSystemSetting":
				return store.list(SystemSetting.class).stream().filter(s -> s.getName().equals(args.get(1)) && (s.getPlant() == null || s.getPlant().getID() == (Long) args.get(0)))
						.findFirst().orElse(null);
			case "ISystemSettingsAndModulesMgr.isSettingUsedAsDefault":
				setting = settings(store.get(Plant.class, (Long) args.get(0))).get((String) args.get(1));
				return setting != null && setting.isUsedAsDefault();
			case "IConfigurationMgr.getWorkstation":
				// by station number (the touch-screen apps); by ID it loads as any object
				if (args.get(0) instanceof String number) {
					return workstation(number);
				}
				return byShape(method, args);
			case "IConfigurationMgr.getWorkstationForScreen":
				WorkstationDetailsDTO details = new WorkstationDetailsDTO();
				details.setWorkstation(store.get(Workstation.class, (Long) args.get(0)));
				return details;
			case "IConfigurationMgr.checkOverlapMinMaxRanges":
				// the other ranges of the package type whose minimum..maximum meets the one given
				return store.list(UniqueIdConfiguration.class).stream()
						.filter(r -> r.getID() != (Long) args.get(0) && r.getPackageType() == (Integer) args.get(4)
								&& r.getMinimumRange().compareTo((String) args.get(3)) <= 0 && r.getMaximumRange().compareTo((String) args.get(2)) >= 0)
						.collect(Collectors.toList());
			case "IConfigurationMgr.getCountInfo", "IConfigurationMgr.getCountInfoForResidentials":
				// the stored counts of a station (or customer) and application profile: a new one starts at zero
				CountInfo count = store.get(CountInfo.class, counts.getOrDefault(name + args, 0L));
				if (count == null) {
					count = new CountInfo();
					store.put(count);
					counts.put(name + args, count.getID());
				}
				return count;
			case "ICallbackManager.retrieveCallbackObject":
				return callbacks.get((String) args.get(0));
			case "IConfigurationMgr.getDataForLicenseScreen":
				// licensed, current and peak users (single, then full): a licence that grants nothing
				return new ArrayList<>(List.of(0, 0, 0, sessions.size(), 0, peakSessions));
			case "IApplicationAccessMgr.getAuditTableNames":
				return store.list(PersistentObject.class).stream().map(po -> po.getClass().getSimpleName().toUpperCase()).distinct().sorted()
						.collect(Collectors.toCollection(ArrayList::new));
			case "IHelperMgr.getFirstID":
				// the first ID in table (args 0) whose column (args 2) holds the value (args 3)
				SelectionCriteria column = new SelectionCriteria();
				column.addEqualCondition((String) args.get(2), args.get(3));
				return store.list(PersistentObject.class).stream().filter(po -> po.getClass().getSimpleName().equalsIgnoreCase((String) args.get(0)))
						.filter(po -> StoreFilter.meets(po, column)).mapToLong(PersistentObject::getID).min().orElse(0);
			case "ICustomerMgr.getCustomerInfoForCFD":
				// the customer, as its own debtor holding its billing info, and no credit history
				Customer cfd = store.get(Customer.class, (Long) args.get(0));
				if (cfd == null || cfd.getCustomerBillingInfo() == null) {
					return null;
				}
				Debtor debtor = new Debtor(cfd.getID());
				debtor.setCustomerBillingInfo(cfd.getCustomerBillingInfo());
				field(Customer.class, "debtor").set(cfd, debtor);
				return new ArrayList<>(Arrays.asList(cfd, null));
			case "IBillingMgr.getCreditARTransactions", "IBillingMgr.getDebitARTransactions":
				// the credit transactions (payments) or the debit ones (invoices, charges) billed to the customer
				Customer billed = store.get(Customer.class, (Long) args.get(name.startsWith("getCredit") ? 0 : 1));
				String side = name.startsWith("getCredit") ? "C" : "D";
				return store.list(ARTransaction.class).stream().filter(t -> side.equals(t.getDebitCredit()) && billed != null
						&& t.getBillToCustomerLinK() != null && t.getBillToCustomerLinK().getCustomerNumber() == billed.getNumber())
						.collect(Collectors.toCollection(ArrayList::new));
			case "IGenericManager.getPOUpdateInfo":
				PersistentObject updated = store.get(PersistentObject.class, (Long) args.get(1));
				return updated == null ? null : new POUpdateInfo(updated.getSystemUserID(), updated.getTimestamp());
			case "ICustomerMgr.getNoDistrPointsPerCustomer":
				return (int) store.list(DistributionPoint.class).stream().filter(dp -> dp.getDepartment() != null && dp.getDepartment().getCustomer() != null
						&& dp.getDepartment().getCustomer().getID() == (Long) args.get(0)).count();
			case "IContractMgr.getAllPLPDPForPLPC":
				// the consumption point's entries of the product list entry's product, size and finishing method
				ProductListPerCustomer entry = store.get(ProductListPerCustomer.class, (Long) args.get(0));
				return store.list(ProductListPerDistributionPoint.class).stream().filter(plpdp -> entry != null && plpdp.getDistributionPoint() != null
						&& plpdp.getDistributionPoint().getID() == (Long) args.get(1) && sameID(plpdp.getProduct(), entry.getProduct())
						&& sameID(plpdp.getSizeDefinition(), entry.getSizeDefinition()) && sameID(plpdp.getFinishingMethod(), entry.getFinishingMethod()))
						.collect(Collectors.toCollection(ArrayList::new));
			case "ICustomerMgr.getAllWCustomers":
				return store.list(Customer.class).stream().filter(c -> StoreFilter.meets(c, (SelectionCriteria) args.get(0))).collect(Collectors.toList());
			case "ICustomerMgr.getCustomerDetailsDataContainer":
				return customerRows((SelectionCriteria) args.get(0));
			case "IContractMgr.getAvailableCustomersForAddingToContract":
				return contractCandidates((Long) args.get(0), current);
			case "IContractMgr.processAddCustomersToContract":
				// kept apart from the store: a contract customer is a Contract, which the contract lists would show
				for (Object added : (List<?>) args.get(2)) {
					((ContractCustomer) added).setContract((Contract) args.get(1));
					((ContractCustomer) added).setID(store.newID());
					contractCustomers.computeIfAbsent(((Contract) args.get(1)).getID(), k -> new ArrayList<>()).add((ContractCustomer) added);
				}
				return null;
			case "IContractMgr.loadAllContractCustomers":
				return new ArrayList<>(contractCustomers.getOrDefault((Long) args.get(0), List.of()));
			case "IScanMgr.getBagTagScanInfo":
				return bagTagInfo((String) args.get(0));
			case "IPWBMgr.getURIForScanID":
				return uriInfo((String) args.get(0));
			case "IPWBMgr.getURIforINSCAN":
				// an unknown code is an unknown ID when the caller asks for that
				try {
					return uriInfo((String) args.get(0));
				} catch (NoDataFoundException e) {
					if ((Boolean) args.get(3)) {
						throw new UnknownIDCodeException(e.getMessage());
					}
					throw e;
				}
			case "IPWBMgr.getClientDelNoteIDInBatch":
				ClientDeliveryNote clientNote = clientNote((Long) args.get(0), (Long) args.get(1), false);
				return clientNote == null ? -1L : clientNote.getID();
			case "IPWBMgr.getClientDeliveryNoteForBulk":
				return clientNote((Long) args.get(0), (Long) args.get(1), true);
			case "IPWBMgr.processSelectClient":
				// the batch (args 0), client (args 2) and weights (args 7, 8) of the note
				clientNote = clientNote((Long) args.get(2), (Long) args.get(0), true);
				if (clientNote != null) {
					clientNote.setGrossWeight(clientNote.getGrossWeight() + (Double) args.get(7));
					clientNote.setTareWeight(clientNote.getTareWeight() + (Double) args.get(8));
					clientNote.setOrigin((Integer) args.get(14));
				}
				return clientNote;
			case "IPWBMgr.processURIforINSCANBulk", "IPWBMgr.processURIforINSCANClient":
				// the item is in-scanned on the note (bulk: args 4, per client: args 1)
				UniqueResidentialItem inscanned = store.get(UniqueResidentialItem.class, (Long) args.get(0));
				if (inscanned != null) {
					inscanned.setLastInscanDelNote(store.get(ClientDeliveryNote.class, (Long) args.get(name.endsWith("Bulk") ? 4 : 1)));
					inscanned.setLastInScanDate(new Timestamp(System.currentTimeMillis()));
					inscanned.setLastStayDate(inscanned.getLastInScanDate());
					inscanned.setNumberOfWashes(inscanned.getNumberOfWashes() + 1);
				}
				return null;
			case "IApplicationAccessMgr.findGridByName":
				return store.list(Grid.class).stream().filter(g -> args.get(0).equals(g.getName())).findFirst().orElse(null);
			case "IApplicationAccessMgr.storeGridAndRelatedData":
				// the grid of the class name, once
				if (store.list(Grid.class).stream().noneMatch(g -> args.get(0).equals(g.getName()))) {
					Grid grid = new Grid();
					grid.setName((String) args.get(0));
					store.put(grid);
				}
				return null;
			case "IScanMgr.processScanBagTag":
				scannedBagTags.add(((BagTagScanInfo) args.get(0)).getId());
				return args.get(0);
			case "IScanMgr.getNumberOfScannedBags":
				// the scanned bag tags on the packing note of this one
				BagTag scanned = store.get(BagTag.class, (Long) args.get(1));
				return (int) store.list(BagTag.class).stream().filter(t -> scannedBagTags.contains(t.getID()) && scanned != null
						&& (t.getID() == scanned.getID() || t.getPackingNote() != null && scanned.getPackingNote() != null && t.getPackingNote().getID() == scanned.getPackingNote().getID())).count();
			case "IDeliveryMgr.getAllWeighingTicketsForTSSearchField":
				// the status codes come apart from the criteria
				return castList(byShape(method, args), WeighingTicket.class).stream()
						.filter(t -> t.getStatus() != null && castList(args.get(1), String.class).contains(t.getStatus().getCode())).collect(Collectors.toList());
			case "IGarmentMgr.getAllPrices":
				return held((Long) args.get(0), "allPrices");
			case "IGarmentMgr.getAllLabelLayoutEngines":
				return held((Long) args.get(0), "allEngines");
			case "ICustomerMgr.getCollectionForMissingPrices":
				// the products of the customer's product list without a price of the type
				List<MissingPricePlpc> missing = new ArrayList<>();
				for (ProductListPerCustomer plpc : store.list(ProductListPerCustomer.class)) {
					if (plpc.getCustomer() != null && plpc.getCustomer().getID() == (Long) args.get(0) && plpc.getProduct() != null
							&& (plpc.getAllPrices((Integer) args.get(1)) == null || plpc.getAllPrices((Integer) args.get(1)).isEmpty())) {
						MissingPricePlpc row = new MissingPricePlpc();
						field(MissingPricePlpc.class, "productCode").set(row, plpc.getProduct().getCode());
						field(MissingPricePlpc.class, "productDescription").set(row, plpc.getProduct().getDescription());
						field(MissingPricePlpc.class, "priceType").set(row, args.get(1));
						missing.add(row);
					}
				}
				return missing;
			case "IApplicationAccessMgr.getMenuTree":
				return menus((Long) args.get(0), null);
			case "IApplicationAccessMgr.getMenuTreePerUserGroup":
				// the callers pass the user group first, then the plant
				return menus((Long) args.get(1), (Long) args.get(0));
			case "IApplicationAccessMgr.getMenuCollectionPerSystemUser":
				SysUserProfile menuUser = store.get(SysUserProfile.class, (Long) args.get(0));
				return menus((Long) args.get(1), menuUser == null || menuUser.getUserGroup() == null ? null : menuUser.getUserGroup().getID());
			case "IApplicationAccessMgr.updateAllMenusPerUserGroup":
				Map<Long, Boolean> rights = new HashMap<>();
				for (Menu menu : castList(args.get(1), Menu.class)) {
					menu.getMenuGroups().stream().flatMap(group -> group.getMenuItems().stream()).filter(MenuItem::isVisible).forEach(item -> rights.put(item.getID(), item.isReadOnly()));
				}
				menuRights.put((Long) args.get(0), rights);
				return withRights(castList(args.get(1), Menu.class), (Long) args.get(0));
			case "IApplicationAccessMgr.getAllMenusPerUserGroup":
				// the callers pass the user group
				return withRights(castList(args.get(1), Menu.class), (Long) args.get(0));
			case "IScanMgr.getUniqueItemInfoForScan":
				// the stored garment of the scanned ID code, as the scanning screens see it
				return scanInfo((String) args.stream().filter(String.class::isInstance).findFirst().orElse(null));
			case "IGarmentMgr.getShortWearerEmploymentsForCustomer":
				// the wearers (per employment) of the customer, as the wearers screen lists them
				return wearerRows((Long) args.get(0), (Boolean) args.get(1));
			case "IAppServerCache.getAllSysUsersInfo":
				Map<Long, SysUserProfile> users = new HashMap<>();
				store.list(SysUserProfile.class).forEach(user -> users.put(user.getID(), user));
				return users;
			case "IAppServerCache.getSysUserName":
				SysUserProfile user = store.get(SysUserProfile.class, (Long) args.get(0));
				return user == null ? null : user.getName();
			case "IAppServerCache.getStatusesHT":
				ConcurrentMap<String, ConcurrentMap<String, Long>> statuses = new ConcurrentHashMap<>();
				store.list(Status.class).forEach(status -> statuses.computeIfAbsent(status.getStatusType(), type -> new ConcurrentHashMap<>()).put(status.getCode(), status.getID()));
				return statuses;
			case "IAppServerCache.getStaysHT":
				ConcurrentMap<Integer, ConcurrentMap<Integer, Long>> stays = new ConcurrentHashMap<>();
				store.list(Stay.class).forEach(stay -> stays.computeIfAbsent((int) stay.getStayType(), type -> new ConcurrentHashMap<>()).put(stay.getStayNr(), stay.getID()));
				return stays;
			default:
				if (args.size() == 1 && args.get(0) instanceof Menu menu && List.of("genericCreate", "genericUpdate", "genericCreateOrUpdate").contains(name)) {
					return saveMenu(menu);
				}
				if (List.of("genericCreate", "genericLoadAll", "genericDelete").contains(name)
						&& args.stream().anyMatch(arg -> arg instanceof DatabaseScriptCustomer || arg == DatabaseScriptCustomer.class)) {
					return scriptCustomers(name, args);
				}
				String answer = args.isEmpty() ? store.answer(name) : null;
				return answer != null ? store.value(answer, method.getReturnType()) : byShape(method, args);
		}
	}

	/** The customers of a database script (each row holds its script's ID), kept apart from the store: added, listed by the script's ID, deleted by the row passed. */
	private Object scriptCustomers(String name, List<Object> args) {
		if (args.get(0) instanceof DatabaseScriptCustomer row) {
			List<DatabaseScriptCustomer> rows = scriptCustomers.computeIfAbsent(row.getID(), k -> new ArrayList<>());
			rows.removeIf(r -> r.getCustomer() != null && row.getCustomer() != null && r.getCustomer().getID() == row.getCustomer().getID());
			if (!name.startsWith("genericDelete")) {
				rows.add(row);
			}
			return name.startsWith("genericCreate") ? row.getID() : null;
		}
		return name.equals("genericLoadAll") ? new ArrayList<>(scriptCustomers.getOrDefault((Long) args.get(0), List.of())) : null;
	}

	/** A known user with the password (encrypted as the client sends it, unless the login says it is plain) gets a new session. */
	private UserSession login(List<Object> args) throws Exception {
		String userName = (String) args.get(0);
		String password = (String) args.get(1);
		boolean full = args.size() == 13;
		boolean encrypted = !full || (Boolean) args.get(12);
		long plantID = full ? (Long) args.get(10) : -1;
		SysUserProfile user = store.list(SysUserProfile.class).stream().filter(u -> u.getName().equalsIgnoreCase(userName)).findFirst().orElse(null);
		if (user == null || password == null || !password.equals(encrypted ? ABSCripto.encryptPassword(user.getPassword()) : user.getPassword())) {
			throw new InvalidSysUserException("Invalid user name or password");
		}
		UserSession session = new UserSession();
		session.setSessionUUID(UUID.randomUUID().toString());
		session.setObjectID(store.newID());
		session.setSysUserProfile(user);
		Workstation workstation = workstation((String) args.get(3));
		if (workstation != null) {
			session.setWorkstationID(workstation.getID());
			session.setWorkstationCode(workstation.getCode());
		}
		List<BusinessUnit> units = store.list(BusinessUnit.class);
		BusinessUnit unit = units.stream().filter(bu -> bu.getPlant() != null && bu.getPlant().getID() == plantID).findFirst()
				.orElse(workstation != null && workstation.getBusinessUnit() != null ? workstation.getBusinessUnit() : units.isEmpty() ? null : units.get(0));
		session.setBusinessUnit(unit);
		Language language = user.getLanguage() != null ? user.getLanguage() : store.list(Language.class).get(0);
		session.setCurrentLanguage(language);
		session.setCurrentLanguageForMenu(language);
		sessions.put(session.getSessionUUID(), session);
		peakSessions = Math.max(peakSessions, sessions.size());
		return session;
	}

	/** The scan info of the garment (unique item) with the ID code; an unknown code is not found. */
	private UniqueItemScanInfo scanInfo(String idCode) throws NoDataFoundException {
		UniqueItem item = store.list(UniqueItem.class).stream().filter(ui -> ui.getPrimaryID() != null && ui.getPrimaryID().equalsIgnoreCase(idCode))
				.findFirst().orElseThrow(() -> new NoDataFoundException("ID code " + idCode + " not found"));
		UniqueItemScanInfo info = new UniqueItemScanInfo();
		info.setId(item.getID());
		info.setPrimaryID(item.getPrimaryID());
		if (item.getCustomer() != null) {
			info.setCustomerID(item.getCustomer().getID());
			info.setCustomerNumber(item.getCustomer().getNumber());
			info.setCustomerName(item.getCustomer().getName());
		}
		if (item instanceof UniqueItemNonPool nonPool && nonPool.getWearerEmployment() != null && nonPool.getWearerEmployment().getWearer() != null) {
			Wearer wearer = nonPool.getWearerEmployment().getWearer();
			info.setWearerConsID(wearer.getID());
			info.setWearerConsNumber(wearer.getWearerNumber());
			info.setWearerConsDescription(wearer.getFullName());
		}
		if (item.getProduct() != null) {
			info.setProductID(item.getProduct().getID());
			info.setProductCode(item.getProduct().getCode());
			info.setProductDescription(item.getProduct().getDescription());
		}
		return info;
	}

	/** The stored employments of the customer's wearers (only those still active, if asked) with the fields that the wearers table shows. */
	private List<DTOWearerEmploymentSmall> wearerRows(long customerID, boolean activeOnly) {
		Date today = new Date(System.currentTimeMillis());
		List<DTOWearerEmploymentSmall> rows = new ArrayList<>();
		for (WearerEmployment employment : store.list(WearerEmployment.class)) {
			Wearer wearer = employment.getWearer();
			if (wearer == null || wearer.getCustomer() == null || wearer.getCustomer().getID() != customerID
					|| activeOnly && wearer.getDateInactive() != null && !wearer.getDateInactive().after(today)) {
				continue;
			}
			DTOWearerSmall dtoWearer = new DTOWearerSmall(wearer.getID(), wearer.getRemark(), wearer.getDateInactive(), wearer.getWearerNumber(), wearer.getFullName(),
					wearer.getSearchName(), wearer.getEmblemName(), wearer.getCustomerEmployeeNumber(), wearer.isDummyForPool(), wearer.getDateActive(),
					wearer.getFlag() == null ? null : new DTOCode(wearer.getFlag().getID(), wearer.getFlag().getCode(), wearer.getFlag().getDescription()), wearer.getFirstName());
			if (wearer.getGender() != null) {
				dtoWearer.setGender(new DTOCode(wearer.getGender().getID(), wearer.getGender().getCode(), wearer.getGender().getDescription()));
			}
			dtoWearer.setSystemUserID(wearer.getSystemUserID());
			dtoWearer.setTimestamp(wearer.getTimestamp());
			DTOWearerEmploymentSmall row = new DTOWearerEmploymentSmall(employment.getID());
			row.setDTOWearer(dtoWearer);
			row.setSequenceNumber(employment.getSequenceNumber());
			row.setCustomerId(customerID);
			row.setCustomerNumber(wearer.getCustomer().getNumber());
			row.setCustomerName(wearer.getCustomer().getName());
			DistributionPoint point = employment.getDistributionPoint();
			if (point != null) {
				row.setDistributionPoint(new DTONumber(point.getID(), point.getDistributionPointNumber(), point.getDescription()));
				if (point.getDepartment() != null) {
					row.setDTODeptPerDistributionPoint(new DTONumber(point.getDepartment().getID(), point.getDepartment().getNumber(), point.getDepartment().getDescription()));
				}
				if (point.getCostCenter() != null) {
					row.setDistributionPointCostCenter(new DTOCode(point.getCostCenter().getID(), point.getCostCenter().getCode(), point.getCostCenter().getDescription()));
				}
			}
			if (employment.getLocker() != null) {
				row.setLocker(new DTOCode(employment.getLocker().getID(), employment.getLocker().getBank(), employment.getLocker().getLocker()));
			}
			if (employment.getWearerFunction() != null) {
				row.setWearerFunction(new DTOCode(employment.getWearerFunction().getID(), employment.getWearerFunction().getCode(), employment.getWearerFunction().getDescription()));
			}
			if (employment.getGarmentDispenser() != null) {
				row.setGarmentDispenser(new DTOCode(employment.getGarmentDispenser().getID(), employment.getGarmentDispenser().getCode(), employment.getGarmentDispenser().getDescription()));
			}
			if (employment.getDeliveryPoint() != null) {
				row.setDeliveryPoint(new DTOCode(employment.getDeliveryPoint().getID(), employment.getDeliveryPoint().getCode(), employment.getDeliveryPoint().getDescription()));
			}
			row.setCardNumber(employment.getCardNumber());
			row.setDispenseCredit(employment.getDispenseCredit());
			row.setSystemUserID(employment.getSystemUserID());
			row.setTimestamp(employment.getTimestamp());
			rows.add(row);
		}
		return rows;
	}

	/** The plant's menus (a copy) in sequence order, with their groups and items; for a user group, only the items it may open. */
	private ArrayList<Menu> menus(long plantID, Long userGroupID) throws IOException, ClassNotFoundException {
		Map<Long, Boolean> rights = userGroupID == null ? null : menuRights.get(userGroupID);
		ArrayList<Menu> menus = new ArrayList<>();
		for (Menu stored : store.list(Menu.class)) {
			if (stored.getPlantID() == plantID) {
				// as stored: unchanged since loaded
				Menu menu = copy(stored);
				menu.setDbFlag('X');
				for (MenuGroup group : menu.getMenuGroups()) {
					group.setDbFlag('X');
					group.getMenuItems().forEach(item -> item.setDbFlag('X'));
					group.getMenuItems().removeIf(item -> rights != null && !rights.containsKey(item.getID()));
					group.getMenuItems().forEach(item -> item.setReadOnly(rights != null && rights.get(item.getID())));
					group.getMenuItems().sort(Comparator.comparingInt(MenuItem::getSequenceNumber));
				}
				menu.getMenuGroups().removeIf(group -> rights != null && group.getMenuItems().isEmpty());
				menu.getMenuGroups().sort(Comparator.comparingInt(MenuGroup::getSequenceNumber));
				if (rights == null || !menu.getMenuGroups().isEmpty()) {
					menus.add(menu);
				}
			}
		}
		menus.sort(Comparator.comparingInt(Menu::getSequenceNumber));
		return menus;
	}

	/** The editor's menus with the items that the user group may open shown (and read-only where so saved); a group without saved rights may open all. */
	private List<Menu> withRights(List<Menu> menus, long userGroupID) {
		Map<Long, Boolean> rights = menuRights.get(userGroupID);
		for (Menu menu : menus) {
			for (MenuGroup group : menu.getMenuGroups()) {
				for (MenuItem item : group.getMenuItems()) {
					item.setVisible(rights == null || rights.containsKey(item.getID()));
					item.setReadOnly(rights != null && Boolean.TRUE.equals(rights.get(item.getID())));
				}
				group.setVisible(group.getMenuItems().stream().anyMatch(MenuItem::isVisible));
			}
			menu.setVisible(menu.getMenuGroups().stream().anyMatch(MenuGroup::isVisible));
		}
		return menus;
	}

	/** Stores the menu as the editor sends it: its groups and items replace those stored before, new ones get an ID. */
	private long saveMenu(Menu menu) {
		store.list(MenuGroup.class).stream().filter(group -> group.getMenu() != null && group.getMenu().getID() == menu.getID()).forEach(group -> {
			group.getMenuItems().forEach(item -> store.remove(item.getID()));
			store.remove(group.getID());
		});
		menu.setDbFlag('X');
		store.put(menu);
		for (MenuGroup group : menu.getMenuGroups()) {
			group.setMenu(menu);
			group.setDbFlag('X');
			store.put(group);
			for (MenuItem item : group.getMenuItems()) {
				item.setMenuGroup(group);
				item.setDbFlag('X');
				store.put(item);
			}
		}
		return menu.getID();
	}

	@SuppressWarnings("unchecked")
	private static <T> List<T> castList(Object list, Class<T> element) {
		return (List<T>) list;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Serializable> T copy(T o) throws IOException, ClassNotFoundException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(o);
		}
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
			return (T) in.readObject();
		}
	}

	/** The dashboard's rows of the customers that the criteria select: the customer's ID twice, then the value of each column's property. */
	private List<List<Object>> customerRows(SelectionCriteria criteria) {
		CustomerDetailsTableModel columns = new CustomerDetailsTableModel(null, (byte) 2);
		List<List<Object>> rows = new ArrayList<>();
		for (Customer customer : store.list(Customer.class)) {
			if (StoreFilter.meets(customer, criteria)) {
				List<Object> row = new ArrayList<>(List.of(customer.getID(), customer.getID()));
				for (int col = 0; col < columns.getColumnCount(); col++) {
					Object value = StoreFilter.property(customer, columns.getColumnProperty(col));
					row.add(value instanceof Number number ? (Object) number.longValue() : value instanceof String ? value : null);
				}
				rows.add(row);
			}
		}
		return rows;
	}

	/** The customers of the session's plant that are not yet on the contract. */
	private List<ContractCustomer> contractCandidates(long contractID, UserSession session) {
		Plant plant = session == null || session.getBusinessUnit() == null ? null : session.getBusinessUnit().getPlant();
		List<ContractCustomer> candidates = new ArrayList<>();
		for (Customer customer : store.list(Customer.class)) {
			boolean onContract = contractCustomers.getOrDefault(contractID, List.of()).stream()
					.anyMatch(cc -> cc.getCustomer() != null && cc.getCustomer().getID() == customer.getID());
			if (!onContract && (plant == null || customer.getDefaultBU() == null || customer.getDefaultBU().getPlant() == null
					|| customer.getDefaultBU().getPlant().getID() == plant.getID())) {
				ContractCustomer candidate = new ContractCustomer(customer);
				candidate.setCustomerID(customer.getID());
				candidate.setContractID(contractID);
				candidates.add(candidate);
			}
		}
		return candidates;
	}

	/** The scan info of the stored bag tag with the tracking number, from its packing note; null when there is none. */
	private BagTagScanInfo bagTagInfo(String trackingNumber) {
		BagTag tag = store.list(BagTag.class).stream().filter(t -> t.getPrimaryID() != null && t.getPrimaryID().equalsIgnoreCase(trackingNumber)).findFirst().orElse(null);
		if (tag == null) {
			return null;
		}
		BagTagScanInfo info = new BagTagScanInfo();
		info.setId(tag.getID());
		info.setRouteNumber(-1);
		PackingNote note = tag.getPackingNote();
		if (note != null) {
			info.setTotalBags((int) store.list(BagTag.class).stream().filter(t -> t.getPackingNote() != null && t.getPackingNote().getID() == note.getID()).count());
			info.setBagTagPlannedDeliveryDate(note.getDeliveryDate());
			if (note.getCustomer() != null) {
				info.setCustomerID(note.getCustomer().getID());
				info.setCustomerNumber(note.getCustomer().getNumber());
				info.setCustomerName(note.getCustomer().getName());
			}
			if (note.getDepartment() != null) {
				info.setDepartmentNumber(note.getDepartment().getNumber());
				info.setDepartmentDescription(note.getDepartment().getDescription());
			}
			if (note.getDistributionPoint() != null) {
				info.setDipID(note.getDistributionPoint().getID());
				info.setDipNr(note.getDistributionPoint().getDistributionPointNumber());
				info.setDipDescription(note.getDistributionPoint().getDescription());
			}
			if (note.getRoute() != null) {
				info.setRouteNumber(note.getRoute().getRouteNumber());
				info.setRouteDesc(note.getRoute().getDescription());
			}
		}
		return info;
	}

	/** The scan info of the stored unique residential item with the ID code; an unknown code is not found. */
	private URIScanInfo uriInfo(String idCode) throws NoDataFoundException {
		UniqueResidentialItem item = store.list(UniqueResidentialItem.class).stream().filter(u -> u.getPrimaryid() != null && u.getPrimaryid().equalsIgnoreCase(idCode))
				.findFirst().orElseThrow(() -> new NoDataFoundException("ID code " + idCode + " not found"));
		URIScanInfo info = new URIScanInfo();
		info.setId(item.getID());
		info.setStayChangeDate(item.getLastStayDate());
		info.setStayDescription(item.getStay() == null ? null : item.getStay().getFactoryDescription());
		info.setStatusDescription(item.getStatus() == null ? null : item.getStatus().getFactoryDescription());
		Client client = item.getClient();
		if (client != null) {
			info.setClientID(client.getID());
			info.setClientName(client.getName());
			info.setClientNumber((int) client.getClientNumber());
			info.setClientPresortNumber(client.getPresortNumber());
			if (client.getCustomer() != null) {
				info.setCustomerID(client.getCustomer().getID());
				info.setCustomerNumber(client.getCustomer().getNumber());
				info.setCustomerName(client.getCustomer().getName());
			}
			if (client instanceof ClientResident resident && resident.getDepartmentRoom() != null) {
				info.setRoomNo(resident.getDepartmentRoom().getRoomNumber());
				if (resident.getDepartmentByTypeOfClient() != null) {
					info.setDepartmentNo(resident.getDepartmentByTypeOfClient().getNumber());
					info.setDepartmentDescription(resident.getDepartmentByTypeOfClient().getDescription());
				}
			}
		}
		// an item with its product (size, finishing method) is assigned; one without asks for its product
		if (item instanceof UniqueResidentialItemProduct uriProduct && uriProduct.getProduct() != null) {
			info.setAssigned(true);
			info.setProductID(uriProduct.getProduct().getID());
			info.setProductCode(uriProduct.getProduct().getCode());
			info.setProductDescription(uriProduct.getProduct().getDescription());
			if (uriProduct.getSizeDefinition() != null) {
				info.setSizeID(uriProduct.getSizeDefinition().getID());
				info.setSizeCode(uriProduct.getSizeDefinition().getCode());
				info.setSizeDescription(uriProduct.getSizeDefinition().getDescription());
			}
			if (uriProduct.getFinishingMethod() != null) {
				info.setFinishingMethodID(uriProduct.getFinishingMethod().getID());
				info.setFinishingMethodCode(uriProduct.getFinishingMethod().getCode());
				info.setFinishingMethodDescr(uriProduct.getFinishingMethod().getDescription());
			}
		}
		return info;
	}

	/** The client's delivery note in the batch: the stored one, else (when asked to make one) a new one, else null. */
	private ClientDeliveryNote clientNote(long clientID, long batchID, boolean make) {
		List<ClientDeliveryNote> inBatch = store.list(ClientDeliveryNote.class).stream().filter(n -> n.getBatch() != null && n.getBatch().getID() == batchID).toList();
		ClientDeliveryNote note = inBatch.stream().filter(n -> n.getClient() != null && n.getClient().getID() == clientID).findFirst().orElse(null);
		Client client = store.get(Client.class, clientID);
		if (note == null && make && client != null && store.get(Batch.class, batchID) != null) {
			note = new ClientDeliveryNote();
			note.setBatch(store.get(Batch.class, batchID));
			note.setClient(client);
			note.setCustomer(client.getCustomer());
			note.setCreationDate(new Date(System.currentTimeMillis()));
			note.setSequenceNumber((short) (inBatch.size() + 1));
			store.put(note);
			note.setNoteNumber(note.getID());
		}
		return note;
	}

	/** The list that the stored object of the ID holds in the field (its prices, its engines), else an empty one. */
	private List<?> held(long id, String name) throws IllegalAccessException {
		PersistentObject po = store.get(PersistentObject.class, id);
		Field f = po == null ? null : field(po.getClass(), name);
		return f != null && f.get(po) instanceof List<?> list ? list : new ArrayList<>();
	}

	/** Both absent, or the same stored object. */
	private static boolean sameID(PersistentObject a, PersistentObject b) {
		return a == null ? b == null : b != null && a.getID() == b.getID();
	}

	/** The (accessible) field of the class or a superclass, or null. */
	private static Field field(Class<?> c, String name) {
		for (; c != null; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (f.getName().equals(name)) {
					f.setAccessible(true);
					return f;
				}
			}
		}
		return null;
	}

	private Workstation workstation(String number) {
		return store.list(Workstation.class).stream().filter(ws -> ws.getCode().equals(number)).findFirst().orElse(null);
	}

	/** The server-API version on this server's class path, found as the client finds its own; run from classes, the version of the project's build (pom.xml). */
	private static VersionDto serverVersion() throws Exception {
		Class.forName(VersionEnum.SERVER_API.getClassToInstantiate());
		try {
			return Version.getInstance().fillServerVersion(null, VersionEnum.SERVER_API).get(0);
		} catch (JarNotFoundException e) {
			Matcher build = Pattern.compile("<artifactId>[^<]*</artifactId>\\s*<version>(\\d+)(?:\\.(\\d+))?(?:\\.(\\d+))?").matcher(Files.readString(Path.of("pom.xml")));
			if (!build.find()) {
				throw e;
			}
			VersionDto version = new VersionDto();
			Version.getInstance().setVersion(version, build.group(1) + "." + Objects.requireNonNullElse(build.group(2), "0") + "." + Objects.requireNonNullElse(build.group(3), "0"), 1, VersionEnum.SERVER_API.getLibraryName());
			return version;
		}
	}

	/** The plant's settings (and those of no plant) by name. */
	private Map<String, SystemSettingMin> settings(Plant plant) {
		Map<String, SystemSettingMin> settings = new HashMap<>();
		for (SystemSetting setting : store.list(SystemSetting.class)) {
			if (setting.getPlant() == null || setting.getPlant().equals(plant)) {
				settings.put(setting.getName(), new SystemSettingMin((MessageQueueThread) null, setting));
			}
		}
		return settings;
	}

	private Object byShape(Method method, List<Object> args) {
		String verb = method.getName().replaceFirst("^generic(Child)?", "").toLowerCase();
		Class<?> returned = method.getReturnType();
		Class<?> type = resolved(method.getGenericReturnType(), args);
		List<PersistentObject> objects = new ArrayList<>();
		for (Object arg : args) {
			if (arg instanceof PersistentObject po && !(arg instanceof SelectionCriteria)) {
				objects.add(po);
			} else if (arg instanceof Collection<?> collection) {
				collection.stream().filter(PersistentObject.class::isInstance).forEach(po -> objects.add((PersistentObject) po));
			}
		}
		Long id = (Long) args.stream().filter(Long.class::isInstance).findFirst().orElse(null);
		if (verb.startsWith("delete") || verb.startsWith("remove")) {
			objects.forEach(po -> store.remove(po.getID()));
			Class<?> deleted = (Class<?>) args.stream().filter(Class.class::isInstance).findFirst().orElse(null);
			if (id != null && deleted != null && store.get(deleted, id) != null) {
				store.remove(id);
			}
			// by ID alone: the object of the class that the method names (deleteUniqueIdConfiguration(long))
			PersistentObject named = id != null && deleted == null && objects.isEmpty() ? store.get(PersistentObject.class, id) : null;
			if (named != null && method.getName().contains(named.getClass().getSimpleName())) {
				store.remove(id);
			}
		} else if (List.of("save", "insert", "update", "add", "create", "store").stream().anyMatch(verb::startsWith)) {
			// a line of a standard delivery for a product new at its consumption point brings that point's entry for it
			objects.stream().filter(StandardDeliveryLine.class::isInstance).map(po -> ((StandardDeliveryLine) po).getProductListPerDistrPoint())
					.filter(plpdp -> plpdp != null && plpdp.getID() <= 0).forEach(store::put);
			objects.forEach(store::put);
			objects.stream().filter(Batch.class::isInstance).forEach(po -> numbered((Batch) po));
			for (Object arg : args) {
				if (arg != null && returned.isInstance(arg)) {
					return arg;
				}
			}
			if (!objects.isEmpty() && (returned == long.class || returned == Long.class)) {
				return objects.get(0).getID();
			}
		} else if (Collection.class.isAssignableFrom(returned)) {
			@SuppressWarnings("unchecked")
			Collection<Object> list = (Collection<Object>) defaultOf(returned);
			Class<?> element = method.getGenericReturnType() instanceof ParameterizedType p ? resolved(p.getActualTypeArguments()[0], args) : null;
			if (list != null && element != null) {
				store.list(element).stream().filter(o -> StoreFilter.selects(o, args, store)).forEach(list::add);
			}
			return list;
		} else if (type != null && PersistentObject.class.isAssignableFrom(type)) {
			if (id != null) {
				PersistentObject po = store.get(PersistentObject.class, id);
				// any domain object: only one of the class that the method names (an ID alone does not say its class)
				// of a class: that object, else the one of the class that the object of the ID holds (a customer's settings)
				Object held = po == null || type.isInstance(po) ? null : StoreFilter.property(po, type.getSimpleName());
				return type != PersistentObject.class ? (type.isInstance(po) ? po : type.isInstance(held) ? held : null)
						: po != null && method.getName().contains(po.getClass().getSimpleName()) ? po : null;
			}
			PersistentObject same = objects.stream().filter(type::isInstance).findFirst().orElse(null);
			return same == null ? null : store.get(type, same.getID());
		}
		return defaultOf(returned);
	}

	/** A new batch is numbered as the store numbers its IDs (by its ID) and gets a colour of those stored, in turn. */
	private void numbered(Batch batch) {
		if (batch.getBatchNumber() == 0) {
			batch.setBatchNumber(batch.getID());
		}
		List<BatchColor> colors = store.list(BatchColor.class);
		if (batch.getBatchColor() == null && !colors.isEmpty()) {
			batch.setBatchColor(colors.get((int) (batch.getBatchNumber() % colors.size())));
		}
	}

	/** The class a declared type stands for: T of a Class<T> argument when the type is a variable, X of ? extends X. */
	private static Class<?> resolved(Type type, List<Object> args) {
		if (type instanceof Class<?> c) {
			return c;
		} else if (type instanceof ParameterizedType p) {
			return (Class<?>) p.getRawType();
		} else if (type instanceof WildcardType w) {
			return resolved(w.getUpperBounds()[0], args);
		}
		return (Class<?>) args.stream().filter(Class.class::isInstance).findFirst().orElse(null);
	}

	/** 0 or false, an empty array, collection or map, else null. */
	private static Object defaultOf(Class<?> type) {
		if (type == void.class) {
			return null;
		} else if (type.isPrimitive()) {
			return Array.get(Array.newInstance(type, 1), 0);
		} else if (type.isArray()) {
			return Array.newInstance(type.getComponentType(), 0);
		}
		for (Class<?> empty : List.of(ArrayList.class, HashSet.class, HashMap.class, ConcurrentHashMap.class)) {
			if ((Collection.class.isAssignableFrom(type) || Map.class.isAssignableFrom(type)) && type.isAssignableFrom(empty)) {
				return newInstance(empty);
			}
		}
		return (Collection.class.isAssignableFrom(type) || Map.class.isAssignableFrom(type)) && !Modifier.isAbstract(type.getModifiers()) ? newInstance(type) : null;
	}

	private static Object newInstance(Class<?> type) {
		try {
			return type.getConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}
}
