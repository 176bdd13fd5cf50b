/*
 * Holds the shared, static state of the soil-receiving and scanning screens and the server calls
 * that act on it. initialize loads server settings, module flags, the workstation's label printer,
 * flag options and days; it must run before the other methods. Screens then set the selected
 * batch, customer, client and route stop through setters, and methods such as
 * getClientDeliveryNoteInBatch, createCDN, sortBatch, processCountings and assignProduct read that
 * state, call the PWB manager on the application server and write results back into the same
 * fields. Flag dialogs are kept in static fields and reused across calls.
 */
package obvatia.ts.pwb;

import obvatia.bl.ABSModules;
import obvatia.bl.DescriptionObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.applicationaccess.WorkstationPrinter;
import obvatia.bl.customer.Address;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Day;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.delivery.Route;
import obvatia.bl.delivery.RouteStop;
import obvatia.bl.garment.Flag;
import obvatia.bl.garment.FlagOptions;
import obvatia.bl.garment.Sound;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.product.Color;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.product.WashingProcess;
import obvatia.bl.product.WeighingCategory;
import obvatia.bl.pwb.Batch;
import obvatia.bl.pwb.BatchPickUp;
import obvatia.bl.pwb.Client;
import obvatia.bl.pwb.ClientDeliveryNote;
import obvatia.bl.pwb.ClientPrivatePerson;
import obvatia.bl.pwb.LTXSortSession;
import obvatia.bl.pwb.URIScanInfo;
import obvatia.bl.scan.UniqueItem;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.JConfirmFlagPane;
import obvatia.scan.JMessageFlagPane;
import obvatia.swing.ABSSettings;
import obvatia.ts.IScreenTS;
import obvatia.ts.MainApplicationSimpleHeaderTS;
import obvatia.ts.OptionPaneTS;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Dialog;
import java.awt.Frame;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

public class PWBSettings {
	private static ABSResourceBundle res = ABSResourceBundle.getBundle("TSPWB_Res");
	/**
	 * Screen identifiers passed around as screen or dialog modes; createCDN turns
	 * SCREEN_SELECT_BATCH, SCREEN_SELECT_CLIENT, SCREEN_SOIL_COUNT and SCREEN_SOIL_INSCAN into a
	 * delivery-note origin, and restoreClientDNSelectionForSoilReceivingInscan acts only for
	 * SCREEN_SOIL_INSCAN.
	 */
	public final static int SCREEN_SELECT_BATCH = 1;
	public final static int SCREEN_SELECT_CLIENT = 2;
	public final static int SCREEN_ADD_BATCH = 3;
	
	public final static int SCREEN_SOIL_INSCAN = 4;
	public final static int SCREEN_SOIL_COUNT = 5;
	public final static int SCREEN_OUTSCAN_SELECT_BATCH = 6;
	public final static int SCREEN_OUTSCAN = 7;
	public final static int SCREEN_SOIL_COUNT_PER_CONSUMPTION_POINT = 8;
	public final static int SCREEN_SOIL_COUNT_PER_CONSUMPTION_POINT_PRODUCTS = 9;
	public final static int SCREEN_SERVICE_CHARGE_REGISTRATION = 10;
	public final static int SCREEN_SERVICE_CHARGE_REGISTRATION_REPAIRS = 11;
	
	public final static int SCREEN_SORT_DEVICE_SCAN = 12;
	public final static int SCREEN_SORT_DEVICE_SCAN_NEW_SESSION = 13;
	public final static int SCREEN_SORT_DEVICE_INFO = 14;
	public static final int SCREEN_CONTAINER_SHIPPING_SCAN = 15;

	public final static int SCREEN_BAGTAGS_SCAN_BAG_TAG = 16;
	public final static int SCREEN_BAGTAGS_SOILCOUNT_BAG_CONTENTS = 17;
	public final static int SCREEN_CONFIRM_BAG_TRANSFER = 17;
	public static final int SCREEN_SPECIAL_SCANS = 18;
	/**
	 * Server settings cached by initialize; until then these declared defaults apply.
	 */
	protected static int ssBatchCodeUsage = 1;
	protected static boolean ssPwbScanByRoute = true;
	/**
	 * Passed to Batch.isBatchFull in every full-batch check of getClientDeliveryNoteInBatch.
	 */
	protected static int ssBatchMaxWashes = 2;
	protected static boolean ssShowDelayCompletenessCheck = false;
	protected static int ssAllowModifyItemProperties = 0;
	protected static int ssCustomerStickers = 0;
	protected static boolean hasSpecialResidentialScan = false;

	/**
	 * Current batch; getClientDeliveryNoteInBatch, createCDN, sortBatch and processCountings read
	 * its ID, so it must be set before they are called.
	 */
	protected static Batch batch;
	protected static BatchPickUp batchPickUp;

	protected static Customer customer; 
	protected static Department department;
	protected static DistributionPoint distribPoint;
	protected static Date dateSelection;
	protected static Route route;
	protected static RouteStop routeStop;

	protected static Client client;
	/**
	 * Compared with client by isSameClient.
	 */
	protected static Client prevClient;
	private static ClientDeliveryNote prevClientDeliveryNote = null;
	/**
	 * Delivery note of the current client in the current batch; set by
	 * getClientDeliveryNoteInBatch, replaced by processCountings and passed to the server by
	 * createCDN (-1 when null).
	 */
	protected static ClientDeliveryNote clientDeliveryNote;
	protected static ClientDeliveryNote clientDeliveryNoteForPoolClient;
	protected static URIScanInfo lastURI;
	protected static String lastIDCode;
	protected static int presortNumber;
	/**
	 * Raw list of countings gathered by a screen; processCountings sends it once and then sets it
	 * to null.
	 */
	protected static ArrayList countings;

	protected static ArrayList uiConfigurations;

	protected static WorkstationPrinter labelPrinter;
	protected static boolean isLabelPrinterAttached;

	/**
	 * Passer-by entry dialog, created on first need in createCDN and reused afterwards.
	 */
	protected static DialogPasserByClient dlgPasserBy;

	/**
	 * Per-dialog flag display options and sounds loaded by initialize only when dialogType is
	 * positive; showFlags looks flags up in showFlagsOptions.
	 */
	private static List<FlagOptions> showFlagsOptions = null;
    private static List<Sound> flagSounds = null;
	private static JConfirmFlagPane confirmFlagPane;
	protected static JMessageFlagPane messageFlagPane;
	protected static List<Day> days;

	private static boolean outscan;
	protected static boolean scan;
	protected static boolean bulk;
	protected static boolean completeBatch;
	
	private static Boolean serviceRegCustomerOwned;
	private static WearerEmployment serviceRegWearerEmployment;
	private static Product serviceRegProduct;
	private static UniqueItem serviceRegUniqueItem;
	protected static LTXSortSession currentSortDeviceSession;
	
	private static boolean hasPWBSORT;
	protected static boolean hasResidentDelNote; 
	static boolean hasKNT;
	
	/**
	 * Must run before the other methods because it fills the settings, module flags, days and flag
	 * options they read. Each value comes from a separate call on the application server
	 * singleton, and any failure propagates as an exception.
	 */
	public static void initialize(DTODialogInfo dialogInfo, int dialogType) throws Exception {
		// The bundle is fetched again here even though the static initializer already loaded it.
		res = ABSResourceBundle.getBundle("TSPWB_Res");
		ssBatchCodeUsage = ProxyAppServer.getInstance().getIntegerSettingValue("BATCHCODEUSAGE");
		ssPwbScanByRoute = ProxyAppServer.getInstance().getBooleanSettingValue("PWBSCANBYROUTE");
		ssBatchMaxWashes = ProxyAppServer.getInstance().getIntegerSettingValue("BATCHMAXWASHES");
		ssShowDelayCompletenessCheck = ProxyAppServer.getInstance().getBooleanSettingValue("SHOWDELAYEDCOMPLETCHECK");
		ssAllowModifyItemProperties = ProxyAppServer.getInstance().getIntegerSettingValue("ALLOWMODIFYITEMPROPERTIES");				
		ssCustomerStickers = ProxyAppServer.getInstance().getIntegerSettingValue("CUSTOMERSTICKERS");				
		hasPWBSORT = ProxyAppServer.getInstance().hasModule(ABSModules.PWBSORT);
		hasSpecialResidentialScan = ProxyAppServer.getInstance().hasModule(ABSModules.SPECIALRESIDENTIALSCANS);
		hasResidentDelNote     = ProxyAppServer.getInstance().hasModule(ABSModules.RESIDENTDELNOTE);
		hasKNT                 = ProxyAppServer.getInstance().hasModule(ABSModules.KNT);
		
		uiConfigurations = getUIConfigurations();
		// Asks the configuration manager for the current workstation and takes its label printer
		// list.
		List labelPrinters = ((Workstation) ProxyAppServer.getInstance().getConfigurationMgr(dialogInfo)
				.getWorkstation(ABSSettings.getWorkstationSettings().getID())).getWorkstationLabelPrinters();
		// Only the first printer in the list is used; with no printers both label printer fields
		// keep their earlier values.
		if (labelPrinters != null && !labelPrinters.isEmpty()) {
			isLabelPrinterAttached = true;
			labelPrinter = (WorkstationPrinter) labelPrinters.get(0);
		}
		if (dialogType > 0) {
			showFlagsOptions = ProxyAppServer.getInstance().getScanMgr(dialogInfo).getShowFlagsPerDialog(dialogType);
			flagSounds = ProxyAppServer.getInstance().getScanMgr(dialogInfo).getFlagSoundsForDialog(dialogType);
		}
		// Cached so getDayDescr can resolve day descriptions without a server call.
		days = ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).genericGetAll(null, Day.class);
		}
	
	protected static ArrayList<UniqueIdConfiguration> getUIConfigurations() throws ServerArchipelException {
		// Returns the unique-id configurations of the current business unit for the PWB pack.
		return ProxyAppServer.getInstance().getConfigurationMgrHelper(null).getAllUniqueIdConfigurations(ABSSettings.getCurrentBusinessUnit().getID(), UniqueIdConfiguration.PACK_PWB);
	}
	
	/**
	 * Looks up the client's note in the current batch without any full-batch checks, dialogs or
	 * update of clientDeliveryNote; a null client gives -1 without a server call.
	 */
	public static long getClientDeliveryNoteInBatchNoValidations(Client c) throws Exception {
		if (c == null) {
			return -1;
		}
		return ProxyAppServer.getInstance().getPWBMgr(null).getClientDelNoteIDInBatch(c.getID(), batch.getID());
	}
	
	/**
	 * Uses mode -1, so the reuse question can still be asked.
	 */
	public static long getClientDeliveryNoteInBatch(Frame f, Client c) throws Exception {
		return getClientDeliveryNoteInBatch(f, c, -1);
	}

	/**
	 * Returns -1 when the client has no note in the batch, the existing note ID when it is to be
	 * reused, or 0 when the user declines reuse and a new note may be made. For example, a regular
	 * client with note 57 in a batch that is not full, outside outscan and with mode 1, gets the
	 * question; Yes returns 57 and No returns 0. Throws when the batch is full and no note can be
	 * reused.
	 */
	public static long getClientDeliveryNoteInBatch(Frame f, Client c, int mode) throws Exception {
		// A non-regular private person gets no server lookup and no note reuse: only the
		// full-batch check applies, then -1.
		if (c instanceof ClientPrivatePerson) {
			ClientPrivatePerson cpp = (ClientPrivatePerson) c;
			if (!cpp.isRegularClient()) {
				if (batch.isBatchFull(ssBatchMaxWashes)) {
					throw new Exception(res.getString("Batch_is_full_It_is1"));
				}
				return -1;
			}
		}
		long clientDelNoteID = ProxyAppServer.getInstance().getPWBMgr(null).getClientDelNoteIDInBatch(c.getID(), batch.getID());
		// Side effect: clientDeliveryNote is replaced with the found note or null before any
		// dialog is shown.
		clientDeliveryNote = clientDelNoteID == -1 ? null : new ClientDeliveryNote(clientDelNoteID); 
		boolean delNoteFound = clientDelNoteID != -1; 
		// A full batch still accepts clients that already have a note there, since no new note is
		// needed.
		if (batch.isBatchFull(ssBatchMaxWashes) && (!delNoteFound)) {
			throw new Exception(res.getString("Batch_is_full_It_is1"));
		}
		if (c instanceof ClientPrivatePerson) {
			ClientPrivatePerson cpp = (ClientPrivatePerson) c;
			// Regular private persons with a note get a warning instead of a question when PWBSORT
			// is off and the client type is not 1, and their note is reused.
			if (cpp.isRegularClient() && delNoteFound && !hasPWBSORT && c.getClientType() != 1) { //warning already links
				OptionPaneTS.showMessageDialog(f, res.getString("Client_already_has_a"), res.getString("Warning1"), JOptionPane.WARNING_MESSAGE);
				return clientDelNoteID;
			}
		}
		if (delNoteFound) {
			// During outscan or in mode 3 the existing note is reused without asking.
			if (! outscan && mode != 3) {
				int opt = JOptionPane.YES_OPTION;
				// For client type 1 the question is skipped and opt stays YES, so the note is
				// reused.
				if (c.getClientType() != 1) {
					opt = OptionPaneTS.showConfirmDialog(f, res.getString("Client_already_has_a1"), res.getString("Question"),
							JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
				}
				if (opt == JOptionPane.YES_OPTION) {
					return clientDelNoteID;
				}
				// Declining reuse means a new note is needed, so fullness is checked again before
				// returning 0.
				if (batch.isBatchFull(ssBatchMaxWashes)) {
					throw new Exception(res.getString("Batch_is_full_It_is1"));
				}
				return 0;
			} else {
				return clientDelNoteID;
			}
		}
		return -1;
	}

	public static ClientDeliveryNote createCDNForSoilReceiving(DTODialogInfo dialogInfo, Frame f, Client client, WeighingCategory wc, double grossWeight, double tareWeight, int weightDecimals, String weightSeqNr, Timestamp weightTimestamp) throws Exception {
		// Soil receiving uses SCREEN_SELECT_BATCH as the mode, which createCDN maps to origin 2.
		return createCDN(dialogInfo, f, client, wc, grossWeight, tareWeight, weightDecimals, weightSeqNr, weightTimestamp, SCREEN_SELECT_BATCH);
	}

	/**
	 * Creates a client delivery note on the server and returns it, or null when the passer-by
	 * dialog is cancelled or the screen mode has no origin. Reads batch, customer, routeStop and
	 * clientDeliveryNote from the shared state; null objects are sent as -1.
	 */
	public static ClientDeliveryNote createCDN(DTODialogInfo dialogInfo, Frame f, Client client, WeighingCategory wc,
			double grossWeight, double tareWeight, int weightDecimals, String weightSeqNr, Timestamp weightTimestamp,
			int selectClientScreenMode) throws Exception {
		String name = null;
		Address address = null;
		String remark = null;
		if (client instanceof ClientPrivatePerson) {
			// The client is reloaded from the server to check whether it is a regular client,
			// instead of trusting the given instance.
			ClientPrivatePerson cpp = (ClientPrivatePerson) ProxyAppServer.getInstance().getPWBMgr(dialogInfo).getClient(client.getID());
			// Non-regular private persons and clients of type 1 must enter a name, address and
			// remark in the passer-by dialog.
			if (!cpp.isRegularClient() || client.getClientType() == 1) {
				if (dlgPasserBy == null) {
					dlgPasserBy = new DialogPasserByClient(dialogInfo, f);
				} else {
					// A reused dialog is cleared of the previous entry before being shown again.
					dlgPasserBy.clear();
					dlgPasserBy.setVisible(true);
				}

				if (!dlgPasserBy.isOkPressed()) {
					return null;
				}
				name = dlgPasserBy.getName();
				address = dlgPasserBy.getAddress();
				remark = dlgPasserBy.getRemark();
			}
		}
		// map the calling screen mode to the delivery note origin
		int origin = -1;
		// Example: SCREEN_SOIL_COUNT (5) gives origin 4; a mode such as SCREEN_OUTSCAN (7) keeps
		// -1 and the method returns null without a server call.
		if (selectClientScreenMode == SCREEN_SELECT_CLIENT || selectClientScreenMode == SCREEN_SELECT_BATCH) {
			origin = 2;
		} else if (selectClientScreenMode == SCREEN_SOIL_COUNT) {
			origin = 4;
		} else if (selectClientScreenMode == SCREEN_SOIL_INSCAN) {
			origin = 7;
		}

		if (origin == -1) return null;
		return ProxyAppServer.getInstance().getPWBMgr(dialogInfo).processSelectClient(
						batch.getID(),
						customer == null ? -1 : customer.getID(),
						client.getID(), name, address, remark,
						wc == null ? -1 : wc.getID(), grossWeight,
						tareWeight, weightDecimals, weightSeqNr, weightTimestamp,
						routeStop == null ? -1 : routeStop.getID(),
						clientDeliveryNote == null ? -1 : clientDeliveryNote.getID(),
								origin);
	}

	/**
	 * Replaces any open confirm pane with a new one showing the flags; the return value is true in
	 * every case.
	 */
	public static boolean confirmFlags(Frame f, List flags) {
		if (confirmFlagPane != null) {
			confirmFlagPane.dispose();
		}
		// May remove an entry from the caller's list before it is shown.
		removeAssignedByCustomerFlagForScreens(f, flags);
		confirmFlagPane = new JConfirmFlagPane(null, f, showFlagsOptions, flagSounds);
		confirmFlagPane.setTitle(f.getTitle());
		confirmFlagPane.setLocationRelativeTo(f);
		confirmFlagPane.showFlags(flags);
		return true;
	}

	/**
	 * On screens other than soil-receiving inscan, outscan, presort scan and client selection,
	 * removes the first flag whose attached auto flag has ID 41; other frames leave the list
	 * untouched.
	 */
	private static void removeAssignedByCustomerFlagForScreens(Frame f, List flags) {
		if (f instanceof MainApplicationSimpleHeaderTS) {
     		IScreenTS screen = ((MainApplicationSimpleHeaderTS)f).getCurrentScreen();
     		if (!(screen instanceof ScreenSoilReceivingInscan)
     				&& !(screen instanceof ScreenOutscan)
     				&& !(screen instanceof ScreenPresortScan)
     				&& !(screen instanceof ScreenSelectClient)) {
     			for (Iterator<Flag> iterator = flags.iterator(); iterator.hasNext(); ) {
     				Flag flag = iterator.next();
     				if (flag.getAttachedAutoFlag() != null && flag.getAttachedAutoFlag().getID() == 41) {
     					iterator.remove();
     					// Only one such flag is removed per call.
     					break;
     				}
     			}
     		}
     	}
	}

	/**
	 * Shows the given flags. When not confirming, flags whose options
	 * require confirmation are left out.
	 */
	public static void showAllFlags(DTODialogInfo dialogInfo, Frame f, List flags) {
		showFlags(dialogInfo, f, flags, true);
	}

	public static void showNotConfirmedFlags(DTODialogInfo dialogInfo, Frame f, List flags) {
		showFlags(dialogInfo, f, flags, false);
	}

	/**
	 * f must be a Frame or a Dialog; the cast chooses the owner of the message pane. Flags without
	 * display options are always shown; flags with options are skipped only when confirm is false
	 * and their options ask for confirmation.
	 */
	private static void showFlags(DTODialogInfo dialogInfo, Object f, List flags, boolean confirm) {
		boolean firstMessageFlag = false;
		ArrayList flagsToShow = new ArrayList();
		if (!(flags == null || flags.isEmpty())) {
			for (Iterator it = flags.iterator(); it.hasNext(); ) {
				Flag flag = (Flag) it.next();
				int index = showFlagsOptions.indexOf(flag);
				if (index != -1) {
					FlagOptions fo = showFlagsOptions.get(index);
					if (confirm || !fo.isConfirm()) {
						flagsToShow.add(flag);
					}
				} else {
					flagsToShow.add(flag);
				}
			}
		}
		// No pane is created or shown when nothing passes the filter.
		if (flagsToShow.isEmpty()) {
			return;
		}
		// The message pane is created once and reused; it takes its title and position from the
		// owner that was passed in on the first use only.
		if (messageFlagPane == null) {
			firstMessageFlag = true;
			if (f instanceof Frame) {
				messageFlagPane = new JMessageFlagPane(dialogInfo, (Frame) f, showFlagsOptions, flagSounds);
				messageFlagPane.setTitle(((Frame) f).getTitle());
			} else {
				messageFlagPane = new JMessageFlagPane(dialogInfo, (Dialog) f, showFlagsOptions, flagSounds);
				messageFlagPane.setTitle(((Dialog) f).getTitle());
			}
		}
		if (firstMessageFlag) {
			if (f instanceof Frame) {
				messageFlagPane.setLocationRelativeTo((Frame) f);
			} else {
				messageFlagPane.setLocationRelativeTo((Dialog) f);
			}
		}
		messageFlagPane.showFlags(flagsToShow);
	}

	/**
	 * Asks the server to sort the current batch with the customer's presort settings, then marks
	 * the local batch SORTED. Without a customer, zero IDs and default settings are sent. Errors
	 * are shown in a dialog and yield false.
	 */
	public static boolean sortBatch(DTODialogInfo dialogInfo) {
		long customerID = 0;
		long routeID = 0;
		boolean presortCustomer = false;
		int sortOrder = 0;
		// Local variable; the static bulk field is not changed here.
		boolean bulk = false;
		if (customer != null) {
			customerID = customer.getID();
			presortCustomer = customer.getCustomerResidentialSettings().isPresortCustomer();
			sortOrder = customer.getCustomerResidentialSettings().getSortOrder();
			if (customer.getCustomerResidentialSettings().isOutscanBulk()) {
				bulk = true;
			}
		}
		try {
			ProxyAppServer.getInstance().getPWBMgr(dialogInfo).sortBatch(batch, customerID, routeID, presortCustomer, presortNumber, bulk, sortOrder);
			// The status is read before it is set to SORTED below, so only batches that were NEW
			// and sorted for a customer reload the batch to copy a server-assigned customer onto
			// the local object.
			if (batch.getStatus() == Batch.NEW && customerID > 0) {
				Batch b = ProxyAppServer.getInstance().getPWBMgr(dialogInfo).genericLoad(batch.getID(), Batch.class);
				if (b.getCustomer() != null && batch.getCustomer() == null) {
					batch.setCustomer(b.getCustomer());
				}
			}
			batch.setStatus(Batch.SORTED);
			return true;
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, res.getString("Failed_to_sort_batch_"));
		}
		return false;
	}

	/**
	 * Sends the gathered countings to the server and stores the returned note as
	 * clientDeliveryNote. A null or empty list does nothing; on success countings is cleared so a
	 * repeat call sends nothing, while on failure the list is kept and the error is shown.
	 */
	public static void processCountings(DTODialogInfo dialogInfo, boolean inscanBulk, boolean in) {
		if (countings == null) {
			return;
		}
		if (!countings.isEmpty()) {
			try {
				long customerID = 0;
				long clientID = 0;
				Batch batch = null;
				// Only bulk inscan passes customer, client and batch, so those must be set then;
				// otherwise zeros and a null batch are sent.
				if (inscanBulk) {
					customerID = customer.getID();
					clientID = client.getID();
					batch = PWBSettings.batch;
				}
				ClientDeliveryNote newCdn = ProxyAppServer.getInstance().getPWBMgr(dialogInfo)
						.addCountingsPerClientDeliveryNote(clientDeliveryNote, batch, customerID, clientID, in, countings);
				clientDeliveryNote = newCdn;
				countings = null;
			} catch (Exception ex) {
				ExceptionHandler.handleWithDialog(ex, res.getString("Failed_to_add"));
			}
		}
	}

	/**
	 * Assigns product, size, finishing method, washing process and color to the scanned item on
	 * the server, then copies codes and language-specific descriptions into uri so the screen can
	 * show them without reloading. Null washing process or color is sent as -1. Returns false
	 * after showing a dialog on any exception.
	 */
	public static boolean assignProduct(DTODialogInfo dialogInfo, URIScanInfo uri, Product product, SizeDefinition sizeDefinition, FinishingMethod finMeth, WashingProcess wp, Color color) {
		try {
			ProxyAppServer.getInstance().getPWBMgr(dialogInfo).assignProduct(
					uri.getId(),
					product.getID(),
					sizeDefinition.getID(), finMeth.getID(),
					wp == null ? -1 : wp.getID(),
					color == null ? -1 : color.getID());
			uri.setProductID(product.getID());
			uri.setProductCode(product.getCode());
			DescriptionObject dObj = product.getDescription(ABSSettings.getCurrentLanguage());
			uri.setProductDescription(dObj == null ? null:dObj.getDescription());
			uri.setSizeID(sizeDefinition.getID());
			uri.setSizeCode(sizeDefinition.getCode());
			dObj = sizeDefinition.getDescription(ABSSettings.getCurrentLanguage());
			uri.setSizeDescription(dObj == null ? null:dObj.getDescription());
			uri.setFinishingMethodID(finMeth.getID());
			uri.setFinishingMethodCode(finMeth.getCode());
			dObj = finMeth.getDescription(ABSSettings.getCurrentLanguage());
			uri.setFinishingMethodDescr(dObj == null ? null:dObj.getDescription());

			// Without an explicit washing process, the product's own washing process is loaded for
			// the sorting info.
			WashingProcess wProcess = ProxyAppServer.getInstance().getProductMgr(dialogInfo).genericLoad(wp == null ? product.getWashingProcess().getID() : wp.getID(), WashingProcess.class);
			uri.setSortingInfo1(wProcess.getCode());
			dObj = wProcess.getDescription(ABSSettings.getCurrentLanguage());
			uri.setSortingInfo2(dObj == null ? null:dObj.getDescription());
			uri.setSortingInfoColor(wProcess.getColor());

			if (product != null) {
				// The complete product is loaded for its product group, which the given product
				// may not carry.
				Product p = (Product) ProxyAppServer.getInstance().getProductMgr(dialogInfo).getProductComplete(product.getID(), false);
				uri.setProductGroupCode(p.getProductGroup().getCode());
				uri.setProductGroupDescription(p.getProductGroup().getDescription(ABSSettings.getCurrentLanguage()) == null ? null : p.getProductGroup().getDescription(ABSSettings.getCurrentLanguage()).getDescription());
			}

			return true;
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, res.getString("Cannot_assign_product"));
		}
		return false;
	}
	
	/**
	 * The id must belong to a cached day: indexOf returns -1 otherwise and get throws outside the
	 * try. The catch turns a missing description into an empty string.
	 */
	public static String getDayDescr(long id) {
		Day day = days.get(days.indexOf(new Day(id)));
		try {
			return day.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
		} catch (NullPointerException e) {
			return "";
		}
	}
	
	public static void setCompleteBatch(boolean iscompleteBatch) {
		completeBatch = iscompleteBatch;
	}
	
	public static boolean isCompleteBatch() {
		return completeBatch;
	}

	public static boolean isSameClient() {
		return client != null && client.equals(prevClient);
	}

	public static boolean isBatchClosed(long batchId) throws Exception {
		return ProxyAppServer.getInstance().getPWBMgr(null).isBatchClosed(batchId);
	}

	public static ClientDeliveryNote getPrevClientDeliveryNote() {
		return prevClientDeliveryNote;
	}

	public static void setPrevClientDeliveryNote(ClientDeliveryNote prevClientDeliveryNote) {
		PWBSettings.prevClientDeliveryNote = prevClientDeliveryNote;
	}

	/**
	 * Only for the soil-receiving inscan screen, and only when the customer's accept-other-clients
	 * setting is 2, the previous note and its client become current again. Any missing piece
	 * leaves the selection unchanged.
	 */
	public static void restoreClientDNSelectionForSoilReceivingInscan(int screenNumber) {
		if (screenNumber != SCREEN_SOIL_INSCAN) return;
		if (getPrevClientDeliveryNote() == null ||
				customer == null ||
				customer.getCustomerResidentialSettings() == null) return;
		if (customer.getCustomerResidentialSettings().getAcceptOtherClients() == 2) {
			clientDeliveryNote = getPrevClientDeliveryNote();
			client = clientDeliveryNote.getClient();
		}
	}
	
	public static Customer getCustomer() {
		return customer;
	}

	public static void setCustomer(Customer customer) {
		PWBSettings.customer = customer;
	}

	public static Department getDepartment() {
		return department;
	}

	public static void setDepartment(Department department) {
		PWBSettings.department = department;
	}

	public static DistributionPoint getDistribPoint() {
		return distribPoint;
	}

	public static void setDistribPoint(DistributionPoint distribPoint) {
		PWBSettings.distribPoint = distribPoint;
	}

	public static Date getDateSelection() {
		return dateSelection;
	}

	public static void setDateSelection(Date dateSelection) {
		PWBSettings.dateSelection = dateSelection;
	}

	public static Client getClient() {
		return client;
	}

	public static URIScanInfo getLastURI() {
		return lastURI;
	}

	public static void setLastURI(URIScanInfo lastURI) {
		PWBSettings.lastURI = lastURI;
	}

	public static void setLastIDCode(String lastIDCode) {
		PWBSettings.lastIDCode = lastIDCode;
	}

	public static void setPresortNumber(int presortNumber) {
		PWBSettings.presortNumber = presortNumber;
	}

	public static JConfirmFlagPane getConfirmFlagPane() {
		return confirmFlagPane;
	}

	public static JMessageFlagPane getMessageFlagPane() {
		return messageFlagPane;
	}

	public static void setMessageFlagPane(JMessageFlagPane messageFlagPane) {
		PWBSettings.messageFlagPane = messageFlagPane;
	}

	public static boolean isOutscan() {
		return outscan;
	}

	public static void setOutscan(boolean outscan) {
		PWBSettings.outscan = outscan;
	}

	public static Boolean getServiceRegCustomerOwned() {
		return serviceRegCustomerOwned;
	}

	public static void setServiceRegCustomerOwned(Boolean serviceRegCustomerOwned) {
		PWBSettings.serviceRegCustomerOwned = serviceRegCustomerOwned;
	}

	public static WearerEmployment getServiceRegWearerEmployment() {
		return serviceRegWearerEmployment;
	}

	public static void setServiceRegWearerEmployment(WearerEmployment serviceRegWearerEmployment) {
		PWBSettings.serviceRegWearerEmployment = serviceRegWearerEmployment;
	}

	public static Product getServiceRegProduct() {
		return serviceRegProduct;
	}

	public static void setServiceRegProduct(Product serviceRegProduct) {
		PWBSettings.serviceRegProduct = serviceRegProduct;
	}

	public static UniqueItem getServiceRegUniqueItem() {
		return serviceRegUniqueItem;
	}

	public static void setServiceRegUniqueItem(UniqueItem serviceRegUniqueItem) {
		PWBSettings.serviceRegUniqueItem = serviceRegUniqueItem;
	}
}
