/*
 * Exposes a chosen subset of the shared delivery history table model, translating each of its own
 * column indexes to a history column through columnMap and each visible row to a history row
 * through rowMap. When onlyShowActive is set, rows are limited to delivery lines valid today,
 * optionally still keeping stopped or out-of-season ones. setOnlyShowActive changes the filter
 * flags, rebuilds the row map and notifies listeners. Each row's text color comes from the status
 * that StandardDeliveryLineColorUtils computes for its line.
 */
package obvatia.models.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.StandardDeliveryLine;
import obvatia.swing.table.ABSTableMap;
import obvatia.swing.table.IABSColoredRowTableModel;
import obvatia.swing.table.IABSDynTableModel;
import obvatia.util.ABSDateUtils;

import java.awt.Color;
import java.sql.Date;

public class StandardDeliveryLinesTableModel extends ABSTableMap implements IABSDynTableModel, IABSColoredRowTableModel {

	/**
	 * Column indexes of this model. The gaps after 13 and 42 hold seven day columns each, filled
	 * by the loops in the constructor, and TOTAL_NUMBER_OF_COLUMNS sizes columnMap, so any new
	 * index must stay below it.
	 */
	public static final int PRODUCT_CODE = 0;
	public static final int PRODUCT_DESC = 1;
	public static final int SIZE_CODE = 2;
	public static final int SIZE_DESC = 3;
	public static final int FM_CODE = 4;
	public static final int FM_DESC = 5;
	public static final int DEL_SCHEME_CODE = 6;
	public static final int DEL_SCHEME_DESC = 7;
	public static final int START_DATE = 8;
	public static final int END_DATE = 9;
	public static final int TS_START_YEAR = 10;
	public static final int TS_END_YEAR = 11;
	public static final int LOCATION = 12;
	public static final int DELIVERY_DAY_START = 13;
	/**
	 * Starts at 20 because the seven delivery-day columns take indexes 13 to 19.
	 */
	public static final int SYSUSER = 20;
	public static final int TIMESTAMP = 21;
	public static final int HOLIDAY_USAGE = 22;
	public static final int SEASON_CODE = 23;
	public static final int FIX_RENT_QTY = 24;
	public static final int SEASON_TYPE_CODE = 25;
	public static final int TS_START_WEEK = 26;
	public static final int TS_END_WEEK = 27;
	public static final int TS_START_YEAR_WEEK = 28;
	public static final int TS_END_YEAR_WEEK = 29;
	public static final int TS_RENT_YEAR_WEEK = 30;
	public static final int TS_RENT_WEEK = 31;
	public static final int QTY_FREE_OF_CHARGE = 32;
	public static final int FREE_FREQUENCY = 33;
	public static final int TS_START_DATE = 34;
	public static final int TS_END_DATE = 35;
	public static final int TS_RENT_FOR_DATE = 36;
	public static final int WEBUSER = 37;
	public static final int RENT_PRICE = 38;
	public static final int WASH_PRICE = 39;
	public static final int SALES_PRICE = 40;
	public static final int WASH_COG_PRICE = 41;
	public static final int ROUTE_DAY_START = 42;
	/**
	 * Starts at 49 because the seven route-day columns take indexes 42 to 48.
	 */
	public static final int NO_SHIFTS = 49;
	public static final int TOTAL_NO_SHIFTS = 50;
	public static final int NEXT_DEL_DATE = 51;
	public static final int NEXT_DEL_WEEK = 52;
	public static final int NEXT_DEL_DAYOFWEEK = 53;
	public static final int DEL_SCHEME_FREQ = 54;
	public static final int CUSTOM_DESCRIPTION = 55;
	public static final int RENEWAL_START_DATE = 56;
	public static final int RENEWAL_END_DATE = 57;
	public static final int RENEWAL = 58;
	public static final int RENEWAL_DONE = 59;
	public static final int MULTIPLE_TEMP_STOPS = 60;
	public static final int PLPC_SIZE_CODE = 61;
	public static final int DEL_QTY_PREV_YEAR = 62;
	public static final int PREV_YEAR = 63;
	public static final int PLANNED_DEL_QTY_CURRENT_YEAR = 64;
	public static final int PHASE_IN_PRODUCT_CODE = 65;
	public static final int PRODUCT_CONVERSION_STARTDATE = 66;
	public static final int PHASE_OUT_PRODUCT_CODE = 67;
	public static final int TOTAL_NUMBER_OF_COLUMNS = 68;

	/**
	 * When onlyShowActive is false, every row is shown and includeTempStopAndSeason has no effect.
	 */
	private boolean onlyShowActive = false;
	private boolean includeTempStopAndSeason = false;
	private DTODialogInfo dialogInfo;

	public StandardDeliveryLinesTableModel(DTODialogInfo dialogInfo) {
		this.dialogInfo = dialogInfo;
		// isFromSwitch runs while this constructor runs, so an override must not depend on fields
		// of its own subclass, which are not yet set.
		setModel(StandardDeliveryHistoryTableModel.getInstance(dialogInfo, isFromSwitch()));
		columnMap = new int[TOTAL_NUMBER_OF_COLUMNS];

		// Maps the columns of this model to the columns of the history model:
		columnMap[PRODUCT_CODE] = 0;
		columnMap[PRODUCT_DESC] = 1;
		columnMap[SIZE_CODE] = 2;
		columnMap[SIZE_DESC] = 3;
		columnMap[FM_CODE] = 4;
		columnMap[FM_DESC] = 5;

		columnMap[DEL_SCHEME_CODE] = 9;
		columnMap[DEL_SCHEME_DESC] = 10;

		columnMap[START_DATE] = 11;
		columnMap[END_DATE] = 12;
		columnMap[TS_START_YEAR] = 13;
		columnMap[TS_END_YEAR] = 14;

		columnMap[LOCATION] = 15;
		// The next 7 columns are renting days:
		for (int i = 0; i < 7; i++) {
			// For example, DELIVERY_DAY_START + 0 = 13 maps to history column 20, and 13 + 6 = 19
			// maps to 26.
			columnMap[DELIVERY_DAY_START + i] = 20 + i;
		}
		columnMap[SYSUSER] = 16;
		columnMap[TIMESTAMP] = 17;
		columnMap[HOLIDAY_USAGE] = 7;
		columnMap[SEASON_CODE] = 19;
		columnMap[FIX_RENT_QTY] = 35;
		columnMap[SEASON_TYPE_CODE] = 38;
		columnMap[TS_START_WEEK] = 39;
		columnMap[TS_END_WEEK] = 40;
		columnMap[TS_START_YEAR_WEEK] = 41;
		columnMap[TS_END_YEAR_WEEK] = 42;
		columnMap[TS_RENT_YEAR_WEEK] = 43;
		columnMap[TS_RENT_WEEK] = 44;
		columnMap[QTY_FREE_OF_CHARGE] = 46;
		columnMap[FREE_FREQUENCY] = 47;
		columnMap[TS_START_DATE] = 48;
		columnMap[TS_END_DATE] = 49;
		columnMap[TS_RENT_FOR_DATE] = 50;
		columnMap[WEBUSER] = 51;
		columnMap[RENT_PRICE] = 152;
		columnMap[WASH_PRICE] = 153;
		columnMap[SALES_PRICE] = 154;
		columnMap[WASH_COG_PRICE] = 155;
		// The next 7 columns are route days:
		for (int i = 0; i < 7; i++) {
			// Route days 42 to 48 map to history columns 156 to 162, so NO_SHIFTS continues at
			// 163.
			columnMap[ROUTE_DAY_START + i] = 156 + i;
		}
		columnMap[NO_SHIFTS] = 163;
		columnMap[TOTAL_NO_SHIFTS] = 164;
		columnMap[NEXT_DEL_DATE] = 165;
		columnMap[NEXT_DEL_WEEK] = 166;
		columnMap[NEXT_DEL_DAYOFWEEK] = 167;
		columnMap[DEL_SCHEME_FREQ] = 168;
		columnMap[CUSTOM_DESCRIPTION] = 169;
		columnMap[RENEWAL_START_DATE] = 170;
		columnMap[RENEWAL_END_DATE] = 171;
		columnMap[RENEWAL] = 172;
		columnMap[RENEWAL_DONE] = 173;
		columnMap[MULTIPLE_TEMP_STOPS] = 174;
		columnMap[PLPC_SIZE_CODE] = 175;
		columnMap[DEL_QTY_PREV_YEAR] = 176;
		columnMap[PREV_YEAR] = 177;
		columnMap[PLANNED_DEL_QTY_CURRENT_YEAR] = 178;
		columnMap[PHASE_IN_PRODUCT_CODE] = 53;
		columnMap[PRODUCT_CONVERSION_STARTDATE] = 54;
		columnMap[PHASE_OUT_PRODUCT_CODE] = 55;
	}

	protected boolean isFromSwitch() {
		return false;
	}

	@Override
	public boolean isColumnSuposeToShow(int columnIndex) {
		// The range 38 to 55 also covers the route-day, shift, next-delivery, frequency and
		// custom-description columns, so all of these depend on the same license check.
		if (columnIndex >= RENT_PRICE && columnIndex <= CUSTOM_DESCRIPTION) {
			return StandardDeliveryHistoryTableModel.getInstance(dialogInfo).hasBDELicense();
		} else if (columnIndex >= RENEWAL_START_DATE && columnIndex <= RENEWAL_DONE) {
			return StandardDeliveryHistoryTableModel.isAllowDuplicateCPL();
		} else if (columnIndex == MULTIPLE_TEMP_STOPS) {
			return StandardDeliveryHistoryTableModel.isMultipleTempDelStopsCPL();
		} else if (columnIndex >= DEL_QTY_PREV_YEAR && columnIndex <= PLANNED_DEL_QTY_CURRENT_YEAR) {
			// Columns 62 to 64 hold previous-year and planned quantities and appear only when web
			// planned data exists.
			return StandardDeliveryHistoryTableModel.getInstance(dialogInfo).hasWebPlannedData();
		}
		return true;
	}

	public void setOnlyShowActive(boolean onlyShowActive, boolean includeTempStopAndSeason) {
		// Unchanged flags return early, which skips an unneeded row rebuild and table event.
		if ((this.onlyShowActive == onlyShowActive) && (this.includeTempStopAndSeason == includeTempStopAndSeason))
			return;
		this.onlyShowActive = onlyShowActive;
		this.includeTempStopAndSeason = includeTempStopAndSeason;
		// The rows are rebuilt before the change event fires, so listeners see the new row set.
		rebuildRowMap();
		fireTableDataChanged();
	}

	@Override
	protected boolean isObjectValidForThisModel(Object obj, int rowIndex) {
		StandardDeliveryLine sdh = (StandardDeliveryLine) obj;
		// Today's date is taken once, so all checks below compare against the same day.
		Date currentDate = new Date(System.currentTimeMillis());
		// If flag is false all SDLs are shown, also deleted ones:
		if (!onlyShowActive)
			return true;

		// A product list per customer ID of -1 marks a line whose product list is no longer
		// active.
		if (sdh.getProductListPerCustomerID() == -1)
			return false; // not active product list per customer

		// SDH not starting yet:
		if (ABSDateUtils.compareSQLDates(sdh.getDateActive(), currentDate) > 0)
			return false;
		// SDH no longer valid:
		if (ABSDateUtils.compareSQLDates(sdh.getDateInactive(), currentDate) < 0)
			return false;
		// The week stop, the year-week stop and the date stop each hide the row only when
		// includeTempStopAndSeason is false. Otherwise the row goes on to the season check.
		if (sdh.hasWeekStop(currentDate) && includeTempStopAndSeason == false)
			return false; // if has a temp week stop, we don't show.
		// Has now a Year week stop:
		if (sdh.hasYearWeekStop(currentDate) && includeTempStopAndSeason == false)
			return false;
		// Has now a datestop:
		if (sdh.hasDateStop(currentDate) && includeTempStopAndSeason == false)
			return false;
		// A valid SDH without season is shown; one with a season only when it is in season:
		if (sdh.getSeason() == null)
			return true;
		// A seasonal line is kept when today's week number falls in its season, or always when
		// includeTempStopAndSeason is true.
		return sdh.getSeason().containsWeek(ABSDateUtils.getWeekNumber(currentDate)) || includeTempStopAndSeason;
	}

	@Override
	public Class getCellClass(int row, int col) {
		// row is a row index of this model. rowMap turns it into a history row, and columnMap
		// turns col into a history column, for example START_DATE 8 becomes 11.
		int originalRow = rowMap.get(row);
		IABSDynTableModel dynTableModel = (IABSDynTableModel) this.model;
		return dynTableModel.getCellClass(originalRow, columnMap[col]);
	}

	@Override
	public Color getForegroundColorForRow(int modelRow) {
		// A negative row, or a row with no line object, gets null, which means no row color.
		if (modelRow < 0) {
			return null;
		}
		StandardDeliveryLine sdl = (StandardDeliveryLine) getObjectAt(modelRow);
		if (sdl == null) {
			return null;
		}
		// The status and color are recomputed on each call, and each call reads all five color
		// settings again through the proxy server.
		String sdlStatus = StandardDeliveryLineColorUtils.getSDLStatus(sdl);
		return StandardDeliveryLineColorUtils.getColorByStatus(sdlStatus);
	}

}
