/*
 * Lets the user step a date one day at a time with left and right arrow buttons around a date
 * field, with the weekday shown underneath. selectedDate stays null until setDate or
 * setDefaultDate is called, so one of them must run before the arrows are used. Each arrow click
 * moves the date through setNextOrPreviousDate, then refreshes both fields and the arrow states.
 * The arrows only reach a window around the date taken at construction, one day either side unless
 * setDateRange changes it. That window is only checked again on the next setDate or click.
 */
package obvatia.forms.ts.components;

import obvatia.ABSClientUtils;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.JABSPanel;
import obvatia.forms.ts.TSUtils;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.sql.Date;
import java.time.LocalDate;

import javax.swing.JPanel;

/**
 * Panel for selecting a date for TS Client
 * */
public class DateTSPanel extends JABSPanel
{
	private JABSRedisplayField txtDeliveryDate;
	private JABSRedisplayDate dfDayOfWeek;	
	private JABSButton btnDecreaseDate;
	private JABSButton btnIncreaseDate;
	/**
	 * Taken once in initialize as the day the panel was built; it does not move forward if the
	 * panel stays open past midnight.
	 */
	private Date currentDate;
	protected Date selectedDate;
	private int daysInThePast;
	private int daysInTheFuture;
	
	public DateTSPanel(DTODialogInfo dialogInfo)
	{
		super(dialogInfo, new BorderLayout());
		initialize();
		addComponents();
	}

	private void initialize()
	{
		currentDate = Date.valueOf(LocalDate.now());
		txtDeliveryDate = new JABSRedisplayField();
		txtDeliveryDate.setPreferredSize(new Dimension(200, 60));
		txtDeliveryDate.setFont(TSUtils.FIELD_PREFERRED_FONT);
		dfDayOfWeek = new JABSRedisplayDate();
		dfDayOfWeek.setPreferredSize(new Dimension(200, 60));
		dfDayOfWeek.setFont(TSUtils.FIELD_PREFERRED_FONT);
		btnIncreaseDate = TSUtils.getStandardTSClientButton("", ABSIconProvider.getInstance().getImageIcon(TSUtils.INCREASE_ICON_PATH));
		// The right arrow moves forward one day, the left arrow one day back.
		btnIncreaseDate.addActionListener(l -> actionChangeDate(1));		
		btnDecreaseDate = TSUtils.getStandardTSClientButton("", ABSIconProvider.getInstance().getImageIcon(TSUtils.DECREASE_ICON_PATH));
		btnDecreaseDate.addActionListener(l -> actionChangeDate(-1));
		// With the default window of 1 and 1, built on day D, the arrows reach D-1 through D+1.
		daysInThePast = 1;
		daysInTheFuture = 1;
	}
	
	private void addComponents()
	{
		// Zero gaps keep the arrows flush against the date field.
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		panel.add(btnDecreaseDate);
		panel.add(txtDeliveryDate);
		panel.add(btnIncreaseDate);
		add(panel, BorderLayout.NORTH);
		add(dfDayOfWeek, BorderLayout.SOUTH);
	}

	private void actionChangeDate(int dayNo)
	{
		setNextOrPreviousDate(dayNo);
		txtDeliveryDate.setText(ABSClientUtils.getDefaultDateFormat().format(selectedDate));
		dfDayOfWeek.setDate(selectedDate);
		enableButtons();
	}

	/**
	 * Subclasses can override how a step moves selectedDate; actionChangeDate refreshes the
	 * display after it either way.
	 */
	protected void setNextOrPreviousDate(int dayNo)
	{
		selectedDate = ABSDateUtils.getDatePlusDays(selectedDate, dayNo);
	}

	/**
	 * Enables the arrows only while the selected date stays inside the allowed range around today
	 */
	private void enableButtons()
	{
		// For example, with the window 1/1 and today D: selected D enables both arrows, and
		// selected D-1 disables back (D-1 is not after D-1). A date set to D-5 disables back but
		// still enables forward.
		btnDecreaseDate.setEnabled(ABSDateUtils.compareSQLDates(selectedDate, ABSDateUtils.getDatePlusDays(currentDate, -daysInThePast)) > 0);
		btnIncreaseDate.setEnabled(ABSDateUtils.compareSQLDates(selectedDate, ABSDateUtils.getDatePlusDays(currentDate, daysInTheFuture)) < 0);
	}

	public void setDateRange(int daysInThePast, int daysInTheFuture)
	{
		// Button states are not recomputed here, so call this before setDate or setDefaultDate.
		this.daysInThePast = daysInThePast;
		this.daysInTheFuture = daysInTheFuture;
	}
	
	public Date getSelectedDate()
	{
		return selectedDate;
	}
	
	public void setDefaultDate()
	{
		setDate(currentDate);
	}

	public void setDate(Date date)
	{
		selectedDate = date;
		txtDeliveryDate.setText(ABSClientUtils.getDefaultDateFormat().format(selectedDate));
		dfDayOfWeek.setDate(selectedDate);
		enableButtons();
	}

	public void actionDestroy()
	{
		// The null checks make a second call do nothing.
		if(btnDecreaseDate != null)
		{
			btnDecreaseDate.actionDestroy();
			btnDecreaseDate =null;
		}
		if(btnIncreaseDate != null)
		{
			btnIncreaseDate.actionDestroy();
			btnIncreaseDate = null;
		}
	}
}
