package obvatia.monitoring;

import obvatia.util.ABSFolders;
import obvatia.util.PropertiesChecked;

import java.io.IOException;

/**
 * Take information from the properties files
 * and refresh periodically info
 */
public final class MonitorProperties {

    /**
     * One shared properties object serves every instance, so each refresh reloads the same state
     * for the whole process.
     */
    private static final PropertiesChecked prop = new PropertiesChecked(null);
    private static String configFolder = ABSFolders.getInstance().getConfigFolder();
    private static long interval;

    static {
        // Default interval of 300000 ms, that is five minutes, used until refresh reads the
        // property.
        interval = 300000;
    }
    private static String filter = "";
    private static MonitorPropertiesRefresh refreshThread;

    /**
     * Load properties first and start the refresh thread
     */
    public MonitorProperties() {

        // Values are loaded before the refresh thread starts, so callers see configured values
        // right after construction.
        refresh();
        
        // The first constructor call starts one shared daemon refresh thread; it loops until interrupted.
        synchronized (MonitorProperties.class) {
            if (refreshThread == null) {
                MonitorPropertiesRefresh monitorPropertiesRefresh = new MonitorPropertiesRefresh();
                monitorPropertiesRefresh.setDaemon(true);
                monitorPropertiesRefresh.start();
                refreshThread = monitorPropertiesRefresh;
            }
        }
    }

    /**
     * Load the properties and update values
     * I/O errors are ignored
     */
    public static void refresh() {

        try {
            prop.load(configFolder + "application.properties");

            // A non-numeric value throws NumberFormatException, which the IOException handler does
            // not catch.
            setInterval(Integer.parseInt(prop.getProperty("HeapMonitorTimerInterval", "300000")));
            setFilter(prop.getProperty("HeapMonitorFilter", ""));
            

        } catch (IOException e) {
            // ignore;
        }
    }

    /**
     * Get the interval to monitor
     * @return long interval
     */
    public static long getInterval() {
        return interval;
    }

    /**
     * Set the interval for the monitor
     * @param aInterval time in milliseconds
     */
    public static void setInterval(long aInterval) {
        interval = aInterval;
    }

    /**
     * Get the filter of potentially memory leaks objects as string
     * @return String 
     */
    public static String getFilter() {
        return filter;
    }

    /**
     * Set the filter of the monitor
     * @param aFilter String of potentially leaks objects
     */
    public static void setFilter(String aFilter) {
        filter = aFilter;
    }

    /**
     * Determines if the input string match to filter string
     * @param objectName String which holds the informations for our class
     * @return boolean When the objectName and String match
     */
    public boolean shouldBeMonitored(String objectName) {
        
        // An empty filter disables monitoring for every object.
        if ("".equals(filter)) {
            return false;
        }
        
        // Matches when objectName occurs anywhere inside the filter text, not only when it equals
        // it.
        if (filter.indexOf(objectName) != -1) {
            return true;
        }

        if ("*.*".equals(filter)) {
            return true;
        }

        // For "com.foo.*.*" the prefix "com.foo" is searched anywhere in objectName.
        if (filter.endsWith(".*.*")) {
            String filterString = filter.substring(0, filter.indexOf(".*.*"));
            if (objectName.indexOf(filterString) != -1) {
                return true;
            }
        }

        // A filter ending in ".*.*" also ends in ".*"; indexOf finds the first ".*", so the same
        // prefix is checked again here.
        if (filter.endsWith(".*")) {
            String filterString = filter.substring(0, filter.indexOf(".*"));
            return (objectName.indexOf(filterString) != -1);
        }
        return false;
    }


    /**
     * Internal Class
     * Refresh the properties file
     */
    static class MonitorPropertiesRefresh extends Thread {

        @Override
        public void run() {

            while (true) {
                try {

                    // Sleeps a fixed 300000 ms, whatever interval the properties set.
                    Thread.sleep(300000);
                    refresh();

                } catch (InterruptedException e) {
                    // Restores the interrupt flag before returning so the thread's interrupted
                    // state stays visible.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }
}
