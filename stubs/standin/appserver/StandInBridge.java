// Stand-in for the IRemoteBridge of the product's application server, which is not part of this code: the
// start calls (login, session, version, settings, statuses and stays) answer from the seed; the calls whose answer
// the server computes have a case of their own, grouped by manager, computed from the store and the arguments; every
// other manager method answers from the store by its shape: delete/remove drops its objects, save/insert/update/add/
// create/store keeps them (stamped with the session's user and the time; a new record numbered and given its first
// status), a create call makes a new object of its return type, a get-or-create call the one made before for the same
// arguments, a list gives the stored objects of its element type that the call's IDs and criteria select
// (StoreFilter), an object is loaded by ID, and anything else gets the default of its return type. Menus answer
// per plant in sequence order, and per user group as the menu editor saved its access rights. A call given a
// callback object tells it that the run ended. No licensed module is granted.
package standin.appserver;

import obvatia.bl.IPOChild;
import obvatia.bl.POUpdateInfo;
import obvatia.bl.PersistentObject;
import obvatia.bl.Version;
import obvatia.bl.VersionDto;
import obvatia.bl.VersionEnum;
import obvatia.bl.applicationaccess.CountInfo;
import obvatia.bl.applicationaccess.Dialogs;
import obvatia.bl.applicationaccess.Grid;
import obvatia.bl.applicationaccess.Menu;
import obvatia.bl.applicationaccess.MenuGroup;
import obvatia.bl.applicationaccess.MenuItem;
import obvatia.bl.applicationaccess.OptimaNorm;
import obvatia.bl.applicationaccess.PurgePlantConfig;
import obvatia.bl.applicationaccess.PurgeTable;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.applicationaccess.SystemSetting;
import obvatia.bl.applicationaccess.SystemSettingMin;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.billing.ARTransaction;
import obvatia.bl.billing.ARTransactionType;
import obvatia.bl.billing.BM6WeeklyUsageManagement;
import obvatia.bl.billing.CashApplication;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.billing.SoilCount;
import obvatia.bl.billing.SoilCountLine;
import obvatia.bl.billing.InvoiceAppendixDefinition;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.InvoiceLine;
import obvatia.bl.billing.InvoiceJobSchedule;
import obvatia.bl.billing.PlantInvoiceLineType;
import obvatia.bl.billing.SpecialCharge;
import obvatia.bl.contract.CompliancyTemplate;
import obvatia.bl.contract.CompliancyTemplateLine;
import obvatia.bl.contract.Contract;
import obvatia.bl.contract.ContractCustomer;
import obvatia.bl.contract.ContractPOCustomer;
import obvatia.bl.contract.ContractPurchaseOrder;
import obvatia.bl.contract.ContractSpecialCharge;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerDeliveryScheme;
import obvatia.bl.customer.CustomerDeliverySchemePerWeek;
import obvatia.bl.customer.CustomerLink;
import obvatia.bl.scan.DeliveryScan;
import obvatia.bl.scan.RepairHistory;
import obvatia.bl.scan.ScanAndCount;
import obvatia.dto.delivery.DTODeliveryScansForGarmentDeliveryNotes;
import obvatia.bl.scan.UniqueItemLink;
import obvatia.bl.customer.DeliveryPointLink;
import obvatia.bl.customer.Address;
import obvatia.bl.customer.TransportArticle;
import obvatia.bl.applicationaccess.PrintQueue;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.dto.delivery.DTODeliveryScan;
import obvatia.bl.customer.Day;
import obvatia.bl.customer.Debtor;
import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.TargetUsagePerBudgetUnit;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.Language;
import obvatia.bl.customer.MarketSegment;
import obvatia.bl.customer.MissingPricePlpc;
import obvatia.bl.customer.PatientDays;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.customer.ProductListPerDistributionPoint;
import obvatia.bl.customer.StandardDeliveryLine;
import obvatia.bl.customer.WeighingCategoryPerCustomer;
import obvatia.bl.database.DatabaseScriptCustomer;
import obvatia.bl.delivery.BagTag;
import obvatia.bl.delivery.ConsignmentNote;
import obvatia.bl.delivery.Container;
import obvatia.bl.delivery.DeliveryVariations;
import obvatia.bl.delivery.ContainerType;
import obvatia.bl.delivery.ExchangeCart;
import obvatia.bl.scan.ContainerScanInfo;
import obvatia.bl.delivery.InternetOrder;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.delivery.StockCountOrder;
import obvatia.bl.delivery.DTOBagTag;
import obvatia.bl.delivery.OnSiteInventoryAdjustment;
import obvatia.bl.delivery.PackingNoteContainer;
import obvatia.bl.delivery.PackingNoteLine;
import obvatia.bl.delivery.Route;
import obvatia.bl.delivery.RouteStop;
import obvatia.bl.delivery.Status;
import obvatia.bl.delivery.WeighingTicket;
import obvatia.bl.delivery.WeighingTicketLine;
import obvatia.bl.garment.ConfirmPickedItems;
import obvatia.bl.garment.DTOWorkOrderSalesNotesTable;
import obvatia.bl.garment.OrderPriority;
import obvatia.bl.garment.PickList;
import obvatia.bl.garment.ShipmentList;
import obvatia.bl.garment.ShipmentListLine;
import obvatia.bl.garment.PurchaseRequest;
import obvatia.bl.garment.PickListLine;
import obvatia.bl.garment.PickListLineLocation;
import obvatia.bl.garment.PickListLineOrigin;
import obvatia.bl.garment.PurchaseOrderHeader;
import obvatia.bl.garment.QualityGrade;
import obvatia.bl.garment.StockDefinitionPerItem;
import obvatia.bl.garment.StockReservationPerGrade;
import obvatia.bl.garment.StockRoomLocation;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.ReasonCodeDialogs;
import obvatia.bl.garment.PurchaseOrderLine;
import obvatia.bl.garment.ExtendedWearerInventorySearch;
import obvatia.bl.garment.ExtendedWearerSearch;
import obvatia.bl.garment.Stay;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.garment.SupplierTypeForSelectionCriteria;
import obvatia.bl.garment.Wearer;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.garment.IGarmentMgr;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.bl.plant.Employee;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.ors.Cart;
import obvatia.bl.ors.CleanroomBatch;
import obvatia.dto.ors.DTOCleanroomBatch;
import obvatia.bl.plant.Plant;
import obvatia.bl.plant.PlantDepartment;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.MRPCode;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductFinishingMethod;
import obvatia.bl.product.AggSupplierProduct;
import obvatia.bl.product.AggSupplierProductSize;
import obvatia.bl.product.AggSupplierOrderingTerms;
import obvatia.bl.product.AggSupplierPriceTerms;
import obvatia.bl.product.PlantProductSettings;
import obvatia.bl.product.ProdSizeAggSupplProdSize;
import obvatia.dto.product.DTOSupplierPerProductSizes;
import obvatia.bl.product.PlantProductSizeSettings;
import obvatia.bl.product.ProductSize;
import obvatia.bl.product.ProductSizePerSupProduct;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.product.Supplier;
import obvatia.bl.product.SupplierProduct;
import obvatia.bl.pwb.Batch;
import obvatia.bl.pwb.BatchColor;
import obvatia.bl.pwb.Client;
import obvatia.bl.pwb.ClientDeliveryNote;
import obvatia.bl.pwb.ClientResident;
import obvatia.bl.pwb.InventoryCategory;
import obvatia.bl.pwb.InventoryCategoryProduct;
import obvatia.bl.pwb.TouchScreenButton;
import obvatia.bl.pwb.TouchScreenPage;
import obvatia.bl.pwb.URIScanInfo;
import obvatia.bl.pwb.UniqueResidentialItem;
import obvatia.bl.pwb.UniqueResidentialItemProduct;
import obvatia.bl.scan.BagTagScanInfo;
import obvatia.bl.scan.BulkPutUpRouteView;
import obvatia.bl.scan.UniqueBundle;
import obvatia.bl.scan.UniqueBundleItemLink;
import obvatia.bl.scan.UniqueItem;
import obvatia.bl.scan.UniqueItemNonPool;
import obvatia.bl.scan.UniqueItemPool;
import obvatia.bl.scan.UniqueItemFixedInfo;
import obvatia.bl.garment.StockValueFifoGeneral;
import obvatia.bl.garment.Budget2;
import obvatia.bl.garment.DepartmentWithBudget;
import obvatia.bl.scan.MultiReadDirectIssuePoolBatchContents;
import obvatia.bl.scan.UniqueItemScanInfo;
import obvatia.bl.session.UserSession;
import obvatia.dto.DTOCode;
import obvatia.dto.enhancedcleanroom.DTOCreateCleanroomBatch;
import obvatia.dto.DTONumber;
import obvatia.dto.delivery.DTOPackingNoteAssembler;
import obvatia.dto.applicationaccess.WorkstationDetailsDTO;
import obvatia.dto.garment.DTOInUseByWorkOrder;
import obvatia.dto.garment.DTOWoReplacement;
import obvatia.bl.garment.ReplacementRenewal;
import obvatia.dto.garment.DTOStockroomShippingDetails;
import obvatia.dto.garment.DTOWearerEmploymentSmall;
import obvatia.dto.garment.DTOWearerSmall;
import obvatia.dto.scan.DTOUniqueItemDuplicateIDs;
import obvatia.dto.scan.DTODetailsForReturnToStock;
import obvatia.dto.scan.DTOUniqueItemForUndoOutScan;
import obvatia.dto.scan.DTOUniqueItemReturnToStock;
import obvatia.callback.CallbackObject;
import obvatia.diagnostics.ApplicationServerDiagnosticsDispatcher;
import obvatia.exceptions.ExchangeCartValidationException;
import obvatia.exceptions.InvalidSysUserException;
import obvatia.exceptions.JarNotFoundException;
import obvatia.exceptions.NoDataFoundException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.exceptions.UnknownIDCodeException;
import obvatia.proxy.IRemoteBridge;
import obvatia.proxy.RemoteInvocation;
import obvatia.models.customer.CustomerDetailsTableModel;
import obvatia.proxy.RemoteInvocationResult;
import obvatia.util.ABSCripto;
import obvatia.util.ABSDateUtils;
import obvatia.util.MessageQueueThread;
import obvatia.util.SelectionCriteria;

import com.healthmarketscience.rmiio.SimpleRemoteInputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import java.lang.invoke.MethodType;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.nio.charset.StandardCharsets;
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
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

final class StandInBridge implements IRemoteBridge {

	private static final Logger LOGGER = LogManager.getLogger();

	private final SeedStore store;
	private final Map<String, UserSession> sessions = new ConcurrentHashMap<>();
	private final Map<String, CallbackObject> callbacks = new ConcurrentHashMap<>();
	/** The ID of the stored object (count info, a soil count) that a get-or-create call made, per call and its arguments. */
	private final Map<String, Long> counts = new ConcurrentHashMap<>();
	/** Per user group the menu items it may open (read-only or not), as the menu editor saved them; a group without any sees every item. */
	private final Map<Long, Map<Long, Boolean>> menuRights = new ConcurrentHashMap<>();
	/** The IDs of the bag tags scanned (processed) so far. */
	private final Set<Long> scannedBagTags = ConcurrentHashMap.newKeySet();
	/** The customers of each database script (by its ID). */
	private final Map<Long, List<DatabaseScriptCustomer>> scriptCustomers = new ConcurrentHashMap<>();
	/** The log of each diagnostics session so far, by its ID. */
	private final Map<String, String> diagnostics = new ConcurrentHashMap<>();
	/** The streams of the files being sent, by the file's path. */
	private final Map<String, SimpleRemoteInputStream> streams = new ConcurrentHashMap<>();
	/** The server's log folder (diagnostics zips), made when first needed. */
	private Path logFolder;
	/** The last value given of each sequence, by its name. */
	private final Map<String, Long> sequences = new ConcurrentHashMap<>();
	private int peakSessions;
	/** The bundle that each session is filling (Unique bundles), by session. */
	private final Map<String, Long> currentBundles = new ConcurrentHashMap<>();
	/** The bundle of each bundle item link, by the link's ID. */
	private final Map<Long, Long> bundleOfLink = new ConcurrentHashMap<>();
	/** The occupation levels (budgets) saved, by customer, budget unit, year, level and row (department) ID. */
	private final Map<String, ArrayList<Budget2>> budgets = new ConcurrentHashMap<>();
	/** Per session, the customer, budget unit, year and level of the occupation levels it listed last (its next save is of them). */
	private final Map<String, String> budgetKeys = new ConcurrentHashMap<>();
	/** A kept stockroom shipping scan: the garment, the workstation, the work order and the order's line it counts for (IDs). */
	private record ShippingScan(long garment, long workstation, long order, long line) {
	}
	/** The stockroom shipping scans kept until their order is shipped. */
	private final List<ShippingScan> shippingScans = new java.util.concurrent.CopyOnWriteArrayList<>();
	/** The garments shipped by stockroom shipping (by ID). */
	private final Set<Long> shippedGarments = ConcurrentHashMap.newKeySet();
	/** The scans of each garment (by ID), oldest first: the time and the description of the scan's dialog. */
	private final Map<Long, List<List<Object>>> scanHistory = new ConcurrentHashMap<>();
	/** The route controls whose bulk put-up is completed. */
	private final Set<Long> completedPutUps = ConcurrentHashMap.newKeySet();
	/** The year of each patient days row (a row holds none), by the row's ID, given when the row is answered for that year. */
	private final Map<Long, Integer> patientDaysYears = new ConcurrentHashMap<>();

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
			// a batch counts the client delivery notes stored in it; a resident without contact persons has none (null)
			for (Object o : answer instanceof Collection<?> list ? list : Arrays.asList(answer)) {
				if (o instanceof ClientResident resident && resident.getAllContactPersons() != null && resident.getAllContactPersons().isEmpty()) {
					resident.setAllContactPersons(null);
				}
				if (o instanceof ContractCustomer onContract && onContract.getContract() != null) {
					// a contract's customer shows its contract's code and description and the purchase orders stored for that contract
					onContract.setCode(onContract.getContract().getCode());
					onContract.setDescription(onContract.getContract().getDescription());
					List<ContractPOCustomer> orders = new ArrayList<>();
					for (ContractPurchaseOrder order : store.list(ContractPurchaseOrder.class)) {
						if (sameID(order.getContract(), onContract.getContract())) {
							ContractPOCustomer row = rowOf(order, new ContractPOCustomer());
							field(ContractPOCustomer.class, "contractCustomer").set(row, onContract);
							// the customer's period on the order is the order's own
							field(ContractPOCustomer.class, "startDateContractPOCustomer").set(row, order.getStartDate());
							field(ContractPOCustomer.class, "endDateContractPOCustomer").set(row, order.getExpirationDate());
							orders.add(row);
						}
					}
					field(Contract.class, "contractPOCustomerList").set(onContract, orders);
				}
				if (o instanceof InvoiceHeader header) {
					// an invoice holds the lines stored for it, lines added later too, and their sum as its totals
					List<InvoiceLine> lines = store.list(InvoiceLine.class).stream().filter(l -> sameID(l.getInvoiceHeader(), header)).collect(Collectors.toCollection(ArrayList::new));
					if (!lines.isEmpty()) {
						header.setInvoiceLines(lines);
						field(InvoiceHeader.class, "payThisAmount").set(header, lines.stream().mapToDouble(InvoiceLine::getAmount).sum());
						field(InvoiceHeader.class, "totalAmountExclVAT").set(header, header.getPayThisAmount());
					}
				}
				// a wearer's employment (also a work order's) holds its inventory lines: its own and those stored for it
				WearerEmployment employment = o instanceof WearerEmployment we ? we : o instanceof WorkOrder wo ? wo.getWearerEmployment() : null;
				if (employment != null) {
					List<WearerInventory> inventories = new ArrayList<>(employment.getWearerInventories() == null ? List.of() : employment.getWearerInventories());
					store.list(WearerInventory.class).stream().filter(wi -> sameID(wi.getWearerEmployment(), employment) && inventories.stream().noneMatch(own -> own.getID() == wi.getID()))
							.forEach(inventories::add);
					employment.setWearerInventories(inventories);
				}
				if (o instanceof WorkOrderLine orderLine) {
					// a line answered on its own also holds what is left to issue
					leftToIssue(orderLine);
				}
				if (o instanceof WorkOrder order) {
					// a work order holds its own lines (as stored now) and those stored for it
					List<WorkOrderLine> lines = order.getAllWorkOrderLines() == null ? new ArrayList<>() : order.getAllWorkOrderLines().stream()
							.map(own -> stored(WorkOrderLine.class, own)).collect(Collectors.toCollection(ArrayList::new));
					store.list(WorkOrderLine.class).stream().filter(l -> sameID(l.getWorkOrder(), order) && lines.stream().noneMatch(own -> own.getID() == l.getID())).forEach(lines::add);
					field(WorkOrder.class, "allWorkOrderLines").set(order, lines);
					for (WorkOrderLine line : lines) {
						leftToIssue(line);
					}
				}
				if (o instanceof PurchaseOrderHeader header) {
					// a purchase order holds the lines stored for it
					List<PurchaseOrderLine> poLines = store.list(PurchaseOrderLine.class).stream().filter(l -> sameID(l.getPurchaseOrderHeader(), header)).collect(Collectors.toCollection(ArrayList::new));
					if (!poLines.isEmpty() || header.getAllPurchaseOrderLines() == null) {
						header.setAllPurchaseOrderLines(poLines);
					}
				}
				if (o instanceof WeighingTicket ticket && ticket.getID() > 0) {
					// a weighing ticket holds the lines stored for it: their count and their net weight
					List<WeighingTicketLine> ticketLines = store.list(WeighingTicketLine.class).stream().filter(l -> sameID(l.getWeighingTicket(), ticket)).collect(Collectors.toCollection(ArrayList::new));
					if (!ticketLines.isEmpty()) {
						ticket.setWeighingTicketLines(ticketLines);
						field(WeighingTicket.class, "noOfContainers").set(ticket, ticketLines.size());
						field(WeighingTicket.class, "totalWeight").set(ticket, ticketLines.stream().mapToDouble(l -> l.getGrossWeight() - l.getTareWeight()).sum());
					}
				}
				if (o instanceof SupplierProduct catalogueRow && catalogueRow.getAllProductSizes() == null) {
					// a supplier product holds the product sizes stored for it
					field(SupplierProduct.class, "allProductSizes").set(catalogueRow, store.list(ProductSizePerSupProduct.class).stream()
							.filter(size -> size.getSupplierProductID() == catalogueRow.getID()).collect(Collectors.toCollection(ArrayList::new)));
				}
				if (o instanceof PickList pickList && pickList.getID() > 0) {
					// a pick list's quantities are those of its stored lines
					List<PickListLine> listLines = store.list(PickListLine.class).stream().filter(l -> sameID(l.getPickList(), pickList)).toList();
					field(PickList.class, "qtyToPick").set(pickList, listLines.stream().mapToInt(PickListLine::getQtyToPick).sum());
					field(PickList.class, "qtyPicked").set(pickList, listLines.stream().mapToInt(PickListLine::getQtyPicked).sum());
				}
				if (o instanceof Batch batch) {
					batch.setCountDelNote((int) store.list(ClientDeliveryNote.class).stream().filter(n -> n.getBatch() != null && n.getBatch().getID() == batch.getID()).count());
				}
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
			// IAppServerCache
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
			// IApplicationAccessMgr
			case "IApplicationAccessMgr.getSequenceNextVal":
				// each sequence counts by its name from 1
				return sequences.merge((String) args.get(0), 1L, Long::sum);
			case "IApplicationAccessMgr.getAvailablePurgeTablesForPlant":
				// the purge tables that no stored purge configuration holds yet (a configuration names no plant)
				return store.list(PurgeTable.class).stream().filter(table -> store.list(PurgePlantConfig.class).stream().noneMatch(config -> sameID(config.getPurgeTable(), table)))
						.collect(Collectors.toCollection(ArrayList::new));
			case "IApplicationAccessMgr.getAuditTableNames":
				return store.list(PersistentObject.class).stream().map(po -> po.getClass().getSimpleName().toUpperCase()).distinct().sorted()
						.collect(Collectors.toCollection(ArrayList::new));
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
			case "IApplicationAccessMgr.getAllPlantsFromLicenseNotDefined":
				// the licence's plants that are not stored yet: the stand-in's licence names none
				return new ArrayList<Plant>();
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
			// IAuthenticationMgr
			case "IAuthenticationMgr.login":
				return login(args);
			case "IAuthenticationMgr.logout":
				sessions.remove((String) args.get(0));
				return null;
			case "IAuthenticationMgr.getWsInfoForLogin", "IAuthenticationMgr.getWorkstationByNumber", "IAuthenticationMgr.getExistingWorkstation":
				return workstation((String) args.get(0));
			// IBillingMethod6Mgr
			case "IBillingMethod6Mgr.validateCustomerForBM6Grid":
				// of BM6WeeklyUsageManagement.MsgValidationCustomerForBM6Grid: the stored customer (args 0) is not active today (1), it has no stored
				// product list entry of billing method 6 active today (2), else no error (0)
				Customer bm6Customer = store.get(Customer.class, (Long) args.get(0));
				java.util.Date bm6Today = new java.util.Date();
				if (bm6Customer == null || !bm6Customer.isActiveAlsoConsideringDates(bm6Today)) {
					return BM6WeeklyUsageManagement.MsgValidationCustomerForBM6Grid.MSGNOACTIVECUSTOMER.getMsgType();
				}
				return store.list(ProductListPerCustomer.class).stream().anyMatch(plpc -> plpc.getBillingMethod() == 6 && plpc.isActive(bm6Today)
						&& (sameID(plpc.getCustomer(), bm6Customer) || plpc.getCustomerID() == bm6Customer.getID()))
						? BM6WeeklyUsageManagement.MsgValidationCustomerForBM6Grid.MSGNOERROR.getMsgType()
						: BM6WeeklyUsageManagement.MsgValidationCustomerForBM6Grid.MSGNOACTIVEBM6PROD.getMsgType();
			// IBillingMgr
			case "IBillingMgr.getInvoiceJobSchedules":
				// the schedules that the criteria select, of the processing date (args 1) when given, only those still scheduled (status 1) when asked
				Date processing = ABSDateUtils.fromLongToDate((Long) args.get(1));
				return store.list(InvoiceJobSchedule.class).stream().filter(s -> args.get(0) == null || StoreFilter.meets(s, (SelectionCriteria) args.get(0)))
						.filter(s -> processing == null || processing.toString().equals(String.valueOf(s.getProcessingDate())))
						.filter(s -> !(Boolean) args.get(2) || s.getStatus() == 1).collect(Collectors.toList());
			case "IBillingMgr.loadCustomerInfoForInvoice":
				return invoicedCustomer(((Customer) args.get(0)).getID());
			case "IBillingMgr.addManualInvoiceHeader":
				// stored as a save stores it (numbered) with its customer's debtor, unsettled when it comes without a status; its new ID and no message
				InvoiceHeader invoice = (InvoiceHeader) args.get(0);
				if (invoice.getDebtor() == null && invoice.getCustomer() != null) {
					Customer invoiceCustomer = invoicedCustomer(invoice.getCustomer().getID());
					field(InvoiceHeader.class, "debtor").set(invoice, invoiceCustomer == null ? null : invoiceCustomer.getDebtor());
				}
				byShape(method, args, current);
				if (invoice.getStatus() == null || invoice.getStatus().getID() <= 0) {
					// a status without an ID is the stored one of its type and code
					Status given = invoice.getStatus();
					Status typed = given == null ? null : status(given.getStatusType(), given.getCode());
					invoice.setStatus(typed == null ? firstStatus("IN") : typed);
				}
				if (invoice.getInvoiceLines() != null) {
					invoice.getInvoiceLines().forEach(line -> {
						stamped(line, current);
						store.put(line);
					});
					// its totals: the sum of its lines' amounts (the stand-in keeps no tax lines)
					double linesTotal = invoice.getInvoiceLines().stream().mapToDouble(InvoiceLine::getAmount).sum();
					field(InvoiceHeader.class, "payThisAmount").set(invoice, linesTotal);
					field(InvoiceHeader.class, "totalAmountExclVAT").set(invoice, linesTotal);
				}
				return new ArrayList<>(Arrays.asList(invoice.getID(), null));
			case "IBillingMgr.updateInvoiceHeader":
				// stored as a save stores it, with its lines (their adjustments too): those flagged deleted removed
				InvoiceHeader adjusted = (InvoiceHeader) args.get(0);
				byShape(method, args, current);
				if (adjusted.getInvoiceLines() != null) {
					adjusted.getInvoiceLines().forEach(line -> {
						if (line.getDbFlag() == 'D') {
							store.remove(line);
						} else {
							line.setInvoiceHeader(adjusted);
							stamped(line, current);
							store.put(line);
						}
					});
				}
				return null;
			case "IBillingMgr.addPlantInvoiceLineType":
				// a plant's line type is one invoice line type of the plant: one without it is refused, else stored as added
				if (((PlantInvoiceLineType) args.get(0)).getInvoiceLineType() == null) {
					throw new ServerArchipelException("Invoice line type required");
				}
				return byShape(method, args, current);
			case "IBillingMgr.getPlantInvoiceLineType":
				// the stored line type of the plant for the invoice line type
				return store.list(PlantInvoiceLineType.class).stream().filter(t -> t.getPlant() != null && t.getPlant().getID() == (Long) args.get(0)
						&& t.getInvoiceLineType() != null && t.getInvoiceLineType().getID() == (Long) args.get(1)).findFirst().orElse(null);
			case "IBillingMgr.getCreditARTransactions", "IBillingMgr.getDebitARTransactions":
				// the credit transactions (payments) or the debit ones (invoices, charges) billed to the customer
				Customer billed = store.get(Customer.class, (Long) args.get(name.startsWith("getCredit") ? 0 : 1));
				String side = name.startsWith("getCredit") ? "C" : "D";
				return store.list(ARTransaction.class).stream().filter(t -> side.equals(t.getDebitCredit()) && billed != null
						&& t.getBillToCustomerLinK() != null && t.getBillToCustomerLinK().getCustomerNumber() == billed.getNumber())
						.collect(Collectors.toCollection(ArrayList::new));
			case "IBillingMgr.getARTransactionsForOpenChargesInApplyCash":
				// the open debit transactions (charges) billed to the customer link that the condition "customer" names, that the other
				// criteria select, each offering its open balance to apply
				SelectionCriteria openCriteria = (SelectionCriteria) args.get(0);
				Object linkID = conditionValue(openCriteria, "customer");
				List<ARTransaction> openCharges = new ArrayList<>();
				for (ARTransaction t : store.list(ARTransaction.class)) {
					if ("D".equals(t.getDebitCredit()) && t.isIsOpen_YN() && t.getAmountOpen() != 0
							&& (linkID == null || t.getBillToCustomerLinK() != null && linkID.equals(t.getBillToCustomerLinK().getID()))
							&& (openCriteria == null || StoreFilter.meets(t, openCriteria))) {
						ARTransaction open = copy(t);
						open.setAppliedAmount(t.getAmountOpen());
						openCharges.add(open);
					}
				}
				return openCharges;
			case "IBillingMgr.applyCash":
				// each debit passed is applied its applied amount of the payment (args 1): a cash application stored, both transactions'
				// applied totals raised, a debit paid in full no longer open; the payment, once applied, is closed with the difference left
				// (args 2) as its open difference, none when booked as discount (args 3)
				ARTransaction paying = store.get(ARTransaction.class, (Long) args.get(1));
				boolean appliedAny = false;
				for (ARTransaction applied : castList(args.get(0), ARTransaction.class)) {
					ARTransaction charge = store.get(ARTransaction.class, applied.getID());
					if (paying == null || charge == null || applied.getAppliedAmount() == 0) {
						continue;
					}
					appliedAny = true;
					CashApplication application = new CashApplication();
					application.setDebitARTransaction(charge);
					application.setCreditARTransaction(paying);
					application.setAmount(applied.getAppliedAmount());
					application.setApplyDate(new Date(System.currentTimeMillis()));
					application.setApplyTimestamp(new Timestamp(System.currentTimeMillis()));
					application.setApplySystemUserID(current == null || current.getSysUserProfile() == null ? 0 : current.getSysUserProfile().getID());
					application.setOrigin(CashApplication.ORIGIN_CASH_APPLICATION);
					stamped(application, current);
					store.put(application);
					applyAmount(charge, applied.getAppliedAmount(), current);
					applyAmount(paying, applied.getAppliedAmount(), current);
				}
				if (appliedAny) {
					openDifference(paying, (Boolean) args.get(3) ? 0 : (Double) args.get(2));
				}
				return null;
			case "IBillingMgr.getPaymentForUnapply":
				// per application of the payment not unapplied: its debit (as stored now) with the amount applied, the apply date and the application's ID
				List<ARTransaction> appliedTo = new ArrayList<>();
				for (CashApplication application : store.list(CashApplication.class)) {
					if (!application.isUnapplied_YN() && application.getDebitARTransaction() != null && application.getCreditARTransaction() != null
							&& application.getCreditARTransaction().getID() == (Long) args.get(0)) {
						ARTransaction row = copy(stored(ARTransaction.class, application.getDebitARTransaction()));
						row.setAppliedAmount(application.getAmount());
						field(ARTransaction.class, "lastApplyDate").set(row, application.getApplyDate());
						field(ARTransaction.class, "cashApplicationID").set(row, application.getID());
						appliedTo.add(row);
					}
				}
				return appliedTo;
			case "IBillingMgr.unapplyPayment", "IBillingMgr.unapplySelectedPayment":
				// the payment's applications (the callers pass the payment's ID first; of one debit: the debit's ID, the payment's
				// and the application's) undone: marked unapplied, their amounts back open on both transactions
				boolean allOfPayment = name.equals("unapplyPayment");
				long unapplied = (Long) args.get(allOfPayment ? 0 : 1);
				for (CashApplication application : store.list(CashApplication.class)) {
					if (!application.isUnapplied_YN() && application.getCreditARTransaction() != null && application.getCreditARTransaction().getID() == unapplied
							&& (allOfPayment || application.getID() == (Long) args.get(3)
									|| application.getDebitARTransaction() != null && application.getDebitARTransaction().getID() == (Long) args.get(0))) {
						application.setUnapplied_YN(true);
						application.setUnapplyDate(new Date(System.currentTimeMillis()));
						application.setUnapplyTimestamp(new Timestamp(System.currentTimeMillis()));
						application.setUnapplySystemUserID(current == null || current.getSysUserProfile() == null ? 0 : current.getSysUserProfile().getID());
						stamped(application, current);
						// the debit and the payment as stored now (a screen may have stored either again since the apply)
						ARTransaction debit = stored(ARTransaction.class, application.getDebitARTransaction());
						ARTransaction payment = stored(ARTransaction.class, application.getCreditARTransaction());
						applyAmount(debit, -application.getAmount(), current);
						applyAmount(payment, -application.getAmount(), current);
						// a payment with nothing applied any more is open again, else what is not applied is its open difference
						if (Math.abs(payment.getTotalAppliedAmount()) > 0.005) {
							openDifference(payment, payment.getAmountOpen());
						} else {
							payment.setAmountOpenDifference(0);
							field(ARTransaction.class, "openDifference").set(payment, null);
						}
					}
				}
				return null;
			case "IBillingMgr.getARTransactionType":
				// the credit ("C") transaction type of the type number
				return store.list(ARTransactionType.class).stream().filter(type -> type.getTypeNumber() == (Integer) args.get(1)).findFirst().orElse(null);
			case "IBillingMgr.getOrCreateSoilCountForBagTagScan":
				// the soil count made before for the bag tag and consumption point (args 1), else a new one with a line per product of the point
				// and per active button of the soil count pages (the screen's count buttons) whose product, size and finishing method no line has yet
				SoilCount bagCount = store.get(SoilCount.class, counts.getOrDefault(name + args, 0L));
				if (bagCount == null) {
					bagCount = (SoilCount) madeOnce(name + args, SoilCount.class, current);
					for (ProductListPerDistributionPoint plpdp : store.list(ProductListPerDistributionPoint.class)) {
						if (plpdp.getDistributionPoint() != null && plpdp.getDistributionPoint().getID() == (Long) args.get(1)) {
							soilCountLine(bagCount, plpdp.getProduct(), plpdp.getSizeDefinition(), plpdp.getFinishingMethod());
						}
					}
					List<TouchScreenPage> countPages = soilCountPages();
					for (TouchScreenButton button : store.list(TouchScreenButton.class)) {
						SoilCount counted = bagCount;
						if (button.isActive() && countPages.stream().anyMatch(page -> sameID(page, button.getTouchScreenPage()))
								&& counted.getAllSoilLines().stream().noneMatch(l -> sameID(l.getProduct(), button.getProduct())
										&& sameID(l.getSizeDefinition(), button.getSizeDefinition()) && sameID(l.getFinishingMethod(), button.getFinishingMethod()))) {
							soilCountLine(bagCount, button.getProduct(), button.getSizeDefinition(), button.getFinishingMethod());
						}
					}
				}
				return bagCount;
			case "IBillingMgr.getSoilCount":
				// the soil count of the bag tag, route control and stop: the one made before for the same arguments, else a new one
				return madeOnce(name + args, SoilCount.class, current);
			case "IBillingMgr.getRouteControlForRouteAndDate", "IBillingMgr.getRouteControlForRouteAndDateC":
				// the route's control of that day: the stored one, else a new one planned for it
				Route route = store.get(Route.class, (Long) args.get(0));
				Date driving = ABSDateUtils.fromLongToDate((Long) args.get(1));
				RouteControl control = store.list(RouteControl.class).stream().filter(rc -> sameID(rc.getRoute(), route) && String.valueOf(driving).equals(String.valueOf(rc.getDrivingDate())))
						.findFirst().orElse(null);
				if (control == null && route != null) {
					control = new RouteControl();
					control.setRoute(route);
					control.setDrivingDate(driving);
					control.setPlant(route.getPlant());
					stamped(control, current);
					store.put(control);
				}
				return control;
			// ICallbackManager
			case "ICallbackManager.retrieveCallbackObject":
				return callbacks.get((String) args.get(0));
			// IConfigurationMgr
			case "IApplicationAccessMgr.addUserDefinedReport", "IApplicationAccessMgr.updateUserDefinedReport":
				// the definition's report is stored as its own (numbered, stamped), the definition with it; the report's new ID
				InvoiceAppendixDefinition appendix = (InvoiceAppendixDefinition) args.get(0);
				stamped(appendix.getUserDefinedReport(), current);
				store.put(appendix.getUserDefinedReport());
				stamped(appendix, current);
				store.put(appendix);
				return name.startsWith("add") ? appendix.getUserDefinedReport().getID() : null;
			case "IApplicationAccessMgr.getInvoiceAppendixDefinitionByReport":
				return store.list(InvoiceAppendixDefinition.class).stream().filter(d -> d.getUserDefinedReport() != null && d.getUserDefinedReport().getID() == (Long) args.get(0)).findFirst().orElse(null);
			case "IConfigurationMgr.getSystemSetting":
				return store.list(SystemSetting.class).stream().filter(s -> s.getName().equals(args.get(1)) && (s.getPlant() == null || s.getPlant().getID() == (Long) args.get(0)))
						.findFirst().orElse(null);
			case "IConfigurationMgr.getWorkstation":
				// by station number (the touch-screen apps); by ID it loads as any object
				if (args.get(0) instanceof String number) {
					return workstation(number);
				}
				return byShape(method, args, current);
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
				return madeOnce(name + args, CountInfo.class, current);
			case "IConfigurationMgr.getDataForLicenseScreen":
				// licensed, current and peak users (single, then full): a licence that grants nothing
				return new ArrayList<>(List.of(0, 0, 0, sessions.size(), 0, peakSessions));
			// IContractMgr
			case "IContractMgr.convertToContractSpecialCharge":
				// each special charge passed as a charge of the contract (args 1), not stored
				List<ContractSpecialCharge> converted = new ArrayList<>();
				for (SpecialCharge charge : castList(args.get(0), SpecialCharge.class)) {
					converted.add(onContract(charge, (Long) args.get(1)));
				}
				return converted;
			case "IContractMgr.storeAllContractSpecialCharges":
				// the contract's (args 0) charges replaced by those passed, but the ones flagged D, as charges of the contract
				long chargesOf = (Long) args.get(0);
				store.list(ContractSpecialCharge.class).stream().filter(c -> c.getContractID() == chargesOf).forEach(store::remove);
				List<ContractSpecialCharge> charges = new ArrayList<>();
				for (SpecialCharge charge : castList(args.get(1), SpecialCharge.class)) {
					if (charge.getDbFlag() != 'D') {
						ContractSpecialCharge kept = onContract(charge, chargesOf);
						kept.setID(charge instanceof ContractSpecialCharge ? charge.getID() : -1);
						stamped(kept, current);
						store.put(kept);
						charges.add(kept);
					}
				}
				return charges;
			case "IContractMgr.isCustomerVisitedOrHasMovedInStop":
				// the callers pass the day (args 0) and the customer (args 1)
				return visitedOn(store.get(Customer.class, (Long) args.get(1)), ABSDateUtils.fromLongToDate((Long) args.get(0)).toLocalDate().getDayOfWeek().getValue());
			case "IContractMgr.getPLPCForUniqueItem":
				// the garment's customer's stored product list entry of its product (none: no entry)
				UniqueItem returning = (UniqueItem) args.get(0);
				DTODetailsForReturnToStock returnDetails = new DTODetailsForReturnToStock();
				field(DTODetailsForReturnToStock.class, "plpc").set(returnDetails, store.list(ProductListPerCustomer.class).stream()
						.filter(plpc -> returning.getCustomer() != null && sameID(plpc.getCustomer(), returning.getCustomer()) && sameID(plpc.getProduct(), returning.getProduct()))
						.findFirst().orElse(null));
				return returnDetails;
			case "IContractMgr.getAllPLPDPForPLPC":
				// the consumption point's entries of the product list entry's product, size and finishing method
				ProductListPerCustomer entry = store.get(ProductListPerCustomer.class, (Long) args.get(0));
				return store.list(ProductListPerDistributionPoint.class).stream().filter(plpdp -> entry != null && plpdp.getDistributionPoint() != null
						&& plpdp.getDistributionPoint().getID() == (Long) args.get(1) && sameID(plpdp.getProduct(), entry.getProduct())
						&& sameID(plpdp.getSizeDefinition(), entry.getSizeDefinition()) && sameID(plpdp.getFinishingMethod(), entry.getFinishingMethod()))
						.collect(Collectors.toCollection(ArrayList::new));
			case "IContractMgr.getAllWeighingCategoryPerCustomersByBU":
				// the customer's (args 0) weighing categories, whatever the business units (the rows hold none)
				return store.list(WeighingCategoryPerCustomer.class).stream().filter(wcpc -> wcpc.getCustomer() != null && wcpc.getCustomer().getID() == (Long) args.get(0))
						.collect(Collectors.toCollection(ArrayList::new));
			case "IContractMgr.getAvailableCustomersForAddingToContract":
				return contractCandidates((Long) args.get(0), current);
			case "IContractMgr.processAddCustomersToContract":
				// stored as sent, on the contract, from the start date to the end date the callers pass after the brand (args 4, 5; 0 or less: none)
				for (ContractCustomer added : castList(args.get(2), ContractCustomer.class)) {
					added.setContract((Contract) args.get(1));
					added.setContractID(((Contract) args.get(1)).getID());
					added.setStartDateCustomerContract((Long) args.get(4) > 0 ? ABSDateUtils.fromLongToDate((Long) args.get(4)) : null);
					added.setEndDateCustomerContract((Long) args.get(5) > 0 ? ABSDateUtils.fromLongToDate((Long) args.get(5)) : null);
					stamped(added, current);
					store.put(added);
				}
				return null;
			case "IContractMgr.loadAllContractCustomers":
				return contractCustomersOf((Long) args.get(0));
			case "IContractMgr.loadAllPriceLines":
				// raw List: the price lines that the stored price list holds (saved with it) and the criteria select
				return held(((PersistentObject) args.get(0)).getID(), "priceLines").stream().filter(line -> args.get(1) == null || StoreFilter.meets(line, (SelectionCriteria) args.get(1)))
						.collect(Collectors.toCollection(ArrayList::new));
			// ICustomerMgr
			case "ICustomerMgr.getAllCustomerDeliverySchemes":
				// the stored customer's delivery scheme rows (a row a day, with the scheme's ID), one per scheme: its days and routes, active when a row is
				Map<Long, CustomerDeliverySchemePerWeek> perWeek = new LinkedHashMap<>();
				Customer schemed = store.get(Customer.class, (Long) args.get(0));
				for (CustomerDeliveryScheme row : schemed == null || schemed.getAllDeliverySchemes() == null ? List.<CustomerDeliveryScheme>of() : schemed.getAllDeliverySchemes()) {
					CustomerDeliverySchemePerWeek scheme = perWeek.computeIfAbsent(row.getID(), CustomerDeliverySchemePerWeek::new);
					scheme.setCode(row.getCode());
					scheme.setAllDescriptions(row.getAllDescriptions());
					scheme.setFrequency(row.getFrequency());
					scheme.setOffsetWeek(row.getOffsetWeek());
					scheme.addDay(row.getDay());
					scheme.addRoutes(row.getAllRoutes());
					scheme.setCustomerDeliverySchemeActive(scheme.isCustomerDeliverySchemeActive() || row.isActive());
					scheme.setActive(scheme.isCustomerDeliverySchemeActive());
				}
				return new ArrayList<>(perWeek.values());
			case "ICustomerMgr.getLanguageForCustomer":
				Customer customer = store.get(Customer.class, (Long) args.get(0));
				return customer == null ? null : customer.getLanguage();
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
			case "ICustomerMgr.getNoDistrPointsPerCustomer":
				return (int) store.list(DistributionPoint.class).stream().filter(dp -> dp.getDepartment() != null && dp.getDepartment().getCustomer() != null
						&& dp.getDepartment().getCustomer().getID() == (Long) args.get(0)).count();
			case "ICustomerMgr.getAllWCustomers":
				return store.list(Customer.class).stream().filter(c -> StoreFilter.meets(c, (SelectionCriteria) args.get(0))).collect(Collectors.toList());
			case "ICustomerMgr.getCustomerDetailsDataContainer":
				return customerRows((SelectionCriteria) args.get(0));
			case "ICustomerMgr.processCompliancyTemplateLines":
				// the template and its lines as sent (those flagged D deleted); the template's ID
				CompliancyTemplate template = (CompliancyTemplate) args.get(0);
				stamped(template, current);
				store.put(template);
				for (CompliancyTemplateLine line : castList(args.get(1), CompliancyTemplateLine.class)) {
					line.setCompliancyTemplate(template);
					if (line.getDbFlag() == 'D') {
						store.remove(line);
					} else {
						stamped(line, current);
						store.put(line);
					}
				}
				return template.getID();
			case "ICustomerMgr.getAllMonthlyPatientDaysPerYearCustomer", "ICustomerMgr.getAllWeeklyPatientDaysPerYearCustomer":
				// per consumption point of the customer (args 1) its stored patient days of the year (args 0), else a new row of that year,
				// given its ID now, so that the save that follows (which sends no year) keeps it as that year's
				List<PatientDays> patientDays = new ArrayList<>();
				for (DistributionPoint point : store.list(DistributionPoint.class)) {
					if (point.getDepartment() != null && point.getDepartment().getCustomer() != null && point.getDepartment().getCustomer().getID() == (Long) args.get(1)) {
						PatientDays row = store.list(PatientDays.class).stream().filter(pd -> sameID(pd.getDistributionPoint(), point) && args.get(0).equals(patientDaysYears.get(pd.getID())))
								.findFirst().orElse(null);
						if (row == null) {
							row = new PatientDays(store.newID());
							field(PatientDays.class, "distributionPoint").set(row, point);
							patientDaysYears.put(row.getID(), (Integer) args.get(0));
						}
						patientDays.add(row);
					}
				}
				return patientDays;
			case "ICustomerMgr.getTargetUsagePerBudgetUnit":
				// per department of the customer (args 0; args 8 when > 0) and entry of its product list (its product args 9 when > 0):
				// the stored target usage of them valid on the day (args 3, 4, 6), else a new one from that day
				Date usageDay = Date.valueOf(java.time.LocalDate.of(((Long) args.get(3)).intValue(), ((Long) args.get(4)).intValue(), ((Long) args.get(6)).intValue()));
				List<TargetUsagePerBudgetUnit> usages = new ArrayList<>();
				for (Department department : store.list(Department.class)) {
					if (department.getCustomer() == null || department.getCustomer().getID() != (Long) args.get(0) || (Long) args.get(8) > 0 && department.getID() != (Long) args.get(8)) {
						continue;
					}
					for (ProductListPerCustomer plpc : store.list(ProductListPerCustomer.class)) {
						if (plpc.getCustomer() == null || plpc.getCustomer().getID() != (Long) args.get(0) || plpc.getProduct() == null
								|| (Long) args.get(9) > 0 && plpc.getProduct().getID() != (Long) args.get(9)) {
							continue;
						}
						TargetUsagePerBudgetUnit usage = store.list(TargetUsagePerBudgetUnit.class).stream().filter(tu -> sameID(tu.getDepartment(), department)
								&& sameID(tu.getProduct(), plpc.getProduct()) && sameID(tu.getSizeDefinition(), plpc.getSizeDefinition()) && sameID(tu.getFinishingMethod(), plpc.getFinishingMethod())
								&& (tu.getStartDate() == null || !tu.getStartDate().after(usageDay)) && (tu.getEndDate() == null || !tu.getEndDate().before(usageDay)))
								.findFirst().orElse(null);
						if (usage == null) {
							usage = new TargetUsagePerBudgetUnit();
							field(TargetUsagePerBudgetUnit.class, "department").set(usage, department);
							field(TargetUsagePerBudgetUnit.class, "product").set(usage, plpc.getProduct());
							field(TargetUsagePerBudgetUnit.class, "sizeDefinition").set(usage, plpc.getSizeDefinition());
							field(TargetUsagePerBudgetUnit.class, "finishingMethod").set(usage, plpc.getFinishingMethod());
							usage.setStartDate(usageDay);
						}
						usages.add(usage);
					}
				}
				return usages;
			case "ICustomerMgr.getTargetUsagePerBudgetUnitHistory":
				// the stored periods of the usage's department, product, size and finishing method, by start date
				TargetUsagePerBudgetUnit ofRow = (TargetUsagePerBudgetUnit) args.get(0);
				return store.list(TargetUsagePerBudgetUnit.class).stream().filter(tu -> sameID(tu.getDepartment(), ofRow.getDepartment()) && sameID(tu.getProduct(), ofRow.getProduct())
						&& sameID(tu.getSizeDefinition(), ofRow.getSizeDefinition()) && sameID(tu.getFinishingMethod(), ofRow.getFinishingMethod()))
						.sorted(Comparator.comparing(TargetUsagePerBudgetUnit::getStartDate, Comparator.nullsFirst(Comparator.naturalOrder()))).collect(Collectors.toCollection(ArrayList::new));
			case "ICustomerMgr.getMarketSegmentCollectionForCombo":
				// raw List: the stored market segments that the criteria select
				return store.list(MarketSegment.class).stream().filter(segment -> args.get(0) == null || StoreFilter.meets(segment, (SelectionCriteria) args.get(0)))
						.collect(Collectors.toCollection(ArrayList::new));
			case "ICustomerMgr.getCustomerCurrency":
				// of the stored customer of the ID, or of the customer of a customer link of that ID
				Customer withCurrency = store.get(Customer.class, (Long) args.get(0));
				CustomerLink link = store.get(CustomerLink.class, (Long) args.get(0));
				if (withCurrency == null && link != null) {
					withCurrency = link.getCustomer() != null ? link.getCustomer()
							: store.list(Customer.class).stream().filter(c -> c.getNumber() == link.getCustomerNumber()).findFirst().orElse(null);
				}
				return withCurrency == null ? null : withCurrency.getCurrency();
			case "ICustomerMgr.getCollectionForMissingPrices":
				// the lines of the customer's product list active at the date (args 2) without a price of the type (1 wash, 2 rent,
				// 3 replacement, 4 sales): none held, none stored for the line (or for its customer and product)
				List<MissingPricePlpc> missing = new ArrayList<>();
				int priceType = (Integer) args.get(1);
				Date reference = args.size() > 2 ? ABSDateUtils.fromLongToDate((Long) args.get(2)) : null;
				String priceClass = List.of("", "CustomerWashPrice", "CustomerRentPrice", "CustomerReplacementPrice", "CustomerSalesPrice").get(Math.max(0, Math.min(priceType, 4)));
				for (ProductListPerCustomer plpc : store.list(ProductListPerCustomer.class)) {
					boolean active = reference == null || (plpc.getDateActive() == null || !plpc.getDateActive().after(reference))
							&& (plpc.getDateInactive() == null || plpc.getDateInactive().after(reference));
					boolean priced = plpc.getAllPrices(priceType) != null && !plpc.getAllPrices(priceType).isEmpty()
							|| store.list(PersistentObject.class).stream().anyMatch(price -> price.getClass().getSimpleName().equals(priceClass)
									&& (StoreFilter.property(price, "productListPerCustomer") instanceof ProductListPerCustomer line && line.getID() == plpc.getID()
											|| Objects.equals(StoreFilter.property(price, "customerID"), plpc.getCustomer() == null ? null : plpc.getCustomer().getID())
													&& StoreFilter.property(price, "product") instanceof Product product && sameID(product, plpc.getProduct())));
					if (plpc.getCustomer() != null && plpc.getCustomer().getID() == (Long) args.get(0) && plpc.getProduct() != null && active && !priced) {
						MissingPricePlpc row = new MissingPricePlpc();
						field(MissingPricePlpc.class, "productCode").set(row, plpc.getProduct().getCode());
						field(MissingPricePlpc.class, "productDescription").set(row, plpc.getProduct().getDescription());
						if (plpc.getSizeDefinition() != null) {
							field(MissingPricePlpc.class, "sizeCode").set(row, plpc.getSizeDefinition().getCode());
							field(MissingPricePlpc.class, "sizeDescription").set(row, plpc.getSizeDefinition().getDescription());
						}
						if (plpc.getFinishingMethod() != null) {
							field(MissingPricePlpc.class, "finishingMethodCode").set(row, plpc.getFinishingMethod().getCode());
							field(MissingPricePlpc.class, "finishingMethodDescription").set(row, plpc.getFinishingMethod().getDescription());
						}
						field(MissingPricePlpc.class, "billingMethod").set(row, plpc.getBillingMethod());
						field(MissingPricePlpc.class, "priceType").set(row, priceType);
						field(MissingPricePlpc.class, "priceSubType").set(row, 1);
						missing.add(row);
					}
				}
				return missing;
			// IDeliveryMgr
			case "IDeliveryMgr.getDetailsAllPackingAndDeliveryNotes", "IDeliveryMgr.getAllPackingDeliveryNotes":
				return store.list(PackingNote.class).stream().filter(pn -> StoreFilter.selects(pn, name, PackingNote.class, args, store))
						.map(pn -> DTOPackingNoteAssembler.createDTOPackingNote(pn, store.list(Language.class).get(0).getID()))
						.collect(Collectors.toList());
			case "IDeliveryMgr.processBulkPackingNote":
				// the stored bulk note (args 0) and its bin notes not cancelled become delivery notes (PN 30)
				for (PackingNote bulkOrBin : store.list(PackingNote.class)) {
					if (bulkOrBin.getID() == (Long) args.get(0) || bulkOrBin.getBulkPackingNoteID() == (Long) args.get(0) && (bulkOrBin.getStatus() == null || !"40".equals(bulkOrBin.getStatus().getCode()))) {
						bulkOrBin.setStatus(Objects.requireNonNullElse(status("PN", "30"), bulkOrBin.getStatus()));
						stamped(bulkOrBin, current);
					}
				}
				return null;
			case "IDeliveryMgr.processDeliveryNote":
				// the note becomes a (printed) delivery note
				store.get(PackingNote.class, ((PackingNote) args.get(0)).getID()).setStatus(status("PN", "30"));
				return null;
			case "IDeliveryMgr.updatePackingNoteStatusAndRetrieveUpdateInfo":
				// the stored note gets the note status of the code
				PackingNote changed = store.get(PackingNote.class, (Long) args.get(0));
				if (changed != null) {
					Status coded = status("PN", (String) args.get(1));
					changed.setStatus(coded == null ? changed.getStatus() : coded);
				}
				return null;
			case "IDeliveryMgr.hasLinesWithPutup":
				// a stored line of the note with a quantity to deliver or delivered
				return store.list(PackingNoteLine.class).stream().anyMatch(line -> line.getPackingNote() != null && line.getPackingNote().getID() == (Long) args.get(0)
						&& (line.getToBeDeliveredAmount() > 0 || line.getDeliveredAmount() != null && line.getDeliveredAmount() > 0));
			case "IDeliveryMgr.getAllOptimaNormOnDay":
				// per department of the plant (args 0), in order, its norm quantity of the day (args 1), 0 without one; one for each of the screen's eight columns
				List<Long> norms = new ArrayList<>();
				for (PlantDepartment department : store.list(PlantDepartment.class)) {
					if (department.getPlant() != null && department.getPlant().getID() == (Long) args.get(0)) {
						List<OptimaNorm> held = department.getAllOptimaNorms() != null ? department.getAllOptimaNorms()
								: store.list(OptimaNorm.class).stream().filter(norm -> norm.getPlantDepartmentID() == department.getID()).toList();
						norms.add(held.stream().filter(norm -> norm.getDay() != null && norm.getDay().getDayNumber() == (Long) args.get(1)).mapToLong(OptimaNorm::getNormQuantity).sum());
					}
				}
				while (norms.size() < 8) {
					norms.add(0L);
				}
				return norms;
			case "IDeliveryMgr.getAllRoutesValidForDay":
				// the routes of the plant (args 1) that drive on the day (args 0: a day's ID), or name no day
				return store.list(Route.class).stream().filter(r -> r.getPlant() != null && r.getPlant().getID() == (Long) args.get(1)
						&& (r.getDrivingDay() == null || r.getDrivingDay().getID() == (Long) args.get(0))).collect(Collectors.toCollection(ArrayList::new));
			case "IDeliveryMgr.getCollectionForPrint", "IDeliveryMgr.getAllForBagTagStatusControl":
				// a row per stored bag tag that the criteria select, with its packing note's number, customer, department, point, delivery date and status
				return store.list(BagTag.class).stream().filter(tag -> args.get(0) == null || StoreFilter.meets(tag, (SelectionCriteria) args.get(0))).map(StandInBridge::bagTagRow)
						.collect(Collectors.toCollection(ArrayList::new));
			case "IDeliveryMgr.getBagTagDetail":
				// the row of the stored bag tag, as the status control lists it
				BagTag detailed = store.get(BagTag.class, (Long) args.get(0));
				return detailed == null ? null : bagTagRow(detailed);
			case "IDeliveryMgr.getAllOnSiteInventoryAdjustmentsPerDP":
				// per product of the consumption point (the callers pass the date, then the point) its last stored adjustment, else a new one
				// counting its rental quantity
				List<OnSiteInventoryAdjustment> adjustments = new ArrayList<>();
				for (ProductListPerDistributionPoint plpdp : store.list(ProductListPerDistributionPoint.class)) {
					if (plpdp.getDistributionPoint() != null && plpdp.getDistributionPoint().getID() == (Long) args.get(1)) {
						OnSiteInventoryAdjustment adjustment = store.list(OnSiteInventoryAdjustment.class).stream().filter(a -> sameID(a.getProductListPerDistribPoint(), plpdp))
								.reduce((first, last) -> last).orElse(null);
						if (adjustment == null) {
							adjustment = new OnSiteInventoryAdjustment();
							field(OnSiteInventoryAdjustment.class, "productListPerDistribPoint").set(adjustment, plpdp);
							// what the point should hold: its rental quantity
							field(OnSiteInventoryAdjustment.class, "systemCount").set(adjustment, plpdp.getRentalQuantity());
						}
						adjustments.add(adjustment);
					}
				}
				return adjustments;
			case "IDeliveryMgr.updateWeighingTicketLineRetTimestamp":
				// stored as an update stores it: its new time stamp
				byShape(method, args, current);
				return ((WeighingTicketLine) args.get(0)).getTimestamp();
			case "IDeliveryMgr.processWeighingTicket":
				// the stored ticket processed (WN 30)
				WeighingTicket processed = store.get(WeighingTicket.class, ((WeighingTicket) args.get(0)).getID());
				if (processed != null) {
					processed.setStatus(Objects.requireNonNullElse(status("WN", "30"), processed.getStatus()));
					stamped(processed, current);
				}
				return null;
			case "IDeliveryMgr.processMultipleWeighingTickets", "IDeliveryMgr.cancelWeighingTickets":
				// each stored ticket of the IDs given processed (WN 30) or cancelled (WN 40)
				for (long ticketID : args.get(0) instanceof long[] ticketIDs ? ticketIDs : new long[0]) {
					WeighingTicket ticket = store.get(WeighingTicket.class, ticketID);
					if (ticket != null) {
						ticket.setStatus(Objects.requireNonNullElse(status("WN", name.startsWith("process") ? "30" : "40"), ticket.getStatus()));
						stamped(ticket, current);
					}
				}
				return null;
			case "IDeliveryMgr.isWeighingTicketProcessedOrCancelled":
				// the stored ticket of the ID is processed (30) or cancelled (40)
				WeighingTicket asked = store.get(WeighingTicket.class, (Long) args.get(0));
				return asked != null && asked.getStatus() != null && List.of("30", "40").contains(asked.getStatus().getCode());
			case "IStockCountingMgr.getCustomerOrdersPerCountDateDetails":
				// the count order of the stored internet order of the ID
				InternetOrder countedOrder = store.get(InternetOrder.class, (Long) args.get(0));
				return countedOrder == null ? null : countOrder(countedOrder);
			case "IDeliveryMgr.getAllScansByRoute":
				// the plant's ("PLANT") routes that drive on the weekday ("DRIVINGDAY"; a route without a day drives every day, shown with
				// that day), each counting the garments in-scanned on the day ("date") of the customers that it stops at (as pick-up or
				// return route with "selectionOnLastInRoute", else as delivery route)
				SelectionCriteria byRoute = (SelectionCriteria) args.get(0);
				Object routesPlant = conditionValue(byRoute, "PLANT");
				int weekday = Integer.parseInt(String.valueOf(Objects.requireNonNullElse(conditionValue(byRoute, "DRIVINGDAY"), 0)));
				String scanDay = String.valueOf(conditionValue(byRoute, "date"));
				boolean pickUp = IntStream.range(0, byRoute.getNoConditions()).anyMatch(i -> "selectionOnLastInRoute".equals(byRoute.getField(i)));
				List<Route> scannedRoutes = new ArrayList<>();
				for (Route driven : store.list(Route.class)) {
					if (driven.getPlant() == null || !Objects.equals(routesPlant, driven.getPlant().getID()) || driven.getDrivingDay() != null && driven.getDrivingDay().getDayNumber() != weekday) {
						continue;
					}
					Route row = copy(driven);
					if (row.getDrivingDay() == null) {
						row.setDrivingDay(store.list(Day.class).stream().filter(day -> day.getDayNumber() == weekday).findFirst().orElse(null));
					}
					field(Route.class, "printOrderForm").set(row, (int) store.list(UniqueItem.class).stream().filter(ui -> ui.getLastInScanDate() != null
							&& scanDay.equals(new Date(ui.getLastInScanDate().getTime()).toString()) && ui.getCustomer() != null
							&& store.list(RouteStop.class).stream().anyMatch(stop -> sameID(stop.getCustomer(), ui.getCustomer())
									&& sameID(pickUp && stop.getReturnRoute() != null ? stop.getReturnRoute() : stop.getRoute(), driven))).count());
					scannedRoutes.add(row);
				}
				return scannedRoutes;
			case "IDeliveryMgr.getRouteControlForDeliveryDateAndCustomers":
				// the stored route controls of the day (args 0) whose route stops at one of the customers (args 1); when no stop names
				// any of them, those of the day
				Date deliveryDay = ABSDateUtils.fromLongToDate((Long) args.get(0));
				List<RouteControl> ofDay = store.list(RouteControl.class).stream().filter(rc -> String.valueOf(deliveryDay).equals(String.valueOf(rc.getDrivingDate())))
						.collect(Collectors.toCollection(ArrayList::new));
				List<RouteControl> stopping = ofDay.stream().filter(rc -> stopsAt(rc.getRoute(), castList(args.get(1), Long.class))).collect(Collectors.toCollection(ArrayList::new));
				return stopping.isEmpty() && store.list(RouteStop.class).stream().noneMatch(stop -> stop.getCustomer() != null && castList(args.get(1), Long.class).contains(stop.getCustomer().getID()))
						? ofDay : stopping;
			case "IDeliveryMgr.getPackingNotesForRouteControls":
				// per route control, the stored packing notes delivered on its driving date to a customer that its route stops at (when no
				// stop names the customer, every note of that date), cancelled ones (PN 40) only when asked (args 3), each with the control and its route
				List<PackingNote> putUp = new ArrayList<>();
				for (RouteControl rc : castList(args.get(0), RouteControl.class)) {
					RouteControl storedControl = stored(RouteControl.class, rc);
					for (PackingNote note : store.list(PackingNote.class)) {
						boolean stops = note.getCustomer() != null && (stopsAt(storedControl.getRoute(), List.of(note.getCustomer().getID()))
								|| store.list(RouteStop.class).stream().noneMatch(stop -> sameID(stop.getCustomer(), note.getCustomer())));
						if (stops && String.valueOf(note.getDeliveryDate()).equals(String.valueOf(storedControl.getDrivingDate()))
								&& ((Boolean) args.get(3) || note.getStatus() == null || !"40".equals(note.getStatus().getCode()))) {
							PackingNote onRoute = copy(note);
							field(PackingNote.class, "routeControl").set(onRoute, storedControl);
							field(PackingNote.class, "route").set(onRoute, storedControl.getRoute());
							putUp.add(onRoute);
						}
					}
				}
				return putUp;
			case "IDeliveryMgr.updateOnSiteInventories":
				// stored as an update stores them, each with its difference: the count less what the point should hold
				for (OnSiteInventoryAdjustment counted : castList(args.get(0), OnSiteInventoryAdjustment.class)) {
					field(OnSiteInventoryAdjustment.class, "difference").set(counted, counted.getInventoryCount() == null ? 0 : counted.getInventoryCount() - counted.getSystemCount());
				}
				return byShape(method, args, current);
			case "IDeliveryMgr.addBinDeliveryNote":
				// a new bin note (numbered, a packing note of origin 7) of the bulk note (args 0): its customer, department, point, date and
				// business unit; the bulk note is then in progress (PN 20)
				PackingNote bulk = store.get(PackingNote.class, (Long) args.get(0));
				if (bulk == null) {
					return null;
				}
				bulk.setStatus(Objects.requireNonNullElse(status("PN", "20"), bulk.getStatus()));
				stamped(bulk, current);
				PackingNote bin = new PackingNote();
				bin.setOrigin(7);
				bin.setCustomer(bulk.getCustomer());
				bin.setDepartment(bulk.getDepartment());
				bin.setDistributionPoint(bulk.getDistributionPoint());
				bin.setDeliveryDate(bulk.getDeliveryDate());
				bin.setProcessBU(bulk.getProcessBU());
				bin.setStatus(firstStatus("PN"));
				field(PackingNote.class, "bulkPackingNoteID").set(bin, bulk.getID());
				stamped(bin, current);
				store.put(bin);
				numberedAndFirstStatus(bin);
				return bin;
			case "IDeliveryMgr.validateExchangeCart":
				// the stored exchange cart of the ID: for the touch-screen apps (no code given) handed back as passed (type 6); for a packing
				// note's container (its code given) passed when the cart's consumption point is the customer's (args 1), else refused (type
				// 3); no exchange cart of the ID: refused (type 1)
				ExchangeCart validated = store.get(ExchangeCart.class, (Long) args.get(0));
				Date validatedOn = new Date(System.currentTimeMillis());
				if (validated == null) {
					throw new ExchangeCartValidationException("Not an exchange cart", 1, null, validatedOn);
				}
				if (args.get(2) == null) {
					// with its consumption point, the point's department and the department's customer as stored now
					validated.setDistributionPoint(stored(DistributionPoint.class, validated.getDistributionPoint()));
					if (validated.getDistributionPoint() != null && validated.getDistributionPoint().getDepartment() != null) {
						validated.getDistributionPoint().setDepartment(stored(Department.class, validated.getDistributionPoint().getDepartment()));
						validated.getDistributionPoint().getDepartment().setCustomer(stored(Customer.class, validated.getDistributionPoint().getDepartment().getCustomer()));
					}
					throw new ExchangeCartValidationException("", 6, validated, validatedOn);
				}
				if (!(StoreFilter.property(validated, "distributionPoint.department.customer") instanceof Customer cartCustomer) || cartCustomer.getID() != (Long) args.get(1)) {
					throw new ExchangeCartValidationException("Exchange cart " + args.get(2) + " is not of this customer", 3, validated, validatedOn);
				}
				return null;
			case "IDeliveryMgr.processExchangeCartForPacking":
				// the stored cart's packing note of today: the one made before for it, else a new one (numbered, first status) for its
				// consumption point with a line per entry of the point's product list (its rental quantity to deliver); the cart is then
				// being packed (stay type 2, number 42)
				ExchangeCart packedCart = store.get(ExchangeCart.class, ((ExchangeCart) args.get(1)).getID());
				if (packedCart == null || packedCart.getDistributionPoint() == null) {
					throw new NoDataFoundException("Exchange cart " + ((ExchangeCart) args.get(1)).getPrimaryID() + " has no consumption point");
				}
				Date packingDay = new Date(System.currentTimeMillis());
				String packingKey = name + packedCart.getID() + packingDay;
				PackingNote packing = store.get(PackingNote.class, counts.getOrDefault(packingKey, 0L));
				if (packing == null) {
					DistributionPoint point = stored(DistributionPoint.class, packedCart.getDistributionPoint());
					packing = newNote(point.getDepartment() == null ? null : point.getDepartment().getCustomer(), point, packingDay, current == null ? null : current.getBusinessUnit(), current);
					packing.setDeliveryPoint(point.getDeliveryPoint());
					counts.put(packingKey, packing.getID());
					for (ProductListPerDistributionPoint plpdp : store.list(ProductListPerDistributionPoint.class)) {
						if (sameID(plpdp.getDistributionPoint(), point)) {
							noteLine(packing, plpdp.getProduct(), plpdp.getSizeDefinition(), plpdp.getFinishingMethod(), plpdp.getRentalQuantity(), current);
						}
					}
				}
				packedCart.setStay(stay(2, 42));
				return packing;
			case "IDeliveryMgr.storeAllPackingNoteLines":
				// stored as given, but those flagged deleted removed
				for (PackingNoteLine given : castList(args.get(0), PackingNoteLine.class)) {
					if (given.getDbFlag() == 'D') {
						store.remove(given);
					} else {
						stamped(given, current);
						store.put(given);
					}
				}
				return null;
			case "IDeliveryMgr.getAllDeliveryVariations":
				// the stored variations that the criteria select; asked as a note's outstanding ones (an OutstandingAmount condition naming
				// the note), those of the note's consumption point that no packing note has taken yet
				List<DeliveryVariations> variations = castList(byShape(method, args, current), DeliveryVariations.class);
				SelectionCriteria outstandingAsked = (SelectionCriteria) args.get(0);
				Long outstandingForID = outstandingAsked == null ? null : IntStream.range(0, outstandingAsked.getNoConditions()).filter(i -> "OutstandingAmount".equals(outstandingAsked.getField(i)))
						.mapToObj(i -> (Long) outstandingAsked.getValue(i)).findFirst().orElse(null);
				if (outstandingForID == null) {
					return variations;
				}
				// a new note, not stored yet, takes those of the point that the criteria name
				PackingNote outstandingFor = store.get(PackingNote.class, outstandingForID);
				List<DeliveryVariations> outstanding = new ArrayList<>();
				for (DeliveryVariations variation : variations) {
					if (variation.getPackingNote() == null && (outstandingFor == null || sameID(variation.getDistributionPoint(), outstandingFor.getDistributionPoint()))) {
						outstanding.add(variation);
					}
				}
				return outstanding;
			case "IDeliveryMgr.addDeliveryVariationsToExistingPackingNote":
				// each stored variation given (args 1, by ID) put on the stored note (args 2): its amount added to the variation amount (and the
				// amount to deliver) of the note's line of its product, size and finishing method (a new line where there is none); the
				// variation then taken by the note (its packing note), so no longer outstanding
				PackingNote varNote = store.get(PackingNote.class, (Long) args.get(2));
				for (Object given : castList(args.get(1), Object.class)) {
					DeliveryVariations variation = store.get(DeliveryVariations.class, (Long) given);
					if (varNote == null || variation == null) {
						continue;
					}
					PackingNoteLine varLine = store.list(PackingNoteLine.class).stream().filter(l -> sameID(l.getPackingNote(), varNote) && sameID(l.getProduct(), variation.getProduct())
							&& sameID(l.getSizeDefinition(), variation.getSizeDefinition()) && sameID(l.getFinishingMethod(), variation.getFinishingMethod())).findFirst()
							.orElseGet(() -> noteLine(varNote, variation.getProduct(), variation.getSizeDefinition(), variation.getFinishingMethod(), 0, current));
					varLine.setVariationAmount(varLine.getVariationAmount() + (int) variation.getAmount());
					varLine.setToBeDeliveredAmount(varLine.getToBeDeliveredAmount() + (int) variation.getAmount());
					stamped(varLine, current);
					variation.setPackingNote(varNote);
					stamped(variation, current);
				}
				return null;
			case "IDeliveryMgr.getStatus":
				return status((String) args.get(0), (String) args.get(1));
			case "IDeliveryMgr.getAllWeighingTicketsForTSSearchField":
				// the status codes come apart from the criteria
				return castList(byShape(method, args, current), WeighingTicket.class).stream()
						.filter(t -> t.getStatus() != null && castList(args.get(1), String.class).contains(t.getStatus().getCode())).collect(Collectors.toList());
			case "IDeliveryMgr.getAllWeighingTicketsSearchFieldTable":
				// raw List: the stored weighing tickets that the criteria select, of the status codes passed (null: any)
				return store.list(WeighingTicket.class).stream().filter(t -> StoreFilter.selects(t, name, WeighingTicket.class, args, store))
						.filter(t -> args.get(1) == null || t.getStatus() != null && castList(args.get(1), String.class).contains(t.getStatus().getCode()))
						.collect(Collectors.toList());
			case "IDeliveryMgr.reprintWeighingTickets":
				// the stored tickets of the kind (args 1), weighed between the dates (args 2, 3), of the customer numbers (args 4, 5) and
				// ticket numbers (args 6, 7); 0 leaves an end open
				Date ticketsFrom = ABSDateUtils.fromLongToDate((Long) args.get(2));
				Date ticketsTo = ABSDateUtils.fromLongToDate((Long) args.get(3));
				return store.list(WeighingTicket.class).stream().filter(wt -> wt.isSoilTicket() == (Boolean) args.get(1)
						&& (ticketsFrom == null || wt.getWeighingDate() != null && !wt.getWeighingDate().toLocalDate().isBefore(ticketsFrom.toLocalDate()))
						&& (ticketsTo == null || wt.getWeighingDate() != null && !wt.getWeighingDate().toLocalDate().isAfter(ticketsTo.toLocalDate()))
						&& within(wt.getCustomer() == null ? 0 : wt.getCustomer().getNumber(), (Long) args.get(4), (Long) args.get(5))
						&& within(wt.getTicketNumber(), (Long) args.get(6), (Long) args.get(7))).collect(Collectors.toCollection(ArrayList::new));
			case "IDeliveryMgr.confirmBagTagTransfer":
				// a consignment note (numbered, stored) for the bag tag's packing note: its customer, department, route and delivery date
				BagTag transferred = store.get(BagTag.class, ((BagTagScanInfo) args.get(0)).getId());
				if (transferred == null || transferred.getPackingNote() == null) {
					return new ArrayList<>();
				}
				PackingNote packed = transferred.getPackingNote();
				ConsignmentNote consignment = new ConsignmentNote();
				consignment.setCustomer(packed.getCustomer());
				consignment.setDeliveryDate(packed.getDeliveryDate());
				field(ConsignmentNote.class, "department").set(consignment, packed.getDepartment());
				field(ConsignmentNote.class, "route").set(consignment, packed.getRoute());
				stamped(consignment, current);
				store.put(consignment);
				numberedAndFirstStatus(consignment);
				return new ArrayList<>(List.of(consignment));
			// IDiagnosticsManager
			case "IDiagnosticsManager.startDiagnostics":
				diagnostics.put((String) args.get(0), "session " + args.get(0) + " of " + args.get(1) + " started " + new Timestamp(System.currentTimeMillis()) + "\n");
				return null;
			case "IDiagnosticsManager.stopDiagnostics":
				// the session's zip in the log folder: its log (start, stop, sessions on the server)
				String log = diagnostics.getOrDefault((String) args.get(0), "") + "stopped " + new Timestamp(System.currentTimeMillis()) + ", " + sessions.size() + " sessions\n";
				try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(logFolder().resolve(ApplicationServerDiagnosticsDispatcher.getDiagnosticsFileZipName((String) args.get(0)))))) {
					zip.putNextEntry(new ZipEntry("server.log"));
					zip.write(log.getBytes(StandardCharsets.UTF_8));
				}
				return null;
			case "IDiagnosticsManager.getLogFolder":
				return logFolder().toString() + java.io.File.separator;
			case "IDiagnosticsManager.getFile":
				// a file of the log folder, streamed
				Path served = Path.of((String) args.get(0));
				if (!served.normalize().startsWith(logFolder()) || !Files.exists(served)) {
					throw new IOException("no file " + served);
				}
				// held until the file is removed: the export alone does not keep it from the garbage collector
				SimpleRemoteInputStream stream = new SimpleRemoteInputStream(Files.newInputStream(served));
				streams.put(served.toString(), stream);
				return stream.export();
			case "IDiagnosticsManager.removeFile":
				Path removed = Path.of((String) args.get(0));
				streams.remove(removed.toString());
				return removed.normalize().startsWith(logFolder()) && Files.deleteIfExists(removed);
			case "IOrsMgr.getCollectionForCleanroomBatchControl":
				// a row per stored cleanroom batch (its number, creation date and user's name, status, internal cart's number, repair flag) that the criteria
				// select (CLEANROOMBATCH_ID: the batch's ID)
				Object controlledID = conditionValue((SelectionCriteria) args.get(0), "CLEANROOMBATCH_ID");
				List<DTOCleanroomBatch> batchControl = new ArrayList<>();
				for (CleanroomBatch batch : store.list(CleanroomBatch.class)) {
					DTOCleanroomBatch row = new DTOCleanroomBatch();
					row.setID(batch.getID());
					row.setBatchNumber(batch.getCleanRoomBatchNumber());
					row.setCreationDate(batch.getCreationDate());
					SysUserProfile creator = store.get(SysUserProfile.class, batch.getCreationUser());
					row.setCreationUserName(creator == null ? null : creator.getName());
					row.setBatchStatus(batch.getBatchStatus());
					field(DTOCleanroomBatch.class, "batchCart").set(row, batch.getInternalCart() == null ? null : String.valueOf(batch.getInternalCart().getCartNumber()));
					row.setRepairBatch(batch.isRepairBatch());
					if ((args.get(0) == null || StoreFilter.meets(row, (SelectionCriteria) args.get(0))) && (controlledID == null || ((Number) controlledID).longValue() == batch.getID())) {
						batchControl.add(row);
					}
				}
				return batchControl;
			case "IOrsMgr.closeCleanroomBatch", "IOrsMgr.updatePrintedCleanroomBatch":
				// the stored batch of the one passed (args 0) takes what the call carries: its internal cart (as stored) and, closed, the status
				// (args 1: 1 closed, 3 rejected), its closing employee, repair flag, rejection reason and remark, closed now by the session's
				// user; printed, its batch card's printing employee
				CleanroomBatch passedBatch = (CleanroomBatch) args.get(0);
				CleanroomBatch storedBatch = store.get(CleanroomBatch.class, passedBatch.getID());
				storedBatch.setInternalCart(passedBatch.getInternalCart() == null ? null : store.get(Cart.class, passedBatch.getInternalCart().getID()));
				if (name.equals("closeCleanroomBatch")) {
					field(CleanroomBatch.class, "batchStatus").set(storedBatch, args.get(1));
					storedBatch.setClosingEmployee(stored(Employee.class, passedBatch.getClosingEmployee()));
					storedBatch.setRepairBatch(passedBatch.isRepairBatch());
					storedBatch.setRejectionReasonCode(stored(ReasonCode.class, passedBatch.getRejectionReasonCode()));
					storedBatch.setRemark(passedBatch.getRemark());
					field(CleanroomBatch.class, "closingDate").set(storedBatch, new Timestamp(System.currentTimeMillis()));
					field(CleanroomBatch.class, "closingUser").set(storedBatch, current == null || current.getSysUserProfile() == null ? 0L : current.getSysUserProfile().getID());
				} else {
					storedBatch.setBatchCardPrintedEmployee(stored(Employee.class, passedBatch.getBatchCardPrintedEmployee()));
				}
				stamped(storedBatch, current);
				return null;
			// IEnhancedCleanroomMgr
			case "IEnhancedCleanroomMgr.createCleanroomBatch", "IEnhancedCleanroomMgr.updateCleanroomBatch":
				// a new cleanroom batch (numbered, open, made now by the session's user) of the customer (args 1) and reason code (args 2);
				// its row (the DTO, stored) holds them; an update changes the row's customer and reason code
				DTOCreateCleanroomBatch batchRow = (DTOCreateCleanroomBatch) args.get(0);
				if (name.startsWith("create")) {
					CleanroomBatch cleanroom = (CleanroomBatch) made(CleanroomBatch.class, current);
					field(CleanroomBatch.class, "creationDate").set(cleanroom, new Timestamp(System.currentTimeMillis()));
					field(CleanroomBatch.class, "creationUser").set(cleanroom, current == null || current.getSysUserProfile() == null ? 0L : current.getSysUserProfile().getID());
					batchRow.setCleanroomBatchID(cleanroom.getID());
					batchRow.setCleanroomBatchNumber((Long) field(CleanroomBatch.class, "cleanRoomBatchNumber").get(cleanroom));
					field(DTOCreateCleanroomBatch.class, "creationDate").set(batchRow, new Date(System.currentTimeMillis()));
					field(DTOCreateCleanroomBatch.class, "creationUserFullname").set(batchRow, current == null || current.getSysUserProfile() == null ? null : current.getSysUserProfile().getFullName());
				} else {
					store.list(DTOCreateCleanroomBatch.class).stream().filter(r -> r.getCleanroomBatchID() == batchRow.getCleanroomBatchID()).forEach(store::remove);
				}
				Customer batchCustomer = store.get(Customer.class, (Long) args.get(1));
				ReasonCode batchReason = store.get(ReasonCode.class, (Long) args.get(2));
				batchRow.setCustomerNumber(batchCustomer == null ? 0 : batchCustomer.getNumber());
				batchRow.setCustomerName(batchCustomer == null ? null : batchCustomer.getName());
				batchRow.setReasonCodeDescription(batchReason == null ? null : batchReason.getDescription());
				stamped(batchRow, current);
				store.put(batchRow);
				return name.startsWith("create") ? (Object) batchRow.getCleanroomBatchID() : null;
			case "IEnhancedCleanroomMgr.getEnhancedCleanroomOpenBatches":
				// the rows of the stored batches not cancelled (status 10)
				return store.list(DTOCreateCleanroomBatch.class).stream().filter(r -> store.get(CleanroomBatch.class, r.getCleanroomBatchID()) == null
						|| store.get(CleanroomBatch.class, r.getCleanroomBatchID()).getBatchStatus() != 10).collect(Collectors.toCollection(ArrayList::new));
			case "IEnhancedCleanroomMgr.changeCleanroomBatchStatus":
				CleanroomBatch changedBatch = store.get(CleanroomBatch.class, ((CleanroomBatch) args.get(0)).getID());
				if (changedBatch != null) {
					field(CleanroomBatch.class, "batchStatus").set(changedBatch, args.get(1));
					stamped(changedBatch, current);
				}
				return null;
			// IGarmentMgr
			case "IGarmentMgr.getAllInUseByWorkOrders":
				// the stored work orders that use the reference number (args 0), only those not completed or cancelled when asked (args 1)
				List<DTOInUseByWorkOrder> inUse = new ArrayList<>();
				for (WorkOrder order : store.list(WorkOrder.class)) {
					if (order.getWorkOrderReferenceNumber() == null || order.getWorkOrderReferenceNumber().getID() != (Long) args.get(0) || (Boolean) args.get(1) && !isOpen(order)) {
						continue;
					}
					DTOInUseByWorkOrder row = new DTOInUseByWorkOrder();
					row.setID(order.getID());
					field(DTOInUseByWorkOrder.class, "workOrderNumber").set(row, order.getWorkOrderNumber());
					field(DTOInUseByWorkOrder.class, "workOrderRequestedDate").set(row, order.getNeededDate());
					field(DTOInUseByWorkOrder.class, "workOrderExpectedFulfillmentDate").set(row, order.getExpectedCompleteDate());
					field(DTOInUseByWorkOrder.class, "workOrderStatusDescription").set(row, order.getStatus() == null ? null : order.getStatus().getDescription());
					if (order.getCustomer() != null) {
						field(DTOInUseByWorkOrder.class, "customerNumber").set(row, order.getCustomer().getNumber());
						field(DTOInUseByWorkOrder.class, "customerName").set(row, order.getCustomer().getName());
					}
					if (order.getWearerEmployment() != null && order.getWearerEmployment().getWearer() != null) {
						row.setWearerNumber(order.getWearerEmployment().getWearer().getWearerNumber());
						field(DTOInUseByWorkOrder.class, "wearerName").set(row, order.getWearerEmployment().getWearer().getFullName());
					}
					inUse.add(row);
				}
				return inUse;
			case "IGarmentMgr.replacementRenewal":
				// per rule and stored inventory line of the rule's product on an employment of the customer (of the rule's employment when it
				// names one): a work order of that employment (reason code, stock room and remark of the run) with one line of the rule's
				// destination product, size and finishing method (else the line's), the first quality grade, quantity 1; numbered and stored
				// unless it is a test run; the callback hears of each
				DTOWoReplacement replacing = (DTOWoReplacement) args.get(1);
				List<WorkOrder> renewed = new ArrayList<>();
				QualityGrade firstGrade = store.list(QualityGrade.class).stream().min(Comparator.comparingInt(QualityGrade::getPriority)).orElse(null);
				for (ReplacementRenewal rule : replacing.getSelections() == null ? List.<ReplacementRenewal>of() : replacing.getSelections()) {
					for (WearerInventory renewing : store.list(WearerInventory.class)) {
						WearerEmployment renewedFor = renewing.getWearerEmployment() == null ? null : store.get(WearerEmployment.class, renewing.getWearerEmployment().getID());
						if (renewedFor == null || renewedFor.getWearer() == null || renewedFor.getWearer().getCustomer() == null || renewedFor.getWearer().getCustomer().getID() != replacing.getCustomerID()
								|| !sameID(renewing.getProduct(), rule.getProduct()) || rule.getWearerEmployment() != null && !sameID(renewedFor, rule.getWearerEmployment())) {
							continue;
						}
						WorkOrder renewal = new WorkOrder();
						renewal.setCustomer(renewedFor.getWearer().getCustomer());
						renewal.setWearerEmployment(renewedFor);
						renewal.setReasonCode(replacing.getReasonCode());
						renewal.setProcessingStockRoom(store.get(StockRoom.class, replacing.getStockroomID()));
						renewal.setRemark(replacing.getRemark());
						WorkOrderLine renewalLine = new WorkOrderLine();
						renewalLine.setProduct(rule.getDestProduct() != null ? rule.getDestProduct() : renewing.getProduct());
						renewalLine.setSizeDefinition(rule.getDestSize() != null ? rule.getDestSize() : renewing.getSizeDefinition());
						renewalLine.setFinishingMethod(rule.getDestFinishingMethod() != null ? rule.getDestFinishingMethod() : renewing.getFinishingMethod());
						renewalLine.setRequestedGrade(firstGrade);
						renewalLine.setQuantityOrdered(1);
						if (!replacing.isTest()) {
							stamped(renewal, current);
							store.put(renewal);
							numberedAndFirstStatus(renewal);
							renewalLine.setWorkOrder(renewal);
							stamped(renewalLine, current);
							store.put(renewalLine);
						}
						renewal.setAllWorkOrderLines(new ArrayList<>(List.of(renewalLine)));
						if (args.get(0) instanceof CallbackObject progress) {
							progress.addMessage("Work order " + renewal.getWorkOrderNumber() + ": " + renewedFor.getWearer().getFullName() + ", " + renewalLine.getProduct().getCode());
						}
						renewed.add(renewal);
					}
				}
				return renewed;
			case "IGarmentMgr.getAllDepartmentsWithBudgets":
				// the customer's stored departments (with their cost center), or at customer level one row for all of them (ID 0), each with
				// the budgets saved for that customer, budget unit, year and level; the session's next save is of these
				SelectionCriteria budgeted = (SelectionCriteria) args.get(0);
				String budgetKey = conditionValue(budgeted, "customerId") + "/" + conditionValue(budgeted, "budgetUnitId") + "/" + conditionValue(budgeted, "year") + "/"
						+ conditionValue(budgeted, "customerLevel");
				if (current != null) {
					budgetKeys.put(current.getSessionUUID(), budgetKey);
				}
				Customer budgetCustomer = conditionValue(budgeted, "customerId") instanceof Number customerID ? store.get(Customer.class, customerID.longValue()) : null;
				ArrayList<DepartmentWithBudget> withBudgets = new ArrayList<>();
				if (budgetCustomer != null && Boolean.TRUE.equals(conditionValue(budgeted, "customerLevel"))) {
					DepartmentWithBudget all = new DepartmentWithBudget();
					all.setID(0);
					withBudgets.add(all);
				} else if (budgetCustomer != null) {
					for (Department department : store.list(Department.class)) {
						if (sameID(department.getCustomer(), budgetCustomer)) {
							DepartmentWithBudget row = new DepartmentWithBudget();
							row.setID(department.getID());
							row.setNumber(department.getNumber());
							row.setDescription(department.getDescription());
							field(DepartmentWithBudget.class, "costCenter").set(row, Objects.requireNonNullElseGet(department.getCostCenter(), CostCenter::new));
							withBudgets.add(row);
						}
					}
				}
				withBudgets.forEach(row -> row.setAllBudgets(new ArrayList<>(budgets.getOrDefault(budgetKey + "/" + row.getID(), new ArrayList<>()))));
				return withBudgets;
			case "IGarmentMgr.saveCustomerBudgets":
				// each row's budgets, but the empty ones that the grid made ('X', no quantity), kept under what the session listed last
				String savedBudgets = current == null ? null : budgetKeys.get(current.getSessionUUID());
				for (DepartmentWithBudget row : castList(args.get(0), DepartmentWithBudget.class)) {
					ArrayList<Budget2> kept = castList(row.getAllBudgets() == null ? List.of() : row.getAllBudgets(), Budget2.class).stream().filter(b -> b.getDbFlag() != 'X' || b.getQuantity() != 0)
							.collect(Collectors.toCollection(ArrayList::new));
					kept.forEach(b -> b.setDbFlag(' '));
					budgets.put(savedBudgets + "/" + row.getID(), kept);
				}
				return null;
			case "IGarmentMgr.getAllWorkordersForMaintainSalesNotes":
				// a row of each stored sales work order (type 4, a sales note), the rows that the criteria select
				List<DTOWorkOrderSalesNotesTable> salesNotes = new ArrayList<>();
				for (WorkOrder order : store.list(WorkOrder.class).stream().filter(o -> o.getWorkOrderType() == obvatia.forms.garment.JWorkOrder.TYPE_SALES_NOTE).toList()) {
					DTOWorkOrderSalesNotesTable row = rowOf(order, new DTOWorkOrderSalesNotesTable());
					if (args.get(0) == null || StoreFilter.meets(row, (SelectionCriteria) args.get(0))) {
						salesNotes.add(row);
					}
				}
				return salesNotes;
			case "IGarmentMgr.addWorkOrderLine":
				// stored as a save; with the flag: its new ID and its work order's update info
				Object lineID = byShape(method.getReturnType() == long.class ? method : IGarmentMgr.class.getMethod("addWorkOrderLine", PersistentObject.class), args.subList(0, 1), current);
				if (method.getReturnType() == long.class) {
					return lineID;
				}
				WorkOrderLine orderLine = (WorkOrderLine) args.get(0);
				return new ArrayList<>(Arrays.asList(lineID, orderLine.getWorkOrder() == null ? null
						: new POUpdateInfo(orderLine.getWorkOrder().getSystemUserID(), orderLine.getWorkOrder().getTimestamp())));
			case "IGarmentMgr.getExistingOtherPOL":
				// another stored line of the order with the same product, size and grade, else -1
				PurchaseOrderLine pol = (PurchaseOrderLine) args.get(0);
				return store.list(PurchaseOrderLine.class).stream().filter(other -> other.getID() != pol.getID() && sameID(other.getPurchaseOrderHeader(), pol.getPurchaseOrderHeader())
						&& sameID(other.getProduct(), pol.getProduct()) && sameID(other.getSizeDefinition(), pol.getSizeDefinition()) && sameID(other.getQualityGrade(), pol.getQualityGrade()))
						.mapToLong(PersistentObject::getID).findFirst().orElse(-1L);
			case "IGarmentMgr.updatePurchaseOrdersHeaderStatus", "IGarmentMgr.sendPurchaseOrdersByFile", "IGarmentMgr.sendPurchaseOrdersByMail":
				// the orders given (args 1: by regular mail, to file, by e-mail) stored as sent to the supplier (PO 20); the sending itself
				// (mail, the server's export folder) is not done here
				for (PurchaseOrderHeader order : castList(args.get(1), PurchaseOrderHeader.class)) {
					PurchaseOrderHeader sent = Objects.requireNonNullElse(store.get(PurchaseOrderHeader.class, order.getID()), order);
					sent.setStatus(Objects.requireNonNullElse(status("PO", "20"), sent.getStatus()));
					stamped(sent, current);
					store.put(sent);
				}
				return null;
			case "IGarmentMgr.getPickListsForWorkOrder":
				// the stored pick lists with a line of the work order (by its number)
				WorkOrder picked = store.get(WorkOrder.class, (Long) args.get(0));
				return store.list(PickListLine.class).stream().filter(l -> picked != null && (Long) StoreFilter.property(l, "dummyWorkOrderNumber") == picked.getWorkOrderNumber())
						.map(l -> (PickList) StoreFilter.property(l, "pickList")).filter(Objects::nonNull).distinct().collect(Collectors.toCollection(ArrayList::new));
			case "IGarmentMgr.generatePurchaseRequests":
				// per line of a stored open work order (status before 30) of the customer (args 4) and product (args 8) when given, that
				// no stored request covers yet: a purchase request for the stockroom (args 1) from the supplier (args 9, else the catalogue's), of
				// the quantity of the lines it covers
				for (WorkOrderLine requested : store.list(WorkOrderLine.class)) {
					WorkOrder ordered = requested.getWorkOrder() == null ? null : store.get(WorkOrder.class, requested.getWorkOrder().getID());
					boolean open = ordered != null && isOpen(ordered);
					if (!open || (Long) args.get(4) > 0 && (ordered.getCustomer() == null || ordered.getCustomer().getID() != (Long) args.get(4))
							|| (Long) args.get(8) > 0 && (requested.getProduct() == null || requested.getProduct().getID() != (Long) args.get(8))
							|| store.list(PurchaseRequest.class).stream().anyMatch(pr -> sameID(pr.getProduct(), requested.getProduct()) && sameID(pr.getSizeDefinition(), requested.getSizeDefinition())
									&& sameID(pr.getCustomer(), ordered.getCustomer()))) {
						continue;
					}
					SupplierProduct catalogue = store.list(SupplierProduct.class).stream().filter(sp -> sameID(sp.getProduct(), requested.getProduct())
							&& sameID(sp.getSizeDefinition(), requested.getSizeDefinition()) && (args.get(9) == null || sameID(sp.getSupplier(), (Supplier) args.get(9)))).findFirst().orElse(null);
					PurchaseRequest request = new PurchaseRequest();
					field(PurchaseRequest.class, "product").set(request, requested.getProduct());
					field(PurchaseRequest.class, "sizeDefinition").set(request, requested.getSizeDefinition());
					field(PurchaseRequest.class, "customer").set(request, ordered.getCustomer());
					field(PurchaseRequest.class, "stockRoom").set(request, args.get(1));
					field(PurchaseRequest.class, "quantityOrder").set(request, coveredLines(requested.getProduct(), requested.getSizeDefinition(), ordered.getCustomer()).stream()
							.mapToInt(WorkOrderLine::getQuantityOrdered).sum());
					field(PurchaseRequest.class, "requestedGrade").set(request, requested.getRequestedGrade());
					field(PurchaseRequest.class, "supplierProduct").set(request, catalogue);
					field(PurchaseRequest.class, "supplier").set(request, args.get(9) != null ? args.get(9) : catalogue == null ? null : catalogue.getSupplier());
					field(PurchaseRequest.class, "requestedDate").set(request, new Date(System.currentTimeMillis()));
					field(PurchaseRequest.class, "workOrderConnected").set(request, true);
					stamped(request, current);
					store.put(request);
				}
				return null;
			case "IGarmentMgr.getSupplierProductsAndPreffered":
				// the active stored catalogue rows of the product (args 3) and size (args 4), of an external or internal supplier as the
				// criteria's "filterOnSupplierType" names (EXT, INT; ALL or none: both)
				Object supplierType = conditionValue((SelectionCriteria) args.get(0), "filterOnSupplierType");
				return store.list(SupplierProduct.class).stream().filter(sp -> sp.isActive() && sameID(sp.getProduct(), (Product) args.get(3))
						&& sameID(sp.getSizeDefinition(), (SizeDefinition) args.get(4)) && sp.getSupplier() != null
						&& (supplierType == SupplierTypeForSelectionCriteria.EXT ? sp.getSupplier().getSupplierType() == Supplier.SUPPLIER_TYPE_EXTERNAL
								: supplierType != SupplierTypeForSelectionCriteria.INT || sp.getSupplier().getSupplierType() == Supplier.SUPPLIER_TYPE_INTERNAL))
						.collect(Collectors.toCollection(ArrayList::new));
			case "IGarmentMgr.getAllWorkOrderLinesWithWOInfo":
				// the stored lines of open work orders (status before 30) that the purchase request ("includeEmblems" = its ID) covers: its
				// product and size, and its customer when it has one; each with its work order as stored (number, needed date)
				PurchaseRequest covering = store.get(PurchaseRequest.class, Long.parseLong(String.valueOf(Objects.requireNonNullElse(conditionValue((SelectionCriteria) args.get(0), "includeEmblems"), 0))));
				return covering == null ? new ArrayList<WorkOrderLine>() : coveredLines(covering.getProduct(), covering.getSizeDefinition(), covering.getCustomer()).stream()
						.peek(l -> l.setWorkOrder(store.get(WorkOrder.class, l.getWorkOrder().getID()))).collect(Collectors.toCollection(ArrayList::new));
			case "IGarmentMgr.getNewTransportUnitNumber":
				// the next transport unit of the shipment list (args 0)
				return shipmentLines((Long) args.get(0), -1).stream().mapToInt(ShipmentListLine::getTransportUnitNumber).max().orElse(0) + 1;
			case "IGarmentMgr.getShipmentListNumber":
				ShipmentList shipment = store.get(ShipmentList.class, (Long) args.get(0));
				return shipment == null ? 0L : shipment.getShipmentListNumber();
			case "IGarmentMgr.loadPlantAddresInfo":
				return store.get(BusinessUnit.class, ((BusinessUnit) args.get(0)).getID());
			case "IGarmentMgr.getShipmentListLinesWithWOExtraInfo":
				// the lines of the shipment list (args 0), of the transport unit (args 1; -1 all)
				return shipmentLines((Long) args.get(0), (Integer) args.get(1));
			case "IGarmentMgr.loadRelatedWorkOrders":
				// the lines of the shipment list (args 0), of the customer (args 1; -1 all)
				return shipmentLines((Long) args.get(0), -1).stream().filter(l -> (Long) args.get(1) == -1 || l.getCustomer() != null && l.getCustomer().getID() == (Long) args.get(1))
						.collect(Collectors.toCollection(ArrayList::new));
			case "IGarmentMgr.getSalesOrder":
				// the stored work order of the ID (the callers pass the order's ID)
				return store.get(WorkOrder.class, (Long) args.get(0));
			case "IGarmentMgr.getAllWearersForExtendedSearch":
				// raw lists: a search row per stored wearer employment (with its wearer and customer) that the criteria select;
				// asked for its inventories (args 2 true), a row per stored inventory of those employments holding that row (one without
				// an inventory for an employment that has none, as the wearer is still found)
				List<Object> found = new ArrayList<>();
				for (WearerEmployment employment : store.list(WearerEmployment.class)) {
					Wearer searched = employment.getWearer();
					if (searched == null || searched.getCustomer() == null) {
						continue;
					}
					ExtendedWearerSearch wearerRow = rowOf(employment, new ExtendedWearerSearch(), searched, searched.getCustomer());
					field(ExtendedWearerSearch.class, "wearerID").set(wearerRow, searched.getID());
					field(ExtendedWearerSearch.class, "customerID").set(wearerRow, searched.getCustomer().getID());
					// the criteria name the row's fields or those of its wearer and employment
					if (args.get(0) != null && !(StoreFilter.meets(wearerRow, (SelectionCriteria) args.get(0)) && StoreFilter.meets(searched, (SelectionCriteria) args.get(0))
							&& StoreFilter.meets(employment, (SelectionCriteria) args.get(0)))) {
						continue;
					}
					if (args.size() > 2 && Boolean.TRUE.equals(args.get(2))) {
						List<PersistentObject> inventories = store.list(WearerInventory.class).stream().filter(inventory -> sameID(inventory.getWearerEmployment(), employment))
								.collect(Collectors.toCollection(ArrayList::new));
						if (inventories.isEmpty()) {
							inventories.add(employment);
						}
						for (PersistentObject inventory : inventories) {
							ExtendedWearerInventorySearch inventoryRow = new ExtendedWearerInventorySearch();
							if (inventory instanceof WearerInventory held) {
								inventoryRow.fillFromWearerInventory(held, current == null ? null : current.getCurrentLanguage(), false);
								inventoryRow.setSystemUserID(held.getSystemUserID());
								inventoryRow.setTimestamp(held.getTimestamp());
							}
							inventoryRow.setID(inventory.getID());
							field(ExtendedWearerInventorySearch.class, "extendedWearerSearch").set(inventoryRow, wearerRow);
							found.add(inventoryRow);
						}
					} else {
						found.add(wearerRow);
					}
				}
				return found;
			case "IGarmentMgr.getAllPrices":
				return held((Long) args.get(0), "allPrices");
			case "IGarmentMgr.getAllLabelLayoutEngines":
				return held((Long) args.get(0), "allEngines");
			case "IGarmentMgr.getWorkOrderByNrForShipping":
				// the stored work order of the number, else none
				return store.list(WorkOrder.class).stream().filter(wo -> wo.getWorkOrderNumber() == (Long) args.get(0)).findFirst().orElse(null);
			case "IScanMgr.getStockroomShippingQtyExpectedForWO":
				// the stored garments that the order (args 0) issued and that it has not shipped yet
				return (int) store.list(UniqueItem.class).stream().filter(ui -> issuedBy(ui, (Long) args.get(0)) && !shippedGarments.contains(ui.getID())).count();
			case "IScanMgr.getUniqueItemID":
				// the ID of the stored garment whose ID code or chip code (secondary ID) is the code, else 0
				return store.list(UniqueItem.class).stream().filter(ui -> ((String) args.get(0)).equalsIgnoreCase(ui.getPrimaryID()) || ((String) args.get(0)).equalsIgnoreCase(ui.getSecondaryID()))
						.mapToLong(PersistentObject::getID).findFirst().orElse(0L);
			case "IScanMgr.getUniqueItemForTS":
				// the stored garment of the ID code (args 0), else none
				return garment((String) args.get(0)).orElse(null);
			case "IScanMgr.marryChipCodeToUniqueItem", "IScanMgr.assignChipCodeToUniqueItem":
				// the chip code (args 1) is the stored garment's (args 0: it, or its ID) secondary ID
				UniqueItem married = store.get(UniqueItem.class, args.get(0) instanceof UniqueItem chipped ? chipped.getID() : (Long) args.get(0));
				if (married != null) {
					field(UniqueItem.class, "secondaryID").set(married, args.get(1));
					stamped(married, current);
				}
				return null;
			case "IScanMgr.processStockroomShippingScan":
				// a shipping scan of the garment (args 0) at the workstation (args 1) for the order (args 2) is kept; the order's line it counts for:
				// the stored line of the garment's product and size, else the order's first
				UniqueItem shipping = (UniqueItem) args.get(0);
				List<WorkOrderLine> shippingLines = store.list(WorkOrderLine.class).stream().filter(l -> l.getWorkOrder() != null && l.getWorkOrder().getID() == (Long) args.get(2)).toList();
				WorkOrderLine countedFor = shippingLines.stream().filter(l -> sameID(l.getProduct(), shipping.getProduct()) && sameID(l.getSizeDefinition(), shipping.getSizeDefinition()))
						.findFirst().orElse(shippingLines.isEmpty() ? null : shippingLines.get(0));
				shippingScans.add(new ShippingScan(shipping.getID(), ((Workstation) args.get(1)).getID(), (Long) args.get(2), countedFor == null ? -1 : countedFor.getID()));
				return countedFor == null ? -1L : countedFor.getID();
			case "IGarmentMgr.existsStockroomShippingScan":
				// a kept shipping scan at the workstation (args 0) of the garment (args 1)
				return shippingScans.stream().anyMatch(scan -> scan.workstation() == (Long) args.get(0) && scan.garment() == (Long) args.get(1));
			case "IGarmentMgr.getScannedShippingQtyForWOL":
				// the kept shipping scans of the order line (args 0) at the workstation (args 1)
				return (int) shippingScans.stream().filter(scan -> scan.line() == (Long) args.get(0) && scan.workstation() == (Long) args.get(1)).count();
			case "IGarmentMgr.getWorkOrderForShippingStockroomWS":
				// the stored order of the kept shipping scans at the workstation (args 0), else none
				return shippingScans.stream().filter(scan -> scan.workstation() == (Long) args.get(0)).findFirst().map(scan -> store.get(WorkOrder.class, scan.order())).orElse(null);
			case "IGarmentMgr.removeStockroomShippingScansForWS":
				shippingScans.removeIf(scan -> scan.workstation() == (Long) args.get(0));
				return null;
			case "IGarmentMgr.removeStockroomShippingScansForWorkOrder":
				shippingScans.removeIf(scan -> scan.order() == (Long) args.get(0));
				return null;
			case "IGarmentMgr.getAllShippingDetails":
				// a row per kept shipping scan of the order (args 0) at the workstation (args 1): the stored garment's product, size and codes
				List<DTOStockroomShippingDetails> shippingDetails = new ArrayList<>();
				for (ShippingScan scan : shippingScans) {
					UniqueItem shippedGarment = store.get(UniqueItem.class, scan.garment());
					if (scan.order() == (Long) args.get(0) && scan.workstation() == (Long) args.get(1) && shippedGarment != null) {
						DTOStockroomShippingDetails row = new DTOStockroomShippingDetails();
						field(DTOStockroomShippingDetails.class, "productCode").set(row, shippedGarment.getProduct() == null ? null : shippedGarment.getProduct().getCode());
						field(DTOStockroomShippingDetails.class, "productDescription").set(row, shippedGarment.getProduct() == null ? null : shippedGarment.getProduct().getDescription());
						field(DTOStockroomShippingDetails.class, "sizeDescription").set(row, shippedGarment.getSizeDefinition() == null ? null : shippedGarment.getSizeDefinition().getDescription());
						field(DTOStockroomShippingDetails.class, "primaryID").set(row, shippedGarment.getPrimaryID());
						field(DTOStockroomShippingDetails.class, "secondaryID").set(row, shippedGarment.getSecondaryID());
						shippingDetails.add(row);
					}
				}
				return shippingDetails;
			case "IScanMgr.processWOForStockroomShipping":
				// a packing note (numbered, first status, today) of the stored order's (args 0) customer and consumption point with a line per order
				// line scanned (its kept shipping scans); those scans dropped and their garments shipped; the order completed (WO 30) when
				// nothing is left to ship. The notes made
				WorkOrder shippedOrder = store.get(WorkOrder.class, ((WorkOrder) args.get(0)).getID());
				List<ShippingScan> ofOrder = shippingScans.stream().filter(scan -> shippedOrder != null && scan.order() == shippedOrder.getID()).toList();
				if (ofOrder.isEmpty()) {
					return new ArrayList<PackingNote>();
				}
				PackingNote shippedNote = newNote(shippedOrder.getCustomer(), shippedOrder.getDistributionPoint(), new Date(System.currentTimeMillis()),
						store.get(BusinessUnit.class, (Long) args.get(1)), current);
				for (Map.Entry<Long, Long> perLine : ofOrder.stream().collect(Collectors.groupingBy(ShippingScan::line, LinkedHashMap::new, Collectors.counting())).entrySet()) {
					WorkOrderLine scannedLine = store.get(WorkOrderLine.class, perLine.getKey());
					if (scannedLine != null) {
						noteLine(shippedNote, scannedLine.getProduct(), scannedLine.getSizeDefinition(), scannedLine.getFinishingMethod(), perLine.getValue().intValue(), current);
					}
				}
				ofOrder.forEach(scan -> shippedGarments.add(scan.garment()));
				shippingScans.removeAll(ofOrder);
				if (store.list(UniqueItem.class).stream().noneMatch(ui -> issuedBy(ui, shippedOrder.getID()) && !shippedGarments.contains(ui.getID()))) {
					shippedOrder.setStatus(Objects.requireNonNullElse(status("WO", "30"), shippedOrder.getStatus()));
				}
				return new ArrayList<>(List.of(shippedNote));
			case "IScanMgr.processScan":
				// an out scan (dialog type args 2 = 2) keeps a delivery scan of the stored garment (args 0) for its customer, until a note takes it;
				// an in scan (1) is the garment's last in scan (on the in-scan date, args 5), an out scan its last out scan (on the out-scan date,
				// args 8); each scan is its last scan, puts it in the stay of its kind (in scan: soil received, out scan, check point (6): inspection)
				// and is kept in its scan history under the description of its dialog
				UniqueItem outScanned = store.get(UniqueItem.class, (Long) args.get(0));
				if (outScanned != null) {
					Timestamp scanTime = new Timestamp(System.currentTimeMillis());
					int scanType = (Integer) args.get(2);
					field(UniqueItem.class, "lastScanDate").set(outScanned, scanTime);
					if (scanType == 1) {
						field(UniqueItem.class, "lastInScanDate").set(outScanned, (Long) args.get(5) > 0 ? new Timestamp((Long) args.get(5)) : scanTime);
					} else if (scanType == 2) {
						field(UniqueItem.class, "lastOutScanDate").set(outScanned, (Long) args.get(8) > 0 ? new Timestamp((Long) args.get(8)) : scanTime);
					}
					Stay scanStay = stay(Stay.TYPE_GARMENT, scanType == 1 ? Stay.NR_INSCAN_SOILRECEIVED : scanType == 2 ? Stay.NR_OUTSCAN : scanType == 6 ? Stay.NR_CHECKPOINT_INSPECTION : -1);
					if (scanStay != null && !sameID(scanStay, outScanned.getStay())) {
						field(UniqueItem.class, "prevStay").set(outScanned, outScanned.getStay());
						outScanned.setStay(scanStay);
						field(UniqueItem.class, "stayChangeDate").set(outScanned, scanTime);
					}
					String scanCode = UniqueItem.getDialogCodeForScanType(scanType);
					String scanKind = store.list(Dialogs.class).stream().filter(d -> Objects.equals(scanCode, d.getCode())).map(Dialogs::getDescription).findFirst()
							.orElse(scanCode == null ? String.valueOf(scanType) : scanCode);
					scanHistory.computeIfAbsent(outScanned.getID(), id -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(new ArrayList<>(List.of(scanTime, scanKind)));
				}
				if ((Integer) args.get(2) == 2 && outScanned != null && outScanned.getCustomer() != null) {
					keepDeliveryScan(outScanned, outScanned.getCustomer(), current);
				}
				return new ArrayList<PrintQueue>();
			case "IScanMgr.getScanHistory":
				// the garment's (args 0) last scans, as many as asked (args 1), newest first
				List<List<Object>> scans = new ArrayList<>(scanHistory.getOrDefault((Long) args.get(0), List.of()));
				java.util.Collections.reverse(scans);
				return new ArrayList<>(scans.subList(0, Math.min(scans.size(), (Integer) args.get(1))));
			case "IScanMgr.processRepairScan":
				// of the stored garment of the scan info passed first (args 1): the repairs entered (args 2) stored as its own, of the session's
				// business unit; the number kept
				UniqueItem repaired = castList(args.get(1), UniqueItemScanInfo.class).stream().map(info -> store.get(UniqueItem.class, info.getId())).filter(Objects::nonNull)
						.findFirst().orElseThrow(() -> new NoDataFoundException("No garment scanned"));
				int repairsKept = 0;
				for (RepairHistory repair : castList(args.get(2), RepairHistory.class)) {
					field(RepairHistory.class, "uniqueItem").set(repair, repaired);
					field(RepairHistory.class, "primaryID").set(repair, repaired.getPrimaryID());
					field(RepairHistory.class, "product").set(repair, repaired.getProduct());
					field(RepairHistory.class, "customer").set(repair, repaired.getCustomer());
					if (repair.getBusinessUnit() == null && current != null) {
						field(RepairHistory.class, "businessUnit").set(repair, current.getBusinessUnit());
					}
					repair.setDbFlag(' ');
					stamped(repair, current);
					store.put(repair);
					repairsKept++;
				}
				return repairsKept;
			case "IScanMgr.getAllRepairHistoriesForTsServiceRegistration":
				// the service charges of the customer (args 0) at the consumption point (args 1) on the day (args 2, a date's time), of the garment
				// (args 3) or, when none (-1), those of no garment
				long chargedGarment = (Long) args.get(3);
				String chargeDay = new Date((Long) args.get(2)).toString();
				return new ArrayList<>(store.list(RepairHistory.class).stream()
						.filter(charge -> charge.getCustomer() != null && charge.getCustomer().getID() == (Long) args.get(0)
								&& charge.getDistributionPoint() != null && charge.getDistributionPoint().getID() == (Long) args.get(1)
								&& charge.getRepairDate() != null && chargeDay.equals(new Date(charge.getRepairDate().getTime()).toString())
								&& (chargedGarment > 0 ? charge.getUniqueItem() != null && charge.getUniqueItem().getID() == chargedGarment : charge.getUniqueItem() == null))
						.toList());
			case "IScanMgr.updateRepairHistoriesForTsServiceRegistration":
				// the counted service charges (args 0): a new one numbered, a changed one replacing the stored one by its ID
				for (RepairHistory charge : castList(args.get(0), RepairHistory.class)) {
					charge.setDbFlag(' ');
					stamped(charge, current);
					store.put(charge);
				}
				return null;
			case "IScanMgr.getScansAndCountsPerCustomer":
				// per customer with scans (garments in-scanned today, kept delivery scans), at its first stored consumption point (with a department and
				// delivery point): all its scans (countScans)
				Set<Long> withScans = new LinkedHashSet<>();
				store.list(UniqueItem.class).stream().filter(ui -> ui.getCustomer() != null && inScannedToday(ui)).forEach(ui -> withScans.add(ui.getCustomer().getID()));
				store.list(DeliveryScan.class).stream().filter(kept -> kept.getPackingNote() == null && kept.getCustomerLink() != null).forEach(kept -> withScans.add(kept.getCustomerLink().getID()));
				List<ScanAndCount> scansPerCustomer = new ArrayList<>();
				for (long customerID : withScans) {
					ScanAndCount row = scansOf(customerID);
					countScans(row, customerID, ui -> true);
					if (row.getDistributionPoint() != null) {
						scansPerCustomer.add(row);
					}
				}
				return scansPerCustomer;
			case "IScanMgr.getScansAndCountsPerDistributionPoint":
				// per stored product entry of a consumption point with a department and delivery point (as the rows per customer have): its point,
				// customer and product list entry (the customer's stored one of its product, size and finishing method, else one made of them); at the
				// customer's first consumption point (where getScansAndCountsPerCustomer counts) the scans of the customer's garments of its product and
				// size (countScans); those that the criteria (args 0) select
				List<ScanAndCount> perPoint = new ArrayList<>();
				for (ProductListPerDistributionPoint onPoint : store.list(ProductListPerDistributionPoint.class)) {
					Customer owner = (Customer) StoreFilter.property(onPoint, "distributionPoint.department.customer");
					if (owner == null || onPoint.getDistributionPoint().getDeliveryPoint() == null) {
						continue;
					}
					ScanAndCount row = new ScanAndCount();
					row.setCustomer(stored(Customer.class, owner));
					row.setDistributionPoint(onPoint.getDistributionPoint());
					ProductListPerCustomer listed = store.list(ProductListPerCustomer.class).stream().filter(plpc -> sameID(plpc.getCustomer(), owner) && sameID(plpc.getProduct(), onPoint.getProduct())
							&& sameID(plpc.getSizeDefinition(), onPoint.getSizeDefinition()) && sameID(plpc.getFinishingMethod(), onPoint.getFinishingMethod())).findFirst().orElse(null);
					if (listed == null) {
						listed = new ProductListPerCustomer();
						for (String part : List.of("product", "sizeDefinition", "finishingMethod")) {
							field(ProductListPerCustomer.class, part).set(listed, field(ProductListPerDistributionPoint.class, part).get(onPoint));
						}
					}
					field(ScanAndCount.class, "productListPerCustomer").set(row, listed);
					if (sameID(scansOf(owner.getID()).getDistributionPoint(), onPoint.getDistributionPoint())) {
						countScans(row, owner.getID(), ui -> ui != null && sameID(ui.getProduct(), onPoint.getProduct()) && sameID(ui.getSizeDefinition(), onPoint.getSizeDefinition()));
					}
					if (StoreFilter.meets(row, (SelectionCriteria) args.get(0))) {
						perPoint.add(row);
					}
				}
				return perPoint;
			case "IScanMgr.validateAndReturnDataFromUisi":
				// the stored garment of the scan (args 0) must be of the customer (args 1): its scan info, with the finishing method of the customer's
				// stored product list entry of its product and size, else of such an entry of one of its consumption points (-1: none)
				UniqueItem poolScanned = knownGarment(((UniqueItemScanInfo) args.get(0)).getPrimaryID());
				if (poolScanned.getCustomer() == null || poolScanned.getCustomer().getID() != (Long) args.get(1)) {
					throw new ServerArchipelException("ID code " + poolScanned.getPrimaryID() + " is not of this customer");
				}
				UniqueItemScanInfo poolInfo = scanInfo(poolScanned.getPrimaryID());
				poolInfo.setFinishingMethodID(Stream.concat(store.list(ProductListPerCustomer.class).stream().filter(plpc -> sameID(plpc.getCustomer(), poolScanned.getCustomer())),
						store.list(ProductListPerDistributionPoint.class).stream().filter(plpdp -> StoreFilter.property(plpdp, "distributionPoint.department.customer") instanceof Customer owner
								&& sameID(owner, poolScanned.getCustomer())))
						.filter(listEntry -> sameID((Product) StoreFilter.property(listEntry, "product"), poolScanned.getProduct())
								&& sameID((SizeDefinition) StoreFilter.property(listEntry, "sizeDefinition"), poolScanned.getSizeDefinition()))
						.map(listEntry -> (FinishingMethod) StoreFilter.property(listEntry, "finishingMethod")).filter(Objects::nonNull).mapToLong(FinishingMethod::getID).findFirst().orElse(-1));
				return poolInfo;
			case "IScanMgr.processOutScanFromScansAndCounts":
				// the callers pass the garment (args 0), the finishing method it goes out with (args 1) and the customer (args 2): the garment takes that
				// finishing method and a delivery scan of it is kept for the customer, as the out scan keeps one
				UniqueItem poolOut = store.get(UniqueItem.class, (Long) args.get(0));
				Customer poolCustomer = store.get(Customer.class, (Long) args.get(2));
				if (poolOut != null && poolCustomer != null) {
					field(UniqueItem.class, "finishingMethod").set(poolOut, Objects.requireNonNullElse(store.get(FinishingMethod.class, (Long) args.get(1)), poolOut.getFinishingMethod()));
					keepDeliveryScan(poolOut, poolCustomer, current);
				}
				return null;
			case "IScanMgr.getAllNotProcessedDeliveryScans":
				// per customer, its kept delivery scans that no note took yet: their count, one of the garments, the customer's delivery point and its address, the day of its newest scan
				Map<Long, DTODeliveryScan> perCustomer = new LinkedHashMap<>();
				for (DeliveryScan kept : store.list(DeliveryScan.class)) {
					if (kept.getPackingNote() != null || kept.getCustomerLink() == null) {
						continue;
					}
					DTODeliveryScan row = perCustomer.computeIfAbsent(kept.getCustomerLink().getID(), id -> new DTODeliveryScan());
					DeliveryPoint point = store.list(DeliveryPoint.class).stream().filter(dp -> dp.getCustomer() != null && dp.getCustomer().getID() == kept.getCustomerLink().getID()).findFirst().orElse(null);
					field(DTODeliveryScan.class, "customer").set(row, kept.getCustomerLink());
					field(DTODeliveryScan.class, "uniqueItem").set(row, store.get(UniqueItem.class, kept.getUniqueItemLink().getID()));
					field(DTODeliveryScan.class, "deliveryPoint").set(row, point == null ? new DeliveryPointLink() : rowOf(point, new DeliveryPointLink()));
					field(DTODeliveryScan.class, "deliveryAddress").set(row, point == null || point.getDeliveryAddress() == null ? new Address() : point.getDeliveryAddress());
					field(DTODeliveryScan.class, "transportArticle").set(row, new TransportArticle());
					field(DTODeliveryScan.class, "qtyNoDate").set(row, row.getQtyNoDate() + 1);
					field(DTODeliveryScan.class, "qtyToDeliver").set(row, row.getQtyNoDate());
					// delivered next on the day of its newest scan
					field(DTODeliveryScan.class, "nextDelDate").set(row, new Date(kept.getScanTimeStamp().getTime()));
				}
				return new ArrayList<>(perCustomer.values());
			case "IDeliveryMgr.generateDeliveryNotesFromDeliveryScans":
				// per chosen customer (args 3: its links, ID -1 every customer) with kept delivery scans that no note took: a new packing note
				// (numbered, first status) at its first stored consumption point with a delivery point, of the day the caller passes as args 6
				// (else today), taking those scans, with a line per product and size of their garments; the callback hears of each; the notes made
				List<CustomerLink> chosenLinks = castList(args.get(3), CustomerLink.class);
				Map<Long, PackingNote> scanNotes = new LinkedHashMap<>();
				Map<String, PackingNoteLine> scanNoteLines = new LinkedHashMap<>();
				for (DeliveryScan kept : store.list(DeliveryScan.class)) {
					if (kept.getPackingNote() != null || kept.getCustomerLink() == null
							|| chosenLinks != null && chosenLinks.stream().noneMatch(chosen -> chosen.getID() <= 0 || chosen.getID() == kept.getCustomerLink().getID())) {
						continue;
					}
					PackingNote scanNote = scanNotes.computeIfAbsent(kept.getCustomerLink().getID(), customerID -> newNote(store.get(Customer.class, customerID),
							scansOf(customerID).getDistributionPoint(), noteDay(args.get(6)), current == null ? null : current.getBusinessUnit(), current));
					kept.setPackingNote(scanNote);
					UniqueItem delivered = kept.getUniqueItemLink() == null ? null : store.get(UniqueItem.class, kept.getUniqueItemLink().getID());
					if (delivered != null && delivered.getProduct() != null) {
						String lineKey = scanNote.getID() + "/" + delivered.getProduct().getID() + "/" + (delivered.getSizeDefinition() == null ? 0 : delivered.getSizeDefinition().getID());
						PackingNoteLine scanLine = scanNoteLines.get(lineKey);
						if (scanLine == null) {
							scanLine = noteLine(scanNote, delivered.getProduct(), delivered.getSizeDefinition(), delivered.getFinishingMethod(), 0, current);
							scanNoteLines.put(lineKey, scanLine);
						}
						scanLine.setToBeDeliveredAmount(scanLine.getToBeDeliveredAmount() + 1);
						scanLine.setStandardAmount(scanLine.getToBeDeliveredAmount());
					}
				}
				if (args.get(0) instanceof CallbackObject generating) {
					scanNotes.values().forEach(note -> generating.addMessage("Delivery note " + note.getNoteNumber() + ": " + note.getCustomer().getNumber() + " " + note.getCustomer().getName()));
				}
				return new ArrayList<>(scanNotes.values());
			case "IDeliveryMgr.generateDeliveryNotesFromDeliveryScansForGarmentDeliveryNotes":
				// a new note per chosen customer, taking that customer's kept delivery scans; the notes made
				List<PackingNote> garmentNotes = new ArrayList<>();
				Object chosen = field(DTODeliveryScansForGarmentDeliveryNotes.class, "deliveryScansByDeliveryDate").get(args.get(0));
				for (List<DTODeliveryScan> rows : chosen == null ? List.<List<DTODeliveryScan>>of() : ((Map<Long, List<DTODeliveryScan>>) chosen).values()) {
					for (DTODeliveryScan row : rows) {
						PackingNote garmentNote = (PackingNote) made(PackingNote.class, current);
						field(PackingNote.class, "customer").set(garmentNote, store.get(Customer.class, row.getCustomer().getID()));
						store.list(DeliveryScan.class).stream().filter(kept -> kept.getPackingNote() == null && kept.getCustomerLink() != null && kept.getCustomerLink().getID() == row.getCustomer().getID())
								.forEach(kept -> kept.setPackingNote(garmentNote));
						garmentNotes.add(garmentNote);
					}
				}
				CallbackObject garmentProgress = (CallbackObject) field(DTODeliveryScansForGarmentDeliveryNotes.class, "progress").get(args.get(0));
				if (garmentProgress != null) {
					callbacks.put(garmentProgress.getIdentifier(), garmentProgress);
					garmentProgress.endProcess();
				}
				return garmentNotes;
			case "IStockRoomMgr.isStockRoomServicingBu":
				// the stored stock room (args 0) is managed by the customer's (args 1) default business unit, without a customer the session's
				StockRoom servicing = store.get(StockRoom.class, (Long) args.get(0));
				Customer serviced = store.get(Customer.class, (Long) args.get(1));
				BusinessUnit servicedUnit = serviced != null ? serviced.getDefaultBU() : current == null ? null : current.getBusinessUnit();
				return servicing != null && servicedUnit != null && sameID(servicing.getManagedByBU(), servicedUnit);
			case "IStockRoomMgr.getAllStockRoomLocationRows":
				// the row codes of the stored locations that the criteria select
				return store.list(StockRoomLocation.class).stream().filter(l -> StoreFilter.meets(l, (SelectionCriteria) args.get(0))).map(StockRoomLocation::getRowCode)
						.distinct().collect(Collectors.toCollection(ArrayList::new));
			case "IStockRoomMgr.getStockRoomLocation":
				// the stored location of the stockroom with that row and location code
				return store.list(StockRoomLocation.class).stream().filter(l -> l.getStockRoom() != null && l.getStockRoom().getID() == (Long) args.get(0)
						&& Objects.equals(l.getRowCode(), args.get(1)) && Objects.equals(l.getLocationCode(), args.get(2))).findFirst().orElse(null);
			case "IStockRoomMgr.getUniqueItemsForCorrection":
				// the garments on the location (args 5)
				return new ArrayList<Object>(onLocation((Long) args.get(5), false));
			case "IStockRoomMgr.getUsedVolume":
				// the garments in stock on the location (args 0)
				return (long) onLocation((Long) args.get(0), true).size();
			case "IScanMgr.isStockInventoryAlreadyScanned":
				return store.list(UniqueItem.class).stream().anyMatch(ui -> ui.getPrimaryID() != null && ui.getPrimaryID().equals(args.get(0)) && ui.isScannedCorrection());
			case "IScanMgr.getUniqueItemForStockInventory":
				// the stored garment of the ID code (args 1)
				return knownGarment((String) args.get(1));
			case "IScanMgr.processUniqueItemForStockInventory":
				// the stored garment is inventoryScanned in stock on the location (args 1), with the reason code it brings
				UniqueItem inventoryScanned = store.get(UniqueItem.class, ((UniqueItem) args.get(0)).getID());
				if (inventoryScanned != null) {
					field(UniqueItemFixedInfo.class, "stockRoomLocation").set(inventoryScanned.getUniqueItemFixedInfo(), store.get(StockRoomLocation.class, (Long) args.get(1)));
					inventoryScanned.getUniqueItemFixedInfo().setReasonCode(((UniqueItem) args.get(0)).getUniqueItemFixedInfo().getReasonCode());
					inventoryScanned.setStatus(Objects.requireNonNullElse(status("UI", "10"), inventoryScanned.getStatus()));
					inventoryScanned.setScannedCorrection(true);
					field(UniqueItem.class, "lastScanDate").set(inventoryScanned, new Timestamp(System.currentTimeMillis()));
					stamped(inventoryScanned, current);
				}
				return null;
			case "IStockRoomMgr.stockInventoryCloseLocation":
				// closed when every garment in stock on the location (args 5) was counted: its last inventory date is today, the counts start again
				List<UniqueItemPool> inventoried = onLocation((Long) args.get(5), true);
				StockRoomLocation closed = store.get(StockRoomLocation.class, (Long) args.get(5));
				if (closed == null || inventoried.stream().anyMatch(ui -> !ui.isScannedCorrection())) {
					return false;
				}
				field(StockRoomLocation.class, "dateLastInvCheck").set(closed, new Date(System.currentTimeMillis()));
				inventoried.forEach(ui -> store.get(UniqueItem.class, ui.getID()).setScannedCorrection(false));
				return true;
			case "IStockRoomMgr.getAllStockValueFifoGeneral":
				// per product (args 1, size args 2 when > 0) of the garments in stock on the stockroom's (args 0) locations: those of a customer and
				// the others, valued at the price of the product's latest purchase order line
				Map<Long, StockValueFifoGeneral> perProduct = new LinkedHashMap<>();
				for (StockRoomLocation location : store.list(StockRoomLocation.class)) {
					if (location.getStockRoom() == null || location.getStockRoom().getID() != (Long) args.get(0)) {
						continue;
					}
					for (UniqueItemPool ui : onLocation(location.getID(), true)) {
						if (ui.getProduct() == null || (Long) args.get(1) > 0 && ui.getProduct().getID() != (Long) args.get(1)
								|| (Long) args.get(2) > 0 && (ui.getSizeDefinition() == null || ui.getSizeDefinition().getID() != (Long) args.get(2))) {
							continue;
						}
						StockValueFifoGeneral row = perProduct.computeIfAbsent(ui.getProduct().getID(), id -> new StockValueFifoGeneral());
						double price = store.list(PurchaseOrderLine.class).stream().filter(bought -> sameID(bought.getProduct(), ui.getProduct()))
								.max(Comparator.comparing(PersistentObject::getID)).map(PurchaseOrderLine::getPurchasePrice).orElse(0.0);
						field(StockValueFifoGeneral.class, "product").set(row, ui.getProduct());
						field(StockValueFifoGeneral.class, "productgroup").set(row, ui.getProduct().getProductGroup());
						String owner = ui.getCustomer() != null ? "customerStockQty" : "generalStockQty";
						field(StockValueFifoGeneral.class, owner).set(row, (Integer) field(StockValueFifoGeneral.class, owner).get(row) + 1);
						field(StockValueFifoGeneral.class, "value").set(row, (Double) field(StockValueFifoGeneral.class, "value").get(row) + price);
					}
				}
				return new ArrayList<>(perProduct.values());
			case "IScanMgr.hasOverflowLocation":
				// the stockroom has a stored location marked as overflow
				return store.list(StockRoomLocation.class).stream().anyMatch(l -> l.isOverflowLocation() && l.getStockRoom() != null && l.getStockRoom().getID() == (Long) args.get(0));
			case "IScanMgr.processContainerInScan":
				// the stored container or exchange cart of the ID is in-scanned (stay type 2, number 10)
				Container inScanned = store.get(Container.class, (Long) args.get(0));
				ExchangeCart cartInScanned = store.get(ExchangeCart.class, (Long) args.get(0));
				if (inScanned != null) {
					inScanned.setStay(stay(2, 10));
				} else if (cartInScanned != null) {
					cartInScanned.setStay(stay(2, 10));
				} else {
					throw new NoDataFoundException("Container " + args.get(0) + " not found");
				}
				return null;
			case "IScanMgr.getContainerInfoForScan":
				return containerInfo((String) args.get(0));
			case "IGarmentMgr.getDialogsForNewReasonCode":
				// per dialog on which a reason code is chosen (a stored row without reason code), the code's stored row, else a new one
				List<ReasonCodeDialogs> perDialog = new ArrayList<>();
				for (ReasonCodeDialogs chosenOn : store.list(ReasonCodeDialogs.class).stream().filter(rd -> rd.getReasonCode() == null).toList()) {
					perDialog.add(store.list(ReasonCodeDialogs.class).stream().filter(rd -> rd.getReasonCode() != null && rd.getReasonCode().getID() == (Long) args.get(0)
							&& sameID(rd.getDialogs(), chosenOn.getDialogs())).findFirst().orElseGet(() -> {
								ReasonCodeDialogs row = new ReasonCodeDialogs();
								row.setDialogs(chosenOn.getDialogs());
								// a code not stored yet (a new one, -1) by its ID
								row.setReasonCode(Objects.requireNonNullElse(store.get(ReasonCode.class, (Long) args.get(0)), new ReasonCode((Long) args.get(0))));
								return row;
							}));
				}
				return perDialog;
			case "IGarmentMgr.updateReasonCodeDialogs":
				// the code's row of the dialog replaced by the one given
				ReasonCodeDialogs onDialog = (ReasonCodeDialogs) args.get(0);
				store.list(ReasonCodeDialogs.class).stream().filter(rd -> rd.getReasonCode() != null && sameID(rd.getReasonCode(), onDialog.getReasonCode())
						&& sameID(rd.getDialogs(), onDialog.getDialogs())).findFirst().ifPresent(before -> onDialog.setID(before.getID()));
				stamped(onDialog, current);
				store.put(onDialog);
				return null;
			case "IGarmentMgr.getSupplierLanguage":
				// the language of the stored supplier of that number (the callers pass the supplier's number)
				return store.list(Supplier.class).stream().filter(supplier -> supplier.getSupplierNumber() == (Integer) args.get(0)).map(Supplier::getLanguage)
						.filter(Objects::nonNull).findFirst().orElse(null);
			case "IGarmentMgr.getShortWearerEmploymentsForCustomer":
				// the wearers (per employment) of the customer, as the wearers screen lists them
				return wearerRows((Long) args.get(0), (Boolean) args.get(1));
			// IGenericManager
			case "IGenericManager.getPOUpdateInfo":
				PersistentObject updated = store.get(PersistentObject.class, (Long) args.get(1));
				return updated == null ? null : new POUpdateInfo(updated.getSystemUserID(), updated.getTimestamp());
			case "IGenericManager.genericUpdateColumn":
				// the stored rows of the table (args 1: the class of that name, else the class passed) whose ID column (args 3) holds the ID
				// (args 4) take the value (args 5) in the column (args 2): the field of that name (case and underscores aside; a link named
				// with its _ID ending takes the stored object of that ID), stamped
				String table = ((String) args.get(1)).replace("_", "");
				List<PersistentObject> rows = store.list(PersistentObject.class);
				boolean tableStored = rows.stream().anyMatch(o -> o.getClass().getSimpleName().equalsIgnoreCase(table));
				for (PersistentObject row : rows) {
					boolean ofTable = false;
					for (Class<?> c = row.getClass(); c != null && !ofTable; c = c.getSuperclass()) {
						ofTable = c.getSimpleName().equalsIgnoreCase(table);
					}
					Object rowID = StoreFilter.property(row, (String) args.get(3));
					if ((ofTable || !tableStored && ((Class<?>) args.get(0)).isInstance(row))
							&& (rowID instanceof PersistentObject linked ? linked.getID() == (Long) args.get(4) : rowID instanceof Number number && number.longValue() == (Long) args.get(4))) {
						setColumn(row, (String) args.get(2), args.get(5));
						stamped(row, current);
					}
				}
				return null;
			// IHelperMgr
			case "IHelperMgr.updateUserSession":
				UserSession session = (UserSession) args.get(0);
				sessions.put(session.getSessionUUID(), session);
				return session;
			case "IHelperMgr.getObjectByCode":
				// the value of the column (args 1) of the stored row of the table (args 0: the class of that name, a plural's S aside) whose first key
				// columns (args 3) hold the key values (args 4), as the database gives it: a number as a decimal, a link named with its _ID ending by
				// its ID; null when no row holds them
				String keyedTable = ((String) args.get(0)).replace("_", "");
				SelectionCriteria keys = new SelectionCriteria();
				for (int k = 0; k < (Integer) args.get(2); k++) {
					keys.addEqualCondition(((String[]) args.get(3))[k], ((Object[]) args.get(4))[k]);
				}
				Object cell = store.list(PersistentObject.class).stream().filter(po -> keyedTable.equalsIgnoreCase(po.getClass().getSimpleName())
						|| keyedTable.equalsIgnoreCase(po.getClass().getSimpleName() + "S")).filter(po -> StoreFilter.meets(po, keys)).findFirst()
						.map(po -> StoreFilter.property(po, (String) args.get(1))).orElse(null);
				if (cell instanceof PersistentObject linked && ((String) args.get(1)).toUpperCase().endsWith("_ID")) {
					cell = linked.getID();
				}
				return cell instanceof Number number ? new java.math.BigDecimal(String.valueOf(number)) : cell;
			case "IHelperMgr.getFirstID":
				// the first ID in table (args 0) whose column (args 2) holds the value (args 3)
				SelectionCriteria column = new SelectionCriteria();
				column.addEqualCondition((String) args.get(2), args.get(3));
				return store.list(PersistentObject.class).stream().filter(po -> po.getClass().getSimpleName().equalsIgnoreCase((String) args.get(0)))
						.filter(po -> StoreFilter.meets(po, column)).mapToLong(PersistentObject::getID).min().orElse(0);
			// IPWBMgr
			case "IPWBMgr.getAllTouchScreenPagesForBagTagSoilCount":
				return soilCountPages();
			case "IPWBMgr.copyProductsFromInventoryCategory":
				// the products of the "from" category (args 1) that the stored "to" category (args 2) does not hold yet added to it, after
				// its own were removed when asked (args 4)
				InventoryCategory toCategory = store.get(InventoryCategory.class, (Long) args.get(2));
				if (toCategory != null && (Boolean) args.get(4)) {
					store.list(InventoryCategoryProduct.class).stream().filter(held -> sameID(held.getInventoryCategory(), toCategory)).forEach(store::remove);
				}
				for (InventoryCategoryProduct from : store.list(InventoryCategoryProduct.class)) {
					if (toCategory != null && from.getInventoryCategory() != null && from.getInventoryCategory().getID() == (Long) args.get(1) && store.list(InventoryCategoryProduct.class)
							.stream().noneMatch(held -> sameID(held.getInventoryCategory(), toCategory) && sameID(held.getProduct(), from.getProduct()))) {
						InventoryCategoryProduct copied = new InventoryCategoryProduct();
						copied.setInventoryCategory(toCategory);
						copied.setProduct(from.getProduct());
						stamped(copied, current);
						store.put(copied);
					}
				}
				return null;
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
					residentialStay(inscanned, Stay.NR_RESIDENTIAL_DOMESTIC_INSCAN_IN_LAUNDRY, inscanned.getLastInScanDate());
					inscanned.setNumberOfWashes(inscanned.getNumberOfWashes() + 1);
				}
				return null;
			case "IPWBMgr.processURIforOUTSCAN":
				// the item's last out scan, at the customer
				UniqueResidentialItem outscannedItem = store.get(UniqueResidentialItem.class, (Long) args.get(0));
				if (outscannedItem != null) {
					outscannedItem.setLastOutScanDate(new Timestamp(System.currentTimeMillis()));
					residentialStay(outscannedItem, Stay.NR_RESIDENTIAL_DOMESTIC_OUTSCAN_AT_CUSTOMER, outscannedItem.getLastOutScanDate());
				}
				return null;
			// IProductMgr
			case "IProductMgr.getActivePLPCProducts":
				// the active products, once each, of the customer's (args 0) product list: its stored entries active on the day the callers pass
				// (args 2; none: today) and those of its consumption points; of a type of merchandise in the list (args 1; none or empty: any),
				// that the criteria (args 3) select
				long plpcCustomer = (Long) args.get(0);
				java.util.Date plpcDay = (Long) args.get(2) == 0 ? new java.util.Date() : new java.util.Date((Long) args.get(2));
				List<?> merchandiseTypes = (List<?>) args.get(1);
				return Stream.concat(store.list(ProductListPerCustomer.class).stream().filter(plpc -> plpc.isActive(plpcDay)
						&& (plpc.getCustomer() != null ? plpc.getCustomer().getID() == plpcCustomer : plpc.getCustomerID() == plpcCustomer)).map(ProductListPerCustomer::getProduct),
						store.list(ProductListPerDistributionPoint.class).stream().filter(plpdp -> StoreFilter.property(plpdp, "distributionPoint.department.customer") instanceof Customer owner
								&& owner.getID() == plpcCustomer).map(ProductListPerDistributionPoint::getProduct))
						.filter(Objects::nonNull).map(product -> stored(Product.class, product)).filter(product -> product.isActive()
								&& (merchandiseTypes == null || merchandiseTypes.isEmpty() || merchandiseTypes.contains(product.getTypeOfMerchandise()))
								&& (args.get(3) == null || StoreFilter.meets(product, (SelectionCriteria) args.get(3))))
						.distinct().collect(Collectors.toCollection(ArrayList::new));
			case "IProductMgr.getAllProductContractFinishingMethods", "IProductMgr.getAllProductContractFinishingMethodsAndCheckDefined":
				// those of the customer's (args 0) product list for the product (args 1), else the product's own
				long fmCustomer = (Long) args.get(0);
				long fmProduct = (Long) args.get(1);
				Set<FinishingMethod> methods = new LinkedHashSet<>();
				store.list(ProductListPerCustomer.class).stream().filter(plpc -> plpc.getCustomer() != null && plpc.getCustomer().getID() == fmCustomer
						&& plpc.getProduct() != null && plpc.getProduct().getID() == fmProduct && plpc.getFinishingMethod() != null).forEach(plpc -> methods.add(plpc.getFinishingMethod()));
				store.list(ProductListPerDistributionPoint.class).stream().filter(plpdp -> plpdp.getDistributionPoint() != null && plpdp.getDistributionPoint().getDepartment() != null
						&& plpdp.getDistributionPoint().getDepartment().getCustomer() != null && plpdp.getDistributionPoint().getDepartment().getCustomer().getID() == fmCustomer
						&& plpdp.getProduct() != null && plpdp.getProduct().getID() == fmProduct && plpdp.getFinishingMethod() != null).forEach(plpdp -> methods.add(plpdp.getFinishingMethod()));
				if (methods.isEmpty()) {
					store.list(ProductFinishingMethod.class).stream().filter(pfm -> pfm.getProduct() != null && pfm.getProduct().getID() == fmProduct).forEach(methods::add);
				}
				return new ArrayList<>(methods);
			case "IProductMgr.getAllFinishingMethodsForProduct", "IProductMgr.getAllFinishingMethodsForProductWithoutSpecialCharge":
				// the stored finishing methods of the product (args 0)
				return store.list(ProductFinishingMethod.class).stream().filter(pfm -> pfm.getProduct() != null && pfm.getProduct().getID() == (Long) args.get(0))
						.collect(Collectors.toCollection(ArrayList::new));
			case "IProductMgr.loadProdSizesAndProdFM":
				// the stored product with its sizes and finishing methods
				Product loaded = store.get(Product.class, ((Product) args.get(0)).getID());
				if (loaded != null) {
					field(Product.class, "allProductSizes").set(loaded, store.list(ProductSize.class).stream().filter(size -> sameID(size.getProduct(), loaded)).collect(Collectors.toCollection(ArrayList::new)));
					field(Product.class, "allProductFinishingMethods").set(loaded, store.list(ProductFinishingMethod.class).stream().filter(pfm -> sameID(pfm.getProduct(), loaded))
							.collect(Collectors.toCollection(ArrayList::new)));
				}
				return loaded;
			case "IProductMgr.getAllSizeDefForProductPerSupplierNoStar":
				// the sizes of the supplier's (args 1) catalogue rows of the product (args 0), but '*'
				return store.list(SupplierProduct.class).stream().filter(sp -> sp.getProduct() != null && sp.getProduct().getID() == (Long) args.get(0)
						&& sp.getSupplier() != null && sp.getSupplier().getID() == (Long) args.get(1) && sp.getSizeDefinition() != null && !"*".equals(sp.getSizeDefinition().getCode()))
						.map(SupplierProduct::getSizeDefinition).distinct().collect(Collectors.toCollection(ArrayList::new));
			case "IProductMgr.getAllProductsForPlant":
				// per stored product, the plant's (args 0) stored settings of it, else new ones, that the criteria select
				Plant settingsPlant = store.get(Plant.class, (Long) args.get(0));
				List<PlantProductSettings> plantProducts = new ArrayList<>();
				for (Product product : store.list(Product.class)) {
					PlantProductSettings settings = store.list(PlantProductSettings.class).stream().filter(pps -> sameID(pps.getProduct(), product) && sameID(pps.getPlant(), settingsPlant))
							.findFirst().orElse(null);
					if (settings == null) {
						settings = new PlantProductSettings();
						settings.setPlant(settingsPlant);
					}
					// the product as stored now
					settings.setProduct(product);
					if (args.get(1) == null || StoreFilter.meets(settings, (SelectionCriteria) args.get(1))) {
						plantProducts.add(settings);
					}
				}
				return plantProducts;
			case "IProductMgr.getAllProductSizesForPlant":
				// per stored product size that the criteria select (its product, the product's group), the plant's (args 0) stored settings
				// of it, else new ones
				Plant sizesPlant = store.get(Plant.class, (Long) args.get(0));
				List<PlantProductSizeSettings> sizeSettings = new ArrayList<>();
				for (ProductSize size : store.list(ProductSize.class)) {
					if (args.get(1) == null || StoreFilter.meets(size, (SelectionCriteria) args.get(1))) {
						PlantProductSizeSettings settings = store.list(PlantProductSizeSettings.class).stream().filter(pps -> sameID(pps.getProductSize(), size) && sameID(pps.getPlant(), sizesPlant))
								.findFirst().orElse(null);
						if (settings == null) {
							settings = new PlantProductSizeSettings();
							field(PlantProductSizeSettings.class, "plant").set(settings, sizesPlant);
							field(PlantProductSizeSettings.class, "productSize").set(settings, size);
						}
						sizeSettings.add(settings);
					}
				}
				return sizeSettings;
			case "IProductMgr.getAllAggSupplierProductsForProductSize":
				// per stored link of the product (args 0) and its product size (args 1) to an agg supplier product size, of the supplier
				// (args 4 when > 0): a row with the supplier, the supplier product and its size (the terms and the active-only choice aside)
				List<DTOSupplierPerProductSizes> perSupplier = new ArrayList<>();
				for (ProdSizeAggSupplProdSize linked : store.list(ProdSizeAggSupplProdSize.class)) {
					AggSupplierProductSize supplierSize = stored(AggSupplierProductSize.class, linked.getAggSupplierProductSize());
					AggSupplierProduct aggProduct = supplierSize == null ? null : supplierSize.getAggSupplierProduct();
					if (aggProduct == null || linked.getProduct() == null || linked.getProduct().getID() != (Long) args.get(0) || linked.getSize() == null
							|| linked.getSize().getID() != (Long) args.get(1) || args.get(4) instanceof Long supplierID && supplierID > 0
									&& (aggProduct.getSupplier() == null || aggProduct.getSupplier().getID() != supplierID)) {
						continue;
					}
					DTOSupplierPerProductSizes row = new DTOSupplierPerProductSizes();
					row.setID(supplierSize.getID());
					if (aggProduct.getSupplier() != null) {
						field(DTOSupplierPerProductSizes.class, "supplierNumber").set(row, aggProduct.getSupplier().getSupplierNumber());
						field(DTOSupplierPerProductSizes.class, "supplierName").set(row, aggProduct.getSupplier().getName());
					}
					field(DTOSupplierPerProductSizes.class, "supplierProductCode").set(row, aggProduct.getCode());
					field(DTOSupplierPerProductSizes.class, "supplierProductDescription").set(row, aggProduct.getDescription());
					if (supplierSize.getSize() != null) {
						field(DTOSupplierPerProductSizes.class, "supplierSizeCode").set(row, supplierSize.getSize().getCode());
						field(DTOSupplierPerProductSizes.class, "supplierSizeDescription").set(row, supplierSize.getSize().getDescription());
					}
					// the terms in force (the latest started by today) of the size, else of its agg supplier product, and the size's term levels
					AggSupplierOrderingTerms ot = inForce(supplierSize.getAllSupplierOrderingTerms(), aggProduct.getAllSupplierOrderingTerms(), AggSupplierOrderingTerms::getStartDate);
					if (ot != null) {
						field(DTOSupplierPerProductSizes.class, "otDeliveryDays").set(row, ot.getDeliveryDay() == null ? 0 : ot.getDeliveryDay().getDays());
						field(DTOSupplierPerProductSizes.class, "minOrderQuantity").set(row, ot.getMinOrderQuantity());
						field(DTOSupplierPerProductSizes.class, "packageQuantity").set(row, ot.getPackageQuantity());
						field(DTOSupplierPerProductSizes.class, "otStartDate").set(row, ot.getStartDate());
					}
					AggSupplierPriceTerms pt = inForce(supplierSize.getAllSupplierPricingTerms(), aggProduct.getAllSupplierPricingTerms(), AggSupplierPriceTerms::getStartDate);
					if (pt != null) {
						field(DTOSupplierPerProductSizes.class, "ptDeliveryDays").set(row, pt.getDeliveryDay() == null ? 0 : pt.getDeliveryDay().getDays());
						field(DTOSupplierPerProductSizes.class, "orderQuantity").set(row, pt.getOrderQuantity());
						field(DTOSupplierPerProductSizes.class, "codeUniquely").set(row, pt.getCodeUniquely());
						field(DTOSupplierPerProductSizes.class, "preWash").set(row, pt.getPreWash());
						field(DTOSupplierPerProductSizes.class, "purchasePrice").set(row, pt.getPurchasePrice());
						field(DTOSupplierPerProductSizes.class, "ptStartDate").set(row, pt.getStartDate());
					}
					field(DTOSupplierPerProductSizes.class, "otOrderTermsLevel").set(row, supplierSize.getOrderTermsLevel());
					field(DTOSupplierPerProductSizes.class, "ptPriceTermsLevel").set(row, supplierSize.getPriceTermsLevel());
					perSupplier.add(row);
				}
				return perSupplier;
			case "IProductMgr.getAllSizeDefinitionsForSizeType":
				// the sizes that the stored size type (args 0) holds, but those deleted; only M when asked (args 1), only one when named (args 2)
				return held((Long) args.get(0), "allSizeDefinitions").stream().map(SizeDefinition.class::cast).filter(size -> size.getDbFlag() != 'D'
						&& (!(Boolean) args.get(1) || "M".equals(size.getCode())) && ((Long) args.get(2) <= 0 || size.getID() == (Long) args.get(2)))
						.collect(Collectors.toCollection(ArrayList::new));
			case "IProductMgr.getSupplierProductAndPriceForDate":
				// the supplier's (args 0) catalogue row of the product (args 1) and size (args 2)
				return store.list(SupplierProduct.class).stream().filter(sp -> sp.getSupplier() != null && sp.getSupplier().getID() == (Long) args.get(0)
						&& sp.getProduct() != null && sp.getProduct().getID() == (Long) args.get(1) && sp.getSizeDefinition() != null && sp.getSizeDefinition().getID() == (Long) args.get(2))
						.findFirst().orElse(null);
			case "IProductMgr.getSizeDefinitionStar":
				return store.list(SizeDefinition.class).stream().filter(size -> "*".equals(size.getCode())).findFirst().orElse(null);
			case "IProductMgr.getExtendedDTOMRPCode":
				// the stored MRP code with the stored products that have it
				Map<MRPCode, List<Product>> mrp = new HashMap<>();
				MRPCode code = store.get(MRPCode.class, (Long) args.get(0));
				if (code != null) {
					mrp.put(code, store.list(Product.class).stream().filter(product -> sameID(product.getMrpCode(), code)).collect(Collectors.toCollection(ArrayList::new)));
				}
				return mrp;
			// IScanMgr
			case "IScanMgr.getBagTagScanInfo":
				return bagTagInfo((String) args.get(0));
			case "IScanMgr.processScanBagTag":
				scannedBagTags.add(((BagTagScanInfo) args.get(0)).getId());
				return args.get(0);
			case "IScanMgr.getNumberOfScannedBags":
				// the scanned bag tags on the packing note of this one
				BagTag scanned = store.get(BagTag.class, (Long) args.get(1));
				return (int) store.list(BagTag.class).stream().filter(t -> scannedBagTags.contains(t.getID()) && scanned != null
						&& (t.getID() == scanned.getID() || t.getPackingNote() != null && scanned.getPackingNote() != null && t.getPackingNote().getID() == scanned.getPackingNote().getID())).count();
			case "IScanMgr.getUniqueItem", "IScanMgr.getUniqueItemForReturnCreditItems":
				// the stored garment by its ID code (all overloads start with it; an unknown one is not found) or by its ID
				if (args.get(0) instanceof String idCode) {
					return knownGarment(idCode);
				}
				return store.get(UniqueItem.class, (Long) args.get(0));
			case "IScanMgr.returnCreditItems":
				// the credit note's line (args 4) has the quantity (args 5) more returned; the stored garment is in stock again (UI 10, into stock
				// when args 6), on the location given (args 7) and with the credit's grade (args 10) when given
				WorkOrderLine credited = store.get(WorkOrderLine.class, (Long) args.get(4));
				if (credited != null) {
					credited.setQuantityReturned(credited.getQuantityReturned() + (Integer) args.get(5));
					stamped(credited, current);
				}
				UniqueItem creditReturned = store.get(UniqueItem.class, ((UniqueItem) args.get(0)).getID());
				if (creditReturned != null && (Boolean) args.get(6)) {
					creditReturned.setStatus(Objects.requireNonNullElse(status("UI", "10"), creditReturned.getStatus()));
					if (args.get(7) != null) {
						field(UniqueItemFixedInfo.class, "stockRoomLocation").set(creditReturned.getUniqueItemFixedInfo(), store.get(StockRoomLocation.class, ((StockRoomLocation) args.get(7)).getID()));
					}
					if (args.get(10) != null) {
						creditReturned.getUniqueItemFixedInfo().setQualityGrade((QualityGrade) args.get(10));
					}
					stamped(creditReturned, current);
				}
				return null;
			case "IScanMgr.getUniqueItemAndDuplicatesListForReturnToStock", "IScanMgr.getUniqueItemAndDuplicatesListForReturnToStockInBatch":
				// the stored garments of the ID code (the last argument): the first, and all when there are more; in batch the first
				// as an item to return into the stock room of the first argument (an unknown ID code is not found)
				String returned = (String) args.stream().filter(String.class::isInstance).reduce((a, b) -> b).orElse(null);
				DTOUniqueItemDuplicateIDs duplicates = new DTOUniqueItemDuplicateIDs();
				List<UniqueItem> ofCode = store.list(UniqueItem.class).stream().filter(ui -> ui.getPrimaryID() != null && ui.getPrimaryID().equalsIgnoreCase(returned))
						.collect(Collectors.toCollection(ArrayList::new));
				if (name.endsWith("InBatch") && ofCode.isEmpty()) {
					throw new NoDataFoundException("ID code " + returned + " not found");
				}
				duplicates.setObj(ofCode.isEmpty() ? null : name.endsWith("InBatch") ? toReturn(ofCode.get(0), (Long) args.get(0)) : ofCode.get(0));
				field(DTOUniqueItemDuplicateIDs.class, "uiList").set(duplicates, ofCode);
				return duplicates;
			case "IReturnToStockMgr.fillDeterminedValues":
				// the item as given, its residual entry the garment's customer's stored product list entry of its product
				DTOUniqueItemReturnToStock determined = (DTOUniqueItemReturnToStock) args.get(0);
				field(DTOUniqueItemReturnToStock.class, "residualPlpc").set(determined, store.list(ProductListPerCustomer.class).stream()
						.filter(plpc -> sameID(plpc.getCustomer(), determined.getUniqueItem().getCustomer()) && sameID(plpc.getProduct(), determined.getUniqueItem().getProduct()))
						.findFirst().orElse(null));
				return determined;
			case "IScanMgr.getUniqueItemForReturnToStockInBatch":
				// the stored garment of the ID (the duplicate chosen) as an item to return into the stock room of the first argument
				return toReturn(store.get(UniqueItem.class, (Long) args.get(2)), (Long) args.get(0));
			case "IScanMgr.returnToStockUniqueItemInBatch", "IScanMgr.ragUniqueItemInBatch":
				// each stored garment of the list in stock (UI 10) with the grade and reason code returned, or ragged (UI 40)
				for (DTOUniqueItemReturnToStock item : castList(args.get(0), DTOUniqueItemReturnToStock.class)) {
					UniqueItem stored = store.get(UniqueItem.class, item.getUniqueItem().getID());
					if (stored != null) {
						String statusCode = name.startsWith("rag") ? "40" : "10";
						stored.setStatus(Objects.requireNonNullElse(status("UI", statusCode), stored.getStatus()));
						if (!name.startsWith("rag")) {
							stored.getUniqueItemFixedInfo().setQualityGrade(item.getReturnedQG());
							stored.getUniqueItemFixedInfo().setReasonCode(item.getUniqueItem().getUniqueItemFixedInfo().getReasonCode());
							// on the location returned to, else the stockroom's standard location, else its first; in stock from today
							StockRoomLocation returnedTo = item.getStandardLocation() != null ? store.get(StockRoomLocation.class, item.getStandardLocation().getID()) : null;
							List<StockRoomLocation> ofStockRoom = store.list(StockRoomLocation.class).stream().filter(l -> item.getDefaultStockRoom() != null && sameID(l.getStockRoom(), item.getDefaultStockRoom()))
									.sorted(Comparator.comparing(StockRoomLocation::isStandardLocation).reversed()).toList();
							field(UniqueItemFixedInfo.class, "stockRoomLocation").set(stored.getUniqueItemFixedInfo(), returnedTo != null || ofStockRoom.isEmpty() ? returnedTo : ofStockRoom.get(0));
							field(UniqueItemFixedInfo.class, "lastOnStockDate").set(stored.getUniqueItemFixedInfo(), new Date(System.currentTimeMillis()));
						}
						stamped(stored, current);
					}
				}
				return null;
			case "IScanMgr.processWOScanForShipmentList":
				// the stored work order of the number scanned (args 0) from the supplying stockroom (args 3), on no shipment list yet: a line of
				// the list (args 1; none yet: a new one, numbered, of that stockroom, to the ship-to business unit args 2, else the order's) per
				// order line, in the transport unit (args 4); the list and its ship-to business unit (-2: none), else nothing
				String woScanned = ((String) args.get(0)).trim();
				WorkOrder shipped = store.list(WorkOrder.class).stream().filter(wo -> woScanned.matches("\\d+") && wo.getWorkOrderNumber() == Long.parseLong(woScanned)
						&& ((Long) args.get(3) <= 0 || wo.getProcessingStockRoom() != null && wo.getProcessingStockRoom().getID() == (Long) args.get(3))).findFirst().orElse(null);
				List<WorkOrderLine> toShip = shipped == null ? List.of() : store.list(WorkOrderLine.class).stream().filter(l -> sameID(l.getWorkOrder(), shipped)).toList();
				if (toShip.isEmpty() || store.list(ShipmentListLine.class).stream().anyMatch(sl -> sl.getWorkOrderLine() != null && toShip.stream().anyMatch(l -> l.getID() == sl.getWorkOrderLine().getID()))) {
					return new ArrayList<>();
				}
				ShipmentList shipOn = store.get(ShipmentList.class, (Long) args.get(1));
				if ((Long) args.get(1) <= 0) {
					shipOn = (ShipmentList) made(ShipmentList.class, current);
					field(ShipmentList.class, "supplyingStockroom").set(shipOn, store.get(StockRoom.class, (Long) args.get(3)));
					field(ShipmentList.class, "shipToBusinessUnit").set(shipOn, (Long) args.get(2) > 0 ? store.get(BusinessUnit.class, (Long) args.get(2)) : shipped.getBusinessUnit());
				}
				for (WorkOrderLine line : toShip) {
					ShipmentListLine shipLine = new ShipmentListLine();
					field(ShipmentListLine.class, "workOrderLine").set(shipLine, line);
					field(ShipmentListLine.class, "customer").set(shipLine, shipped.getCustomer());
					field(ShipmentListLine.class, "distributionPoint").set(shipLine, shipped.getDistributionPoint());
					field(ShipmentListLine.class, "transportUnitNumber").set(shipLine, args.get(4));
					field(ShipmentListLine.class, "quantityShipped").set(shipLine, line.getQuantityOrdered() - line.getQuantityCancelled());
					field(ShipmentListLine.class, "shipmentList").set(shipLine, shipOn);
					stamped(shipLine, current);
					store.put(shipLine);
				}
				return new ArrayList<>(List.of(shipOn == null ? (Long) args.get(1) : shipOn.getID(), shipOn == null || shipOn.getShipToBusinessUnit() == null ? (Long) args.get(2) : shipOn.getShipToBusinessUnit().getID()));
			case "IScanMgr.getAllForOutscanBulkByRoute":
				// a row per stored route control of the driving date whose route belongs to the plant (the criteria's "drivingDate" and
				// "plant"), but those completed
				SelectionCriteria putUpCriteria = (SelectionCriteria) args.get(0);
				Object putUpDay = conditionValue(putUpCriteria, "drivingDate");
				Object putUpPlant = conditionValue(putUpCriteria, "plant");
				List<BulkPutUpRouteView> putUpRows = new ArrayList<>();
				for (RouteControl rc : store.list(RouteControl.class)) {
					if (!completedPutUps.contains(rc.getID()) && String.valueOf(putUpDay).equals(String.valueOf(rc.getDrivingDate())) && rc.getRoute() != null
							&& (putUpPlant == null || rc.getRoute().getPlant() != null && putUpPlant.equals(rc.getRoute().getPlant().getID()))) {
						putUpRows.add(putUpRow(rc, putUpRows.size() + 1));
					}
				}
				return putUpRows;
			case "IScanMgr.addRoutesInOutscanBulkByRoute", "IScanMgr.loadRoutesForOutscanBulkByRoute":
				// the rows of the route controls, in the order given (loaded again: but the completed ones)
				List<BulkPutUpRouteView> chosenRows = new ArrayList<>();
				for (Long rcID : castList(args.get(0), Long.class)) {
					RouteControl rc = store.get(RouteControl.class, rcID);
					if (rc != null && (name.startsWith("add") || !completedPutUps.contains(rcID))) {
						chosenRows.add(putUpRow(rc, chosenRows.size() + 1));
					}
				}
				return chosenRows;
			case "IScanMgr.loadRouteForOutscanBulkByRoute":
				RouteControl loadedControl = store.get(RouteControl.class, (Long) args.get(0));
				return loadedControl == null ? null : putUpRow(loadedControl, 1);
			case "IScanMgr.completeRouteForOutscanBulk":
				// the callers pass the route control
				completedPutUps.add((Long) args.get(0));
				return null;
			case "IScanMgr.processIDCodes":
				// per ID code scanned (args 14; none: one counted from sequence IDCODE) a new garment of the work order line (args 4) of the
				// customer (args 0) and product (args 1), in circulation (a wearer's on its inventory line of the product), the line's filled quantity
				// raised and the order in progress (WO 20) when it was not yet; a code a stored garment has is refused. From unique stock
				// (args 11 and 15) the stored garment in stock (UI 10) of the code is issued so instead, a code of none refused.
				WorkOrderLine issuedLine = store.get(WorkOrderLine.class, (Long) args.get(4));
				WorkOrder issuedOrder = issuedLine == null || issuedLine.getWorkOrder() == null ? null : store.get(WorkOrder.class, issuedLine.getWorkOrder().getID());
				boolean fromStock = (Boolean) args.get(11) && (Boolean) args.get(15);
				List<String> issuedCodes = new ArrayList<>(castList(args.get(14), String.class));
				while (issuedCodes.isEmpty()) {
					String counted = String.valueOf(sequences.merge("IDCODE", 1L, Long::sum));
					if (garment(counted).isEmpty()) {
						issuedCodes.add(counted);
					}
				}
				List<MultiReadDirectIssuePoolBatchContents> issued = new ArrayList<>();
				for (String issuedCode : issuedCodes) {
					MultiReadDirectIssuePoolBatchContents result = new MultiReadDirectIssuePoolBatchContents();
					field(MultiReadDirectIssuePoolBatchContents.class, "idCode").set(result, issuedCode);
					UniqueItem codedGarment = garment(issuedCode).orElse(null);
					if (issuedLine == null || (fromStock ? codedGarment == null || codedGarment.getStatus() == null || !"10".equals(codedGarment.getStatus().getCode()) : codedGarment != null)) {
						field(MultiReadDirectIssuePoolBatchContents.class, "errorMessage").set(result, "ID code " + issuedCode + (fromStock ? " not in stock" : " already exists"));
					} else {
						UniqueItem garment = fromStock ? codedGarment : issuedOrder != null && issuedOrder.getWearerEmployment() != null ? new UniqueItemNonPool() : new UniqueItemPool();
						if (garment instanceof UniqueItemNonPool nonPool && issuedOrder != null && issuedOrder.getWearerEmployment() != null) {
							nonPool.setWearerEmployment(issuedOrder.getWearerEmployment());
							// on its wearer's stored inventory line of the product, if there is one
							field(UniqueItemNonPool.class, "wearerInventory").set(nonPool, store.list(WearerInventory.class).stream()
									.filter(wi -> sameID(wi.getWearerEmployment(), issuedOrder.getWearerEmployment()) && wi.getProduct() != null && wi.getProduct().getID() == (Long) args.get(1))
									.findFirst().orElse(null));
						} else if (garment instanceof UniqueItemPool pool) {
							// a pool garment's customer is that of its distribution point (the order's), else its related one
							pool.setDistributionPoint(issuedOrder == null ? null : issuedOrder.getDistributionPoint());
							garment.setRelatedCustomer(store.get(Customer.class, (Long) args.get(0)));
						}
						garment.setCustomer(store.get(Customer.class, (Long) args.get(0)));
						if (!fromStock) {
							garment.setPrimaryID(issuedCode);
							garment.setProduct(store.get(Product.class, (Long) args.get(1)));
							garment.setSizeDefinition(issuedLine.getSizeDefinition());
							garment.setFinishingMethod(issuedLine.getFinishingMethod());
							garment.setBusinessUnit(current == null ? null : current.getBusinessUnit());
							if (garment.getUniqueItemFixedInfo() != null) {
								garment.getUniqueItemFixedInfo().setQualityGrade(issuedLine.getRequestedGrade());
							}
						}
						garment.setStatus(status("UI", "20"));
						// issued, a wearer's garment is a non-pool item (2), another a pool item (1): no longer a stock item (0)
						if (garment instanceof UniqueItemNonPool || garment instanceof UniqueItemPool) {
							field(UniqueItem.class, "poolItem").set(garment, garment instanceof UniqueItemNonPool ? 2 : 1);
						}
						if (garment.getUniqueItemFixedInfo() != null) {
							field(UniqueItemFixedInfo.class, "issuedByWorkOrder").set(garment.getUniqueItemFixedInfo(), issuedOrder);
						}
						stamped(garment, current);
						store.put(garment);
						field(WorkOrderLine.class, "quantityFilled").set(issuedLine, issuedLine.getQuantityFilled() + 1);
						if (issuedOrder != null && (issuedOrder.getStatus() == null || issuedOrder.getStatus().getCode().compareTo("20") < 0)) {
							issuedOrder.setStatus(status("WO", "20"));
						}
						field(MultiReadDirectIssuePoolBatchContents.class, "validatedOK").set(result, true);
						field(MultiReadDirectIssuePoolBatchContents.class, "quantity").set(result, 1);
					}
					issued.add(result);
				}
				return issued;
			case "IScanMgr.generatePackingNoteFromShipmentList":
				// the selected shipment lines (the last argument: shipment list and work order pairs) not yet on a note: per customer and
				// consumption point a packing note (numbered, first status) of the delivery date (args 6) with a line per shipment line
				List<DTONumber> selectedPairs = castList(args.get(args.size() - 1), DTONumber.class);
				Map<String, PackingNote> notes = new HashMap<>();
				for (ShipmentListLine shipLine : store.list(ShipmentListLine.class)) {
					WorkOrderLine shippedLine = shipLine.getWorkOrderLine();
					if (shipLine.getDnGenerated() != 0 || shipLine.getShipmentList() == null || shippedLine == null || shippedLine.getWorkOrder() == null
							|| selectedPairs == null || selectedPairs.stream().noneMatch(pair -> pair.getID() == shipLine.getShipmentList().getID() && pair.getNumber() == shippedLine.getWorkOrder().getID())) {
						continue;
					}
					PackingNote note = notes.computeIfAbsent((shipLine.getCustomer() == null ? 0 : shipLine.getCustomer().getID()) + "/" + (shipLine.getDistributionPoint() == null ? 0
							: shipLine.getDistributionPoint().getID()), key -> newNote(shipLine.getCustomer(), shipLine.getDistributionPoint(), noteDay(args.get(6)),
									current == null ? null : current.getBusinessUnit(), current));
					noteLine(note, shippedLine.getProduct(), shippedLine.getSizeDefinition(), shippedLine.getFinishingMethod(), shipLine.getQuantityShipped(), current);
					field(ShipmentListLine.class, "dnGenerated").set(shipLine, 1);
				}
				return null;
			case "IScanMgr.processUniqueBundle":
				// the garment (args 0) linked to the session's current bundle, made when there is none (of the customer args 4, else the
				// garment's, holding at most the quantity args 3)
				UniqueItem bundled = store.get(UniqueItem.class, (Long) args.get(0));
				UniqueBundle filling = current == null ? null : store.get(UniqueBundle.class, currentBundles.getOrDefault(current.getSessionUUID(), 0L));
				if (bundled == null || current == null) {
					return null;
				}
				if (filling == null) {
					filling = new UniqueBundle();
					filling.setBusinessUnit(current.getBusinessUnit());
					filling.setCustomer((Long) args.get(4) > 0 ? store.get(Customer.class, (Long) args.get(4)) : bundled.getCustomer());
					filling.setProduct(bundled.getProduct());
					filling.setSizeDefinition(bundled.getSizeDefinition());
					filling.setMaxQuantity((Integer) args.get(3));
					filling.setContentsType("U");
					filling.setCreationDate(new Date(System.currentTimeMillis()));
					filling.setBundleCreationUser(current.getSysUserProfile());
					stamped(filling, current);
					store.put(filling);
					currentBundles.put(current.getSessionUUID(), filling.getID());
				}
				UniqueBundleItemLink bundleLink = new UniqueBundleItemLink();
				field(UniqueBundleItemLink.class, "uniqueItem").set(bundleLink, bundled);
				field(UniqueBundleItemLink.class, "bundleScanDate").set(bundleLink, new Timestamp(System.currentTimeMillis()));
				stamped(bundleLink, current);
				store.put(bundleLink);
				bundleOfLink.put(bundleLink.getID(), filling.getID());
				filling.setQuantity(filling.getQuantity() + 1);
				return null;
			case "IScanMgr.getUnfinishedBundle":
				return current == null ? null : store.get(UniqueBundle.class, currentBundles.getOrDefault(current.getSessionUUID(), 0L));
			case "IScanMgr.setCurrentUniqueBundle":
				if (current != null && args.get(0) == null) {
					currentBundles.remove(current.getSessionUUID());
				} else if (current != null) {
					currentBundles.put(current.getSessionUUID(), ((UniqueBundle) args.get(0)).getID());
				}
				return null;
			case "IScanMgr.createBundle":
				// the session's current bundle (a new one for non-unique contents, args 1) finished under the ID code scanned (args 0),
				// else the next bundle number; non-unique contents hold the quantity args 2
				UniqueBundle finished = current == null || (Boolean) args.get(1) ? null : store.get(UniqueBundle.class, currentBundles.getOrDefault(current.getSessionUUID(), 0L));
				if (finished == null) {
					finished = new UniqueBundle();
					finished.setBusinessUnit(current == null ? null : current.getBusinessUnit());
					finished.setCreationDate(new Date(System.currentTimeMillis()));
					finished.setContentsType((Boolean) args.get(1) ? "N" : "U");
					finished.setQuantity((Integer) args.get(2));
				}
				finished.setPrimaryID(((String) args.get(0)).isEmpty() ? String.valueOf(sequences.merge("UNIQUEBUNDLE", 1L, Long::sum)) : (String) args.get(0));
				stamped(finished, current);
				store.put(finished);
				if (current != null) {
					currentBundles.remove(current.getSessionUUID());
				}
				return finished.getPrimaryID();
			case "IScanMgr.getAllUniqueBundleItemLinks":
				// the stored links of the bundle that the condition "uniqueBundle" names
				Object linksOf = conditionValue((SelectionCriteria) args.get(0), "uniqueBundle");
				return store.list(UniqueBundleItemLink.class).stream().filter(l -> linksOf != null && linksOf.equals(bundleOfLink.get(l.getID())))
						.collect(Collectors.toCollection(ArrayList::new));
			case "IScanMgr.getDTOUniqueItemForUndoOutScanByIDCode":
				// the stored garment of the ID code as the undo screen shows it, else null
				UniqueItem outscanned = garment((String) args.get(0)).orElse(null);
				if (outscanned == null) {
					return null;
				}
				DTOUniqueItemForUndoOutScan undo = rowOf(outscanned, new DTOUniqueItemForUndoOutScan());
				field(DTOUniqueItemForUndoOutScan.class, "size").set(undo, outscanned.getSizeDefinition());
				field(DTOUniqueItemForUndoOutScan.class, "uiPrimaryID").set(undo, outscanned.getPrimaryID());
				return undo;
			case "IScanMgr.undoOutscan":
				// the garment of the ID code back in stock (UI 10): 1 undone, else 0
				UniqueItem undone = garment((String) args.get(0)).orElse(null);
				if (undone == null) {
					return 0;
				}
				undone.setStatus(Objects.requireNonNullElse(status("UI", "10"), undone.getStatus()));
				stamped(undone, current);
				return 1;
			case "IScanMgr.getUniqueItemInfoForScan":
				// the stored garment of the scanned ID code, as the scanning screens see it
				return scanInfo((String) args.stream().filter(String.class::isInstance).findFirst().orElse(null));
			// IServerVersionCheckMgr
			case "IServerVersionCheckMgr.getServerVer":
				return serverVersion();
			case "IServerVersionCheckMgr.getServerVersion":
				return serverVersion().toString();
			// IStockRoomMgr
			case "IStockRoomMgr.processWOForPickList":
				// per work order a new pick list (numbered, a proposal) of its processing stockroom, a line per order line to pick
				for (WorkOrder toPick : castList(args.get(0), WorkOrder.class)) {
					WorkOrder storedOrder = store.get(WorkOrder.class, toPick.getID());
					if (storedOrder == null) {
						continue;
					}
					PickList proposal = (PickList) made(PickList.class, current);
					field(PickList.class, "processingStockroom").set(proposal, field(WorkOrder.class, "processingStockRoom").get(storedOrder));
					field(PickList.class, "creationTimestamp").set(proposal, new Timestamp(System.currentTimeMillis()));
					pickLines(proposal, storedOrder, 0, current);
				}
				return null;
			case "IStockRoomMgr.getAllPickListsForCombo":
				// those that the criteria select; "toConfirm" = Y: only those with a stored line not yet confirmed completely
				boolean toConfirm = "Y".equals(conditionValue((SelectionCriteria) args.get(0), "toConfirm"));
				return castList(byShape(method, args, current), PickList.class).stream().filter(pl -> !toConfirm
						|| store.list(PickListLine.class).stream().anyMatch(l -> sameID(l.getPickList(), pl) && !l.isConfirmedCompletely())).collect(Collectors.toCollection(ArrayList::new));
			case "IStockRoomMgr.getAllConfirmPickedItems":
				// per stored line of the pick list (args 0) its product, size and grade (of its stock reservation), picked at the
				// reservation's first location, else the first of the pick list's stockroom (by picking sequence), as much as it has to
				// pick unless the line holds what was picked there
				List<ConfirmPickedItems> pickedItems = new ArrayList<>();
				for (PickListLine line : store.list(PickListLine.class)) {
					StockReservationPerGrade reserved = line.getStockReservationPerGrade();
					if (line.getPickList() == null || line.getPickList().getID() != (Long) args.get(0) || reserved == null || reserved.getStockDefinitionPerItem() == null) {
						continue;
					}
					StockRoom pickedFrom = line.getPickList().getProcessingStockroom();
					StockRoomLocation location = reserved.getFirstLocation() != null ? reserved.getFirstLocation()
							: store.list(StockRoomLocation.class).stream().filter(l -> sameID(l.getStockRoom(), pickedFrom)).min(Comparator.comparingInt(StockRoomLocation::getPickingSequence)).orElse(null);
					if (location == null) {
						continue;
					}
					if (line.getAllPickListLineLocation() == null || line.getAllPickListLineLocation().isEmpty()) {
						PickListLineLocation atLocation = new PickListLineLocation();
						for (String qty : List.of("qtyToPick", "qtyPicked", "qtyPickedOriginal")) {
							field(PickListLineLocation.class, qty).set(atLocation, line.getQtyToPick());
						}
						line.setAllPickListLineLocation(new ArrayList<>(List.of(atLocation)));
					}
					ConfirmPickedItems item = new ConfirmPickedItems();
					item.setID(line.getID());
					field(ConfirmPickedItems.class, "pickListLine").set(item, line);
					field(ConfirmPickedItems.class, "pickListLineLocation").set(item, line.getAllPickListLineLocation().get(0));
					field(ConfirmPickedItems.class, "stockRoomLocation").set(item, location);
					field(ConfirmPickedItems.class, "qualityGrade").set(item, reserved.getQualityGrade());
					item.setProduct(reserved.getStockDefinitionPerItem().getProduct());
					item.setSizeDefinition(reserved.getStockDefinitionPerItem().getSizeDefinition());
					pickedItems.add(item);
				}
				return pickedItems;
			case "IStockRoomMgr.getAllPLLOriginForPickList":
				// the stored origins of the pick list's (args 0) lines: each with its line and order line as stored now, picked as much as its line,
				// issued as much as its order line has filled (up to its quantity to pick), completed when nothing is left to issue
				List<PickListLineOrigin> origins = new ArrayList<>();
				for (PickListLineOrigin origin : store.list(PickListLineOrigin.class)) {
					PickListLine originLine = stored(PickListLine.class, origin.getPickListLine());
					if (originLine != null && originLine.getPickList() != null && originLine.getPickList().getID() == (Long) args.get(0)) {
						WorkOrderLine originOrderLine = stored(WorkOrderLine.class, origin.getWorkOrderLine());
						field(PickListLineOrigin.class, "pickListLine").set(origin, originLine);
						field(PickListLineOrigin.class, "workOrderLine").set(origin, originOrderLine);
						field(PickListLineOrigin.class, "qtyPicked").set(origin, originLine.getQtyPicked());
						if (originOrderLine != null) {
							field(PickListLineOrigin.class, "qtyIssued").set(origin, Math.min(origin.getQtyToPick(), originOrderLine.getQuantityFilled()));
							field(PickListLineOrigin.class, "completed").set(origin, origin.getQtyToPick() - origin.getQtyIssued() - origin.getQtyCancelled() - origin.getQtyCancelledPl() <= 0);
						}
						origins.add(origin);
					}
				}
				return origins;
			case "IStockRoomMgr.generateUniqueOptimizedPickListFromPool":
				// a new pick list (numbered, a proposal) of the stockroom (args 1), a line per line of its pool work orders not on a pick list yet
				PickList pickList = (PickList) made(PickList.class, current);
				field(PickList.class, "processingStockroom").set(pickList, store.get(StockRoom.class, (Long) args.get(1)));
				field(PickList.class, "creationTimestamp").set(pickList, new Timestamp(System.currentTimeMillis()));
				long poolLines = 0;
				for (WorkOrder pool : store.list(WorkOrder.class)) {
					if ((pool.getWorkOrderType() == obvatia.forms.garment.JWorkOrder.TYPE_GENERAL_POOL || pool.getWorkOrderType() == obvatia.forms.garment.JWorkOrder.TYPE_CUSTOMER_POOL)
							&& sameID(pool.getProcessingStockRoom(), pickList.getProcessingStockroom())
							&& store.list(PickListLine.class).stream().noneMatch(l -> l.getDummyWorkOrderNumber() == pool.getWorkOrderNumber())) {
						poolLines = pickLines(pickList, pool, poolLines, current);
					}
				}
				return pickList;
			// ISystemSettingsAndModulesMgr
			case "ISystemSettingsAndModulesMgr.retrieveModuleLists":
				Map<String, Map<String, String>> modules = new HashMap<>();
				store.list(Plant.class).forEach(plant -> modules.put(plant.getCode(), new HashMap<>()));
				return modules;
			case "ISystemSettingsAndModulesMgr.getSystemSettingsList":
				return settings((Plant) args.get(0));
			case "ISystemSettingsAndModulesMgr.getSettingValue":
				SystemSettingMin setting = settings((Plant) args.get(0)).get((String) args.get(1));
				return setting == null ? null : setting.getValue();
			case "ISystemSettingsAndModulesMgr.isSettingUsedAsDefault":
				setting = settings(store.get(Plant.class, (Long) args.get(0))).get((String) args.get(1));
				return setting != null && setting.isUsedAsDefault();
			default:
				if (name.startsWith("getOrCreate") && PersistentObject.class.isAssignableFrom(method.getReturnType())) {
					return madeOnce(name + args, method.getReturnType(), current);
				}
				if (name.equals("genericGetAll") && args.contains(UniqueItem.class) && args.get(0) instanceof SelectionCriteria onStock && conditionValue(onStock, "stockroomlocation_id") != null) {
					// the garments on a stock room location (in stock only when asked) that the other criteria select
					return onLocation(((Number) conditionValue(onStock, "stockroomlocation_id")).longValue(), "Y".equals(conditionValue(onStock, "inStockOnly"))).stream()
							.filter(ui -> StoreFilter.meets(ui, onStock)).collect(Collectors.toCollection(ArrayList::new));
				}
				if (args.contains(StockCountOrder.class) && name.startsWith("generic")) {
					// the count orders: a row per stored internet order that the criteria select
					List<StockCountOrder> countOrders = new ArrayList<>();
					for (InternetOrder order : store.list(InternetOrder.class)) {
						StockCountOrder row = countOrder(order);
						if (args.stream().noneMatch(SelectionCriteria.class::isInstance) || StoreFilter.meets(row, (SelectionCriteria) args.stream().filter(SelectionCriteria.class::isInstance).findFirst().get())) {
							countOrders.add(row);
						}
					}
					return name.equals("genericLoad") ? countOrders.stream().filter(row -> args.contains(row.getID())).findFirst().orElse(null) : countOrders;
				}
				if (args.size() == 1 && args.get(0) instanceof Menu menu && List.of("genericCreate", "genericUpdate", "genericCreateOrUpdate").contains(name)) {
					return saveMenu(menu);
				}
				if (List.of("genericCreate", "genericLoadAll", "genericDelete").contains(name)
						&& args.stream().anyMatch(arg -> arg instanceof DatabaseScriptCustomer || arg == DatabaseScriptCustomer.class)) {
					return scriptCustomers(name, args);
				}
				String answer = args.isEmpty() ? store.answer(name) : null;
				if (answer != null && method.getGenericReturnType() instanceof ParameterizedType list && list.getActualTypeArguments()[0] instanceof Class<?> element
						&& Number.class.isAssignableFrom(element)) {
					// a list of numbers (List<Long>) from the seed's comma-separated texts
					List<Object> numbers = new ArrayList<>();
					for (String text : answer.split(",")) {
						numbers.add(store.value(text.strip(), element));
					}
					return numbers;
				}
				return answer != null ? store.value(answer, method.getReturnType()) : byShape(method, args, current);
		}
	}

	/** The bulk put-up row of the route control: its route's number, day and depot, its driving date, nothing counted yet. */
	private BulkPutUpRouteView putUpRow(RouteControl rc, int priority) throws IllegalAccessException {
		BulkPutUpRouteView row = new BulkPutUpRouteView();
		row.setID(rc.getID());
		field(BulkPutUpRouteView.class, "routeControlID").set(row, rc.getID());
		field(BulkPutUpRouteView.class, "priority").set(row, priority);
		field(BulkPutUpRouteView.class, "drivingDate").set(row, rc.getDrivingDate());
		field(BulkPutUpRouteView.class, "bulkPutUpCompleted").set(row, completedPutUps.contains(rc.getID()));
		if (rc.getRoute() != null) {
			field(BulkPutUpRouteView.class, "routeNumber").set(row, rc.getRoute().getRouteNumber());
			field(BulkPutUpRouteView.class, "routeDayDescription").set(row, Objects.toString(StoreFilter.property(rc.getRoute(), "drivingDay.description"), ""));
			field(BulkPutUpRouteView.class, "depotDescription").set(row, Objects.toString(StoreFilter.property(rc.getRoute(), "depot.description"), ""));
		}
		return row;
	}

	/** The count order of an internet order (its ID): its status and date, its consumption point's customer, department and number. */
	private static StockCountOrder countOrder(InternetOrder order) throws IllegalAccessException {
		StockCountOrder row = new StockCountOrder();
		row.setID(order.getID());
		row.setStatus(order.getStatus());
		row.setDeliveryDate(order.getDate());
		field(StockCountOrder.class, "internetOrder").set(row, order);
		DistributionPoint point = order.getDistributionPoint();
		if (point != null) {
			field(StockCountOrder.class, "dpointNumber").set(row, point.getDistributionPointNumber());
			field(StockCountOrder.class, "dpointDescription").set(row, point.getDescription());
			if (point.getDepartment() != null) {
				field(StockCountOrder.class, "departmentNumber").set(row, point.getDepartment().getNumber());
				field(StockCountOrder.class, "departmentDescription").set(row, point.getDepartment().getDescription());
				if (point.getDepartment().getCustomer() != null) {
					field(StockCountOrder.class, "customerNumber").set(row, point.getDepartment().getCustomer().getNumber());
					field(StockCountOrder.class, "customerName").set(row, point.getDepartment().getCustomer().getName());
				}
			}
		}
		return row;
	}

	/** The stored lines of the shipment list, of the transport unit (-1: all). */
	private List<ShipmentListLine> shipmentLines(long shipmentListID, int transportUnit) {
		List<ShipmentListLine> lines = store.list(ShipmentListLine.class).stream().filter(l -> l.getShipmentList() != null && l.getShipmentList().getID() == shipmentListID
				&& (transportUnit == -1 || l.getTransportUnitNumber() == transportUnit)).collect(Collectors.toCollection(ArrayList::new));
		// each with its work order as stored now (its number)
		lines.stream().map(ShipmentListLine::getWorkOrderLine).filter(l -> l != null && l.getWorkOrder() != null && store.get(WorkOrder.class, l.getWorkOrder().getID()) != null)
				.forEach(l -> l.setWorkOrder(store.get(WorkOrder.class, l.getWorkOrder().getID())));
		return lines;
	}

	/** Whether a stored stop of the route (as delivery or return route) names one of the customers. */
	private boolean stopsAt(Route route, List<Long> customerIDs) {
		return route != null && store.list(RouteStop.class).stream().anyMatch(stop -> stop.getCustomer() != null && customerIDs.contains(stop.getCustomer().getID())
				&& (sameID(stop.getRoute(), route) || sameID(stop.getReturnRoute(), route)));
	}

	/** The value of the criteria's (first) condition on the field, or null. */
	private static Object conditionValue(SelectionCriteria criteria, String field) {
		for (int i = 0; criteria != null && i < criteria.getNoConditions(); i++) {
			if (field.equals(criteria.getField(i))) {
				return criteria.getValue(i);
			}
		}
		return null;
	}

	/** A stored line of the pick list per line of the work order, with its origin, numbered after the number given (the last one answered). */
	private long pickLines(PickList pickList, WorkOrder order, long lineNumber, UserSession current) throws IllegalAccessException {
		for (WorkOrderLine woLine : store.list(WorkOrderLine.class)) {
			if (sameID(woLine.getWorkOrder(), order)) {
				PickListLine pickLine = new PickListLine();
				field(PickListLine.class, "pickList").set(pickLine, pickList);
				field(PickListLine.class, "lineNumber").set(pickLine, ++lineNumber);
				field(PickListLine.class, "qtyToPick").set(pickLine, field(WorkOrderLine.class, "quantityOrdered").get(woLine));
				field(PickListLine.class, "qtyRequired").set(pickLine, field(WorkOrderLine.class, "quantityOrdered").get(woLine));
				field(PickListLine.class, "dummyWorkOrderNumber").set(pickLine, order.getWorkOrderNumber());
				pickLine.setStockReservationPerGrade(reservation(pickList.getProcessingStockroom(), woLine.getProduct(), woLine.getSizeDefinition(), woLine.getRequestedGrade()));
				stamped(pickLine, current);
				store.put(pickLine);
				// the line's origin: the order line, of the order's origin
				PickListLineOrigin origin = new PickListLineOrigin();
				field(PickListLineOrigin.class, "pickListLine").set(origin, pickLine);
				field(PickListLineOrigin.class, "workOrderLine").set(origin, woLine);
				field(PickListLineOrigin.class, "qtyToPick").set(origin, pickLine.getQtyToPick());
				field(PickListLineOrigin.class, "baseLineType").set(origin, order.getOrigin());
				field(PickListLineOrigin.class, "baseLineTable").set(origin, "WORKORDERLINE");
				stamped(origin, current);
				store.put(origin);
			}
		}
		return lineNumber;
	}

	/** The object's field that the column names (case and underscores aside, a link also by its name with an _ID ending) set to the value. */
	private void setColumn(PersistentObject row, String column, Object value) throws IllegalAccessException {
		String name = column.replace("_", "").toLowerCase(java.util.Locale.ROOT);
		for (Class<?> c = row.getClass(); c != null; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				String fieldName = f.getName().toLowerCase(java.util.Locale.ROOT);
				if (Modifier.isStatic(f.getModifiers()) || !(fieldName.equals(name) || PersistentObject.class.isAssignableFrom(f.getType()) && (fieldName + "id").equals(name))) {
					continue;
				}
				f.setAccessible(true);
				Class<?> type = MethodType.methodType(f.getType()).wrap().returnType();
				if (PersistentObject.class.isAssignableFrom(f.getType())) {
					f.set(row, value instanceof Number id ? store.get(f.getType(), id.longValue()) : value);
				} else if (value instanceof Number number && Number.class.isAssignableFrom(type)) {
					f.set(row, type == Long.class ? (Object) number.longValue() : type == Integer.class ? (Object) number.intValue()
							: type == Short.class ? (Object) number.shortValue() : (Object) number.doubleValue());
				} else if (type == Boolean.class && !(value instanceof Boolean)) {
					f.set(row, "Y".equals(String.valueOf(value)) || value instanceof Number number && number.intValue() != 0);
				} else if (value instanceof java.util.Date day && f.getType() == Date.class) {
					f.set(row, new Date(day.getTime()));
				} else if (value == null && !f.getType().isPrimitive() || type.isInstance(value)) {
					f.set(row, value);
				}
				return;
			}
		}
	}

	/** The pick list confirmed (PL 30), that day, once every stored line of it is confirmed completely. */
	private void confirmedWhenPicked(PickList pickList) {
		List<PickListLine> lines = store.list(PickListLine.class).stream().filter(l -> sameID(l.getPickList(), pickList)).toList();
		if (!lines.isEmpty() && lines.stream().allMatch(PickListLine::isConfirmedCompletely) && pickList.getStatus() != null
				&& List.of("10", "20").contains(pickList.getStatus().getCode())) {
			pickList.setStatus(status("PL", "30"));
			try {
				field(PickList.class, "completionDate").set(pickList, new Date(System.currentTimeMillis()));
			} catch (IllegalAccessException e) {
				LOGGER.debug("{} without its completion date", pickList, e);
			}
		}
	}

	/** The payment closed, with the difference as its open difference (none when it is 0). */
	private static void openDifference(ARTransaction payment, double difference) throws IllegalAccessException {
		field(ARTransaction.class, "isOpen_YN").set(payment, false);
		payment.setAmountOpenDifference(difference);
		field(ARTransaction.class, "openDifference").set(payment, Math.abs(difference) < 0.005 ? null : Double.valueOf(difference));
	}

	/** The transaction's applied total raised by the amount (lowered, when unapplied): open while some of it is left. */
	private void applyAmount(ARTransaction transaction, double amount, UserSession session) throws IllegalAccessException {
		field(ARTransaction.class, "totalAppliedAmount").set(transaction, transaction.getTotalAppliedAmount() + amount);
		field(ARTransaction.class, "isOpen_YN").set(transaction, Math.abs(transaction.getAmountOpen()) > 0.005);
		field(ARTransaction.class, "lastApplyDate").set(transaction, new Date(System.currentTimeMillis()));
		stamped(transaction, session);
	}

	/** The stored stock reservation of the product, size and grade in the stockroom, else a new one (stored, as its stock definition). */
	private StockReservationPerGrade reservation(StockRoom room, Product product, SizeDefinition size, QualityGrade grade) {
		StockReservationPerGrade reserved = store.list(StockReservationPerGrade.class).stream().filter(r -> r.getStockDefinitionPerItem() != null && sameID(r.getQualityGrade(), grade)
				&& sameID(r.getStockDefinitionPerItem().getStockRoom(), room) && sameID(r.getStockDefinitionPerItem().getProduct(), product)
				&& sameID(r.getStockDefinitionPerItem().getSizeDefinition(), size)).findFirst().orElse(null);
		if (reserved == null) {
			StockDefinitionPerItem definition = store.list(StockDefinitionPerItem.class).stream().filter(d -> sameID(d.getStockRoom(), room) && sameID(d.getProduct(), product)
					&& sameID(d.getSizeDefinition(), size)).findFirst().orElseGet(StockDefinitionPerItem::new);
			definition.setStockRoom(room);
			definition.setProduct(product);
			definition.setSizeDefinition(size);
			store.put(definition);
			reserved = new StockReservationPerGrade();
			reserved.setStockDefinitionPerItem(definition);
			reserved.setQualityGrade(grade);
			store.put(reserved);
		}
		return reserved;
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

	/**
	 * The stored container (or exchange cart) of the ID code as a scan sees it, else none: its stay, type, tare and owner; an
	 * exchange cart's business unit is that of the ID code range that holds its code.
	 */
	private ContainerScanInfo containerInfo(String idCode) throws IllegalAccessException {
		PersistentObject container = store.list(Container.class).stream().filter(c -> idCode.equalsIgnoreCase(c.getPrimaryID())).findFirst().orElse(null);
		ExchangeCart cart = store.list(ExchangeCart.class).stream().filter(c -> idCode.equalsIgnoreCase(c.getPrimaryID())).findFirst().orElse(null);
		if (container == null && cart == null) {
			return null;
		}
		Stay stay = container instanceof Container c ? c.getStay() : cart.getStay();
		ContainerType type = container instanceof Container c ? c.getContainerType() : cart.getContainerType();
		Customer owner = container instanceof Container c ? c.getOwnerCustomer() : cart.getOwnerCustomer();
		BusinessUnit unit = container instanceof Container c ? c.getOwnerBusinessUnit() : store.list(UniqueIdConfiguration.class).stream()
				.filter(range -> range.doesMatchConfiguration(range.getFormat(), idCode)).map(UniqueIdConfiguration::getBusinessUnit).findFirst().orElse(null);
		ContainerScanInfo info = new ContainerScanInfo();
		field(ContainerScanInfo.class, "containerID").set(info, container != null ? container.getID() : cart.getID());
		field(ContainerScanInfo.class, "containerIDCode").set(info, idCode);
		if (stay != null) {
			field(ContainerScanInfo.class, "stayID").set(info, stay.getID());
			info.setStayNr(stay.getStayNr());
			field(ContainerScanInfo.class, "stayDescription").set(info, stay.getDescription());
		}
		if (type != null) {
			field(ContainerScanInfo.class, "containerTypeCode").set(info, type.getCode());
			field(ContainerScanInfo.class, "containerTypeDescr").set(info, type.getDescription());
			field(ContainerScanInfo.class, "tareWeight").set(info, container instanceof Container c ? c.getTareWeight() : type.getDefaultTareWeight());
		}
		if (owner != null) {
			field(ContainerScanInfo.class, "ownerCustomer_ID").set(info, owner.getID());
			field(ContainerScanInfo.class, "ownerCustomerName").set(info, owner.getName());
			field(ContainerScanInfo.class, "ownerCustomerNumber").set(info, owner.getNumber());
		}
		field(ContainerScanInfo.class, "ownerBU_ID").set(info, unit == null ? 0L : unit.getID());
		return info;
	}

	/** Keeps a delivery scan of the garment for the customer, until a note takes it. */
	private void keepDeliveryScan(UniqueItem garment, Customer customer, UserSession current) throws IllegalAccessException {
		DeliveryScan deliveryScan = new DeliveryScan();
		field(DeliveryScan.class, "uniqueItemLink").set(deliveryScan, rowOf(garment, new UniqueItemLink()));
		field(DeliveryScan.class, "customerLink").set(deliveryScan, new CustomerLink(customer.getID(), customer.getNumber(), customer.getName()));
		field(DeliveryScan.class, "scanTimeStamp").set(deliveryScan, new Timestamp(System.currentTimeMillis()));
		stamped(deliveryScan, current);
		store.put(deliveryScan);
	}

	/** Whether the garment was in-scanned today. */
	private static boolean inScannedToday(UniqueItem ui) {
		return ui.getLastInScanDate() != null && new Date(System.currentTimeMillis()).toString().equals(new Date(ui.getLastInScanDate().getTime()).toString());
	}

	/**
	 * Counts into the row the customer's garments that the test selects: those in-scanned today (scans in) and those of its kept delivery scans
	 * (out scans) that no note took yet (scans out), delivered next on the first day from today on which the customer is visited (none such:
	 * the day of the newest of these scans).
	 */
	private void countScans(ScanAndCount row, long customerID, java.util.function.Predicate<UniqueItem> counted) throws IllegalAccessException {
		for (UniqueItem ui : store.list(UniqueItem.class)) {
			if (ui.getCustomer() != null && ui.getCustomer().getID() == customerID && inScannedToday(ui) && counted.test(ui)) {
				field(ScanAndCount.class, "scansIN").set(row, row.getScansIN() + 1);
			}
		}
		for (DeliveryScan kept : store.list(DeliveryScan.class)) {
			if (kept.getPackingNote() == null && kept.getCustomerLink() != null && kept.getCustomerLink().getID() == customerID
					&& counted.test(kept.getUniqueItemLink() == null ? null : store.get(UniqueItem.class, kept.getUniqueItemLink().getID()))) {
				field(ScanAndCount.class, "scansOUT").set(row, row.getScansOUT() + 1);
				field(ScanAndCount.class, "nextDeliveryDate").set(row, new Date(kept.getScanTimeStamp().getTime()));
			}
		}
		Customer visited = store.get(Customer.class, customerID);
		java.time.LocalDate today = java.time.LocalDate.now();
		Optional<java.time.LocalDate> visit = IntStream.range(0, 7).mapToObj(today::plusDays).filter(day -> visitedOn(visited, day.getDayOfWeek().getValue())).findFirst();
		if (row.getScansOUT() > 0 && visit.isPresent()) {
			field(ScanAndCount.class, "nextDeliveryDate").set(row, Date.valueOf(visit.get()));
		}
	}

	/**
	 * Whether the stored customer is visited on the weekday (1 Monday to 7 Sunday): an active delivery scheme row of it on that weekday, or a
	 * stored stop of it on a route that drives then (a route without a driving day drives every day).
	 */
	private boolean visitedOn(Customer customer, int weekday) {
		return customer != null && (customer.getAllDeliverySchemes() != null && customer.getAllDeliverySchemes().stream().anyMatch(row -> row.isActive() && row.getDay() != null
				&& row.getDay().getDayNumber() == weekday) || store.list(RouteStop.class).stream().anyMatch(stop -> sameID(stop.getCustomer(), customer) && stop.getRoute() != null
				&& (stop.getRoute().getDrivingDay() == null || stop.getRoute().getDrivingDay().getDayNumber() == weekday)));
	}

	/** A new scans row of the stored customer, at its first stored consumption point that has a department and delivery point (else none). */
	private ScanAndCount scansOf(long customerID) {
		ScanAndCount row = new ScanAndCount();
		row.setCustomer(store.get(Customer.class, customerID));
		row.setDistributionPoint(store.list(DistributionPoint.class).stream().filter(dp -> dp.getDepartment() != null && dp.getDeliveryPoint() != null
				&& dp.getDepartment().getCustomer() != null && dp.getDepartment().getCustomer().getID() == customerID).findFirst().orElse(null));
		return row;
	}

	/** A bag tag's row: its packing note's number, customer, department, point, delivery date and status. */
	private static DTOBagTag bagTagRow(BagTag tag) {
		DTOBagTag row = new DTOBagTag();
		row.setID(tag.getID());
		row.setPrimaryID(tag.getPrimaryID());
		row.setPriority(tag.getPriority());
		PackingNote note = tag.getPackingNote();
		if (note != null) {
			row.setPackingNoteNR(note.getNoteNumber());
			row.setDeliveryDate(note.getDeliveryDate());
			row.setStatus(note.getStatus());
			if (note.getCustomer() != null) {
				row.setCustomerNumber(note.getCustomer().getNumber());
				row.setCustomerName(note.getCustomer().getName());
			}
			if (note.getDepartment() != null) {
				row.setDepartmentNumber(note.getDepartment().getNumber());
				row.setDepartmentDescription(note.getDepartment().getDescription());
			}
			if (note.getDistributionPoint() != null) {
				row.setDistributionPointNr(note.getDistributionPoint().getDistributionPointNumber());
				row.setDistributionPointDesc(note.getDistributionPoint().getDescription());
			}
		}
		return row;
	}

	/** The garment as an item to return to stock, into the stored stock room of the ID given. */
	private DTOUniqueItemReturnToStock toReturn(UniqueItem item, long stockRoomID) {
		DTOUniqueItemReturnToStock toStock = new DTOUniqueItemReturnToStock();
		// its product as stored now (a save replaces the one the item was seeded with)
		item.setProduct(stored(Product.class, item.getProduct()));
		toStock.setUniqueItem(item);
		toStock.setDefaultStockRoom(store.get(StockRoom.class, stockRoomID));
		return toStock;
	}

	/** The scan info of the garment (unique item) with the ID code; an unknown code is not found. */
	private UniqueItemScanInfo scanInfo(String idCode) throws NoDataFoundException, IllegalAccessException {
		UniqueItem item = knownGarment(idCode);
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
			// the wearer itself too (as the check point scan shows it)
			field(UniqueItemScanInfo.class, "wearerNumber").set(info, wearer.getWearerNumber());
			field(UniqueItemScanInfo.class, "wearerFullName").set(info, wearer.getFullName());
		}
		if (item.getProduct() != null) {
			info.setProductID(item.getProduct().getID());
			info.setProductCode(item.getProduct().getCode());
			info.setProductDescription(item.getProduct().getDescription());
		}
		if (item.getSizeDefinition() != null) {
			info.setSizeID(item.getSizeDefinition().getID());
			field(UniqueItemScanInfo.class, "sizeDefinitionCode").set(info, item.getSizeDefinition().getCode());
			field(UniqueItemScanInfo.class, "sizeDefinitionDescr").set(info, item.getSizeDefinition().getDescription());
			field(UniqueItemScanInfo.class, "sizeDescription").set(info, item.getSizeDefinition().getDescription());
		}
		if (item.getFinishingMethod() != null) {
			info.setFinishingMethodID(item.getFinishingMethod().getID());
			field(UniqueItemScanInfo.class, "finishingMethodCode").set(info, item.getFinishingMethod().getCode());
			field(UniqueItemScanInfo.class, "finishingMethodDescr").set(info, item.getFinishingMethod().getDescription());
		}
		if (item.getStay() != null) {
			// its stay (the last scan's) and since when
			field(UniqueItemScanInfo.class, "stayNr").set(info, item.getStay().getStayNr());
			field(UniqueItemScanInfo.class, "stayDescription").set(info, item.getStay().getDescription());
			field(UniqueItemScanInfo.class, "stayChangeDate").set(info, item.getStayChangeDate() == null ? null : new Date(item.getStayChangeDate().getTime()));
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
			group.getMenuItems().forEach(store::remove);
			store.remove(group);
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

	/**
	 * The row, its fields filled from the stored record (else the further records, in turn): each from the record's property of its
	 * name, else from the property that its name's first word names (customerName: the record's customer's name, statusCode: its
	 * status's code).
	 */
	private static <T extends PersistentObject> T rowOf(PersistentObject record, T row, PersistentObject... more) {
		row.setID(record.getID());
		row.setSystemUserID(record.getSystemUserID());
		row.setTimestamp(record.getTimestamp());
		List<PersistentObject> records = new ArrayList<>(List.of(record));
		records.addAll(Arrays.asList(more));
		for (Class<?> c = row.getClass(); c != PersistentObject.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers())) {
					continue;
				}
				// a value that fits the field (a code named productCode is the product's code, not the product)
				Class<?> wrapped = MethodType.methodType(f.getType()).wrap().returnType();
				boolean numeric = f.getType().isPrimitive() && f.getType() != boolean.class && f.getType() != char.class;
				Object value = null;
				for (PersistentObject from : records) {
					if (!wrapped.isInstance(value) && !(numeric && value instanceof Number)) {
						value = StoreFilter.property(from, f.getName());
					}
					if (!wrapped.isInstance(value) && !(numeric && value instanceof Number) && f.getName().matches("[a-z]+[A-Z]\\w*")) {
						value = StoreFilter.property(from, f.getName().replaceFirst("^([a-z]+)([A-Z])", "$1.$2"));
					}
				}
				try {
					f.setAccessible(true);
					if (wrapped.isInstance(value)) {
						f.set(row, value);
					} else if (value instanceof Number number && numeric) {
						f.set(row, f.getType() == long.class ? (Object) number.longValue() : f.getType() == int.class ? (Object) number.intValue() : f.getType() == double.class ? (Object) number.doubleValue() : (Object) number.shortValue());
					}
				} catch (IllegalAccessException | IllegalArgumentException e) {
					LOGGER.debug("{} not filled", f, e);
				}
			}
		}
		return row;
	}

	/** The special charge as a charge of the contract: its fields copied (its ID too), the contract's ID set. */
	private static ContractSpecialCharge onContract(SpecialCharge charge, long contractID) throws IllegalAccessException {
		ContractSpecialCharge onContract = new ContractSpecialCharge();
		for (Class<?> c = SpecialCharge.class; c != PersistentObject.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (!Modifier.isStatic(f.getModifiers())) {
					f.setAccessible(true);
					f.set(onContract, f.get(charge));
				}
			}
		}
		field(ContractSpecialCharge.class, "contractID").set(onContract, contractID);
		return onContract;
	}

	/** The stored customers of the contract. */
	private List<ContractCustomer> contractCustomersOf(long contractID) {
		return store.list(ContractCustomer.class).stream().filter(cc -> cc.getContractID() == contractID).collect(Collectors.toCollection(ArrayList::new));
	}

	/** The customers of the session's plant that are not yet on the contract. */
	private List<ContractCustomer> contractCandidates(long contractID, UserSession session) {
		Plant plant = session == null || session.getBusinessUnit() == null ? null : session.getBusinessUnit().getPlant();
		List<ContractCustomer> candidates = new ArrayList<>();
		for (Customer customer : store.list(Customer.class)) {
			boolean onContract = contractCustomersOf(contractID).stream()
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
		// the client as stored now (a save replaces the one the item was seeded with)
		Client client = stored(Client.class, item.getClient());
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

	/** Whether the value lies between the ends, an end of 0 being open. */
	private static boolean within(long value, long from, long to) {
		return (from == 0 || value >= from) && (to == 0 || value <= to);
	}

	/** The garment was issued by the work order of the ID. */
	private static boolean issuedBy(UniqueItem ui, long workOrderID) {
		return ui.getUniqueItemFixedInfo() != null && ui.getUniqueItemFixedInfo().getIssuedByWorkOrder() != null && ui.getUniqueItemFixedInfo().getIssuedByWorkOrder().getID() == workOrderID;
	}

	/** A new packing note (stamped, stored, numbered, first status) of the customer at the consumption point (and its department) for the day, processed by the business unit. */
	private PackingNote newNote(Customer customer, DistributionPoint point, Date day, BusinessUnit processing, UserSession session) {
		PackingNote note = new PackingNote();
		note.setCustomer(customer);
		note.setDistributionPoint(point);
		note.setDepartment(point == null ? null : point.getDepartment());
		note.setDeliveryDate(day);
		note.setProcessBU(processing);
		stamped(note, session);
		store.put(note);
		numberedAndFirstStatus(note);
		return note;
	}

	/** The day a caller passes as a long (ABSDateUtils), else today. */
	private static Date noteDay(Object day) {
		return day instanceof Long given && given > 0 ? ABSDateUtils.fromLongToDate(given) : new Date(System.currentTimeMillis());
	}

	/** A new line of the packing note (stamped, stored) of the product, size and finishing method, with the quantity to deliver as its standard (ordered) amount. */
	private PackingNoteLine noteLine(PackingNote note, Product product, SizeDefinition size, FinishingMethod method, int quantity, UserSession session) {
		PackingNoteLine line = new PackingNoteLine();
		line.setPackingNote(note);
		line.setProduct(product);
		line.setSizeDefinition(size);
		line.setFinishingMethod(method);
		line.setToBeDeliveredAmount(quantity);
		line.setStandardAmount(quantity);
		// none delivered yet
		line.setDeliveredAmount(0);
		stamped(line, session);
		store.put(line);
		return line;
	}

	/** The stored lines of open work orders (status before 30) of the product and size, and of the customer when one is given, that a purchase request covers. */
	private List<WorkOrderLine> coveredLines(Product product, SizeDefinition size, Customer customer) {
		return store.list(WorkOrderLine.class).stream().filter(l -> l.getWorkOrder() != null && sameID(l.getProduct(), product) && sameID(l.getSizeDefinition(), size)).filter(l -> {
			WorkOrder ofLine = store.get(WorkOrder.class, l.getWorkOrder().getID());
			return ofLine != null && (customer == null || sameID(ofLine.getCustomer(), customer)) && isOpen(ofLine);
		}).toList();
	}

	/** The line holds what is left to issue: what it orders, less what is filled and cancelled. */
	private static void leftToIssue(WorkOrderLine line) throws IllegalAccessException {
		field(WorkOrderLine.class, "quantityTODO").set(line, Math.max(0, line.getQuantityOrdered() - line.getQuantityFilled() - line.getQuantityCancelled()));
	}

	/** The work order is not completed or cancelled yet: no status, or one before 30. */
	private static boolean isOpen(WorkOrder order) {
		return order.getStatus() == null || Integer.parseInt(order.getStatus().getCode().replaceAll("\\D", "0")) < 30;
	}

	/** The stored object of the class with the object's ID (a save replaces the one stored before), else the object itself. */
	private <T extends PersistentObject> T stored(Class<T> c, T po) {
		return po == null ? null : Objects.requireNonNullElse(store.get(c, po.getID()), po);
	}

	/** The stored garment of the ID code (case aside), if any. */
	private Optional<UniqueItem> garment(String idCode) {
		return store.list(UniqueItem.class).stream().filter(ui -> ui.getPrimaryID() != null && ui.getPrimaryID().equalsIgnoreCase(idCode)).findFirst();
	}

	/** The stored garment of the ID code; an unknown code is not found. */
	private UniqueItem knownGarment(String idCode) throws NoDataFoundException {
		return garment(idCode).orElseThrow(() -> new NoDataFoundException("ID code " + idCode + " not found"));
	}

	/** The residential item put in the stored residential stay of the number (if any) at the time, its stay before kept as its last. */
	private void residentialStay(UniqueResidentialItem item, int number, Timestamp time) {
		Stay residential = stay(Stay.TYPE_RESIDENTIAL_DOMESTIC, number);
		if (residential != null) {
			item.setLastStay(item.getStay());
			item.setStay(residential);
		}
		item.setLastStayDate(time);
	}

	/** The stored stay of the type and number, or null. */
	private Stay stay(int type, int number) {
		return store.list(Stay.class).stream().filter(st -> st.getStayType() == type && st.getStayNr() == number).findFirst().orElse(null);
	}

	/** The stored status of the type and code, or null. */
	private Status status(String type, String code) {
		return store.list(Status.class).stream().filter(st -> Objects.equals(type, st.getStatusType()) && Objects.equals(code, st.getCode())).findFirst().orElse(null);
	}

	/** The soil count pages (application code 5, as the soil count screens make their tabs); a page names no customer or consumption point. */
	private ArrayList<TouchScreenPage> soilCountPages() {
		return store.list(TouchScreenPage.class).stream().filter(page -> page.getApplicationCode() == 5).collect(Collectors.toCollection(ArrayList::new));
	}

	/** A new line of the soil count for the product, size and finishing method, its counts left at their defaults. */
	private static void soilCountLine(SoilCount count, Product product, SizeDefinition size, FinishingMethod finishingMethod) {
		SoilCountLine countLine = new SoilCountLine();
		countLine.setSoilHeader(count);
		countLine.setDbFlag(' ');
		countLine.setProduct(product);
		countLine.setSizeDefinition(size);
		countLine.setFinishingMethod(finishingMethod);
		count.getAllSoilLines().add(countLine);
	}

	/** The stored customer as its own debtor (its number and names), with its billing info (if any). */
	private Customer invoicedCustomer(long customerID) throws IllegalAccessException {
		Customer invoiced = store.get(Customer.class, customerID);
		if (invoiced != null) {
			Debtor own = new Debtor(invoiced.getID());
			own.setNumber(invoiced.getNumber());
			own.setName(invoiced.getName());
			own.setLegalName(invoiced.getLegalName());
			own.setCustomerBillingInfo(invoiced.getCustomerBillingInfo());
			field(Customer.class, "debtor").set(invoiced, own);
		}
		return invoiced;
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

	private synchronized Path logFolder() throws IOException {
		if (logFolder == null) {
			logFolder = Files.createTempDirectory("standin-log").toRealPath();
		}
		return logFolder;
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

	private Object byShape(Method method, List<Object> args, UserSession session) {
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
			objects.forEach(store::remove);
			Class<?> deleted = (Class<?>) args.stream().filter(Class.class::isInstance).findFirst().orElse(null);
			if (id != null && deleted != null && store.get(deleted, id) != null) {
				store.remove((PersistentObject) store.get(deleted, id));
			}
			// by ID alone: the object of the class that the method names (deleteUniqueIdConfiguration(long))
			PersistentObject named = id != null && deleted == null && objects.isEmpty() ? store.get(PersistentObject.class, id) : null;
			if (named != null && method.getName().contains(named.getClass().getSimpleName())) {
				store.remove(named);
			}
		} else if (List.of("save", "insert", "update", "add", "create", "store").stream().anyMatch(verb::startsWith)) {
			// a line of a standard delivery for a product new at its consumption point brings that point's entry for it
			objects.stream().filter(StandardDeliveryLine.class::isInstance).map(po -> ((StandardDeliveryLine) po).getProductListPerDistrPoint())
					.filter(plpdp -> plpdp != null && plpdp.getID() <= 0).forEach(store::put);
			List<PersistentObject> added = objects.stream().filter(po -> po.getID() <= 0).toList();
			objects.forEach(po -> stamped(po, session));
			objects.forEach(store::put);
			objects.stream().filter(Batch.class::isInstance).forEach(po -> numbered((Batch) po));
			// a pick list line saved confirmed may complete its stored pick list
			objects.stream().filter(PickListLine.class::isInstance).map(po -> ((PickListLine) po).getPickList()).filter(Objects::nonNull)
					.map(pl -> store.get(PickList.class, pl.getID())).filter(Objects::nonNull).forEach(this::confirmedWhenPicked);
			// a packing note's weighings (containers) are stored as its own, but those flagged deleted
			objects.stream().filter(PackingNote.class::isInstance).map(po -> (PackingNote) po).filter(note -> note.getAllPNContainers() != null).forEach(note -> {
				for (PackingNoteContainer container : note.getAllPNContainers()) {
					if (container.getDbFlag() == 'D') {
						store.remove(container);
					} else {
						container.setPackingNoteID(note.getID());
						store.put(container);
					}
				}
			});
			// an agg supplier product's sizes, a product's sizes and a weighing ticket's lines are stored as their own, of that owner, but those flagged deleted
			objects.stream().filter(AggSupplierProduct.class::isInstance).forEach(po -> storeParts(po, ((AggSupplierProduct) po).getAllSupplierProductSizes(), "aggSupplierProduct", session));
			objects.stream().filter(Product.class::isInstance).forEach(po -> storeParts(po, ((Product) po).getAllProductSizes(), "product", session));
			objects.stream().filter(WeighingTicket.class::isInstance).forEach(po -> storeParts(po, ((WeighingTicket) po).getWeighingTicketLines(), "weighingTicket", session));
			// a purchase order line's confirmations flagged deleted (D) are dropped from it
			objects.stream().filter(PurchaseOrderLine.class::isInstance).map(po -> ((PurchaseOrderLine) po).getPoLineConfirmations()).filter(Objects::nonNull)
					.forEach(confirmations -> confirmations.removeIf(c -> c.getDbFlag() == 'D'));
			added.forEach(this::numberedAndFirstStatus);
			for (Object arg : args) {
				if (arg != null && returned.isInstance(arg)) {
					return arg;
				}
			}
			if (!objects.isEmpty() && (returned == long.class || returned == Long.class)) {
				return objects.get(0).getID();
			}
			// made from nothing of its class (createNewBatchJob(PlantDepartment)): a new one of the return type
			if (verb.startsWith("create") && type != null && PersistentObject.class.isAssignableFrom(type) && !Modifier.isAbstract(type.getModifiers())) {
				return made(type, session);
			}
		} else if (Collection.class.isAssignableFrom(returned)) {
			@SuppressWarnings("unchecked")
			Collection<Object> list = (Collection<Object>) defaultOf(returned);
			Class<?> element = method.getGenericReturnType() instanceof ParameterizedType p ? resolved(p.getActualTypeArguments()[0], args) : null;
			if (list != null && element != null) {
				// a contract's customer is no contract (though a ContractCustomer is a Contract): only lists of them hold them
				// nor are a product's own rows (its sizes, its finishing methods) in the generic lists of their superclass
				store.list(element).stream().filter(o -> !(o instanceof ContractCustomer) || ContractCustomer.class.isAssignableFrom(element))
						.filter(o -> !method.getName().startsWith("generic") || o.getClass() == element || !isPart(o.getClass()))
						.filter(o -> StoreFilter.selects(o, method.getName(), element, args, store)).forEach(list::add);
			}
			return list;
		} else if (type != null && PersistentObject.class.isAssignableFrom(type)) {
			if (id != null) {
				// any domain object: only one of the class that the method names (an ID alone does not say its class)
				if (type == PersistentObject.class) {
					return store.all(id).stream().filter(po -> method.getName().contains(po.getClass().getSimpleName())).findFirst().orElse(null);
				}
				// of a class: that object, else the one of the class that the object of the ID holds (a customer's settings)
				PersistentObject po = (PersistentObject) store.get(type, id);
				return po != null ? po : store.all(id).stream().map(other -> StoreFilter.property(other, type.getSimpleName())).filter(type::isInstance).findFirst().orElse(null);
			}
			PersistentObject same = objects.stream().filter(type::isInstance).findFirst().orElse(null);
			return same == null ? null : store.get(type, same.getID());
		}
		return defaultOf(returned);
	}

	/** The rows of the owner's list stored as their own, linked to the owner by the named field, stamped and stored as saved (a later removal is sent as one), but those flagged deleted (D). */
	private void storeParts(PersistentObject owner, List<?> parts, String ownerField, UserSession session) {
		for (Object part : parts == null ? List.of() : parts) {
			try {
				if ((char) part.getClass().getMethod("getDbFlag").invoke(part) == 'D') {
					store.remove((PersistentObject) part);
				} else {
					field(part.getClass(), ownerField).set(part, owner);
					part.getClass().getMethod("setDbFlag", char.class).invoke(part, ' ');
					stamped((PersistentObject) part, session);
					store.put((PersistentObject) part);
				}
			} catch (ReflectiveOperationException e) {
				LOGGER.debug("{} not stored", part, e);
			}
		}
	}

	/** Of the own terms (else the others), not flagged deleted, the one started last by today, or null. */
	private static <T extends IPOChild> T inForce(List<T> own, List<T> others, java.util.function.Function<T, Date> start) {
		Date today = new Date(System.currentTimeMillis());
		return (own != null && !own.isEmpty() ? own : others == null ? List.<T>of() : others).stream()
				.filter(t -> t.getDbFlag() != 'D' && start.apply(t) != null && !start.apply(t).after(today)).max(Comparator.comparing(start)).orElse(null);
	}

	/** A class whose objects are rows of an owner: it links a class that holds a list all + its name + s of them (a product's sizes, ProductSize). */
	private static boolean isPart(Class<?> c) {
		return Arrays.stream(c.getDeclaredFields()).map(f -> field(f.getType(), "all" + c.getSimpleName() + "s"))
				.anyMatch(list -> list != null && !(list.getGenericType() instanceof ParameterizedType p && p.getActualTypeArguments()[0] != c));
	}

	/** A new batch is numbered as the store numbers its IDs (by its ID) and gets a colour of those stored, in turn, and the day of its batch date (else today). */
	private void numbered(Batch batch) {
		if (batch.getBatchNumber() == 0) {
			batch.setBatchNumber(batch.getID());
		}
		List<BatchColor> colors = store.list(BatchColor.class);
		if (batch.getBatchColor() == null && !colors.isEmpty()) {
			batch.setBatchColor(colors.get((int) (batch.getBatchNumber() % colors.size())));
		}
		if (batch.getDay() == null) {
			int weekday = (batch.getBatchDate() == null ? java.time.LocalDate.now() : batch.getBatchDate().toLocalDate()).getDayOfWeek().getValue();
			batch.setDay(store.list(Day.class).stream().filter(day -> day.getDayNumber() == weekday).findFirst().orElse(null));
		}
	}

	/** A new object of the class, as a save stores it (stamped, numbered, with its first status). */
	private PersistentObject made(Class<?> type, UserSession session) {
		PersistentObject po = (PersistentObject) newInstance(type);
		if (po == null) {
			return null;
		}
		stamped(po, session);
		store.put(po);
		numberedAndFirstStatus(po);
		return po;
	}

	/** The stored garments on the stock room location (those in stock, UI 10, when asked), as pool items. */
	private List<UniqueItemPool> onLocation(long locationID, boolean inStockOnly) {
		return store.list(UniqueItem.class).stream().filter(ui -> ui.getUniqueItemFixedInfo() != null && ui.getUniqueItemFixedInfo().getStockRoomLocation() != null
				&& ui.getUniqueItemFixedInfo().getStockRoomLocation().getID() == locationID && (!inStockOnly || ui.getStatus() != null && "10".equals(ui.getStatus().getCode())))
				.map(UniqueItemPool::new).collect(Collectors.toList());
	}

	/** The object that a get-or-create call made before for the same call and arguments (the key), else a new one made so. */
	private PersistentObject madeOnce(String key, Class<?> type, UserSession session) {
		PersistentObject before = store.get(PersistentObject.class, counts.getOrDefault(key, 0L));
		if (before == null) {
			before = made(type, session);
			if (before != null) {
				counts.put(key, before.getID());
			}
		}
		return before;
	}

	/** The saving user (of the session) and the time of the save; of a record that has creation fields still empty, its creation too. */
	private static void stamped(PersistentObject po, UserSession session) {
		if (session != null && session.getSysUserProfile() != null) {
			po.setSystemUserID(session.getSysUserProfile().getID());
		}
		po.setTimestamp(new Timestamp(System.currentTimeMillis()));
		Field createdBy = field(po.getClass(), "creationSystemUserID");
		Field createdOn = field(po.getClass(), "creationTimestamp");
		try {
			if (createdBy != null && createdBy.getType() == long.class && createdBy.getLong(po) == 0) {
				createdBy.setLong(po, po.getSystemUserID());
			}
			if (createdOn != null && createdOn.getType() == Timestamp.class && createdOn.get(po) == null) {
				createdOn.set(po, po.getTimestamp());
			}
		} catch (IllegalAccessException e) {
			LOGGER.debug("{} without its creation", po, e);
		}
	}

	/**
	 * A new record's number (the number field named by the start or end of its class name: a work order's workOrderNumber,
	 * a ticket's ticketNumber, a batch job's batchNumber), when it comes as 0, is the next after the highest stored of its class;
	 * a status it lacks is the first (lowest code) of the stored statuses of its class name's initials (WO, SL); an order priority
	 * it lacks is the stored standard one.
	 */
	private void numberedAndFirstStatus(PersistentObject po) {
		String className = po.getClass().getSimpleName().toLowerCase();
		for (Class<?> c = po.getClass(); c != PersistentObject.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				String prefix = f.getName().toLowerCase().replaceFirst("number$", "");
				if ((f.getType() == long.class || f.getType() == int.class || f.getType() == Long.class) && f.getName().endsWith("Number") && !prefix.isEmpty()
						&& (className.startsWith(prefix) || className.endsWith(prefix)) && !Modifier.isStatic(f.getModifiers())) {
					try {
						f.setAccessible(true);
						if (f.get(po) == null || ((Number) f.get(po)).longValue() == 0) {
							long highest = 0;
							for (Object other : store.list(po.getClass())) {
								highest = Math.max(highest, f.get(other) == null ? 0 : ((Number) f.get(other)).longValue());
							}
							f.set(po, f.getType() == int.class ? (Object) (int) (highest + 1) : (Object) (highest + 1));
						}
					} catch (IllegalAccessException e) {
						LOGGER.debug("{} not numbered", f, e);
					}
				}
				if (f.getType() == OrderPriority.class && f.getName().equals("orderPriority")) {
					// an order without a priority gets the stored standard one
					try {
						f.setAccessible(true);
						if (f.get(po) == null) {
							f.set(po, store.list(OrderPriority.class).stream().filter(OrderPriority::isStandardPriority).findFirst().orElse(null));
						}
					} catch (IllegalAccessException e) {
						LOGGER.debug("{} without priority", f, e);
					}
				}
				if (f.getType() == Status.class && f.getName().equals("status")) {
					String initials = po.getClass().getSimpleName().replaceAll("[^A-Z]", "");
					try {
						f.setAccessible(true);
						for (int length = initials.length(); length >= 2 && f.get(po) == null; length--) {
							f.set(po, firstStatus(initials.substring(0, length)));
						}
					} catch (IllegalAccessException e) {
						LOGGER.debug("{} without status", f, e);
					}
				}
			}
		}
	}

	/** The stored status of the type with the lowest code, or null. */
	private Status firstStatus(String type) {
		return store.list(Status.class).stream().filter(st -> type.equals(st.getStatusType()) && st.getCode().matches("\\d+"))
				.min(Comparator.comparingInt(st -> Integer.parseInt(st.getCode()))).orElse(null);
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
