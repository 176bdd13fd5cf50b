/*
 * Swing panel that shows a Google map in an embedded JxBrowser Chromium view and drives it by
 * running JavaScript in the page's main frame. The constructor starts a hardware-accelerated
 * engine and browser for this panel and adds the view. initialize must then load the bundled
 * map.html with the API key filled in, waiting for the load, before command methods such as
 * addMarker, createRoute or centerMap have a page to call into. The get...Command methods only
 * build script text, which executCommandForVisitLocation can defer until the map is idle.
 * checkRouteStatus polls the page's route status on its own thread, and removeNotify closes the
 * engine.
 */
package obvatia.maps;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.JABSPanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.engine.Engine;
import com.teamdev.jxbrowser.engine.EngineOptions;
import com.teamdev.jxbrowser.engine.RenderingMode;
import com.teamdev.jxbrowser.event.Observer;
import com.teamdev.jxbrowser.event.Subscription;
import com.teamdev.jxbrowser.frame.Frame;
import com.teamdev.jxbrowser.navigation.Navigation;
import com.teamdev.jxbrowser.navigation.event.FrameLoadFinished;
import com.teamdev.jxbrowser.navigation.event.NavigationFinished;
import com.teamdev.jxbrowser.net.NetError;
import com.teamdev.jxbrowser.view.swing.BrowserView;

import java.awt.BorderLayout;
import java.awt.Color;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;

public class JMaps extends JABSPanel {

    /**
     * Custom marker colors that convertColor maps to fixed hex strings; an equal Color built
     * elsewhere maps the same way, since the comparison uses Color.equals.
     */
    public static final Color VISITLOCATION_STOP_COLOR  = new Color(0, 132, 255);
    public static final Color VISITLOCATION_RED_COLOR   = new Color(240, 71, 41);
    public static final Color VISITLOCATION_GREEN_COLOR = new Color(10, 204, 59);
            
    /**
     * Supplies the error dialog texts and the labels sent by setTranslations.
     */
    private transient ABSResourceBundle resRouteStatusControl = ABSResourceBundle.getBundle("RouteStatusControl_Res");
	
    private transient Engine engine;
    private transient Browser browser;
    private String apiKey;
    private static final String ROUTE_STATUS_OK = "OK";
    private BrowserView browserView;

    public JMaps(DTODialogInfo dialogInfo, String googleApiKey){
        super(dialogInfo);
        apiKey = googleApiKey;
        // Each panel starts its own engine, which runs native Chromium processes until
        // removeNotify closes it.
        engine = Engine.newInstance(EngineOptions.newBuilder(RenderingMode.HARDWARE_ACCELERATED).build());
        browser = engine.newBrowser();
        
        jbInit();
    }
    
    /**
     * The view is wired to the browser here; the page itself is loaded later by initialize.
     */
    private void jbInit(){
        setLayout(new BorderLayout());
        
        browserView = BrowserView.newInstance(browser);
        add(browserView, BorderLayout.CENTER);
    }
    
    /**
     * The panel is taken down when its frame is disposed: closing the engine closes its browser
     * too and ends the engine's native processes.
     */
    @Override
    public void removeNotify() {
        super.removeNotify();
        engine.close();
    }
    
    /*
    * This method provides loading the content synchronously.
    */
    private Optional<NetError> loadHtmlAndWait(Browser browser, String html) {
        // Held back until both observers are subscribed below, so a load that finishes quickly
        // cannot be missed.
        Runnable runnable = () -> browser.mainFrame().ifPresent(frame -> {
            frame.loadHtml(html);
        });
        CountDownLatch latch = new CountDownLatch(1);
        AtomicReference<NetError> netError = new AtomicReference<>();
        // Subframe loads are ignored; only the main frame finishing counts as success.
        Observer<FrameLoadFinished> frameLoadFinished = event -> {
            if (event.frame().isMain()) {
                latch.countDown();
            }
        };
        Observer<NavigationFinished> navigationFinished = event -> {
            boolean hasCommitted = event.hasCommitted();
            boolean isErrorPage = event.isErrorPage();
            boolean isAborted = event.error() == NetError.ABORTED;
            
            // A committed error page or an aborted navigation also releases the latch and records
            // the error, so the caller gets it back instead of waiting the full timeout.
            if ((hasCommitted && isErrorPage) || isAborted) {
                netError.set(event.error());
                latch.countDown();
            }
        };
        
        Navigation navigation = browser.navigation();
        Subscription frameLoadFinishedSubscription = navigation.on(FrameLoadFinished.class, frameLoadFinished);
        Subscription navigationFinishedSubscription = navigation.on(NavigationFinished.class, navigationFinished); // Send the request to load the HTML content.
        try {
            runnable.run(); // Wait until the web page is loaded.
            // On timeout the user is told the map cannot be found, and the method still returns,
            // with an empty result unless a navigation error was recorded.
            if (!latch.await(45, TimeUnit.SECONDS)) { //Wait for map will be drawn - 45s
                JOptionPane.showMessageDialog(null, resRouteStatusControl.getString("msgMapRouteCannotBeFound"), resRouteStatusControl.getString("Error"), JOptionPane.ERROR_MESSAGE);
            }
        } catch (InterruptedException e) { 
            Thread.currentThread().interrupt();
        } finally { 
            // Unsubscribing in finally keeps these one-shot observers from firing on later
            // navigations, whichever path the wait took.
            frameLoadFinishedSubscription.unsubscribe(); 
            navigationFinishedSubscription.unsubscribe();
        }
        return Optional.ofNullable(netError.get());
    }

    private BrowserView createBrowser(){
        // Resolved relative to this class's package on the classpath.
        URL urlGoogleMaps = getClass().getResource("map.html");
        try (InputStream inputStream = urlGoogleMaps.openStream()) {
            // The literal key=YOUR_API_KEY in the page is replaced by the real key, or dropped
            // entirely when none is set.
            String htmlFile = new String(inputStream.readAllBytes(), StandardCharsets.UTF_8)
                                .replace("key=YOUR_API_KEY", apiKey!=null ? "key="+apiKey : "");
            
            // Blocks the calling thread until the page loads, fails or 45 seconds pass.
            loadHtmlAndWait(browser, htmlFile);
            
        } catch (IOException e){
            ExceptionHandler.handle(e);
        }
        
        return browserView;
    }
    
    public void addMarker(double lat, double lng, String content, Color color){
        executeJavaScriptCommandInBrowser(getAddMarkerCommand(lat, lng, content, color));
    }
    
    public String getAddMarkerCommand(double lat, double lng, String content, Color color){
        // Backslashes are doubled before quotes are escaped; in the other order, the backslash
        // added before each quote would itself be doubled. Example: content Joe's at 47.5, 8.25 in
        // Color.BLUE gives document.addMarker(47.5, 8.25, 'Joe\'s', 'blue');
        return "document.addMarker(" + lat + ", " + lng + ", '" + content.replace("\\", "\\\\").replace("'", "\\'") + "', '" + convertColor(color) + "');";
    }
    
    private void executeJavaScriptCommandInBrowser(String command){
        // If the browser has no main frame, the command is silently skipped, and nothing the
        // script returns is passed back.
        browser.mainFrame().ifPresent(frame -> frame.executeJavaScript(command));
    }
    
    
    /**
     * Only builds the script; the caller runs it, for example through
     * executCommandForVisitLocation.
     */
    public String getAddCircleCommand(double lat, double lng, double radius){
        return "document.addCircle(" + lat + ", " + lng + ", " + radius + ");";        
    }
    /**
     * 
     * @param zoomLevel map zoom level passed to the page's setZoomLevel function
     */
    public void setZoomLevel(int zoomLevel) {
        // Calls a page-level setZoomLevel function, not one attached to document like the other
        // commands.
        executeJavaScriptCommandInBrowser("setZoomLevel(" + zoomLevel + ");");
    }
    
    public void createRoute(List<MapLocation> positions) {
        executeJavaScriptCommandInBrowser("document.createRoute(" + transformToJavascriptArray(positions) + ");");
    }

    public void centerMap(MapLocation mapLocation){
        executeJavaScriptCommandInBrowser(getCenterMapCommand(mapLocation));
    }

    public String getCenterMapCommand(MapLocation mapLocation){
        return "document.setMapCenter(" + mapLocation.getLatitude() + ", " + mapLocation.getLongitude() + ");";
    }
    
    
    /** 
     * Passes the translated labels from the RouteStatusControl_Res bundle to the page's java script functions.
     * Call it again every time the translations change.
    */
    public void setTranslations(){
        executeJavaScriptCommandInBrowser("document.setTranslations(" + createTranslationArray() + ");");
    }
    
    /**
     * Call this before the command methods, since until the HTML is loaded the frame has no map
     * functions to call; document.onload is then invoked explicitly.
     */
    public void initialize(){
        browserView = createBrowser();
        add(browserView, BorderLayout.CENTER);
        executeJavaScriptCommandInBrowser("document.onload();");
    }     
    
    public void checkRouteStatus() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                String status = null;
                
                // Poll the route status up to 1000 times, 10 ms apart
                for (int i = 0; i < 1000; i++) { 
                    // The main frame is re-read on each attempt because the Optional may still be
                    // empty.
                    Optional<Frame> frame = browser.mainFrame();
                    if (frame.isPresent()){
                        String command = "document.getRouteStatus();";
                        String jsObject = (String) frame.get().executeJavaScript(command);
                        if (jsObject != null && !jsObject.isEmpty()) {
                            status = jsObject;                           
                        }
                    }
                    // Any non-empty status ends polling, not just OK; a code found here is shown
                    // in the dialog below.
                    if (status != null && !status.isEmpty()) {
                        break;
                    }
                    try {
                        Thread.sleep(10);
                    }catch (InterruptedException e){
                        Thread.currentThread().interrupt();
                    }
                }
                // A null status means nothing came back within roughly ten seconds of polling
                // (1000 tries with a 10 ms sleep each, plus script time), and the dialog then
                // shows no code.
                if (status == null || !status.equals(ROUTE_STATUS_OK)){
                    String msg = resRouteStatusControl.getString("msgMapCouldNotBeRendered");
                    if (status != null){
                        msg = msg + "\nError status code: " + status;
                    }
                    JOptionPane.showMessageDialog(null, msg, resRouteStatusControl.getString("Error"), JOptionPane.ERROR_MESSAGE);
                }
           }
        };
        thread.start();
    }
    
    /**
     * Example: locations (1.0, 2.0) and (3.0, 4.0) give [[1.0, 2.0], [3.0, 4.0]]. For an empty
     * list the builder holds only '[', so no trailing separator is trimmed and the result is [].
     */
    private String transformToJavascriptArray(List<MapLocation> locationsList) {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        
        for (MapLocation gpsLoc : locationsList) {
            String location = "";
            location = "[" + gpsLoc.getLatitude() + ", " + gpsLoc.getLongitude() + "]"; 
            sb.append("").append(location).append("").append(", ");
        }
        if (sb.length() > 1) {
            sb.replace(sb.length() - 2, sb.length(), ""); // remove trailing ,
        }
        sb.append("]");
        return sb.toString();
    }
    
    /**
     * Creates singlequoted-enclosed JavaScript String instance.<br>
     * Escapes singlequotes.<br>
     * Escapes backslashes.<br>
     * Doesn't escape newline and other characters.<br>
     * Example: {@code o'k\no'k => 'o\'k\no\'k'}
     */
    private static String jsQuote(String s) {
        if (s == null) {
                return "''";
        }
        String t = s.replace("\\", "\\\\").replace("'", "\\'");
        return "'" + t + "'";
    }
    
    /**
     * Each label goes through jsQuote, so a null value or one containing quotes still yields a
     * valid array literal; entries keep this order, so the page receives each label at a fixed
     * index.
     */
    private String createTranslationArray() {
        String[] values = {
            resRouteStatusControl.getString("Departure_Time"),
            resRouteStatusControl.getString("Arrival_Time"),
            resRouteStatusControl.getString("lblTotalTravelTime"),
            resRouteStatusControl.getString("lblTotalTravelDistance"),
            resRouteStatusControl.getString("lblTravelTime"),
            resRouteStatusControl.getString("lblTravelDistance"),
            resRouteStatusControl.getString("lblFromAddress"),
            resRouteStatusControl.getString("lblToAddress"),
            resRouteStatusControl.getString("lblHours"),
            resRouteStatusControl.getString("lblMinutes")
        };
        
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < values.length; i++) {
            if (i > 0) sb.append(", ");
            sb.append(jsQuote(values[i]));
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Standard Java colors map to CSS names and the three custom ones to hex codes; any other
     * color falls back to red. Example: new Color(0, 132, 255) equals VISITLOCATION_STOP_COLOR and
     * gives #0084FF.
     */
    private String convertColor(Color color){
        if (Color.BLUE.equals(color)){
            return "blue";
        }
        if (Color.ORANGE.equals(color)){
            return "orange";
        }
        if (Color.GREEN.equals(color)){
            return "green";
        }
        if (color.equals(VISITLOCATION_STOP_COLOR)){
            return "#0084FF";
        }
        if (color.equals(VISITLOCATION_RED_COLOR)){
            return "#F04729 ";
        }
        if (color.equals(VISITLOCATION_GREEN_COLOR)){
            return "#0ACC3B";
        }
        return "red";
    }

    public void executCommandForVisitLocation(String command){
        // Wraps the command in a one-time Google Maps idle listener on the page's map variable, so
        // it runs once the map has finished its current rendering and never again.
        executeJavaScriptCommandInBrowser("google.maps.event.addListenerOnce(map, 'idle', function() {" + command + "});");
    }
	
}
