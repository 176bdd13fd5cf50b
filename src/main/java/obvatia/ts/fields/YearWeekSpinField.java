/*
 * Provides a spinner that steps a date one week at a time and shows it as a year text and a
 * two-digit week text. The model holds a java.util.Date; the getters derive year and week from it
 * through ABSDateUtils, and setSelectedYearWeek turns a year and week back into a date for the
 * model.
 */
package obvatia.ts.fields;

import obvatia.ABSClientUtils;
import obvatia.ts.SpinFieldTS;
import obvatia.ts.TSSettings;
import obvatia.ts.TextFieldTS;
import obvatia.util.ABSDateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerModel;
import javax.swing.SwingConstants;

/**
 * This class offers a way of editing weeks in their context of year-week aggregate
 */
@SuppressWarnings("serial")
public class YearWeekSpinField extends SpinFieldTS {

	/**
	 * The "ww" pattern gives a two-digit week, e.g. week 5 as "05"; displayValue passes it to
	 * ABSClientUtils before each format.
	 */
	private SimpleDateFormat sdfW = new SimpleDateFormat("ww");
	private TextFieldTS tsYear;
	private TextFieldTS tsWeek;
	
	public YearWeekSpinField(){
		super(false);
	}
	
	public int getSelectedYear() {
		// The year comes from ABSDateUtils.getYearNumberOfWeek rather than the plain calendar
		// year, matching the year that displayValue shows.
		return  ABSDateUtils.getYearNumberOfWeek((Date)model.getValue());
	}

	public int getSelectedWeek() {
		return  ABSDateUtils.getWeekNumber((Date)model.getValue());
	}

	public void setSelectedYearWeek(int year, int week) {
		model.setValue(ABSDateUtils.getDateFromYearWeekDay(year, week, 2));
	}

	protected SpinnerModel createModel() {
		// Starts at the current date with no lower or upper bound, and each step adds or removes
		// one WEEK_OF_YEAR.
		return new SpinnerDateModel(new Date(), null, null, Calendar.WEEK_OF_YEAR);
	}

	protected JComponent createRenderer() {
		tsYear = new TextFieldTS();
		tsYear.setMinimumSize(TSSettings.MIN_BUTTON_SIZE);
		tsYear.setPreferredSize(TSSettings.MIN_BUTTON_SIZE);
		tsYear.setMaximumSize(TSSettings.MIN_BUTTON_SIZE);
		tsYear.setHorizontalAlignment(SwingConstants.CENTER);
		// Both texts are read-only, so the value changes only through the spinner.
		tsYear.setEditable(false);
		tsWeek = new TextFieldTS();
		tsWeek.setMinimumSize(TSSettings.MIN_BUTTON_SIZE);
		tsWeek.setPreferredSize(TSSettings.MIN_BUTTON_SIZE);
		tsWeek.setMaximumSize(TSSettings.MIN_BUTTON_SIZE);
		tsWeek.setHorizontalAlignment(SwingConstants.CENTER);
		tsWeek.setEditable(false);
		JPanel panel = new JPanel();
		panel.add(tsYear);
		panel.add(tsWeek);
		return panel;
	}

	public void displayValue(Object value) {
		// A null value clears both texts.
		if (value == null) {
			tsYear.setText(null);
			tsWeek.setText(null);
		} else {
			tsYear.setText("" + ABSDateUtils.getYearNumberOfWeek((Date)value));
			ABSClientUtils.correctCLDRFirstDayOfWeekFormatterIfISO(sdfW);
			tsWeek.setText(sdfW.format(value));
		}
	}

}
