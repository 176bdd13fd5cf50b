/*
 * Lets the user type a batch number or pick a batch from a list, and shows the batch colour's
 * description beside the number. Typed numbers and the find dialog both query with the criteria
 * from getSelectionCriteria. Those criteria come from the batch date's week-based year and week,
 * the current business unit and a status ceiling, so the week and screen mode set beforehand
 * decide which batches can be reached. A new date re-queries an open find dialog at once, while
 * reset drops the dialog. The screen-mode setters only change the ceiling and trigger no query.
 */
package obvatia.ts.fields;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.pwb.Batch;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.IABSTableModel;
import obvatia.ts.DialogFind;
import obvatia.ts.EntityFileldTS;
import obvatia.ts.pwb.model.DialogSelectBatchSortDeviceTableModel;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.Frame;
import java.sql.Date;
import java.util.Calendar;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Field for entering a batch of the current business unit, by number or from the batches of the
 * week: open batches (status up to 2) when receiving soil, also the sorted ones (status 3) at
 * outscan.
 */
public class BatchTS extends EntityFileldTS {

	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSGeneral_Res");
	/**
	 * Highest status the criteria accept; because the condition is LOWER_OR_EQUAL, a ceiling of 3
	 * takes statuses 3, 2, 1 and any lower ones.
	 */
	private int maxStatus = 2;
	/**
	 * Starts as the current moment; only its week-based year and week enter the criteria, so any
	 * day of the same week yields the same batches.
	 */
	private Date batchDate = new Date(System.currentTimeMillis());

	public BatchTS(DTODialogInfo dialogInfo) {
		super(dialogInfo, 1, true);
		setType(0);
		setName(res.getString("Batch"));
	}

	public void setFromReceivingScreen() {
		maxStatus = 2;
	}

	public void setFromOutscanScreen() {
		maxStatus = 3;
	}

	public void setBatchDate(Date batchDate) {
		this.batchDate = batchDate;
		// Re-populates a find dialog that already exists; without one, the new date is used when a
		// dialog is next shown.
		refresh();
	}

	public Date getBatchDate() {
		return batchDate;
	}

	/** The batch date becomes the same day of the same week in the year set. */
	public void setYear(int year) {
		// Keeps the current week number and hands it with the new year to setYearWeek, which also
		// keeps the weekday.
		setYearWeek(year, ABSDateUtils.getWeekNumber(batchDate));
	}

	/** The batch date becomes the same day in the week set. */
	public void setWeek(int week) {
		// Takes the year the current week belongs to, not the calendar year, so a late-December
		// date counted in week 1 keeps the following year.
		setYearWeek(ABSDateUtils.getYearNumberOfWeek(batchDate), week);
	}

	private void setYearWeek(int year, int week) {
		Calendar cal = ABSCalendar.getInstance();
		// The weekday is read from the current batch date so it survives the move; setBatchDate
		// then refreshes any open dialog.
		cal.setTime(batchDate);
		setBatchDate(ABSDateUtils.getDateFromYearWeekDay(year, week, cal.get(Calendar.DAY_OF_WEEK)));
	}

	/**
	 * Any day of the target week will do, since the criteria use only its year and week.
	 */
	public void setWeek(Date date) {
		setBatchDate(date);
	}

	/** Lists the batches of the week again in an open find dialog. */
	public void refresh() {
		if (dlgFind != null) {
			dlgFind.populate(getSelectionCriteria());
		}
	}

	/** Forgets the find dialog, so it is built anew with the next search. */
	public void reset() {
		dlgFind = null;
	}

	private SelectionCriteria getSelectionCriteria() {
		SelectionCriteria sc = new SelectionCriteria();
		// Year of the week paired with the week number, so both conditions describe the same
		// ISO-style week even around New Year.
		sc.addCondition("year", SelectionCriteria.EQUAL, Integer.valueOf(ABSDateUtils.getYearNumberOfWeek(batchDate)), SelectionCriteria.AND);
		sc.addCondition("week", SelectionCriteria.EQUAL, Integer.valueOf(ABSDateUtils.getWeekNumber(batchDate)), SelectionCriteria.AND);
		// The business unit is read at each call, so switching units affects the next query
		// without resetting this field.
		sc.addCondition("businessUnit", SelectionCriteria.EQUAL, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getID()), SelectionCriteria.AND);
		sc.addCondition("status", SelectionCriteria.LOWER_OR_EQUAL, Integer.valueOf(maxStatus), SelectionCriteria.AND);
		return sc;
	}

	@Override
	public void setDataObject(Object dataObject) {
		Batch batch = (Batch) dataObject;
		txtEntity.setText(batch == null ? "" : String.valueOf(batch.getBatchNumber()));
		txtRedisplayInfo[0].setText(batch == null || batch.getBatchColor() == null ? "" : batch.getBatchColor().getDescription());
		super.setDataObject(batch);
	}

	@Override
	public void setText(String text) throws Exception {
		Long number;
		try {
			// Trimming allows spaces around the number; null text or anything not parsing as a
			// Long ends in an IllegalArgumentException with the localized message.
			number = Long.valueOf(text.trim());
		} catch (Exception ex) {
			throw new IllegalArgumentException(res.getString("Invalid_Batch"), ex);
		}
		SelectionCriteria sc = getSelectionCriteria();
		// The number is added on top of the week, unit and status conditions, so a batch of
		// another week or above the ceiling is reported as not found.
		sc.addCondition("batchNumber", SelectionCriteria.EQUAL, number, SelectionCriteria.AND);
		List<Batch> batches = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericGetAll(sc, Batch.class);
		if (batches == null || batches.isEmpty()) {
			throw new IllegalArgumentException(res.getString("Batch_not_found"));
		}
		// If several batches match, the first one in the returned order is taken.
		setDataObject(batches.get(0));
	}

	@Override
	protected DialogFind createDialogFind(Frame f) {
		// The dialog queries batches with the criteria it is given and shows them with the batch
		// sort-device table model.
		return new DialogFind(getDialogInfo(), f, DialogFind.NOSEARCH_OPTIONS) {
			@Override
			protected List getDataArrayForSelection(SelectionCriteria sc) throws Exception {
				return ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericGetAll(sc, Batch.class);
			}

			@Override
			protected IABSTableModel createTableModel() {
				return new DialogSelectBatchSortDeviceTableModel();
			}

			@Override
			protected TableColumnModel createTableColumnModel() {
				TableColumnModel tcm = new DefaultTableColumnModel();
				for (int i = 0; i < 5; i++) {
					// Model columns 0 to 4 map one to one onto view columns; column 2 is 200 wide,
					// the other four 100.
					tcm.addColumn(new TableColumn(i, i == 2 ? 200 : 100));
				}
				return tcm;
			}

			@Override
			public void setVisible(boolean visible) {
				if (visible) {
					// Reloads the list every time the dialog opens, so it reflects the current
					// date, business unit and status ceiling.
					populate(getSelectionCriteria());
				}
				super.setVisible(visible);
			}
		};
	}
}
