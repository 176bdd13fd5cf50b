/*
 * Builds a one-row status bar of labels laid out with GridBagLayout and offers methods that
 * rewrite their texts: business unit and location, user name, a line counter, the date with week
 * number, an optional new-contacts counter and an optional heap-usage percentage. The constructor
 * runs jbInit to create and place the fixed labels, then prepares the number format and the two
 * memory warning thresholds that updateMemoryUsage reads. The contacts and memory labels are
 * created at once but only appear when addCounterContacts or addMemoryUsageLabel places them in
 * their reserved grid columns. Texts come from the MainFrame_Res bundle, which reloadResourceFile
 * replaces.
 */
package obvatia.swing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.forms.JABSPanel;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.UIManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ABSStatusBar extends JABSPanel
{
	private static final Logger logger = LogManager.getLogger();
	private static final String THAI = "TH";
    /**
     * Source of every localized label text; reloadResourceFile replaces it.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("MainFrame_Res");
	JLabel checkPro;
    JLabel abs;
	JLabel jdate;
	JLabel count;
	JLabel countContacts;
	JLabel memoryUsageLbl;
	JLabel userName;
	String user;
	/**
	 * Last count shown by the counter label, kept so increment and decrement continue from it.
	 */
	int nrLines;

	transient MouseListener memUsageMouseListener;

	/**
	 * memMax is the JVM's maximum heap in bytes and memMaxMb the same truncated to whole
	 * megabytes; perc1 and perc2 are the orange and red thresholds in percent, set once in the
	 * constructor.
	 */
	long memMax;
	long memMaxMb;
	long perc2;
	long perc1;
	NumberFormat nfForMemUsage;
	/**
	 * Class-wide lock held while updateMemoryUsage writes the memory label's color, text and
	 * tooltip.
	 */
	public static final transient Object FLAG_SYNC = new Object();

	//Constructor
	public ABSStatusBar(DTODialogInfo dialogInfo, String user)
	{
		super(dialogInfo);
		this.user = user;

		// A failure while building the labels is only logged, so the panel is still created,
		// possibly without all of its labels set up.
		try
		{
			jbInit();
		} catch (Exception e)
		{
			logger.error("", e);
		}

		// Whole-number format in the default locale for the byte and megabyte figures in the
		// memory tooltip.
		nfForMemUsage = NumberFormat.getInstance();
		nfForMemUsage.setMinimumFractionDigits(0);
		nfForMemUsage.setMaximumFractionDigits(0);

		memMax = Runtime.getRuntime().maxMemory();
		memMaxMb = memMax/1024/1024;

		// Warning thresholds for the memory usage label depend on the maximum heap size
		perc2 = 50;
		perc1 = 25;
		// Larger heaps allow a higher share in use before warning: a 1024 MB maximum gives orange
		// from 80% and red from 90%, while 64 MB or less keeps the defaults of 25% and 50%.
		if (memMax > 512*1024*1024)
		{
			perc2 = 90;
			perc1 = 80;
		} else if (memMax > 256*1024*1024)
		{
			perc2 = 85;
			perc1 = 75;
		} else if (memMax > 128*1024*1024)
		{
			perc2 = 75;
			perc1 = 50;
		} else if (memMax > 64*1024*1024)
		{
			perc2 = 60;
			perc1 = 30;
		}
	}

	//Component initialization
	public void jbInit() throws Exception
	{
		checkPro = new JLabel();
		abs = new JLabel();
		count = new JLabel();
		countContacts = new JLabel();
		jdate = new JLabel();
		userName = new JLabel();
		memoryUsageLbl = new JLabel("", SwingConstants.CENTER);
		// Recomputes the memory figures whenever the pointer enters the label, so its tooltip
		// shows current values; addMemoryUsageLabel attaches it and removeMemoryUsageLabel
		// detaches it.
		memUsageMouseListener = new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent me) {
				updateMemoryUsage();
			}
		};
		//CheckPro
		checkPro.setOpaque(true);
		checkPro.setForeground(Color.black);
		checkPro.setBorder(null);
		checkPro.setPreferredSize(new Dimension(90, 21));
		// The business unit may supply a hex color for this label; without one it takes the panel
		// background.
		String statusBarColor = ABSSettings.getCurrentBusinessUnit().getStatusBarColor();
		if(statusBarColor!=null && !"".equals(statusBarColor)) {
			checkPro.setBackground(ABSStringUtils.getColorFromHexaValue(statusBarColor));
		} else {
			checkPro.setBackground(UIManager.getColor("Panel.background"));
		}
		//UserName
		userName.setBackground(UIManager.getColor("ScrollBar.foreground"));
		userName.setForeground(Color.black);
		userName.setText("  " + ProxyAppServer.getInstance().getSysUserProfile().getFullName());
		// When imported system settings are in use, the user label says so in bold italic red.
		if (ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).isDebugSystemSettingUsed()){
			userName.setText(userName.getText().concat(" - IMPORTED SYSTEM SETTINGS"));
			userName.setFont(new Font(ABSSettings.getABSFontName(), Font.BOLD | Font.ITALIC, 12));
			userName.setForeground(ABSStyleProperties.NEW_RED_COLOR);
		}
		userName.setPreferredSize(new Dimension(90, 21));
		//JDate
		jdate.setBackground(SystemColor.scrollbar);
		jdate.setForeground(Color.black);
		jdate.setPreferredSize(new Dimension(80, 21));
		// Uses checkPro and jdate, so it must run after both labels are created.
		refreshBUText();
		//ABS
		abs.setFont(new Font(ABSSettings.getABSFontName(), Font.BOLD | Font.ITALIC, 12));
		abs.setForeground(Color.black);
		abs.setBorder(null);
        abs.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Statusbar.png"));
		abs.setPreferredSize(new Dimension(40, 21));
		abs.setHorizontalAlignment(SwingConstants.CENTER);
        //count
		count.setBackground(UIManager.getColor("ScrollBar.foreground"));
		count.setForeground(Color.black);
		count.setBorder(null);
		count.setText("  ");
		count.setPreferredSize(new Dimension(110, 21));
		// countContacts
		countContacts.setBackground(UIManager.getColor("ScrollBar.foreground"));
		countContacts.setForeground(Color.black);
		countContacts.setBorder(null);
		countContacts.setText("  ");
		countContacts.setPreferredSize(new Dimension(50, 21));
		// memoryUsageLbl
		memoryUsageLbl.setBackground(UIManager.getColor("ScrollBar.foreground"));
		memoryUsageLbl.setForeground(Color.black);
		memoryUsageLbl.setBorder(null);
		memoryUsageLbl.setText(" ");
		memoryUsageLbl.setPreferredSize(new Dimension(30, 21));
		// Columns from left to right: checkPro 0, userName 1, count 2, jdate 4, abs 6. Only
		// checkPro and userName have a horizontal weight of 1.0, so they split any extra width
		// while the others keep their own size plus 50 pixels of internal padding.
		this.setLayout(new GridBagLayout());
		this.setMaximumSize(new Dimension(800, 34));

		//checkPro
		this.add(checkPro, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 50, 0));
		//userName
		this.add(userName, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 50, 0));
		//count
		this.add(count, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 50, 0));
		//jdate
		this.add(jdate, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 50, 0));
		
		// Grid columns 3 and 5 are left empty for the optional contacts and memory labels, which
		// are added later. A gridwidth of REMAINDER makes abs the last cell in its row.
		this.add(abs, new GridBagConstraints(6, 0, GridBagConstraints.REMAINDER, 1, 0.0, 0.0
				, GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 50, 0));
	}

	/**
	 * Rebuilds the location text, its background color and the date text from the current
	 * settings. A plant department takes precedence over the workspot: business unit "Sales" with
	 * department "Packing" shows "  Sales - Packing"; with no department a non-empty workspot is
	 * appended instead.
	 */
	public void refreshBUText()
	{
		String workspot = ABSSettings.getCurrentWorkspot();
		String text = ABSSettings.getCurrentBusinessUnit().getDescription();
		if (ABSSettings.getCurrentPlantDepartment() != null){
			text = text + " - " + ABSSettings.getCurrentPlantDepartment().getDescription();
			checkPro.setText("  " + text);
		} else{
			if (workspot != null && !"".equals(workspot))
				checkPro.setText("  " + text + " - " + workspot);
			else
				checkPro.setText("  " + text);
		}
		String statusBarColor = ABSSettings.getCurrentBusinessUnit().getStatusBarColor();
		if(statusBarColor!=null && !"".equals(statusBarColor)) {
			checkPro.setBackground(ABSStringUtils.getColorFromHexaValue(statusBarColor));
		} else {
			checkPro.setBackground(UIManager.getColor("Panel.background"));
		}
		// Locale language codes are lowercase, such as "th", so the THAI constant is matched
		// ignoring case.
		DateFormat df = null;
		// Only Thai uses the ENGLISH locale for the date
		if(THAI.equalsIgnoreCase(Locale.getDefault().getLanguage())) {
			df = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.ENGLISH);
		} else {
			df = DateFormat.getDateInstance();
		}
		Calendar cd = ABSCalendar.getInstance();
		// Appends the bundle's week word and the week number taken from the ABSCalendar instance
		// to the formatted date.
		jdate.setText(" " + df.format(cd.getTime()) + " "+res.getString("jdate_Text")+" " + cd.get(Calendar.WEEK_OF_YEAR));
	}
	
	public void displayCounterLines(int nrLines) {
		this.nrLines = nrLines;
		count.setText("  "+res.getString("count_Text")+" " + nrLines);
	}

	public void displayCounterLines(int nrLines, int totalNrLines) {
		displayCounterLines(nrLines, totalNrLines, false);
	}
	
	/**
	 * With counts 25 and 100 the label ends in "25 / 100"; with displayMore the total is replaced
	 * by the bundle's more text, in parentheses and followed by an ellipsis.
	 */
	public void displayCounterLines(int nrLines, int totalNrLines, boolean displayMore){
		this.nrLines = nrLines;
		count.setText("  "+res.getString("count_Text")+" " + nrLines + (displayMore?(" ("+res.getString("lblCounterMore")+"...)"):(" / " + totalNrLines)));
	}

	public void resetCounterLines()
	{
		// Only the text is cleared; nrLines keeps its value for a later increment or decrement.
		count.setText("  ");
	}

	public void incrementCounterLines() 
	{
		this.nrLines++;
		count.setText("  "+res.getString("count_Text")+" " + nrLines);
	}

	public void decrementCounterLines() 
	{
		this.nrLines--;
		count.setText("  "+res.getString("count_Text")+" " + nrLines);
	}

	@SuppressWarnings("deprecation")
	public void reloadResourceFile() 
	{
		// Re-reads the bundle and rebuilds the number format so both follow a changed default
		// locale; of the label texts, only the memory tooltip is rebuilt here.
		res = ABSResourceBundle.getBundle("MainFrame_Res");
		nfForMemUsage = null;
		nfForMemUsage = NumberFormat.getInstance();
		nfForMemUsage.setMinimumFractionDigits(0);
		nfForMemUsage.setMaximumFractionDigits(0);
		updateMemoryUsage();
		this.repaint();
	}

	public void addCounterContacts(int contactsFollowUpByMeNew) {
		// Places the contacts label in its reserved column 3 and sets its text from the given
		// count.
		this.add(countContacts, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 50, 0));
		countContacts.setText("  " + res.getString("lblContacts") + " " + contactsFollowUpByMeNew);
	}

	public void addMemoryUsageLabel() {
		// Column 5 uses only 10 pixels of internal padding; validate lays out the newly added
		// label.
		memoryUsageLbl.addMouseListener(memUsageMouseListener);
		
		add(memoryUsageLbl, new GridBagConstraints(5, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 10, 0));
		updateMemoryUsage();
		validate();
	}
	
	public void removeMemoryUsageLabel() {		
		memoryUsageLbl.removeMouseListener(memUsageMouseListener);
		remove(memoryUsageLbl);

		validate();
	}

	public void updateMemoryUsage() {
		// Leaves the label untouched when the setting to show memory usage is off.
		if (!ABSSettings.isShowMemoryUsage()) return;
		
		long memTotal = Runtime.getRuntime().totalMemory();
		long memTotalMb = memTotal/1024/1024;

		long memFree = Runtime.getRuntime().freeMemory();
		long memFreeMb = memFree/1024/1024;

		// Used memory is measured within the heap currently allocated, but the percentage is taken
		// against the maximum heap: 300 MB used of a 1024 MB maximum is 29.3% before
		// ABSNumberUtils.roundUp.
		long memUsed = memTotal - memFree;
		long memUsedMb = memUsed/1024/1024;

		long perc = ABSNumberUtils.roundUp((double)(100*memUsed)/(double)memMax);

		// Green below perc1, orange from perc1, red from perc2; with thresholds 80 and 90, a
		// reading of 85% is orange.
		Color color = ABSStyleProperties.NEW_GREEN_COLOR;
		if (perc >= perc2){
			color = ABSStyleProperties.NEW_RED_COLOR;
		}
		else if (perc >= perc1){
			color = Color.ORANGE;
		}

		// The workstation part of the tooltip stays empty unless a workstation with a code is
		// configured.
		String workstationStr = "";
		Workstation w = ABSSettings.getWorkstationSettings();
		if (w != null && w.getCode() != null) {
			workstationStr = w.getCode() + " " + w.getDescription();
		}

		String tooltipText =
			"<HTML>"
			+ "<head>"
			+ "  <title> </title>"
			+ "  <style type=\"text/css\">"
			+ "    td {"
			+ "       font-size : 10pt;"
			+ "      font-family : " + ABSSettings.getABSFontName()
			+ ";    }"
			+ "  </style>"
			+ "</head>"
			+ "<body>"
			+ "     <table border=\"0\" width=\"100%\" cellpadding=\"2\" cellspacing=\"0\">"
			+ "    <tr>"
			+ "      <td align=\"center\">" + res.getString("absMemUsageTitle") + "      </td>"
			+ "    </tr>"
			+ "    <tr>"
			+ "      <td>" + res.getString("absMemUsageWorkstation") + " " + workstationStr + " </td>"
			+ "    </tr>"
			+ "    <tr>"
			+ "       <td>"
			+ "         <table border=\"0\" width=\"100%\" cellpadding=\"3\" cellspacing=\"0\">"
			+ "           <tr>"
			+ "             <td align=\"left\">" + res.getString("absMemUsageUsed") + "</td>"
			+ "             <td/>"
			+ "             <td align=\"right\">" + nfForMemUsage.format(memUsed) + "</td>"
			+ "             <td/>"
			+ "             <td align=\"right\">(~" + nfForMemUsage.format(memUsedMb) + " MB)</td>"
			+ "           </tr>"
			+ "           <tr>"
			+ "             <td align=\"left\">" + res.getString("absMemUsageFree") + "</td>"
			+ "             <td/>"
			+ "             <td align=\"right\">" + nfForMemUsage.format(memFree) + "</td>"
			+ "             <td/>"
			+ "             <td align=\"right\">(~" + nfForMemUsage.format(memFreeMb) + " MB)</td>"
			+ "           </tr>"
			+ "           <tr>"
			+ "             <td align=\"left\">" + res.getString("absMemUsageTotal") + "</td>"
			+ "             <td/>"
			+ "             <td align=\"right\">" + nfForMemUsage.format(memTotal) + "</td>"
			+ "             <td/>"
			+ "             <td align=\"right\">(~" + nfForMemUsage.format(memTotalMb) + " MB)</td>"
			+ "           </tr>"
			+ "           <tr>"
			+ "             <td align=\"left\">" + res.getString("absMemUsageMax") + "</td>"
			+ "             <td/>"
			+ "             <td align=\"right\">" + nfForMemUsage.format(memMax) + "</td>"
			+ "             <td/>"
			+ "             <td align=\"right\">(~" + nfForMemUsage.format(memMaxMb) + " MB)</td>"
			+ "           </tr>"
			+ "         </table>"
			+ "       </td>"
			+ "    </tr>"
			+ "  </table>"
			+ "</body>"
			+ "</html>";

		// The color, text and tooltip are written together under FLAG_SYNC, so other code holding
		// the same lock sees them change as one step.
		synchronized(FLAG_SYNC){
			memoryUsageLbl.setForeground(color);
			memoryUsageLbl.setText(perc + "%");
			memoryUsageLbl.setToolTipText(tooltipText);
		}
	}
	
	/**
	 * Refreshes the label showing the users their new contacts quantity
	 * @param contactsFollowUpByMeNew
	 */
	public void refreshCounterContacts(int contactsFollowUpByMeNew) {
		countContacts.setText("  " + res.getString("lblContacts") + " " + contactsFollowUpByMeNew);
	}

	/**
	 * Starts the "blinking" animation for the contacts count label.
	 */
	public void startBlinkingAnimation() {
		// The label is made opaque so its background color is painted, and its colors are captured
		// before switching to white on blue so the blinker can restore them.
		countContacts.setOpaque(true);
		countContacts.setHorizontalAlignment(SwingConstants.CENTER);

		Color originalBg = countContacts.getBackground();
		Color originalFg = countContacts.getForeground();

		// Each call starts its own timer, firing every 500 ms.
		Timer blinkTimer = new Timer(500, new ContactBlinker(countContacts, originalBg, originalFg));
		countContacts.setBackground(Color.BLUE);
		countContacts.setForeground(Color.WHITE);
		blinkTimer.start();
	}

	/**
	 * A helper class to manage the blinking animation.
	 */
	private static class ContactBlinker implements ActionListener {
		/**
		 * Ticks 1 to 20 alternate between white on blue and the captured colors, starting with
		 * blue, so the label stays blue for the first second; tick 21, about 10.5 seconds after
		 * start, restores the original colors and stops the timer that fired it.
		 */
		private static final int MAX_BLINKS = 20;
		private boolean isBlueBackground = true;
		private int blinkCount;

		private final JLabel countContacts;
		private final Color originalBackground;
		private final Color originalForeground;

		ContactBlinker(JLabel countContacts, Color originalBg, Color originalFg) {
			this.countContacts = countContacts;
			this.originalBackground = originalBg;
			this.originalForeground = originalFg;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			if (blinkCount < MAX_BLINKS) {
				if (isBlueBackground) {
					countContacts.setBackground(Color.BLUE);
					countContacts.setForeground(Color.WHITE);
				} else {
					countContacts.setBackground(originalBackground);
					countContacts.setForeground(originalForeground);
				}
				isBlueBackground = !isBlueBackground;
				blinkCount++;
			} else {
				// Stop the animation and set the label to its final state
				countContacts.setBackground(originalBackground);
				countContacts.setForeground(originalForeground);

				// The timer is taken from the event because the blinker holds no reference to it.
				Timer timer = (Timer) e.getSource();
				timer.stop();
			}
		}
	}

	/**
	 * refresh userName label name
	 * @param fullName
	 */
	public void refreshUserText(String fullName) {
		// Unlike jbInit, a failing check for imported system settings is passed to
		// ExceptionHandler and treated as not in use; when the settings are in use, the suffix is
		// appended and the background set to red.
		userName.setText("  " + fullName);
		boolean isDebugSystemSetting = false;
		try {
			isDebugSystemSetting = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).isDebugSystemSettingUsed();
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
		if (isDebugSystemSetting){
			userName.setText(userName.getText().concat(" - IMPORTED SYSTEM SETTINGS"));
			userName.setBackground(ABSStringUtils.getColorFromHexaValue(String.valueOf("#FF0000")));
		}
	}

}
