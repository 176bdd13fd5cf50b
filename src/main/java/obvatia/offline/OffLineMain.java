/*
 * Starts the offline outscan application. main sets the German locale and the system look and
 * feel, reads debug and install flags from the command line, loads the properties file from the
 * user config folder, and opens a screen-sized frame around OffLineScanForm. The settings read in
 * main are kept in static fields, so writeInfoInLogFile and fillWorkstation must run after the
 * properties are loaded and stationNumber is set. fillWorkstation turns the COM1..COM999
 * properties into serial-port settings for a Workstation. A separate static check compares the
 * resources module version with the client version.
 */
package obvatia.offline;

import obvatia.bl.Version;
import obvatia.bl.applicationaccess.ComportConfiguration;
import obvatia.bl.applicationaccess.SerialDevice;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.exceptions.InvalidVersionException;
import obvatia.exceptions.JarNotFoundException;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSFolders;
import obvatia.util.ABSIconProvider;
import obvatia.util.DlgError;
import obvatia.util.ExceptionHandler;
import obvatia.util.PropertiesChecked;
import obvatia.util.StartScreen;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.PopupFactory;
import javax.swing.UIManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The constructor builds the frame and shows it at once, so creating an instance is enough to
 * start the user interface.
 */
public class OffLineMain extends JFrame {

	private static Logger logger = LogManager.getLogger();
	final static String resourcesJar = "resources.jar";
	/**
	 * Holds every command-line argument followed by a space, so the arguments "-D" and "-I" give
	 * "-D -I ".
	 */
	static String parameters = "";
	static ResourceBundle res;
	private static PropertiesChecked prop;
	private static Frame splashScreen;
	private static ABSFolders folders = new ABSFolders();
	static String stationNumber;
	final static String stationNumberKey = "StationNumber";
	// name of configurations file
	private static String propertyFileName = "absoffline.properties";
	static String sIDCodeLengths = null;
	static final String idCodeLengthsKey = "IDCodeLengths";
	static int scanMsgTime;
	static final String scanMsgTimeKey = "ScanMessageTime";
	/**
	 * comportNumberKey is the prefix for keys numbered from 1, as in "COM1" and "COM2".
	 */
	static int sCOM;
	final static String comportNumberKey = "COM";
	static String installDirFromUserPath = null;
	static String absHomeDir = null;
	static String userDir = null;

	private JPanel scanPane;

	public OffLineMain(String stationNumber, String idCodeLengths, int scanMessageTime,
			Workstation w) throws Exception {
		super();
		// Window events must be enabled for the overriding processWindowEvent to receive them.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		jbInit(stationNumber, idCodeLengths, scanMessageTime, w);
	}

	private void jbInit(String stationNumber, String idCodeLengths, int scanMessageTime,
			Workstation w) throws Exception {

		scanPane = new OffLineScanForm(this, stationNumber, idCodeLengths, scanMessageTime, w);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(scanPane, BorderLayout.CENTER);
		// The size comes from ABSSettings and is then capped at the physical screen size.
		this.setSize(new Dimension(ABSSettings.getScreenWidth(), ABSSettings.getScreenHeight()));
		this.setTitle("Off Line Outscan");

		this.setIconImage(ABSIconProvider.getInstance().getImage("/obvatia/icons/abslogo.png"));
		validate();
		Dimension dlgSize, screenSize;

		screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		dlgSize = this.getSize();
		// For example, a 1920x1080 setting on a 1366x768 screen is capped to 1366x768, and the
		// centred location is (0,0).
		if (dlgSize.height > screenSize.height)
			dlgSize.height = screenSize.height;
		if (dlgSize.width > screenSize.width)
			dlgSize.width = screenSize.width;
		this.setLocation((screenSize.width - dlgSize.width) / 2,
				(screenSize.height - dlgSize.height) / 2);

		// pack() resizes the frame to its preferred size after the location has been set, so the
		// final size can differ from the one used for centring.
		pack();
		this.setVisible(true);
	}

	public static String getPropertyFileName() {
		// The folder and file name are joined with no separator added.
		return folders.getUserConfigFolder() + propertyFileName;
	}

	/**
	 * Method main.
	 * 
	 * @param args
	 *            String[]
	 */
	public static void main(String[] args) {

		Locale.setDefault(Locale.GERMAN);
		// The locale is set first because getBundle uses the default locale to pick the bundle.
		res = ResourceBundle.getBundle("OffLineOutscan_Res");

		boolean outside = false;

		String osName = System.getProperty("os.name");

		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			PopupFactory.setSharedInstance(new PopupFactory());
		} catch (Exception ex) {
			logger.error("", ex);
			JOptionPane.showMessageDialog(null, res.getString("msgUnsupportedLookAndFeel") + " !",
					res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
			// Without a look and feel the program ends with status 1 before any settings are read.
			System.exit(1);
		}

		try {

			// The folders are set up with their defaults first and set up again further down if an
			// install path was given.
			folders.initFolderSettings();
			int work = 1;
			parameters = "";
			for (int arg = 0; arg < args.length; arg++)
				parameters += args[arg] + " ";

			// "-install <user path>"

			if (args != null) {
				for (int arg = 0; arg < args.length; arg++) {
					// Any debug spelling, in any letter case, sets the working mode to 0;
					// otherwise ExceptionHandler gets 1.
					if ("-DEBUG".equalsIgnoreCase(args[arg]) || "/DEBUG".equalsIgnoreCase(args[arg])
							|| "-D".equalsIgnoreCase(args[arg]) || "/D".equalsIgnoreCase(args[arg])) {
						// debug mode
						work = 0;
					}

					if ("-Install".equalsIgnoreCase(args[arg]) || "/Install".equalsIgnoreCase(args[arg]) || "-I".equalsIgnoreCase(args[arg])
							|| "/I".equalsIgnoreCase(args[arg])) {

						// The install flag uses the next argument as the user path; if the flag is
						// the last argument, it is ignored.
						if (args.length > arg + 1) {
							arg++;
							userDir = args[arg];
							installDirFromUserPath = folders.getInstallDirFromUserPath(userDir, "client");
							String classPath = System.getProperty("java.class.path", ".");
							// The class path is searched case-insensitively for the jar name; if
							// it is missing, the program ends with status 1.
							if (classPath.toLowerCase().indexOf("server-api.jar") == -1) {
								JOptionPane.showMessageDialog(null,
										"Server-api.jar" + " should be included in CLASSPATH !", res.getString("msgError"),
										JOptionPane.ERROR_MESSAGE);
								System.exit(1);
							}
						}

					}

				}
			}

			if (installDirFromUserPath != null || absHomeDir != null)
				folders.initFolderSettings(installDirFromUserPath, absHomeDir, userDir);

			ExceptionHandler.setWorkingMode(work);
			ExceptionHandler.setLogFileName(folders.getUserLogFolder(), "OffLineErrorLog");

			splashScreen = new StartScreen();

			new ABSSettings();

			prop = new PropertiesChecked(splashScreen);
			// A missing file or an unreadable value goes to the general catch, which shows a
			// dialog and exits.
			prop.load(new FileInputStream(getPropertyFileName()));

			// Station number
			String sStationNr = prop.getProperty(stationNumberKey, true);
			stationNumber = sStationNr;

			// ID code lengths
			sIDCodeLengths = prop.getProperty(idCodeLengthsKey, true);

			// Integer.valueOf throws NumberFormatException for text that is not a number, which
			// also ends in the general catch.
			scanMsgTime = Integer.valueOf(prop.getProperty(scanMsgTimeKey, true));

			writeInfoInLogFile();
			// The result is null when no COM entry has a value.
			Workstation w = fillWorkstation();
			new OffLineMain(stationNumber, sIDCodeLengths, scanMsgTime, w);

			// The splash screen is hidden only after the frame has been built.
			splashScreen.setVisible(false);
		} catch (InvalidVersionException e) {

			// Version and jar failures end the program with status 0 and no dialog from main.
			System.exit(0);
		} catch (JarNotFoundException e) {

			System.exit(0);
		} catch (Exception e) {

			ExceptionHandler.handleWithDialog(e, res.getString("Aplication_fail_to"));
			System.exit(0);
		} finally {

			// System.exit does not return, so this cursor reset only takes effect on the
			// successful path.
			if (splashScreen != null)
				splashScreen.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

    /**
     * Each COM entry is a comma-separated list: device type, baud rate, parity, data bits, stop
     * bits, end char 1, end char 2.
     */
    private static Workstation fillWorkstation() {
        Workstation w = null;
        ArrayList<ComportConfiguration> comportConfList = null;
        w = new Workstation();
        w.setCode(String.valueOf(stationNumber));

        // read the serial device settings of COM1..COM999
        String sCOMValue = "";
        String sCOMKey = "";
        int idx = 0;
        int i = 1;

        comportConfList = new ArrayList<ComportConfiguration>();
        // The first key is read before the loop, and each later key is read at the end of a pass.
        sCOMValue = prop.getProperty(comportNumberKey + "1", false);
        // All 999 keys are read even when there are gaps, and empty or missing entries are
        // skipped.
        while (i <= 999) {
            if (sCOMValue != null && !"".equals(sCOMValue)) {
                ComportConfiguration cc = new ComportConfiguration();
                cc.setComport(i);

                SerialDevice sd = new SerialDevice();
                // deviceType
                idx = sCOMValue.indexOf(",");
                // An empty field, as in ",9600,...", gives idx 0, so the setter is skipped, and
                // only the comma is removed.
                if (idx > 0 && !"".contentEquals(sCOMValue.substring(0, idx))) {
                    sd.setDevicetype(sCOMValue.substring(0, idx));
                }
                // replaceFirst treats the field and its comma as a regular expression; when no
                // comma is left, idx is -1, the prefix is "", and the text stays unchanged.
                sCOMValue = sCOMValue.replaceFirst(sCOMValue.substring(0, idx + 1), "");
                // baudrate
                idx = sCOMValue.indexOf(",");
                if (idx > 0 && !"".equals(sCOMValue.substring(0, idx))) {
                    // Tracing "X,9600,N,8,1,13,10": the device type is X, then the fields are
                    // 9600, N, 8, 1 and 13, and the final "10" becomes endchar2.
                    sd.setBaudrate(Integer.valueOf(sCOMValue.substring(0, idx)));

                }
                sCOMValue = sCOMValue.replaceFirst(sCOMValue.substring(0, idx + 1), "");
                // parity
                idx = sCOMValue.indexOf(",");
                if (idx > 0 && !"".equals(sCOMValue.substring(0, idx))) {
                    sd.setParity(sCOMValue.substring(0, idx));
                }
                sCOMValue = sCOMValue.replaceFirst(sCOMValue.substring(0, idx + 1), "");
                // databits
                idx = sCOMValue.indexOf(",");
                if (idx > 0 && !"".equals(sCOMValue.substring(0, idx))) {
                    sd.setDatabits(Integer.valueOf(sCOMValue.substring(0, idx)));
                }
                sCOMValue = sCOMValue.replaceFirst(sCOMValue.substring(0, idx + 1), "");
                // stopbits
                idx = sCOMValue.indexOf(",");
                if (idx > 0 && !"".equals(sCOMValue.substring(0, idx))) {
                    sd.setStopbits(Integer.valueOf(sCOMValue.substring(0, idx)));
                }
                sCOMValue = sCOMValue.replaceFirst(sCOMValue.substring(0, idx + 1), "");
                // endchar1
                idx = sCOMValue.indexOf(",");
                if (idx > 0 && !"".equals(sCOMValue.substring(0, idx))) {
                    sd.setEndchar1(Integer.valueOf(sCOMValue.substring(0, idx)));
                }
                sCOMValue = sCOMValue.replaceFirst(sCOMValue.substring(0, idx + 1), "");
                // endchar2
                if (!"".equals(sCOMValue)) {
                    // Whatever follows the last comma is endchar2, and a non-numeric value throws
                    // out of this method.
                    sd.setEndchar2(Integer.valueOf(sCOMValue));
                }

                cc.setSerialDevice(sd);
                comportConfList.add(cc);
            }
			i++;
			sCOMKey = comportNumberKey + i;
			sCOMValue = prop.getProperty(sCOMKey, false);
		}

		if (comportConfList != null && !comportConfList.isEmpty()) {
			w.setComportConfigurations(comportConfList);
		} else {
			// No configured port gives a null workstation instead of an empty one.
			w = null;
		}

        return w;
    }

	private static void writeInfoInLogFile() {
		ExceptionHandler.addToLog("");
		ExceptionHandler.addToLog("Start time     : " + ABSDateUtils.getDateTime());
		ExceptionHandler.addToLog("Station number : " + stationNumber);
		ExceptionHandler.addToLog(" ");

	}

	/**
	 * Checks that the resources module is present and matches the client version.
	 * 
	 * @throws Exception
	 */
	public static void checkVersionResourcesModule() throws Exception {
		String msgInvalid;
		String versionResources, versionClient, versionClient1, versionClient2;

		try {
			// This call checks that the resources module is on the class path; if not, a dialog is
			// shown and JarNotFoundException is thrown.
			Class.forName("obvatia.resources.Dummy");
			msgInvalid = "Invalid " + resourcesJar + " version.";
			versionResources = null;
			versionClient = null;
			versionClient1 = null;
			versionClient2 = null;
		} catch (Exception cl) {
			ExceptionHandler.handleWithDialog(cl, "Error loading module. Please copy the following Jar into Lib folder and include it into CLASSPATH:\n" + resourcesJar);
			throw new JarNotFoundException(cl);
		}

		try {
			Manifest mf;
			Object at;
			versionResources = Version.getInstance().getVersionPackage("obvatia.resources", true);
			try {
				// If the package version cannot be read, the forms entry in the manifest under
				// src/META-INF is used instead.
				versionClient = Version.getInstance().getVersionPackage("obvatia.forms", true);
			} catch (Throwable e) {
				mf = new Manifest();
				mf.read(new FileInputStream(
						"src" + File.separatorChar + "META-INF" + File.separatorChar + "Manifest.mf"));
				at = mf.getEntries().get("obvatia/forms/");
				versionClient = ((Attributes) at).getValue(Attributes.Name.SPECIFICATION_VERSION);
			}
			versionClient1 = versionClient;
			versionClient2 = "";
			// The version is split after the digits that follow the last dot: "1.2.34a5" gives
			// "1.2.34" and "a5".
			int index = versionClient.lastIndexOf(".") + 1;
			for (; index < versionClient.length() && Character.isDigit(versionClient.charAt(index)); index++)
				;
			if (index < versionClient.length()) {
				versionClient1 = versionClient.substring(0, index);
				versionClient2 = versionClient.substring(index);
			}
			// The resources version is compared only when the suffix is two characters ending in a
			// digit, so "1.2.34" with no suffix, or "ab", returns with no check.
			if (versionClient2 == null || versionClient2.length() != 2 || !Character.isDigit(versionClient2.charAt(1)))
				return;

			// The resources version must contain both parts, so for "1.2.34a5" it needs "1.2.34"
			// and "a5" somewhere in it.
			if (versionResources.indexOf(versionClient1) == -1 || versionResources.indexOf(versionClient2) == -1) {
				throw new InvalidVersionException("");
			}
			if (versionResources.indexOf(versionClient1) == -1)
				throw new InvalidVersionException("");
		} catch (Exception e) {
			// Every failure, including the version mismatch, shows the existing and required
			// versions and is then rethrown to the caller.
			new DlgError(
					(Frame) null, msgInvalid + "\nExisting :"
							+ ((versionResources != null) ? versionResources : "resources.jar version not defined.")
							+ "\nRequired resources for:" + versionClient);
			throw e;
		}
	}

	@Override
	public void processWindowEvent(WindowEvent e) {
		// The superclass handler is not called, so a closing request goes only to the scan form's
		// actionQuit, and other window event IDs are dropped.
		switch (e.getID()) {
		case WindowEvent.WINDOW_CLOSING:
			((OffLineScanForm) scanPane).actionQuit();
			break;
		}
	}

}
