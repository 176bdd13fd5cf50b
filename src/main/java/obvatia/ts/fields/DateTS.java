package obvatia.ts.fields;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.ts.EntityFileldTS;
import obvatia.ts.OptionPaneTS;
import obvatia.ts.search.DialogFindDate;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Field for entering a date: typed as digits (ddMMyy or ddMMyyyy) or picked on a calendar, within
 * an optional minimum and maximum date.
 */
public class DateTS extends EntityFileldTS {

	protected final transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSGeneral_Res");
	private Date minDate;
	private Date maxDate;

	public DateTS(DTODialogInfo dialogInfo) {
		this(dialogInfo, true);
	}

	/**
	 * @param canSearch with a button opening the calendar
	 */
	public DateTS(DTODialogInfo dialogInfo, boolean canSearch) {
		super(dialogInfo, 0, canSearch);
		setType(0);
		setName(res.getString("Date"));
	}

	/** null for no minimum. */
	public void setMinDate(Date minDate) {
		this.minDate = minDate;
	}

	/** null for no maximum. */
	public void setMaxDate(Date maxDate) {
		this.maxDate = maxDate;
	}

	@Override
	public void setDataObject(Object dataObject) {
		txtEntity.setText(dataObject == null ? "" : DateFormat.getDateInstance(DateFormat.SHORT).format(dataObject));
		super.setDataObject(dataObject);
	}

	@Override
	public void setText(String text) throws Exception {
		String digits = text == null ? "" : text.trim();
		// Exactly 6 or 8 digits are accepted, e.g. 310124 or 31012024; separators and null are
		// refused.
		if (!digits.matches("\\d{6}|\\d{8}")) {
			throw new IllegalArgumentException(res.getString("Invalid_date"));
		}
		// A two-digit year falls within 80 years before and 20 years after the moment the format
		// is created.
		SimpleDateFormat format = new SimpleDateFormat(digits.length() == 6 ? "ddMMyy" : "ddMMyyyy");
		// Strict parsing rejects 310224 (31 February) instead of rolling it over into March.
		format.setLenient(false);
		Date date;
		try {
			// The parsed date is converted to a java.sql.Date.
			date = new Date(format.parse(digits).getTime());
		} catch (ParseException pe) {
			throw new IllegalArgumentException(res.getString("Invalid_date"), pe);
		}
		if (!isInRange(date)) {
			throw new IllegalArgumentException(res.getString("Date_out_of_range"));
		}
		setDataObject(date);
	}

	private boolean isInRange(Date date) {
		// Both bounds are inclusive, and a null bound is open.
		return (minDate == null || ABSDateUtils.compareSQLDates(date, minDate) >= 0)
				&& (maxDate == null || ABSDateUtils.compareSQLDates(date, maxDate) <= 0);
	}

	/** The window owning the calendar. */
	protected Frame getCalendarOwner() {
		// Returns null if the field is not inside a Frame.
		return SwingUtilities.getWindowAncestor(getTextField()) instanceof Frame frame ? frame : null;
	}

	/**
	 * The find button opens the calendar; a date picked outside the range is refused and the
	 * previous one kept.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() != btnFind) {
			return;
		}
		// The calendar writes the picked date back into this field, so the old value is kept here
		// for restoring.
		Object previous = getDataObject();
		new DialogFindDate(getCalendarOwner(), this).setVisible(true);
		Date picked = (Date) getDataObject();
		// No date picked leaves the field as it is.
		if (picked != null && !isInRange(picked)) {
			setDataObject(previous);
			OptionPaneTS.showMessageDialog(getCalendarOwner(), res.getString("Date_out_of_range"), res.getString("Error"),
					JOptionPane.ERROR_MESSAGE);
		}
	}
}
