/*
 * Shows a route's stops on an embedded browser map, or the GPS events recorded for one stop. The
 * constructor sets the browser license property and builds the UI. For a route, initialize
 * resolves a start marker from the depot or plant address, then builds stop markers sorted by stop
 * number and merges stops that share a location. It geocodes markers that lack coordinates and
 * asks the user whether to continue if some stay unresolved, then draws the markers and a closed
 * route. The startMarker and markersList fields are filled by processStartMarker and
 * processMarkers, and addMarkersOnMap and createRouteOnMap read them, so those two must run first.
 */
package obvatia.maps;

import obvatia.ABSClientUtils;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.billing.Stop;
import obvatia.bl.billing.StopGPSData;
import obvatia.bl.customer.Address;
import obvatia.bl.customer.DeliveryPointOpeningHour;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.JABSFrame;
import obvatia.forms.MainFrame;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSFaddingLabel;
import obvatia.util.ABSGPSUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The MapsForm shows a map that indicates where the stops are located on the route and in what order.
 */
public class MapsForm extends JABSFrame
{
  private static final Logger logger = LogManager.getLogger();

  /**
   * Marked transient so the bundle is skipped if the frame is serialized; every label, title and
   * message text in this form comes from it.
   */
  private transient ABSResourceBundle res = ABSResourceBundle.getBundle("RouteStatusControl_Res"); //$NON-NLS-1$
  JABSFaddingLabel titleForm;
  JMaps map;
  GeocodingService geocodingService;

  /**
   * Set by processStartMarker; it is both the first and the last point of the route drawn by
   * createRouteOnMap.
   */
  private MapMarker startMarker;
  /**
   * Rebuilt by each processMarkers call; holds only markers that have a usable location, in
   * stop-number order, so it is the visiting order of the route.
   */
  private ArrayList<MapMarker> markersList;
  /**
   * Receives fireUpdateAddress for every address whose coordinates were filled in by geocoding,
   * unless the dialog is read-only.
   */
  private IMaps maps;
  
  /**
   * When false, getStopStatus always returns STOP_STATUS_NORMAL and no visit state is shown.
   */
  private boolean hasRouteAssistentModules;
  
  // Stop Status
  private static final int STOP_STATUS_UNDELIVERABLE = 1;
  /**
   * Statuses come from getStopStatus and drive both the marker color and the extra popup line
   * added by getOpeningHoursInfo.
   */
  private static final int STOP_STATUS_TO_BE_VISITED = 2;
  private static final int STOP_STATUS_VISITED = 3;
  private static final int STOP_STATUS_NORMAL = 0;
  /**
   * Must be assigned before jbInit, because the JMaps view and the GeocodingService are built with
   * it there.
   */
  private String apiKey;

  public MapsForm(DTODialogInfo dialogInfo, IMaps maps, boolean hasRouteAssistentModules, String googleApiKey)
  {
    super(dialogInfo);
    
    // Assigned ahead of jbInit because jbInit passes apiKey to the map and to the geocoder; if it
    // were moved below, both would get null.
    this.apiKey = googleApiKey;
    
    /*
     *  NOTE: This code needs to run BEFORE any other working with JxBrowser classes to load 
     *  the valid license key.
     */
    MapsForm.loadJxBrowserLicenseKey(dialogInfo);
    
    setIconImage(MainFrame.getInstance().getIconImage());
    // jbInit sets the content pane's preferred size, which pack then uses; maps and
    // hasRouteAssistentModules are only read later by initialize, so setting them after this is
    // enough.
    jbInit();
    pack();
    centerFrame();
    this.hasRouteAssistentModules = hasRouteAssistentModules;
    this.maps = maps;
  }

  /**
   * Called when used to visualize stops for a Route Control
   */
  public void initialize(RouteControl rc, List<Stop> stopsList)
  {
    try {
      // If the reload fails, the error is reported and the caller's RouteControl is used as
      // passed.
      rc = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericLoad(rc);
    } catch (ServerArchipelException e) {
      ExceptionHandler.handle(e);
    }

    setTitleDialog(res.getString("titleRouteMapping") + " - " + rc.getRoute().getDescription() + ", " +
        ABSStringUtils.getABSDateFormatted(Locale.getDefault(),rc.getDrivingDate()));
    
    // Decides whether the start point is the depot address or the plant address, and which error
    // text to show if it cannot be located.
    boolean hasDepotAddress = hasRouteDepotAddress(rc);
    MapMarker startMarker = buildStartMarker(rc, hasDepotAddress);
    
    MapLocation mapLocation = processStartMarker(startMarker);
    if (mapLocation != null) {
      // Only a resolved start point leads to drawing; any other status, such as ZERO_RESULTS, ends
      // in an error dialog naming the depot or the plant.
      if (mapLocation.getStatus().equals("OK")) //$NON-NLS-1$
      {
        Map<Stop, MapMarker> markersList = buildMarkersList(stopsList);
        
        Map<Stop, MapMarker> unresolvedMarkers = processMarkers(markersList);
        
        // Returns true when every stop was located, otherwise the user's Yes or No in the confirm
        // dialog.
        boolean showMap = checkUnresovledMapMarkers(unresolvedMarkers);
         
        if (showMap)
        {
          setVisible(true);
          // Runs after setVisible so the map is drawn in a shown frame, and uses the startMarker
          // and markersList fields filled above.
          addMarkersOnMap();
        }
      } else {
        JOptionPane.showMessageDialog(this, getPlantDepotErrorMessageForMaps(hasDepotAddress, mapLocation),res.getString("Error"),JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
      }
    }
  }
  
  /**
   * Called when used to visualize Visit Locations for a single stop
   */
  public void initializeForVisitLocation(Stop stop)
  {
    setTitleDialog(MessageFormat.format(res.getString("titleVisitLocation"), stop.getStopNumber()));
    // A limit of zero or less switches off both the radius circle and the red coloring of events.
    double maxDistance = ProxyAppServer.getInstance().getFloatSettingValue("RAGPSALLOWEDDISTANCE");
    String unit = ProxyAppServer.getInstance().getStringSettingValue("LENGTHUNIT");
    
    setVisible(true);
    
    map.initialize();
    // All markers, the circle and the final fitBounds go into one script string, so the browser
    // gets a single command.
    String jsCommand = "";
    jsCommand += drawVisitLocationFirstMarker(stop, maxDistance, unit);
    jsCommand += drawVisitLocationStopGPSData(stop.getStopGPSDataList(), maxDistance, unit);
    jsCommand += "document.fitBounds();";
    map.executCommandForVisitLocation(jsCommand);
  }

  private String drawVisitLocationStopGPSData(List<StopGPSData> stopGPSDataList, double maxDistance, String unit) {
    StringBuilder stringBuilder = new StringBuilder();
    for (StopGPSData stopGPSData : stopGPSDataList) {
      // Red only when a positive limit is exceeded; for example, a limit of 50 and a distance of
      // 72.3 give red, and a limit of 0 gives green for every event.
      Color color = (stopGPSData.getCalculatedDistance().doubleValue() > maxDistance && maxDistance > 0) ? JMaps.VISITLOCATION_RED_COLOR
          : JMaps.VISITLOCATION_GREEN_COLOR;
      
      MapLocation stopDataLocation = MapsForm.getValidGpsLocation(stopGPSData.getGpsLatitude(), stopGPSData.getGpsLongitude());
      
      // Events without usable coordinates (empty, zero or out of range) are skipped and get no
      // marker.
      if(stopDataLocation != null) {
        stringBuilder.append(map.getAddMarkerCommand(stopDataLocation.getLatitude(), stopDataLocation.getLongitude(),
            getStopGPSDataDescription(stopGPSData, unit), color));
      }
    }
    return stringBuilder.toString();
  }


  private String drawVisitLocationFirstMarker(Stop stop, double maxDistance, String unit) {
    String jsCommand = "";
    MapLocation mapLocation = MapsForm.getValidGpsLocation(stop.getDeliveryPoint().getGpsLatitude(), stop.getDeliveryPoint().getGpsLongitude());
    // With no valid delivery-point coordinates the result is empty, so only the event markers are
    // drawn and fitBounds frames them.
    if(mapLocation != null) {
      jsCommand += map.getAddMarkerCommand(mapLocation.getLatitude(), mapLocation.getLongitude(), res.getString("lblStopDeliveryLocation"), JMaps.VISITLOCATION_STOP_COLOR);
      if(maxDistance > 0) {
        // The radius is the allowed distance turned into meters for the given length unit, so the
        // circle shows the zone in which events count as close enough.
        jsCommand += map.getAddCircleCommand(mapLocation.getLatitude(), mapLocation.getLongitude(), ABSGPSUtils.calculateRadiusInMeters(maxDistance, unit));
      }
      jsCommand += map.getCenterMapCommand(mapLocation);
    }
    return jsCommand;
  }
  
  private String getStopGPSDataDescription(StopGPSData stopGPSData, String unit)
  {
    String description = res.getString("lblEvent") + ": ";
    
    // Event types 1 to 3 get a label; any other value leaves "Event: " with nothing after it, and
    // the distance line still follows.
    switch (stopGPSData.getEventType()) {
      case 1: // arrive at stop
        description += res.getString("stopDataEventArriveAtStop");
        break;
      case 2: // depart from stop
        description += res.getString("stopDataEventDepartFromStop");
        break;
      case 3: // undeliverable stop
        description += res.getString("stopDataEventUndeliverableStop");
        break;
      default:
        break;
    }
    
    // The distance is printed as the raw double value, followed by the unit from the LENGTHUNIT
    // setting.
    description += "<br>" + res.getString("lblDistance") + ": <b>" + stopGPSData.getCalculatedDistance().doubleValue() + "</b> " + unit;
    
    return description;
  }

  private boolean hasRouteDepotAddress(RouteControl rc)
  {
    // Both the depot and its address must be present; otherwise the plant address is used as the
    // start point.
    return rc.getRoute().getDepot() != null && rc.getRoute().getDepot().getAddress() != null;
  }

  public void jbInit()
  {
    titleForm = new JABSFaddingLabel();
    titleForm.setFont(UIManager.getFont("ABSTitleLabel.font"));
    JPanel headerPanel = new JPanel(new BorderLayout());
    headerPanel.add(titleForm, BorderLayout.NORTH);

    map = new JMaps(getDialogInfo(), apiKey);
    // The map is initialized here and again before each drawing pass, which clears the view before
    // new markers are added.
    map.initialize();
    
    geocodingService = new GeocodingService(apiKey);
    
    getContentPane().add(headerPanel, BorderLayout.NORTH);
    getContentPane().add(map, BorderLayout.CENTER);
    // Sets the size that pack in the constructor uses for the frame.
    getContentPane().setPreferredSize(new Dimension(790, 500));
  }

  public void setTitleDialog(String title)
  {
    // The same text goes both to the header label and to the window title.
    titleForm.setText(title);
    setTitle(title);
  }

  /*------ Actions --------*/
  public boolean actionClose()
  {
    dispose();
    return true;
  }

  /*------ JMaps UI --------*/
  public Map<Stop, MapMarker> processMarkers(Map<Stop, MapMarker> markersList)
  {
    // Sorted by stop number, then by customer number, the same order as buildMarkersList, so the
    // warning dialog lists stops in route order.
    SortedMap<Stop, MapMarker> unresolvedMarkers = new TreeMap<Stop, MapMarker>((o1, o2) ->{
      int stopComp = Integer.compare(o1.getStopNumber(), o2.getStopNumber());
      return (stopComp != 0) ? stopComp : Long.compare(o1.getCustomer().getNumber(), o2.getCustomer().getNumber());
    });
    this.markersList = new ArrayList<MapMarker>();
    
    for (Map.Entry<Stop, MapMarker> entry : markersList.entrySet())
    {
      MapMarker mapMarker = entry.getValue();
      // Markers that already have coordinates go straight to the drawing list; only markers
      // without them are sent to the geocoder.
      if (mapMarker.getMapLocation() == null)
      {
        logger.info("Calling geocoding service from maps form - process markers...");
        MapLocation loc = geocodingService.geocodeAddress(mapMarker.getAddress());
        mapMarker.setMapLocation(loc);
        // A geocoder OK is still rejected when the address has no street or no city, so a result
        // based only on a postcode or region is not drawn.
        if (loc.getStatus().equals("OK") && isValidAddress(mapMarker.getAddress()))
        {
          mapMarker.setMapLocation(loc);
          // Stores the found coordinates on the address so the next run can skip geocoding; the
          // update goes out only when the dialog may write.
          mapMarker.getAddress().setLatitude(String.valueOf(loc.getLatitude()));
          mapMarker.getAddress().setLongitude(String.valueOf(loc.getLongitude()));

          this.markersList.add(mapMarker);
          
          if(!getDialogInfo().isReadOnly()) {
            maps.fireUpdateAddress(mapMarker.getAddress());
          }
        }
        else
        {
          // An incomplete address is reported as not found, even when the geocoder returned OK or
          // some other status.
          if(!isValidAddress(mapMarker.getAddress()))
          {
            mapMarker.getMapLocation().setStatus("ZERO_RESULTS");
          }
          unresolvedMarkers.put(entry.getKey(), mapMarker);
        }
      }
      else
      {
        this.markersList.add(mapMarker);
      }
    }
    return unresolvedMarkers;
  }

  public MapLocation processStartMarker(MapMarker startMarker)
  {
    // A location already on the marker is trusted and marked OK; only a missing one triggers a
    // geocoding call.
    MapLocation mapLocation = startMarker.getMapLocation();
    if (mapLocation == null)
    {
      logger.info("Calling geocoding service from maps form - process start marker...");
      mapLocation = geocodingService.geocodeAddress(startMarker.getAddress());
      if(mapLocation.getStatus().equals("OK"))
      {
        startMarker.getAddress().setLatitude(String.valueOf(mapLocation.getLatitude()));
        startMarker.getAddress().setLongitude(String.valueOf(mapLocation.getLongitude()));
        if(!getDialogInfo().isReadOnly()) {
          maps.fireUpdateAddress(startMarker.getAddress());
        }
      }
    } else {
      mapLocation.setStatus("OK");
    }
    // The marker and the field get the location even when it is not OK, so the caller can read the
    // status and show the error.
    startMarker.setMapLocation(mapLocation);
    this.startMarker = startMarker;
    return this.startMarker.getMapLocation();
  }

  public void addMarkersOnMap()
  {
    // Clears the view before markers are added; the start marker is drawn first, then the stops in
    // route order.
    map.initialize();

    if (startMarker != null)
    {
      map.addMarker(startMarker.getMapLocation().getLatitude(), startMarker.getMapLocation().getLongitude(), startMarker.getCustomInfo(), startMarker.getColor());
    }
    for (MapMarker marker : markersList)
    {
      map.addMarker(marker.getMapLocation().getLatitude(), marker.getMapLocation().getLongitude(), marker.getCustomInfo(), marker.getColor());
    }

    if (startMarker != null)
    {
      map.centerMap(startMarker.getMapLocation());
    }
    createRouteOnMap();
  }

  public void createRouteOnMap()
  {
    ArrayList<MapLocation> positions = new ArrayList<MapLocation>();

    // The start point appears at both ends of the list, so the route is a closed loop: start, each
    // stop in stop-number order, then back to start.
    positions.add(startMarker.getMapLocation());
    for (MapMarker marker : markersList)
    {
      positions.add(marker.getMapLocation());
    }
    positions.add(startMarker.getMapLocation());

    map.setTranslations();
    map.createRoute(positions);
    map.centerMap(startMarker.getMapLocation());
    map.checkRouteStatus();
  }

  public Map<Stop, MapMarker> buildMarkersList(List<Stop> stopsList) {
    // Stops with the same stop number and the same customer number count as one key, so in a
    // TreeMap the later stop replaces the earlier one.
    SortedMap<Stop, MapMarker> markersList = new TreeMap<Stop, MapMarker>((o1, o2) -> { 
      int stopComp = Integer.compare(o1.getStopNumber(), o2.getStopNumber());
      return (stopComp != 0) ? stopComp : Long.compare(o1.getCustomer().getNumber(), o2.getCustomer().getNumber());
    });

    if (stopsList != null) {
      for (Stop s : stopsList) {
        MapMarker marker = new MapMarker();
        Address address = null;
        MapLocation mapLocation = null;

        // The status decides the marker color and which status and time line getOpeningHoursInfo
        // appends.
        int status = getStopStatus(s);
        String customInfo = "";
        customInfo += "<b>" + res.getString("wrgStop") + " " + s.getStopNumber() + "</b>";
        // Customer and delivery point texts are HTML-escaped because the popup text is built as
        // HTML.
        customInfo += "<br>" + escapeHtml(s.getCustomer().getName());

        if (s.getDeliveryPoint() != null) {
          address = s.getDeliveryPoint().getDeliveryAddress();
          // Delivery-point GPS coordinates take priority; the delivery address coordinates are
          // used only when the former are missing or invalid.
          mapLocation = getValidGpsLocation(s.getDeliveryPoint().getGpsLatitude(), s.getDeliveryPoint().getGpsLongitude());
          if (mapLocation == null) {
            mapLocation = getValidGpsLocation(address.getLatitude(), address.getLongitude());
          }
          
          String deliveryPointDesc = s.getDeliveryPoint().getDescription();
          // Descriptions of one character or less are left out of the popup.
          if (deliveryPointDesc != null && deliveryPointDesc.length() > 1) {
            customInfo += "<br>" + escapeHtml(s.getDeliveryPoint().getDescription());
          } 
          
          customInfo = getOpeningHoursInfo(s, customInfo);
          
        } else {
          // Without a delivery point the customer's visit address is used, and no status or
          // opening-hours line is added.
          address = s.getCustomer().getVisitAddress();
          mapLocation = getValidGpsLocation(address.getLatitude(), address.getLongitude());
        }

        marker.setMapLocation(mapLocation);
        marker.setAddress(address);

        Color markerColor = getMarkerColorForMaps(status);
        marker.setColor(markerColor);
        marker.setCustomInfo(customInfo);

        // Merges this stop into an existing marker at the same place, so only one marker is drawn
        // per location.
        markersList = checkStopsWithSameLocation(markersList, s, marker);
      }
    }
    return markersList;
  }
  
  private String customFormat(Date date) {
    // Missing times print as empty text rather than failing.
    if(date == null) {
      return "";
    }
    return ABSClientUtils.getDefaultTimeFormat().format(date);
  }

  private static String escapeHtml(String text) {
    // String.valueOf turns null into the text "null", so a missing name shows up as that word
    // instead of throwing.
    String value = String.valueOf(text);
    StringBuilder sb = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c); break;
      }
    }
    return sb.toString();
  }

  private String getOpeningHoursInfo(Stop s, String customInfo) {
    int status = getStopStatus(s);
    // Only called when the stop has a delivery point; the status line replaces the plain
    // opening-hours label.
    if (status == STOP_STATUS_UNDELIVERABLE) {
      customInfo += "<br>" + res.getString("StatusUndeliverable") + escapeHtml(s.getReasonCode().getDetailStrDesc());
    } else if (status == STOP_STATUS_VISITED) {
      customInfo += "<br>" + res.getString("StatusVisited");
      String startTime = customFormat(s.getArrivalTime());
      String endTime = "";
      // Visited stops show the arrival time and, when there is one, "-" plus the departure time,
      // for example " 08:15-08:30".
      if(s.getDepartureTime() != null)
        endTime = "-" + customFormat(s.getDepartureTime());
      
      customInfo += " " + startTime + endTime;
    } else {
      if (status == STOP_STATUS_NORMAL) {
        customInfo += "<br>" + res.getString("lblOpenningHours");
      } else if (status == STOP_STATUS_TO_BE_VISITED) {
        customInfo += "<br>" + res.getString("StatusToBeVisited");
      }
      // Each opening-hours range is appended as " start-end", so a point with two ranges shows
      // both in a row on one line.
      if(s.getDeliveryPoint().getOpeningHours() != null  && s.getDeliveryPoint().getOpeningHours().size() > 0) {
        for (Object obj : s.getDeliveryPoint().getOpeningHours()) {
          DeliveryPointOpeningHour dpoh = (DeliveryPointOpeningHour) obj;
          String startTime = customFormat(dpoh.getStartTime());
          String endTime = customFormat(dpoh.getEndTime());
          customInfo += " " + startTime + "-" + endTime;
        }
      }
    }
    return customInfo;
  }

  private SortedMap<Stop, MapMarker> checkStopsWithSameLocation(SortedMap<Stop, MapMarker> markersList, Stop s, MapMarker marker) {
    boolean sameLocationFound = false;
    Stop stopFound = null;
    for (Map.Entry<Stop, MapMarker> entry : markersList.entrySet()) {
      MapMarker mapMarker = entry.getValue();
      // Matches on exactly equal coordinates or on an equal Address, so two stops with no
      // coordinates but the same address are merged too.
      if ((mapMarker.getMapLocation() != null && marker.getMapLocation() != null
          && mapMarker.getMapLocation().getLatitude() == marker.getMapLocation().getLatitude()
          && mapMarker.getMapLocation().getLongitude() == marker.getMapLocation().getLongitude())
          || (mapMarker.getAddress() != null && marker.getAddress() != null && (mapMarker.getAddress().equals(marker.getAddress())))) {
        // The earlier stop's text comes first, so the popup lists the merged stops in the order
        // they were added.
        String newCustomInfo = mapMarker.getCustomInfo();
        newCustomInfo += "<br><br>" + marker.getCustomInfo();
        marker.setCustomInfo(newCustomInfo);
        stopFound = entry.getKey();
        sameLocationFound = true;
        break;
      }
    }
    if (sameLocationFound) {
      // The earlier stop's entry is removed and the new stop takes its place with the combined
      // text; for stops 3 and 5 at one place only stop 5 remains, showing both.
      markersList.remove(stopFound);
      markersList.put(s, marker);
    } else {
      markersList.put(s, marker);
    }
    return markersList;
  }

  private boolean isValidAddress(Address address)
  {
    if(address != null)
    {
      // Street and city must both be non-null and non-empty; other fields are not checked.
      if (address.getStreet() != null && address.getStreet().length() > 0 
        && address.getCity() != null && address.getCity().length() > 0)
      {
        return true;
      }
      else
      {
        return false;
      }
    }
    else
    {
      return false;
    }
  }
  
  public MapMarker buildStartMarker(RouteControl rc, boolean hasDepotAddress)
  {
    MapMarker startMarker = new MapMarker();
    // Same choice as hasRouteDepotAddress: depot address if present, plant address otherwise.
    Address address = hasDepotAddress ? rc.getRoute().getDepot().getAddress() : rc.getRoute().getPlant().getAddress();
    try
    {
      // Reloads the full address by its ID; if the server call fails, the error is only logged and
      // the address from the route is used.
      address = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericLoad(address.getID(), Address.class);
    }
    catch (ServerArchipelException e)
    {
      ExceptionHandler.handleWithLogOnly(e, "");
    }
    // Null here when the address has no valid coordinates, which makes processStartMarker geocode
    // it.
    MapLocation mapLocation = getValidGpsLocation(address.getLatitude(), address.getLongitude());
    startMarker.setMapLocation(mapLocation);
    startMarker.setAddress(address);
    // Blue keeps the start point apart from the stop colors (red, orange, green).
    startMarker.setColor(Color.BLUE);

    String customInfo = getMarkerCustomInfoForMaps(rc);
    startMarker.setCustomInfo(customInfo);
    return startMarker;
  }

  public boolean checkUnresovledMapMarkers(Map<Stop, MapMarker> unresolvedMarkers)
  {
    boolean showMap = true;
    
    // A null or empty map means nothing is missing, so the map is shown without asking.
    if (unresolvedMarkers != null && !unresolvedMarkers.isEmpty())
    {
      String message = res.getString("msgMappingProblem1") + "\n";

      int numberOfUnresolvedMarkers = 0;
      for (Map.Entry<Stop, MapMarker> entry : unresolvedMarkers.entrySet())
      {
        Stop stop = entry.getKey();
        MapMarker mapMarker = unresolvedMarkers.get(stop);
        message += "\n" + res.getString("msgMapRouteStopNo") + " " + stop.getStopNumber() + ", " 
            + stop.getCustomer().getName() + ", " + getMapsReasonCodeStr(mapMarker.getMapLocation().getStatus(), false);
        
        // At most 10 stops are listed; with more, a note is added that the list is cut short.
        if(++numberOfUnresolvedMarkers == 10)
          break;
      }
      if(unresolvedMarkers.size() > 10) {
        message += "\n\n" + res.getString("msgMappingProblem3");
      }
      message += "\n\n" + res.getString("msgMappingProblem2");
      
      // The map is drawn only if the user answers Yes; closing the dialog counts as No.
      showMap = (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(this, message, res.getString("titleMappingProblem"), JOptionPane.YES_NO_OPTION));
    }
    return showMap;
  }
  
  public String getPlantDepotErrorMessageForMaps(boolean hasDepotAddress, MapLocation mapLocation)
  {
    String messageStr = "";
    // The status is passed with a capital first letter because it follows the depot or plant
    // message.
    String statusStr = getMapsReasonCodeStr(mapLocation.getStatus(), true);
    if (hasDepotAddress)
    {
      messageStr += res.getString("msgStartLocationDepotErr") + " " + statusStr; 
    }
    else
    {
      messageStr += res.getString("msgStartLocationPlantErr") + " " + statusStr; 
    }
    return messageStr;
  }
  
  public String getMapsReasonCodeStr(String status, boolean withCapitalLetter)
  {
    String statusStr = "";
    // Only over-limit and zero-result get their own text; any other status is shown raw after a
    // generic message.
    switch (status)
    {
      case "OVER_QUERY_LIMIT":
        statusStr = res.getString("msgMapsFreeLimitExceeded");
        break;
      case "ZERO_RESULTS":
        statusStr = res.getString("msgMapsAddressNotFound");
        break;
      default:
        statusStr = res.getString("msgMapsUnresolvedError") + " " + status;
        break;
    }
    if (withCapitalLetter)
    {
      // Upper-cases only the first character and leaves the rest of the text as it is.
      statusStr = Character.toUpperCase(statusStr.charAt(0)) + statusStr.substring(1);
    }
    return statusStr;
  }
  
  public Color getMarkerColorForMaps(int status)
  {
    Color color;
    switch (status)
    {
      case STOP_STATUS_UNDELIVERABLE:
        color = Color.RED;
        break;
      case STOP_STATUS_TO_BE_VISITED:
        color = Color.ORANGE;
        break;
      case STOP_STATUS_VISITED:
        color = Color.GREEN;
        break;
      // STOP_STATUS_NORMAL falls through to the default, so stops without visit tracking are red
      // like undeliverable ones.
      default:
        color = Color.RED; 
        break;
    }
    return color;
  }
  
  public int getStopStatus(Stop stop)
  {
    // A reason code counts first, so a stop that has both a reason code and an arrival time is
    // undeliverable.
    if (hasRouteAssistentModules)
    {
      if (stop.getReasonCode() != null)
      {
        return STOP_STATUS_UNDELIVERABLE;
      } 
      else if (stop.getArrivalTime() == null)
      {
        return STOP_STATUS_TO_BE_VISITED;
      }
      else 
      {
        return STOP_STATUS_VISITED;
      }
    }
    return STOP_STATUS_NORMAL;
  }

  public String getMarkerCustomInfoForMaps(RouteControl rc)
  {
    String customInfo = "";

    // The depot description is used only when the depot has an address; otherwise the plant name
    // is used if there is a plant.
    if (hasRouteDepotAddress(rc) && rc.getRoute().getDepot().getDescription() != null)
    {
      customInfo += "<b>" + escapeHtml(rc.getRoute().getDepot().getDescription()) + "</b>";
    }
    else if (rc.getRoute().getPlant() != null)
    {
      customInfo += "<b>" + escapeHtml(rc.getRoute().getPlant().getName()) + "</b>";
    }

    // The actual departure time takes priority over the scheduled one; the return time below
    // follows the same rule.
    if (rc.getStartTime() != null)
    {
      customInfo += "<br>" + res.getString("lblMapDepartedAt") + " " + customFormat(rc.getStartTime());
    }
    else if (rc.getRoute().getStartTime() != null)
    {
      customInfo += "<br>" + res.getString("lblScheduledDeparture") + " " + customFormat(rc.getRoute().getStartTime());
    }

    if (rc.getReturnTime() != null)
    {
      customInfo += "<br>" + res.getString("lblMapReturnedAt") + " " + customFormat(rc.getReturnTime());
    }
    else if (rc.getRoute().getEndTime() != null)
    {
      customInfo += "<br>" + res.getString("lblScheduledReturn") + " " + customFormat(rc.getRoute().getEndTime());
    }
    
    return customInfo;
  }
  
  public static MapLocation getValidGpsLocation(String latStr, String lngStr)
  {
    // Both strings must be non-empty; a non-numeric string makes Double.parseDouble throw
    // NumberFormatException.
    if (latStr != null && latStr.length() > 0 
            && lngStr != null && lngStr.length() > 0)
    {
      double lat = Double.parseDouble(latStr);
      double lng = Double.parseDouble(lngStr);
      // Bounds are exclusive and zero counts as missing, so "52.1","0" returns null, as does a
      // latitude of exactly 90.
      if (lat != 0 && lat > -90 && lat < 90 && lng != 0 && lng > -180 && lng < 180)
      {
        MapLocation mapLocation = new MapLocation();
        mapLocation.setLatitude(lat);
        mapLocation.setLongitude(lng);
        return mapLocation;
      }
    }
    
    return null;
  }

  /**
   * Sets the JxBrowser license key system property.
   * Note: This must be called BEFORE creating the browser instance in the constructor.
   *   
   * @param dialogInfo dialog info used to reach the configuration manager
   */
  private static void loadJxBrowserLicenseKey(DTODialogInfo dialogInfo)
  {
    // A system property is JVM-wide, so the key also applies to every browser instance created
    // later in the process.
    System.setProperty("jxbrowser.license.key", 
        ProxyAppServer.getInstance().getConfigurationMgr(dialogInfo).getJxBrowserLicenseKey());
  }
}
