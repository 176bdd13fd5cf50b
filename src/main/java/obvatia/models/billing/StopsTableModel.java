/*
 * Presents a list of Stop objects as a 68-column route stop table, with headers, values, column
 * visibility and row colours. The constructor reads module licences and system settings from the
 * app server once into boolean and string flags. Those flags then decide which columns are
 * visible, how the status text is built and whether rows are tinted. getValueAt takes the Stop for
 * a row from the base class and dispatches on the column index to a getter or a private helper, so
 * getColumnClass, getColumnName and getValueAt must agree on every index. Row colouring reads the
 * parent form's table and the route control given through setRouteControl, which must be set first
 * when combined route logistics is licensed.
 */
package obvatia.models.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.billing.Stop;
import obvatia.bl.billing.StopGPSData;
import obvatia.forms.billing.StopsTable;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSTable;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSBackColoredRowTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSServerTimeConverter;
import obvatia.util.ABSStyleProperties;

import java.awt.Color;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.MessageFormat;

public class StopsTableModel extends ABSPOTableModel implements IABSBackColoredRowTableModel{

	/**
	 * Source of every header, status and label text; transient keeps it out of Java serialization
	 * of the model.
	 */
	transient ABSResourceBundle res = ABSResourceBundle.getBundle("RouteStatusControl_Res");
	/**
	 * The flags below are assigned only in the constructor, so a change of modules or settings on
	 * the server is only seen by a newly built model.
	 */
	private boolean isSettlementActive;
private boolean hasBagTags;
	private boolean hasScrutiny;
private boolean hasKNT;
	private boolean hasRouteAssistantEU;
	private boolean hasRouteAssistant;
	private boolean hasRouteAssitantPDS;
	private boolean hasROUTESORTING;
	private boolean hasCombineRouteLogistics;
	/**
	 * Integer setting value; the only test on it is the comparison with 2 when deciding whether
	 * column 55 is visible.
	 */
	private int ssRouteCodeCheck;
	private boolean ssContainerRecordingActive;
	private boolean hasVisitLocation;
	/**
	 * Unit text inserted into the headers of the three deviation columns 58 to 60.
	 */
	private String ssLengthUnit;
	/**
	 * Server time zone id captured at construction and used to shift arrival and departure times
	 * to workstation time.
	 */
	private String serverTimeZoneStr = ABSServerTimeConverter.getServerTimeZone();
	/**
	 * Owning form, used only to reach its table when colouring rows; when null, no background
	 * colour is returned.
	 */
	private StopsTable parent;
	/**
	 * Route control the table is showing; each stop's own route control is compared with it by ID
	 * to tint stops that belong elsewhere.
	 */
	private RouteControl routeControl;
	private boolean hasAUSCustom;
	private boolean hasLOADOPTIMIZER;

	/**
	 * Each flag is a separate call on the app server singleton, made once here rather than on each
	 * cell or visibility query.
	 */
	public StopsTableModel(StopsTable parent) {
		hasRouteAssistantEU = ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANTEU);
		// The general route-assistant flag is true when either the standard or the Android variant
		// is licensed.
		hasRouteAssistant = ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANT) ||
		ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANTANDROID);
		hasRouteAssitantPDS = ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANTPDS);
		hasBagTags = ProxyAppServer.getInstance().hasModule(ABSModules.BAGTAGS);
		isSettlementActive = ProxyAppServer.getInstance().getBooleanSettingValue("SETTLEMENTACTIVE");
hasScrutiny=ProxyAppServer.getInstance().hasModule(ABSModules.SCRUTINY);
		hasKNT=ProxyAppServer.getInstance().hasModule(ABSModules.KNT);
		hasROUTESORTING = ProxyAppServer.getInstance().hasModule(ABSModules.ROUTESORTING);
		ssRouteCodeCheck = ProxyAppServer.getInstance().getIntegerSettingValue("ROUTECODECHECK");
		ssContainerRecordingActive = ProxyAppServer.getInstance().getBooleanSettingValue("CONTAINERRECORDINGACTIVE");
		// The deviation columns need both the Android route assistant and the GPS capture setting
		// set to automatic; either one alone leaves columns 58 to 60 hidden.
		hasVisitLocation = ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANTANDROID) &&
				ProxyAppServer.getInstance().getIntegerSettingValue("CAPTUREGPSLOCATION") == SystemSettingValues.SS_CAPTUREGPSLOCATION_YES_AUTOMATICALLY;
		ssLengthUnit = ProxyAppServer.getInstance().getStringSettingValue("LENGTHUNIT");
		hasCombineRouteLogistics = ProxyAppServer.getInstance().hasModule(ABSModules.COMBINEDROUTELOGISTICS);
		hasAUSCustom = ProxyAppServer.getInstance().hasModule(ABSModules.AUSCUSTOM);
		hasLOADOPTIMIZER=ProxyAppServer.getInstance().hasModule(ABSModules.LOADOPTIMIZER);
		
		this.parent = parent;
	}
	
	/**
	 * The table uses these classes to choose renderers, editors and sorting, so each entry should
	 * match the boxed type getValueAt returns at that index; any index not listed, including
	 * out-of-range ones, falls back to String.
	 */
	@Override
    public Class<?> getColumnClass(int col) {
		Class<?> columnClass;
		switch (col) {
		case 0:
		case 11:
		case 12:
		case 16:
		case 18:
		case 20:
		case 22:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
		case 38:
		case 39:
		case 40:
		case 41:
		case 42:
			columnClass = Integer.class;
			break;
		case 1:
		case 57:
		case 65:
		case 66:
			columnClass = Long.class;
			break;
		case 9:
		case 10:
			columnClass = Time.class;
			break;
		case 14:
		case 28:
		case 29:
			columnClass = Timestamp.class;
			break;
		case 19:
		case 23:
		case 26:
			columnClass = Date.class;
			break;
		case 47:
		case 56:
		case 61:
		case 62:
			columnClass = Boolean.class;
			break;
		case 52:
			// Column 52 gets its own class so the table can pick a renderer or editor registered
			// for that type.
			columnClass = EmailStatusCNTRBBtnGroup.class;
			break;
		// The deviation columns are Double and may hold null when a stop has no GPS record of the
		// matching event type.
		case 58:
		case 59:
			columnClass = Double.class;
			break;
		case 60:
			columnClass = Double.class;
			break;
		default:
			columnClass = String.class;
		}
		return columnClass;
	}

	@Override
	public int getColumnCount() {
		// Indices therefore run from 0 to 67, and the switches in this class cover exactly that
		// range.
		return 68;
	}

	/**
	 * Most headers are plain bundle lookups by key; an unknown index yields an empty header
	 * instead of an exception.
	 */
	@Override
	public String getColumnName(int col) {
		String text;
		switch (col) {
			case 0:
				text = res.getString("Number");
				break;
			case 1:
				text = res.getString("CustomerNo");
				break;
			case 2:
				text = res.getString("Customer_Name");
				break;
			case 3:
				text = res.getString("Address");
				break;
			case 4:
				text = res.getString("City");
				break;
			case 5:
				text = res.getString("Zipcode");
				break;
			case 6:
				text = res.getString("County");
				break;
			case 7:
				text = res.getString("Street_2");
				break;
			case 8:
				text = res.getString("List_Instructions");
				break;
			case 9:
				text = res.getString("Arrival_Time");
				break;
			case 10:
				text = res.getString("Departure_Time");
				break;
			case 11:
				text = res.getString("Travel_Minutes");
				break;
			case 12:
				text = res.getString("Visit_Minutes");
				break;
			case 13:
				text = res.getString("System_User");
				break;
			case 14:
				text = res.getString("Timestamp");
				break;
			case 15:
				text = res.getString("lblStatus");
				break;
			case 16:
				text = res.getString("lblMoveToRouteNr");
				break;
			case 17:
				text = res.getString("lblMoveToRouteDescr");
				break;
			case 18:
				text = res.getString("lblMoveToStopNr");
				break;
			case 19:
				text = res.getString("lblMoveToDrivingDate");
				break;
			case 20:
				text = res.getString("lblMoveFromRouteNr");
				break;
			case 21:
				text = res.getString("lblMoveFromRouteDescr");
				break;
			case 22:
				text = res.getString("lblMoveFromStopNr");
				break;
			case 23:
				text = res.getString("lblMoveFromDrivingDate");
				break;
			case 24:
				text = res.getString("lblDeliveryPoint2");
				break;
			case 25:
				text = res.getString("lblDeliveryPoint");
				break;
			case 26:
				text = res.getString("lblDateInactive");
				break;
			case 27:
				text = res.getString("lblReasonCode");
				break;
			case 28:
				text = res.getString("lblSoilCountStartDate");
				break;
			case 29:
				text = res.getString("lblInscanStartDate");
				break;
			case 30:
				text = res.getString("CustomerRanking");
				break;
			case 31:
				text = res.getString("lblServices");
				break;
			case 32:
				text = res.getString("lblUnloadingStatus");
				break;
			case 33:
				text = res.getString("lblSortingStatusBag");
				break;
			case 34:
				text = res.getString("lblBagsGenerated");
				break;
			case 35:
				text = res.getString("lblBagsProcessed");
				break;
			case 36:
				text = res.getString("lblBagsNotProcessed");
				break;
			case 37:
				text = res.getString("lblBagsReceived");
				break;
			case 38:
				text = res.getString("lblBagsSorted");
				break;
			case 39:
				text = res.getString("lblBagsToSort");
				break;
			case 40:
				text = res.getString("lblBagsToBeReturned");
				break;
			case 41:
				text = res.getString("lblBagsReturnedSorted");
				break;
			case 42:
				text = res.getString("lblBagsReturnedToSort");
				break;
			case 43:
				text = res.getString("lblStopType");
				break;
			case 44:
				text = res.getString("lblContactPersonNumber");
				break;
			case 45:
				text = res.getString("lblContactPersonName");
				break;
			case 46:
				text = res.getString("lblScrutinyStatus");
				break;
			case 47:
				text = res.getString("lblPackingNoteGenerated");
				break;
			case 48:
				text = res.getString("lblInvoiceNumber");
				break;
			case 49:
				text = res.getString("lblInvoiceSettleRejectReason");
				break;
			case 50:
				text = res.getString("lblInvoiceStatusCode");
				break;
			case 51:
				text = res.getString("lblInvoiceStatusDesc");
				break;
			case 52:
				text = res.getString("lblEmailStatusCNTUsageReport");
				break;
			case 53:
				text = res.getString("colGpsLongitude");
				break;
			case 54:
				text = res.getString("colGpsLatitude");
				break;
			case 55:
				text = res.getString("colRouteStopCode");
				break;
			case 56:
				text = res.getString("colManualAdded");
				break;
			case 57:
				text = res.getString("colNumberOfContainers");
				break;
			case 58:
				// MessageFormat puts ssLengthUnit into the pattern's {0} placeholder, so the unit
				// setting appears inside the header.
				text = MessageFormat.format(res.getString("colArrivalDeviation"), ssLengthUnit);
				break;
			case 59:
				text = MessageFormat.format(res.getString("colUndeliverableDeviation"), ssLengthUnit);
				break;
			case 60:
				text = MessageFormat.format(res.getString("colDepartureDeviation"), ssLengthUnit);
				break;
			case 61:
				text = res.getString("colMainRoute");
				break;
			case 62:
				text = res.getString("colVirtualRoute");
				break;
			case 63:
				text = res.getString("colPlantRoute");
				break;
			case 64:
				text = res.getString("colCustomerSearchName");
				break;
			case 65:
				text = res.getString("colNoOfNotProcessedPackingNotes");
				break;
			case 66:
				text = res.getString("colEstimatedNoOfContainers");
				break;
			case 67:
				text = res.getString("Street_3");
				break;
			default:
				text = "";
				break;
			}
		return text;
	}
	
	@Override
	public Object getValueAt(int row, int col) {
		Object value;
		// The row is the model row; the stored object is cast to Stop without a check, so the list
		// must hold Stop objects only.
		Stop stop = (Stop)this.getObjectAt(row);
		switch (col) {
			case 0:
				value = stop.getStopNumber();
				break;
			case 1:
				// Columns 1, 2, 26, 30 and 64 read the customer, and 61 and 62 the route control,
				// without a null check, so every stop must carry both.
				value = stop.getCustomer().getNumber();
				break;
			case 2:
				value = stop.getCustomer().getName();
				break;
			case 3:
				value = getStopAddress(stop);
				break;
			case 4:
				value = getStopCity(stop);
				break;
			case 5:
				value = getStopZipCode(stop);
				break;
			case 6:
				value = getStopCountry(stop);
				break;
			case 7:
				value = getStopStreet(stop);
				break;
			case 8:
				value = stop.getRouteListInstructions();
				break;
			case 9:
				// Arrival and departure are held in server time and shifted to the workstation's
				// zone with the id read at construction.
				value = ABSServerTimeConverter.fromServerTimeToLocalWorkstationTime(stop.getArrivalTime(), serverTimeZoneStr);
				break;
			case 10:
				value = ABSServerTimeConverter.fromServerTimeToLocalWorkstationTime(stop.getDepartureTime(), serverTimeZoneStr);
				break;
			case 11:
				value = stop.getTravelMinutes();
				break;
			case 12:
				value = stop.getVisitMinutes();
				break;
			case 13:
				// The user name is looked up through the app server each time this cell is read.
				value = ProxyAppServer.getInstance().getSysUserName(stop.getSystemUserID());
				break;
			case 14:
				value = stop.getTimestamp();
				break;
			case 15:
				value = computeStatusString(stop);
				break;
			// The move-to columns 16 to 19 and move-from columns 20 to 23 share one helper, which
			// switches on the column again.
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
				value = getMoveToOrFromRouteInfo(stop, col);
				break;
			case 24:
			case 25:
				value = getDeliveryPointCodeDesc(stop, col);
				break;
			case 26:
				value = stop.getCustomer().getDateInactive();
				break;
			case 27:
				// An empty string rather than null keeps the cell blank when no reason code is
				// set; the customer ranking and contact person columns below follow the same
				// pattern.
				value = stop.getReasonCode() != null ? stop.getReasonCode().getCode() : "";
				break;
			case 28:
				value = stop.getSoilCountStartDate();
				break;
			case 29:
				value = stop.getInscanStartDate();
				break;
			case 30:
				value = stop.getCustomer().getCustomerRanking() != null ? stop.getCustomer().getCustomerRanking().getRanking() : "";
				break;
			case 31:
				value = getServicesString(stop.getServices());
				break;
			case 32:
				value = stop.getUnloadingStatus();
				break;
			case 33:
				value = stop.getSortingStatusBag();
				break;
			case 34:
				value = stop.getNoOfBagsGenerated();
				break;
			case 35:
				value = stop.getNoOfBagsProcessed();
				break;
			case 36:
				value = stop.getNoOfBagsNotProcessed();
				break;
			case 37:
				value = stop.getNoOfBagsReceived();
				break;
			case 38:
				value = stop.getNoOfBagsSorted();
				break;
			case 39:
				value = stop.getNoOfBagsToSort();
				break;
			case 40:
				value = stop.getNoOfBagsToBeReturned();
				break;
			case 41:
				value = stop.getNoOfBagsToBeReturnedSorted();
				break;
			case 42:
				value = stop.getNoOfBagsToBeReturnedToSort();
				break;
			case 43:
				value = getStopTypeDesc(stop);
				break;
			case 44:
				value = stop.getContactPerson() != null ? stop.getContactPerson().getContactPersonNumber() : "";
				break;
			case 45:
				value = stop.getContactPerson() != null ? stop.getContactPerson().getName() : "";
				break;
			case 46:
				value = getScrutinyStatusDesc(stop);
				break;
			case 47:
				value = stop.isPackingNoteGenerated();
				break;
			case 48:
				value = getInvoiceNumber(stop);
				break;
			case 49:
				value = getSettlementRejectReason(stop);
				break;
			case 50:
				// Status code and description are shown only for exactly one invoice, taken from
				// index 0 of the invoice headers; with zero or several invoices the cells stay
				// blank.
				value = stop.getNoOfInvoices() == 1 ? 
						((InvoiceHeader) stop.getInvoiceHeaders().get(0)).getStatus().getCode() : "";
				break;
			case 51:
				value = stop.getNoOfInvoices() == 1 ? 
						((InvoiceHeader) stop.getInvoiceHeaders().get(0)).getStatus().getDescription(ABSSettings.getCurrentLanguage()) : "";
				break;
			case 52:
				value = stop.getEmailStatusCNTUsageRpt();
				break;
			case 53:
				value = stop.getGpsLongitude();
				break;
			case 54:
				value = stop.getGpsLatitude();
				break;
			case 55:
				value = stop.getRouteStopCode();
				break;
			case 56:
				// True exactly when the stop has no linked route stop.
				value = stop.getRouteStop() == null;
				break;
			case 57:
				value = stop.getNumberOfContainers();
				break;
			case 58:
			case 59:
			case 60:
				// The column is first mapped to a GPS event type, then the matching GPS record
				// supplies the distance.
				value = getDeviationValue(stop, getEventTypeByStopsTableColumn(col));
				break;
			case 61:
				value = stop.getRouteControl().isMainRoute();
				break;
			case 62:
				value = stop.getRouteControl().isVirtualRoute();
				break;
			case 63:
				value = getPlantRouteValue(stop);
				break;
			case 64:
				value = stop.getCustomer().getSearchName();
				break;
			case 65:
				value = stop.getNoOfNotProcessedPn();
				break;
			case 66:
				// Estimated containers add recorded containers and not processed packing notes,
				// e.g. 4 containers and 2 open notes show 6.
				value = stop.getNumberOfContainers() + stop.getNoOfNotProcessedPn();
				break;
			case 67:
				value = getStopStreet3(stop);
				break;
			default:
				value = null;
				break;
			}
		return value;
	}

    /**
     * The route number comes from the route stop's route when a route stop exists, otherwise from
     * the route control's route, and it is built even when no plant is set. With plant code P1 and
     * route 12 the cell reads "P1 - 12"; without a plant it is blank.
     */
    private Object getPlantRouteValue(Stop stop) {
		final String routeNumber = stop.getRouteStop() != null ?
				String.valueOf(stop.getRouteStop().getRoute().getRouteNumber()) :
					String.valueOf(stop.getRouteControl().getRoute().getRouteNumber());
		return stop.getRouteControl().getPlant() != null ?
				stop.getRouteControl().getPlant().getCode() + " - " + routeNumber : "";
	}

	/**
	 * Linear scan that returns the calculated distance of the first record whose event type
	 * matches; several records of one type still give only the first, and an empty list gives
	 * null.
	 */
	private Double getDeviationValue(Stop stop, int eventType) {
		for (StopGPSData stopGPSData : stop.getStopGPSDataList()) {
			if (stopGPSData.getEventType() == eventType) {
				return stopGPSData.getCalculatedDistance();
			}
		}
		return null;
	}

	/**
	 * Static, so callers can map a column to an event type without a model instance: 58 gives 1,
	 * 59 gives 3, 60 gives 2 and any other column gives 0.
	 */
	public static int getEventTypeByStopsTableColumn(int stopsTableColumn) {
		final int eventType;
		switch (stopsTableColumn) {
		case 58:
			eventType = 1;
			break;
		case 59:
			eventType = 3;
			break;
		case 60:
			eventType = 2;
			break;
		default:
			eventType = 0;
			break;
		}
		return eventType;
	}

	/**
	 * Column 24 returns the description; any other column, including 25, returns the code, and
	 * both are blank without a delivery point.
	 */
	private String getDeliveryPointCodeDesc(Stop stop, int column) {
		if (column == 24) {
			return stop.getDeliveryPoint() != null ? stop.getDeliveryPoint().getDescription() : "";
		} else {
			return stop.getDeliveryPoint() != null ? stop.getDeliveryPoint().getCode() : "";
		}
	}

	/**
	 * Columns 18 and 22 take the stop number directly from the linked stop; the route fields go
	 * through helpers that check each link for null.
	 */
	private Object getMoveToOrFromRouteInfo(Stop stop, int column) {
		Object result;
		switch (column) {
		case 16:
			result = getMoveToRouteNumber(stop);
			break;
		case 17:
			result = getMoveToRouteDesc(stop);
			break;
		case 18:
			result = stop.getMoveToStop() != null ? stop.getMoveToStop().getStopNumber() : null;
			break;
		case 19:
			result = getMoveToRouteDrivingDate(stop);
			break;
		case 20:
			result = getMoveFromRouteNumber(stop);
			break;
		case 21:
			result = getMoveFromRouteDesc(stop);
			break;
		case 22:
			result = stop.getMoveOutStop() != null ? stop.getMoveOutStop().getStopNumber() : null;
			break;
		case 23:
			result = getFromRouteStopDrivingDate(stop);
			break;
		default:
			result = null;
			break;
		}
		return result;
	}

	/**
	 * Walks move-out stop, route control and route in turn, returning null at the first missing
	 * link so the cell is empty instead of failing.
	 */
	private String getMoveFromRouteDesc(Stop stop) {
		if (stop.getMoveOutStop() != null && stop.getMoveOutStop().getRouteControl() != null
				&& stop.getMoveOutStop().getRouteControl().getRoute() != null) {
			return stop.getMoveOutStop().getRouteControl().getRoute().getDescription();
		} else {
			return null;
		}
	}

	/**
	 * Same null-safe chain as the move-from helper, but through the move-to stop.
	 */
	private String getMoveToRouteDesc(Stop stop) {
		if (stop.getMoveToStop() != null && stop.getMoveToStop().getRouteControl() != null
				&& stop.getMoveToStop().getRouteControl().getRoute() != null) {
			return stop.getMoveToStop().getRouteControl().getRoute().getDescription();
		} else {
			return null;
		}
	}

	/**
	 * Returns a boxed Integer so null can stand for a missing route in a column declared as
	 * Integer.
	 */
	private Integer getMoveToRouteNumber(Stop stop) {
		if (stop.getMoveToStop() != null && stop.getMoveToStop().getRouteControl() != null
				&& stop.getMoveToStop().getRouteControl().getRoute() != null) {
			return stop.getMoveToStop().getRouteControl().getRoute().getRouteNumber();
		} else {
			return null;
		}
	}

	private Integer getMoveFromRouteNumber(Stop stop) {
		if (stop.getMoveOutStop() != null && stop.getMoveOutStop().getRouteControl() != null
				&& stop.getMoveOutStop().getRouteControl().getRoute() != null) {
			return stop.getMoveOutStop().getRouteControl().getRoute().getRouteNumber();
		} else {
			return null;
		}
	}

	/**
	 * The driving date needs only the route control, not its route, so this chain stops one link
	 * earlier than the number and description helpers.
	 */
	private Date getMoveToRouteDrivingDate(Stop stop) {
		if (stop.getMoveToStop() != null && stop.getMoveToStop().getRouteControl() != null) {
			return stop.getMoveToStop().getRouteControl().getDrivingDate();
		} else {
			return null;
		}
	}

	private Date getFromRouteStopDrivingDate(Stop stop) {
		if (stop.getMoveOutStop() != null && stop.getMoveOutStop().getRouteControl() != null) {
			return stop.getMoveOutStop().getRouteControl().getDrivingDate();
		} else {
			return null;
		}
	}

	/**
	 * No invoices give blank text, one invoice gives its number turned into text by string
	 * concatenation, and two or more give the localized multiple label.
	 */
	private String getInvoiceNumber(Stop stop) {
		String text;
		switch (stop.getNoOfInvoices()) {
			case 0:
				text = "";
				break;
			case 1:
				text = "" + ((InvoiceHeader) stop.getInvoiceHeaders().get(0)).getInvoiceNumber();
				break;
			default:
				text = res.getString("lblMultiple");
				break;
		}
		return text;
	}

	/**
	 * Maps the numeric scrutiny codes 10, 11, 20, 21 and 30 to labels; any other code gives blank
	 * text.
	 */
	private String getScrutinyStatusDesc (Stop stop){
		String text;
		switch (stop.getScrutinyStatus()){
			case 10:
				text = res.getString("ScrutinyStatusNotApplicable");
				break;
			case 11:
				text = res.getString("ScrutinyStatusNotChecked");
				break;
			case 20:
				text = res.getString("ScrutinyStatusNotApprovedSoil");
				break;
			case 21:
				text = res.getString("ScrutinyStatusNotApprovedDV");
				break;
			case 30:
				text = res.getString("ScrutinyStatusApproved");
				break;
			default:
				text = "";
				break;
		}
		return text;
	}
	/**
	 * Stop type codes 1 to 4 map to deliver, collect, mixed and incidental labels; other codes
	 * give blank text.
	 */
	private String getStopTypeDesc (Stop stop){
		String text;
		switch (stop.getStopType()){
			case 1:
				text = res.getString("stopTypeDeliver");
				break;
			case 2:
				text = res.getString("stopTypeCollect");
				break;
			case 3:
				text = res.getString("Mixed");
				break;
			case 4:
				text = res.getString("Incidental");
				break;
			default:
				text = "";
				break;
		}
		return text;
	}

	/**
	 * Like the other address helpers, prefers the delivery point's delivery address and otherwise
	 * uses the customer's visit address; whichever one is chosen must be non-null.
	 */
	private String getStopStreet(Stop stop) {
		if (stop.getDeliveryPoint() != null) {
			return stop.getDeliveryPoint().getDeliveryAddress().getStreet2();
		} else {
			return stop.getCustomer().getVisitAddress().getStreet2();
		}
	}

	private String getStopStreet3(Stop stop) {
		if (stop.getDeliveryPoint() != null) {
			return stop.getDeliveryPoint().getDeliveryAddress().getStreet3();
		} else {
			return stop.getCustomer().getVisitAddress().getStreet3();
		}
	}
	/**
	 * Reads the county field of the chosen address.
	 */
	private String getStopCountry(Stop stop) {
		if (stop.getDeliveryPoint() != null) {
			return stop.getDeliveryPoint().getDeliveryAddress().getCounty();
		} else {
			return stop.getCustomer().getVisitAddress().getCounty();
		}
	}

	private String getStopZipCode(Stop stop) {
		if (stop.getDeliveryPoint() != null) {
			return stop.getDeliveryPoint().getDeliveryAddress().getZipCode();
		} else {
			return stop.getCustomer().getVisitAddress().getZipCode();
		}
	}

	private String getStopCity(Stop stop) {
		if (stop.getDeliveryPoint() != null) {
			return stop.getDeliveryPoint().getDeliveryAddress().getCity();
		} else {
			return stop.getCustomer().getVisitAddress().getCity();
		}
	}

	private String getStopAddress(Stop stop) {
		if (stop.getDeliveryPoint() != null) {
			return stop.getDeliveryPoint().getDeliveryAddress().getStreet();
		} else {
			return stop.getCustomer().getVisitAddress().getStreet();
		}
	}

	/**
	 * Status 0 is normal, 1 cancelled, 2 moved out, 3 moved in and 4 inactive; the normal and
	 * moved cases add route-assistant detail and unknown values give blank text.
	 */
	private String computeStatusString(Stop stop) {
		String normalStopStatus;
		int status = Integer.valueOf(stop.getStatus());
		switch (status) {
			case 0:
				normalStopStatus = getNormalStopStatus(stop);
				break;
			case 1:
				normalStopStatus = res.getString("StatusCancelled");
				break;
			case 2:
				normalStopStatus = getMovedOutStopStatus(stop);
				break;
			case 3:
				normalStopStatus = getMovedInStopStatus(stop);
				break;
			case 4:
				normalStopStatus = res.getString("StatusInactive");
				break;
			default:
				normalStopStatus = "";
				break;
		}
		return normalStopStatus;
	}

	/**
	 * Without any of the three route-assistant modules only the plain moved-in label is shown;
	 * with one, a reason code appends the undeliverable label after it.
	 */
	private String getMovedInStopStatus(Stop stop) {
		if (!hasRouteAssistantEU && !hasRouteAssistant && !hasRouteAssitantPDS) {
			return res.getString("StatusMovedIn");
		} else {
			if (stop.getReasonCode() != null) {
				return res.getString("StatusMovedIn") + " / " + res.getString("StatusUndeliverable");
			} else {
				return res.getString("StatusMovedIn");
			}
		}
	}

	/**
	 * The order is reversed compared with moved-in stops: the undeliverable label comes before the
	 * moved-out label.
	 */
	private String getMovedOutStopStatus(Stop stop) {
		if (!hasRouteAssistantEU && !hasRouteAssistant && !hasRouteAssitantPDS) {
			return res.getString("StatusMovedOut");
		} else {
			if (stop.getReasonCode() != null) {
				return res.getString("StatusUndeliverable") + " / " + res.getString("StatusMovedOut");
			} else {
				return res.getString("StatusMovedOut");
			}
		}
	}

	/**
	 * The reason code is checked before the arrival time, so a stop with both shows undeliverable;
	 * a stop with neither is still to be visited.
	 */
	private String getNormalStopStatus(Stop stop) {
		if (!hasRouteAssistantEU && !hasRouteAssistant && !hasRouteAssitantPDS) {
			return res.getString("StatusNormal");
		} else {
			if (stop.getReasonCode() != null) {
				return res.getString("StatusUndeliverable");
			} else {
				if (stop.getArrivalTime() == null) {
					return res.getString("StatusToBeVisited");
				} else {
					return res.getString("StatusVisited");
				}
			}
		}
	}
    
	/**
	 * Zero gives the all-services label; any other value, negatives included, gives the
	 * exclude-regular label.
	 */
	private String getServicesString(int value) {
		if (value == 0){
			return res.getString("lblAllServices");
		}else{
			return res.getString("lblExcludeRegular");
		}
	}
	 	
	/**
	 * Checks run top down and the first match decides, so column 31 depends only on the settlement
	 * setting even though it sits beside the bag-tag range, and any column not matched is shown.
	 */
	@Override
	public boolean isColumnSuposeToShow(int columnIndex) {
		if(columnIndex == 31) return isSettlementActive;
		if(columnIndex == 64) return hasAUSCustom;
		if(!hasBagTags &&(columnIndex==32|| columnIndex==33 || columnIndex==34|| columnIndex==35|| columnIndex==36|| columnIndex==37|| columnIndex==38|| columnIndex==39|| columnIndex==40|| columnIndex==41|| columnIndex==42)){ 
			return false;
		}
		if(!hasScrutiny &&(columnIndex==46 || columnIndex==47)){ 
			return false;
		}
		// The four invoice columns 48 to 51 follow the settlement setting, just like column 31.
		if(columnIndex>=48 && columnIndex<=51) return isSettlementActive;
		  if(columnIndex==52) {
             return hasKNT;
		  }
		  if(columnIndex==55) {

			  if(hasROUTESORTING){
				  // route stop code is only shown when the route code check setting is 2
				  if(ssRouteCodeCheck!=2){
					  return false;
					  } else {
						  return true;
					  }
			  }else{
					  return false;
				  }
		  }

		// Container count needs both the module and the container recording setting.
		if(columnIndex==57) {
			return hasKNT && ssContainerRecordingActive;
		}

		if (columnIndex == 58 || columnIndex == 60 || columnIndex == 59) {
			return hasVisitLocation;
		}
		if (columnIndex == 61 || columnIndex == 62 || columnIndex == 63) return hasCombineRouteLogistics;
		if (columnIndex == 106 || columnIndex == 107){
			return hasKNT && hasLOADOPTIMIZER ;
		}
        return true;
    }
	
    /**
     * Only a stop with exactly one invoice gets a reason; codes 0 to 3 map to labels, while other
     * codes and zero or several invoices give blank text. Protected, so subclasses can replace it.
     */
    protected String getSettlementRejectReason(Stop stop) {
		if ( stop.getNoOfInvoices() == 1){
			String text;
			switch (((InvoiceHeader) stop.getInvoiceHeaders().get(0)).getSettlementRejectReason()){
				case 0:
					text = res.getString("settlementRejectReasonNotSpecified");
					break;
				case 1:
					text = res.getString("settlementRejectReasonNoValidPO");
					break;
				case 2:
					text = res.getString("settlementRejectReasonPriceNotMatch");
					break;
				case 3:
					text = res.getString("settlementRejectReasonPriceNoTurnoverGroup");
					break;
				default:
					text = "";
			}
			return text;
		} else {
			return "";
		}
	}
	
	/**
	 * Must be called before rows are coloured when combined route logistics is licensed, since the
	 * colour check reads this route control's ID.
	 */
	public void setRouteControl(RouteControl routeControl) {
		this.routeControl = routeControl;
	}
	
	/**
	 * Stripes rows by their position in the view and overrides the stripe with teal for stops from
	 * another route control; returns null when there is no parent form or no object at the row.
	 */
	@Override
	public Color getBackgroundColorForRow(int modelRow) {
		if (parent == null) {
			return null;
		}
		JABSTable table = parent.getTable();
		// Parity is taken from the view row index so the alternating stripes follow the displayed
		// order rather than the model order.
		int row = table.convertModelRowToViewRow(modelRow);
		final Object obj = getObjectAt(modelRow);
		if (obj == null) {
			return null;
		}
		final Stop stop = (Stop)obj;
		final Color color;
		// Even view rows get the table's alternate background and odd rows its normal one.
		if (row % 2 == 0) {
			color = table.getBackgroundAlt();
		} else {
			color = table .getBackground();
		}
		
		// For example, with route control 5 shown, a stop whose route control has ID 7 is teal
		// whatever its stripe; without the licence no row is tinted.
		if (hasCombineRouteLogistics && stop.getRouteControl().getID() != routeControl.getID()) {
			return ABSStyleProperties.COLOR_TEAL;
		}
		
		return color;
	}
}
