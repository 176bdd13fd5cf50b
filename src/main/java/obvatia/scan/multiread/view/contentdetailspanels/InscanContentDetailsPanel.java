/*
 * Shows optional inscan controls chosen by two server settings: a date stepper when CHANGESCANDATE
 * is nonzero, and regular/rejects mode buttons when INSCANREJECTS is 1. The chosen date lives in
 * static state shared by all instances; the first panel sets it to today, later panels keep it,
 * and each change is published to MultiReadFixedParametersManager under INSCANDATE as a long.
 * Stepping is bounded to six days either side of the day the panel was built, and the weekday name
 * comes from Day records fetched from the server. Mode buttons switch nothing themselves; they
 * notify registered listeners with a SWITCH event string.
 */
package obvatia.scan.multiread.view.contentdetailspanels;

import java.awt.GridBagConstraints;
import obvatia.ABSClientUtils;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Day;
import obvatia.bl.scan.MultiReadScanBatch;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.multiread.MultiReadFixedParametersManager;
import obvatia.scan.multiread.configuration.ConfigurationFactory;
import obvatia.scan.multiread.exceptions.ExceptionHandlerFactory;
import obvatia.scan.multiread.view.events.ContentDetailsPanelEvent;
import obvatia.scan.multiread.view.listeners.ContentDetailsPanelListener;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Date;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

public class InscanContentDetailsPanel extends ABSGridBagPanel implements ContentDetailsPanel {

	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("MultiReadScan_Res");
	
	/**
	 * False until the first panel sets the date to today; while true, new panels keep the existing
	 * static date, and setting it false makes the next panel start from today again.
	 */
	private static boolean inscanDateSet;
	
	private JLabel lblInscanDate;
	private JLabel lblSpaceBetweenButtons;
	private JABSRedisplayField txtInscanDate;
	private JABSRedisplayField txtDay;
	private JButton btnEarlier;
	private JButton btnLater;
	/**
	 * Key under which the date is published as the string of ABSDateUtils.fromDateToLong.
	 */
	private static final String INSCANDATESTR = "INSCANDATE";
	/**
	 * Stepping bounds, rebuilt from today in each constructor as today minus and plus six days,
	 * which gives 13 selectable dates.
	 */
	private Date minDate;
	private Date maxDate;
	private List<Day> days;
	/**
	 * Read from the server once per instance during field initialization, before the constructor
	 * body runs; any nonzero value creates the date controls.
	 */
	private int systemSettingCHANGESCANDATE =  
			ProxyAppServer.getInstance().getIntegerSettingValue("CHANGESCANDATE");
	private List<ContentDetailsPanelListener> contentDetailsPanelListeners;
	private int screenType;
	
	private JLabel lblScanType;
	private JButton btnRegular;
	private JButton btnRejects;
	
	public static final String SWITCH_REJECT_MODE = "SWITCH_REJECT_MODE";
	public static final String SWITCH_REGULAR_INSCAN_MODE = "SWITCH_REGULAR_INSCAN_MODE";
	/**
	 * Must be exactly 1 to create the mode buttons, unlike the date setting, so a value of 2 for
	 * both enables dates but not mode buttons.
	 */
	private int systemSettingINSCANREJECTS = 
			ProxyAppServer.getInstance().getIntegerSettingValue("INSCANREJECTS");
	
	// static so the chosen date is kept between instances of this panel
	private static Date inscanDate;

	
	/**
	 * Order matters: components must exist before the date is shown, days must be loaded before
	 * the weekday lookup, and minDate and maxDate are set in setInscanDateToCurrentDate before
	 * enableButtons compares against them.
	 */
	public InscanContentDetailsPanel(DTODialogInfo dialogInfo, int screenType) {
		super(dialogInfo);
		contentDetailsPanelListeners = new ArrayList<>();
		this.screenType = screenType;
		initializeComponents();
		addComponents();
		initDays();
		setInscanDateToCurrentDate();		
		enableButtons();
	}
	
	/**
	 * Does nothing when date controls are off, since the buttons are then null. With bounds D-6
	 * and D+6, at D both are enabled; at D+6 the comparison gives 0, so Later is disabled.
	 */
	private void enableButtons() {
		if (systemSettingCHANGESCANDATE!=0) {
			btnLater.setEnabled(ABSDateUtils.compareSQLDates(inscanDate, maxDate)<0);
			btnEarlier.setEnabled(ABSDateUtils.compareSQLDates(inscanDate, minDate)>0);
		}
	}

	/**
	 * Only the first panel overwrites the static date, and a kept date is not moved into the new
	 * window; if it lies before minDate, Earlier is disabled and Later enabled, so stepping leads
	 * back toward the window.
	 */
	private void setInscanDateToCurrentDate() {
		Date currentDate = new Date(System.currentTimeMillis());
		if (!inscanDateSet) {
			setInscanDateToDate(currentDate);
			setInscanDateSet(true);
		}
		// Published even when date controls are hidden, so the parameter is always set.
		MultiReadFixedParametersManager.getInstance()
		.setParamter(INSCANDATESTR, String.valueOf(ABSDateUtils.fromDateToLong(inscanDate)));
		// also set minDate and maxDate
		minDate = ABSDateUtils.getDatePlusDays(currentDate, -6);
		maxDate = ABSDateUtils.getDatePlusDays(currentDate, 6);
		// setInscanDate writes to text fields that exist only under this setting.
		if (systemSettingCHANGESCANDATE!=0) {
			setInscanDate(inscanDate);
		}
	}

	/**
	 * Each group is built only under its own setting; otherwise its fields stay null, and each
	 * method touching them checks the same setting or relies on its callers doing so.
	 */
	private void initializeComponents() {
		if (systemSettingCHANGESCANDATE!=0) {
			lblInscanDate = new JLabel();
			lblInscanDate.setFont(lblInscanDate.getFont().deriveFont(Font.BOLD, 18f));
			lblInscanDate.setText(res.getString("lblInscanDate"));
			
			txtInscanDate = new JABSRedisplayField();
			txtInscanDate.setHorizontalAlignment(JTextField.CENTER);
			txtInscanDate.setFont(lblInscanDate.getFont());
			
			txtDay = new JABSRedisplayField();
			txtDay.setHorizontalAlignment(JTextField.CENTER);
			txtDay.setFont(lblInscanDate.getFont());
			
			btnEarlier = new JButton();
			btnEarlier.setFont(lblInscanDate.getFont());
			btnEarlier.setText(res.getString("btnEarlier_Text"));
			btnEarlier.setFocusPainted(false);
			btnEarlier.setRequestFocusEnabled(false);
			btnEarlier.addActionListener(ev -> actionEarlier());
			
			btnLater = new JButton();
			btnLater.setFont(lblInscanDate.getFont());
			btnLater.setText(res.getString("btnLater_Text"));
			btnLater.setFocusPainted(false);
			btnLater.setRequestFocusEnabled(false);
			btnLater.addActionListener(ev -> actionLater());
			
			lblSpaceBetweenButtons = new JLabel();
			lblSpaceBetweenButtons.setFont(lblInscanDate.getFont().deriveFont(Font.BOLD, 18f));
			lblSpaceBetweenButtons.setText("    ");
			
			
		}
		
		if (systemSettingINSCANREJECTS==1) {
			lblScanType = new JLabel();
			lblScanType.setFont(lblScanType.getFont().deriveFont(Font.BOLD, 18f));
			lblScanType.setText(res.getString("lblScanType"));
			
			btnRegular = new JButton();
			btnRegular.setFont(lblScanType.getFont());
			btnRegular.setText(res.getString("btnRegular"));
			btnRegular.setFocusPainted(false);
			btnRegular.setRequestFocusEnabled(false);
			btnRegular.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.gray, Color.gray));
			btnRegular.setBorderPainted(true);
			btnRegular.setContentAreaFilled(false);
			btnRegular.setMaximumSize(new Dimension(100, 50));
			btnRegular.setPreferredSize(new Dimension(100, 50));
			btnRegular.addActionListener(e -> actionRegularInscanMode());
			// Hover styling applies only while enabled, so the selected, disabled button keeps its
			// fill; leaving sets freshGrey, not the default panel color used when unselected.
			btnRegular.addMouseListener(new MouseAdapter() {
				   @Override
				   public void mouseEntered(MouseEvent evt) {
					   if (btnRegular.isEnabled()) {
						   btnRegular.setBackground(ABSStyleProperties.tableGridColor);
						   btnRegular.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.black, Color.black));
					   }
				   }
				   @Override
				   public void mouseExited(MouseEvent evt) {
					   if (btnRegular.isEnabled()) {
						   btnRegular.setBackground(ABSStyleProperties.freshGrey);
						   btnRegular.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.gray, Color.gray));  
					   }
				   }
				});
			
			btnRejects = new JButton();
			btnRejects.setFont(lblScanType.getFont());
			btnRejects.setText(res.getString("btnRejects"));
			btnRejects.setFocusPainted(false);
			btnRejects.setRequestFocusEnabled(false);
			btnRejects.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.gray, Color.gray));
			btnRejects.setBorderPainted(true);
			btnRejects.setContentAreaFilled(false);
			btnRejects.setMaximumSize(new Dimension(100, 50));
			btnRejects.setPreferredSize(new Dimension(100, 50));
			btnRejects.addActionListener(e -> actionRejectMode());
			btnRejects.addMouseListener(new MouseAdapter() {
				   @Override
				   public void mouseEntered(MouseEvent evt) {
					   if (btnRejects.isEnabled()) {
						   btnRejects.setBackground(ABSStyleProperties.tableRejectFromCustomerColor);
						   btnRejects.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.black, Color.black));
					   }
				   }
				   @Override
				   public void mouseExited(MouseEvent evt) {
					   if (btnRejects.isEnabled()) {
						   btnRejects.setBackground(ABSStyleProperties.freshGrey);
						   btnRejects.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.gray, Color.gray));  
					   }
				   }
				});
			
			// The current screen's button starts selected and disabled; a screenType matching
			// neither constant leaves both unselected and enabled.
			setRegularButtonSelected(screenType==MultiReadScanBatch.SCREEN_INSCAN);
			setRejectsButtonSelected(screenType==MultiReadScanBatch.SCREEN_REJECT_SCAN);
		}

	}
	
	private void actionRegularInscanMode(){
		notifyContentDetailPanelListeners(new ContentDetailsPanelEvent(SWITCH_REGULAR_INSCAN_MODE));
	}
	
	private void actionRejectMode(){
		notifyContentDetailPanelListeners(new ContentDetailsPanelEvent(SWITCH_REJECT_MODE));
	}
	
	
	/**
	 * Uses the same setting checks as initializeComponents, so no null component is placed.
	 */
	private void addComponents() {
		if (systemSettingCHANGESCANDATE!=0) {
			addComponent(lblInscanDate, 1, 1, 4, 1);
			addFilledComponent(btnEarlier, 2, 1, 2, 4, GridBagConstraints.BOTH);
			addFilledComponent(txtInscanDate, 2, 3, 2, 2, GridBagConstraints.HORIZONTAL);
			addFilledComponent(txtDay, 4, 3, 2, 2, GridBagConstraints.HORIZONTAL);
			addFilledComponent(btnLater, 2, 5, 2, 4, GridBagConstraints.BOTH);
			addFilledComponent(lblSpaceBetweenButtons, 2, 7, 2, 4, GridBagConstraints.BOTH);
		}

		if (systemSettingINSCANREJECTS==1) {
			addComponent(lblScanType, 1, 9, 4, 1);
			addFilledComponent(btnRegular, 2, 10, 2, 4, GridBagConstraints.BOTH);
			addFilledComponent(btnRejects, 2, 12, 2, 4, GridBagConstraints.BOTH);
		}

	}

	/**
	 * Moves the shared date back one day, republishes it and refreshes both fields and buttons.
	 * From D-5 one press gives D-6; the comparison with minDate is then 0, so Earlier turns off.
	 */
	private void actionEarlier() {
		// the actionEarlier method is not executed if minDate has already been reached
		setInscanDateToDate(ABSDateUtils.getDatePlusDays(inscanDate, -1));
		MultiReadFixedParametersManager.getInstance()
			.setParamter(INSCANDATESTR, String.valueOf(ABSDateUtils.fromDateToLong(inscanDate)));
		DateFormat df = ABSClientUtils.getDefaultDateFormat();
		txtInscanDate.setText(df.format(inscanDate));
		// getABSDayOfWeek is treated as 1-based, so 1 maps to index 0 of days. This needs days to
		// hold at least seven entries in that order. As in setInscanDate, an empty days list (failed
		// fetch) or a missing description shows blank text.
		Day day = days.isEmpty() ? null : days.get(ABSDateUtils.getABSDayOfWeek(inscanDate)-1);
		txtDay.setText(day!=null && day.getDescription(ConfigurationFactory.getConfigurationManager().getCurrentLanguage())!=null
				? day.getDescription(ConfigurationFactory.getConfigurationManager().getCurrentLanguage()).getDescription() : "");
		btnEarlier.setEnabled(ABSDateUtils.compareSQLDates(inscanDate, minDate)>0);
		btnLater.setEnabled(ABSDateUtils.compareSQLDates(inscanDate, maxDate)<0);
	}

	/**
	 * Mirror of actionEarlier, one day forward; refreshing through enableButtons() has the same
	 * effect, since this button only exists when date controls are on.
	 */
	private void actionLater() {
		// the actionLater method is not executed if maxDate has already been reached
		setInscanDateToDate(ABSDateUtils.getDatePlusDays(inscanDate, 1));
		MultiReadFixedParametersManager.getInstance()
		.setParamter(INSCANDATESTR, String.valueOf(ABSDateUtils.fromDateToLong(inscanDate)));
		DateFormat df = ABSClientUtils.getDefaultDateFormat();
		txtInscanDate.setText(df.format(inscanDate));
		Day day = days.isEmpty() ? null : days.get(ABSDateUtils.getABSDayOfWeek(inscanDate)-1);
		txtDay.setText(day!=null && day.getDescription(ConfigurationFactory.getConfigurationManager().getCurrentLanguage())!=null
				? day.getDescription(ConfigurationFactory.getConfigurationManager().getCurrentLanguage()).getDescription() : "");
		enableButtons();
	}
	
	/**
	 * days starts empty, so after a ServerArchipelException is handed to the exception handler,
	 * lookups yield blank text instead of failing.
	 */
	private void initDays() {
		days = new ArrayList<>();
		try {
			days = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).
			genericGetAll(null, Day.class);
		} catch (ServerArchipelException e) {
			ExceptionHandlerFactory.getFactory().handle(e);
		}
	}

	/**
	 * Callers must have date controls on, days loaded and minDate and maxDate set before calling
	 * this.
	 */
	private void setInscanDate(Date inscandate) {
		DateFormat df = ABSClientUtils.getDefaultDateFormat();
		txtInscanDate.setText(df.format(inscandate));
		Day day = days.isEmpty() ? null : days.get(ABSDateUtils.getABSDayOfWeek(inscandate)-1);
		if (day!=null && day.getDescription(ConfigurationFactory.getConfigurationManager().getCurrentLanguage())!=null) {
			txtDay.setText(day.getDescription(ConfigurationFactory.getConfigurationManager().getCurrentLanguage()).getDescription());
		} else {
			// if the day has no description
			txtDay.setText("");
		}
		btnEarlier.setEnabled(ABSDateUtils.compareSQLDates(inscandate, minDate)>0);
		btnLater.setEnabled(ABSDateUtils.compareSQLDates(inscandate, maxDate)<0);
	}
	
	/**
	 * Enables or disables the button that switches to the other inscan mode
	 */
	public void enableButtons(boolean enable) {
		// Without mode buttons both are null, hence the early return; a screenType matching
		// neither constant changes nothing, and the current mode's button stays disabled.
		if (systemSettingINSCANREJECTS!=1) {
			return;
		}
		if (screenType==MultiReadScanBatch.SCREEN_INSCAN) {
			btnRejects.setEnabled(enable);
		}
		if (screenType==MultiReadScanBatch.SCREEN_REJECT_SCAN) {
			btnRegular.setEnabled(enable);
		}
	}
	
	/**
	 * Selected gives a green fill, white text and a disabled button, so the active mode cannot be
	 * chosen again; otherwise the background is copied from a new JPanel, the look-and-feel's
	 * default panel color. Needs INSCANREJECTS to be 1, as the button exists only then.
	 */
	public void setRegularButtonSelected(boolean selected) {
		btnRegular.setOpaque(true);
		if (selected) {
			btnRegular.setBackground(ABSStyleProperties.NEW_GREEN_COLOR);
			btnRegular.setForeground(Color.white);
		} else {
			JPanel line1 = new JPanel(new BorderLayout());
			btnRegular.setBackground(line1.getBackground());
			btnRegular.setForeground(Color.black);
		}
		btnRegular.setEnabled(!selected);
	}
	
	/**
	 * Same scheme as setRegularButtonSelected, with a red fill for reject mode.
	 */
	public void setRejectsButtonSelected(boolean selected) {
		btnRejects.setOpaque(true);
		if (selected) {
			btnRejects.setBackground(ABSStyleProperties.NEW_RED_COLOR);
			btnRejects.setForeground(Color.white);
		} else {
			JPanel line1 = new JPanel(new BorderLayout());
			btnRejects.setBackground(line1.getBackground());
			btnRejects.setForeground(Color.black);
		}
		btnRejects.setEnabled(!selected);
	}
	
	
	@Override
	public void addContentDetailPanelListener(ContentDetailsPanelListener listener) {
		contentDetailsPanelListeners.add(listener);		
	}

	@Override
	public void removeContentDetailPanelListener(ContentDetailsPanelListener listener) {
		contentDetailsPanelListeners.remove(listener);	
	}

	@Override
	public void notifyContentDetailPanelListeners(ContentDetailsPanelEvent ev) {
		// Iterates over a copy so a listener may add or remove listeners during notification
		// without a ConcurrentModificationException.
		List<ContentDetailsPanelListener> copyList = new ArrayList<>(contentDetailsPanelListeners);
		copyList.forEach(listener->listener.contentDetailsPanelEventOccurred(ev));
	}

	public static boolean isInscanDateSet() {
		return inscanDateSet;
	}

	public static void setInscanDateSet(boolean inscanDateSet) {
		InscanContentDetailsPanel.inscanDateSet = inscanDateSet;
	}

	public static Date getInscanDate() {
		return inscanDate;
	}

	/**
	 * Only assigns the shared field; it neither republishes INSCANDATE nor refreshes any open
	 * panel.
	 */
	public static void setInscanDateToDate(Date date) {
		inscanDate = date;
	}
	
}
