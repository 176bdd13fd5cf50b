package obvatia.bl.ors;

import obvatia.dto.ors.DTOCleanroomBatch;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ITableRowHelper;
import obvatia.util.TableRowHelper;

import java.sql.Time;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the cleanroom batch search table, in the column order of CleanroomBatchTableModelForSearch;
 * list values show as their only element, or as the label &lt;Multiple&gt; when there are several.
 */
public class CleanroomBatchTableRowHelper extends TableRowHelper implements ITableRowHelper {

	/**
	 * The add order must match the table model's columns; inserting or moving one entry shifts
	 * every later column.
	 */
	public ArrayList mapObjectToRow(Object obj) {
		DTOCleanroomBatch dto = (DTOCleanroomBatch) obj;
		ArrayList<Object> row = new ArrayList<>();
		row.add(dto.getID());
		row.add(dto.getBatchNumber());
		row.add(getSingleElementOrMultipleLabel(dto.getRouteNumberList()));
		row.add(dto.getCreationDate());
		row.add(dto.getCreationUserName());
		row.add(getSingleElementOrMultipleLabel(dto.getDeliveryDateList()));
		row.add(dto.getPlantDepartmentCode());
		row.add(dto.getBatchStatus());
		row.add(dto.isRepairBatch());
		row.add(getSingleElementOrMultipleLabel(dto.getCustomerContainerNumberList()));
		row.add(dto.getMachineCode());
		row.add(dto.getMachineCompartmentCode());
		row.add(dto.getClosedUser());
		row.add(dto.getClosedDate());
		row.add(getWashingProcessDurationAsTime(dto.getWashingProcessDuration()));
		row.add(dto.getWashingProcessDescription());
		// Zero or less gives an empty cell instead of a number.
		row.add(dto.getInternalBatchCardNumber() > 0 ? dto.getInternalBatchCardNumber() : null);
		return row;
	}

	/** Null for an empty list, the element of a one-element list, else the label &lt;Multiple&gt;. */
	public static Object getSingleElementOrMultipleLabel(List<?> elementList) {
		if (elementList == null || elementList.isEmpty()) {
			return null;
		}
		// The label is looked up only for lists of two or more.
		return elementList.size() == 1 ? elementList.get(0)
				: "<" + ABSResourceBundle.getBundle("CleanroomBatch_Res").getString("lblMultiple") + ">";
	}

	/** The washing process duration, held in minutes, as a time of day (00:00 for none). */
	public static Time getWashingProcessDurationAsTime(int duration) {
		// Negative durations count as 0, and a day or more wraps. For example, 1530 minutes gives
		// 1530 % 1440 = 90, shown as 01:30.
		int minutes = Math.max(0, duration) % (24 * 60);
		// The wrap keeps the hour within 0 to 23, which LocalTime.of requires.
		return Time.valueOf(LocalTime.of(minutes / 60, minutes % 60));
	}

	/** Inverse of getWashingProcessDurationAsTime: the minutes of the time, 0 for none. */
	public static int getWashingProcessDurationFromTime(Time time) {
		// An exact inverse only below 1440 minutes; 1530 minutes comes back as 90.
		return time == null ? 0 : time.toLocalTime().getHour() * 60 + time.toLocalTime().getMinute();
	}
}
