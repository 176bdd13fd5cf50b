package obvatia.models.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.StandardDeliveryLine;
import obvatia.bl.customer.TemporaryDeliveryStop;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSStyleProperties;

import java.awt.Color;
import java.sql.Date;
import java.time.LocalDate;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Static helpers that classify standard delivery lines by date and stops and map each status to a
 * row color. The current date, week and year are held in shared static fields, so results depend
 * on the last call to getSDLStatus.
 */
public class StandardDeliveryLineColorUtils {

	private static LocalDate currentDate;
	private static int currentWeek;
	private static int currentYear;

	// Statuses:
	private static final String STATUS_ACTIVE = "ACTIVE";
	private static final String STATUS_ENDED = "ENDED";
	private static final String STATUS_NOT_YET_ACTIVE = "NOT_YET_ACTIVE";
	private static final String STATUS_TEMPSTOP = "TEMPSTOP";
	private static final String STATUS_ANNUALSTOP = "ANNUALSTOP";

	private StandardDeliveryLineColorUtils() {
	}

	private static void initializeCurrentDate() {
		currentDate = LocalDate.now();
		// The week number depends on the default locale's week rules, so the same date can fall in
		// a different week on machines with different locales. Season and stop checks compare
		// against this value.
		currentWeek = currentDate.get(WeekFields.of(Locale.getDefault()).weekOfWeekBasedYear());
		currentYear = currentDate.get(WeekFields.of(Locale.getDefault()).weekBasedYear());
	}

	/*
	 * Gets the corresponding color of each standard delivery line status from the system settings.
	 */
	protected static Map<String, Color> getColorMapFromSystemSettings() {
		Map<String, Color> colors = new HashMap<String, Color>();
		colors.put("COLOR_ACTIVE", getColorFromSetting("COLOR_ACTIVE"));
		colors.put("COLOR_ENDED", getColorFromSetting("COLOR_ENDED"));
		colors.put("COLOR_NOTYETACTIVE", getColorFromSetting("COLOR_NOTYETACTIVE"));
		colors.put("COLOR_TEMPSTOP", getColorFromSetting("COLOR_TEMPSTOP"));
		colors.put("COLOR_ANNUALSTOP", getColorFromSetting("COLOR_ANNUALSTOP"));
		return colors;
	}

	/*
	 * Gets the color from system settings for the given standard delivery line status.
	 */
	private static Color getColorFromSetting(String colorSetting) {
		// Settings are read on every call. Values 0 to 4 select a color; any other value,
		// including an unset one, falls back to black.
		int setting = ProxyAppServer.getInstance().getIntegerSettingValue(colorSetting);
		Color color;
		switch (setting) {
		case 0:
			color = Color.BLACK;
			break;
		case 1:
			color = ABSStyleProperties.NEW_RED_COLOR;
			break;
		case 2:
			color = ABSStyleProperties.COLOR_PURPLE;
			break;
		case 3:
			color = Color.BLUE;
			break;
		case 4:
			color = ABSStyleProperties.NEW_GREEN_COLOR.darker();
			break;
		default:
			color = Color.BLACK;
		}
		return color;
	}

	/*
	 * Gets the color for the given standard delivery line status.
	 */
	protected static Color getColorByStatus(String status) {
		// The full color map is rebuilt from settings for every status lookup, which means five
		// settings reads per row colored.
		Map<String, Color> colorMap = getColorMapFromSystemSettings();
		Color color;
		// A null status throws NullPointerException here. getSDLStatus never returns null.
		switch (status) {
		case STATUS_ACTIVE:
			color = colorMap.get("COLOR_ACTIVE");
			break;
		case STATUS_NOT_YET_ACTIVE:
			color = colorMap.get("COLOR_NOTYETACTIVE");
			break;
		case STATUS_ENDED:
			color = colorMap.get("COLOR_ENDED");
			break;
		case STATUS_TEMPSTOP:
			color = colorMap.get("COLOR_TEMPSTOP");
			break;
		case STATUS_ANNUALSTOP:
			color = colorMap.get("COLOR_ANNUALSTOP");
			break;
		default:
			color = Color.BLACK;
		}
		return color;
	}

	/*
	 * Gets a list with one valid standard delivery line for each Product List Per Distribution Point.
	 */
	protected static List<StandardDeliveryLine> getValidSDLsForPLPDs(DTODialogInfo dialogInfo,
			List<StandardDeliveryLine> allSDLs) {
		List<StandardDeliveryLine> validSDLs = new ArrayList<>();
		Map<Long, List<StandardDeliveryLine>> sdlsPerPLPD = getSDLsPerPLPD(allSDLs);

		for (Map.Entry<Long, List<StandardDeliveryLine>> plpdEntry : sdlsPerPLPD.entrySet()) {
			long plpdID = plpdEntry.getKey();
			// Lines are regrouped by status within each PLPD, so the status priority in
			// getValidSDLForPLPD applies per PLPD. A PLPD whose chosen bucket yields nothing is
			// skipped.
			Map<String, List<StandardDeliveryLine>> sdlsPerStatus = getSDLsPerStatus(sdlsPerPLPD.get(plpdID));
			StandardDeliveryLine validSDL = getValidSDLForPLPD(dialogInfo, sdlsPerStatus);

			if (validSDL != null) {
				validSDLs.add(validSDL);
			}
		}

		return validSDLs;
	}

	/*
	 * Gets a map with the list of Standard Delivery Lines per Product List Per Distribution Point (PLPD ID).
	 */
	private static Map<Long, List<StandardDeliveryLine>> getSDLsPerPLPD(List<StandardDeliveryLine> allSDLs) {
		Map<Long, List<StandardDeliveryLine>> sdlsPerPlpd = new HashMap<>();

		for (StandardDeliveryLine sdl : allSDLs) {
			// A line whose getProductListPerDistrPoint() is null throws NullPointerException here.
			long plpdID = sdl.getProductListPerDistrPoint().getID();

			// The first line seen for each PLPD ID filters the whole list, so every line ends up
			// in exactly one group and later lines with the same ID add nothing. Each group keeps
			// the input order.
			if (!sdlsPerPlpd.containsKey(plpdID)) {
				List<StandardDeliveryLine> sdlListPerPLPD = allSDLs.stream()
						.filter(sdlPerPLPD -> sdlPerPLPD.getProductListPerDistrPoint().getID() == plpdID)
						.collect(Collectors.toList());
				sdlsPerPlpd.put(plpdID, sdlListPerPLPD);
			}
		}

		return sdlsPerPlpd;
	}

	/*
	 * Gets a map with the list of Standard Delivery Lines per Standard Delivery Line Status.
	 */
	private static Map<String, List<StandardDeliveryLine>> getSDLsPerStatus(List<StandardDeliveryLine> sdlList) {
		Map<String, List<StandardDeliveryLine>> sdlsPerStatus = new HashMap<>();

		for (StandardDeliveryLine sdl : sdlList) {
			// This reinitializes the current date for every line, so statuses are taken at the
			// moment each line is checked.
			String status = getSDLStatus(sdl);

			if (!sdlsPerStatus.containsKey(status)) {
				sdlsPerStatus.put(status, new ArrayList<StandardDeliveryLine>());
			}

			sdlsPerStatus.get(status).add(sdl);
		}

		return sdlsPerStatus;
	}

	/*
	 * Gets the valid SDL for a Product List Per Distribution Point (PLPD). Priority:
	 *
	 * 1. ACTIVE (with active season for the current week and active Delivery Scheme for the current day) 
	 * 2. ANNUALSTOP
	 * 3. TEMPSTOP
	 * 4. NOT YET ACTIVE SDL
	 * 5. ENDED
	 */
	private static StandardDeliveryLine getValidSDLForPLPD(DTODialogInfo dialogInfo,
			Map<String, List<StandardDeliveryLine>> sdlStatuses) {
		// The first status bucket present wins. Buckets are only created when a line has that
		// status, so a present bucket is never empty.
		if (sdlStatuses.containsKey(STATUS_ACTIVE)) {
			return sdlStatuses.get(STATUS_ACTIVE).stream().min(getActiveComparator(dialogInfo)).orElse(null);
		}
		if (sdlStatuses.containsKey(STATUS_ANNUALSTOP)) {
			return sdlStatuses.get(STATUS_ANNUALSTOP).stream().min(getActiveComparator(dialogInfo)).orElse(null);
		}
		if (sdlStatuses.containsKey(STATUS_TEMPSTOP)) {
			return sdlStatuses.get(STATUS_TEMPSTOP).stream().min(getActiveComparator(dialogInfo)).orElse(null);
		}
		if (sdlStatuses.containsKey(STATUS_NOT_YET_ACTIVE)) {
			return sdlStatuses.get(STATUS_NOT_YET_ACTIVE).stream().min(getNotYetActiveComparator()).orElse(null);
		}
		// Reached only when no other status exists. getSDLStatus returns one of the five statuses,
		// so every line left here is ENDED and the bucket is present for any non-empty group.
		return sdlStatuses.get(STATUS_ENDED).stream().max(getEndedComparator()).orElse(null);
	}

	private static Comparator<StandardDeliveryLine> getNotYetActiveComparator() {
		return (sdl1, sdl2) -> {
			return compareNotYetActiveStandardDeliveryLines(sdl1, sdl2);
		};
	}

	/*
	 * Compares two standard delivery lines with status Not Yet Active. Order:
	 *
	 * 1. Start date of the standard delivery line (the closest one)
	 * 2. SDL without Delivery Scheme before the one with it
	 * 3. Delivery scheme frequency (the lowest one first)
	 */
	private static int compareNotYetActiveStandardDeliveryLines(StandardDeliveryLine sdl1, StandardDeliveryLine sdl2) {
		LocalDate startDate1 = sdl1.getDateActive().toLocalDate();
		LocalDate startDate2 = sdl2.getDateActive().toLocalDate();

		if (startDate1.isEqual(startDate2)) {
			if (sdl1.getDeliveryScheme() != null && sdl2.getDeliveryScheme() != null) {
				// Subtracting frequencies gives ascending order, so with min the lowest frequency
				// is chosen. Two lines that both lack a scheme still compare as -1, which is not
				// symmetric.
				return sdl1.getDeliveryScheme().getFrequency() - sdl2.getDeliveryScheme().getFrequency();
			} else {
				// With min, a line without a delivery scheme is picked over one with a scheme.
				return sdl1.getDeliveryScheme() == null ? -1 : 1;
			}
		} else {
			return startDate1.compareTo(startDate2);
		}
	}

	private static Comparator<StandardDeliveryLine> getEndedComparator() {
		return (sdl1, sdl2) -> {
			return compareEndedStandardDeliveryLines(sdl1, sdl2);
		};
	}

	/*
	 * Compares two standard delivery lines with status Ended. Order (used to pick the maximum):
	 *
	 * 1. End date of the standard delivery line (the most recent one)
	 * 2. SDL with Delivery Scheme before the one without it.
	 * 3. Delivery scheme frequency (the lowest one first)
	 */
	private static int compareEndedStandardDeliveryLines(StandardDeliveryLine sdl1, StandardDeliveryLine sdl2) {
		LocalDate endDate1 = sdl1.getDateInactive().toLocalDate();
		LocalDate endDate2 = sdl2.getDateInactive().toLocalDate();

		if (endDate1.isEqual(endDate2)) {
			if (sdl1.getDeliveryScheme() != null && sdl2.getDeliveryScheme() != null) {
				// The frequencies are subtracted in reverse so that max picks the lowest
				// frequency. For example, frequencies 1 and 2 give 2 - 1 = 1, so the line with
				// frequency 1 counts as greater.
				return sdl2.getDeliveryScheme().getFrequency() - sdl1.getDeliveryScheme().getFrequency();
			} else {
				// Under max, the line with a delivery scheme wins because the line without one
				// compares as -1.
				return sdl1.getDeliveryScheme() == null ? -1 : 1;
			}
		} else {
			// Under max, the latest end date wins.
			return endDate1.compareTo(endDate2);
		}
	}

	private static Comparator<StandardDeliveryLine> getActiveComparator(DTODialogInfo dialogInfo) {
		return (sdl1, sdl2) -> {
			return compareActiveStandardDeliveryLines(dialogInfo, sdl1, sdl2);
		};
	}

	/*
	 * Compares two standard delivery lines with statuses: ACTIVE, ANNUALSTOP, TEMPSTOP. Order:
	 *
	 * 1. SDL with active season and delivery scheme for the week/day before the one without them.
	 * 2. SDL without Delivery Scheme before the one with it.
	 * 3. Delivery scheme frequency (the lowest one first) and if both have the same frequency, it will
	 * be sorted by:
	 *  a. if both have no season or both contain the same season ID, the sdl with the most recent start
	 *  date is returned.
	 *  b. one contains a season and the other one does not, the sdl without the season is returned.
	 */
	private static int compareActiveStandardDeliveryLines(DTODialogInfo dialogInfo, StandardDeliveryLine sdl1,
			StandardDeliveryLine sdl2) {
		// Season activity only decides the order when both lines have seasons with different IDs.
		// If neither season is active, the second line is ranked first.
		if (differentSeasons(sdl1, sdl2)) {
			return isSeasonActive(sdl1) ? -1 : 1;
		} else {
			if (sdl1.getDeliveryScheme() != null && sdl2.getDeliveryScheme() != null) {
				// The scheme's activity is asked of the server for today's date. That can be up to
				// four calls per comparison.
				if ((isDeliverySchemeActive(dialogInfo, sdl1) && !isDeliverySchemeActive(dialogInfo, sdl2))
						|| (!isDeliverySchemeActive(dialogInfo, sdl1) && isDeliverySchemeActive(dialogInfo, sdl2))) {
					return isDeliverySchemeActive(dialogInfo, sdl1) ? -1 : 1;
				} else {
					if (sdl1.getDeliveryScheme().getFrequency() == sdl2.getDeliveryScheme().getFrequency()) {
						if (singleSeason(sdl1, sdl2)) {
							// At equal frequency, the line without a season is ranked first (it
							// compares lower, and callers use min).
							return sdl1.getSeason() != null ? 1 : -1;
						} else {
							// The dates are in reverse order, so min picks the most recent start
							// date.
							return sdl2.getDateActive().toLocalDate().compareTo(sdl1.getDateActive().toLocalDate());
						}
					} else {
						return sdl1.getDeliveryScheme().getFrequency() - sdl2.getDeliveryScheme().getFrequency();
					}
				}
			} else {
				return sdl1.getDeliveryScheme() == null ? -1 : 1;
			}
		}
	}

	private static boolean differentSeasons(StandardDeliveryLine sdl1, StandardDeliveryLine sdl2) {
		return sdl1.getSeason() != null && sdl2.getSeason() != null
				&& sdl1.getSeason().getID() != sdl2.getSeason().getID();
	}

	private static boolean singleSeason(StandardDeliveryLine sdl1, StandardDeliveryLine sdl2) {
		return (sdl1.getSeason() != null && sdl2.getSeason() == null)
				|| (sdl1.getSeason() == null && sdl2.getSeason() != null);
	}

	private static boolean isSeasonActive(StandardDeliveryLine sdl) {
		// Callers reach this only after differentSeasons, which guarantees the season is not null.
		return sdl.getSeason().containsWeek(currentWeek);
	}

	private static boolean isDeliverySchemeActive(DTODialogInfo dialogInfo, StandardDeliveryLine sdl) {
		return ProxyAppServer.getInstance().getDeliveryMgr(dialogInfo).isDeliverySchemeActive(sdl.getDeliveryScheme(),
				ABSDateUtils.fromDateToLong(Date.valueOf(LocalDate.now())));
	}

	/*
	 * Gets one string value for the standard delivery line status. This is done based in the following
	 * order:
	 *
	 * 1. ACTIVE (if the current date is between start/end date) 2. ANNUALSTOP 3. TEMPSTOP 4. NOT_YET_ACTIVE
	 * (if the start date is after the current date) 5. ENDED (if the end date is before the current date)
	 */
	protected static String getSDLStatus(StandardDeliveryLine sdl) {
		// This must run before any check below because they read the static date fields. It is
		// also what refreshes those fields for the comparators that run later.
		initializeCurrentDate();
		LocalDate dateActive = sdl.getDateActive().toLocalDate();
		LocalDate dateInactive = sdl.getDateInactive().toLocalDate();

		// Both bounds are inclusive. Stops only change the status inside the active period.
		if (isSDLActive(dateActive, dateInactive)) {
			List<TemporaryDeliveryStop> tempDelStops = sdl.getTemporaryDeliveryStops();
			if (tempDelStops != null && !tempDelStops.isEmpty()) {
				// An annual stop takes precedence over a temporary stop when both apply.
				if (hasActiveAnnualStop(tempDelStops)) {
					return STATUS_ANNUALSTOP;
				} else if (hasActiveTempStop(tempDelStops)) {
					return STATUS_TEMPSTOP;
				}
			}
			return STATUS_ACTIVE;

		} else if (dateActive.isAfter(currentDate)) {
			return STATUS_NOT_YET_ACTIVE;
		} else {
			return STATUS_ENDED;
		}
	}

	private static boolean hasActiveTempStop(List<TemporaryDeliveryStop> tempDelStops) {
		return tempDelStops.stream().anyMatch(tds -> isTDSActive(tds));
	}

	private static boolean hasActiveAnnualStop(List<TemporaryDeliveryStop> tempDelStops) {
		return tempDelStops.stream().anyMatch(tds -> isTDSAnnualStop(tds));
	}

	private static boolean isSDLActive(LocalDate dateActive, LocalDate dateInactive) {
		return (currentDate.isAfter(dateActive) || currentDate.isEqual(dateActive))
				&& (currentDate.isBefore(dateInactive) || currentDate.isEqual(dateInactive));
	}

	private static boolean isTDSActive(TemporaryDeliveryStop tds) {
		// A stop counts as active if either its year/week range or its date range covers today.
		return isTDSActiveComparingYearAndWeek(tds) || isTDSActiveComparingDates(tds);
	}

	private static boolean isTDSActiveComparingYearAndWeek(TemporaryDeliveryStop tds) {
		int startWeek = tds.getTemporaryStopStartYearWeek();
		int startYear = tds.getTemporaryStopStartYear();
		int endWeek = tds.getTemporaryStopEndYearWeek();
		int endYear = tds.getTemporaryStopEndYear();

		// Zero or negative fields mean no year/week range is set.
		if (startWeek > 0 && startYear > 0 && endWeek > 0 && endYear > 0) {
			// Ranges are compared by (year, week) in order. For example, a stop from 2023 week 50
			// to 2024 week 2 covers 2024 week 1.
			return ((startYear < currentYear) || (startYear == currentYear && startWeek <= currentWeek))
					&& ((endYear > currentYear) || (endYear == currentYear && endWeek >= currentWeek));
		}
		return false;
	}

	private static boolean isTDSActiveComparingDates(TemporaryDeliveryStop tds) {
		LocalDate tdsStartDate = tds.getStartDate() != null ? tds.getStartDate().toLocalDate() : null;
		LocalDate tdsEndDate = tds.getEndDate() != null ? tds.getEndDate().toLocalDate() : null;

		boolean isActive = false;

		// Without a start date the stop is never active. Without an end date it stays active from
		// the start date onward.
		if (tdsStartDate != null) {
			isActive = currentDate.isAfter(tdsStartDate) || currentDate.isEqual(tdsStartDate);
			if (tdsEndDate != null) {
				isActive = isActive && (currentDate.isBefore(tdsEndDate) || currentDate.isEqual(tdsEndDate));
			}
		}

		return isActive;
	}

	private static boolean isTDSAnnualStop(TemporaryDeliveryStop tds) {
		int tdsStartWeek = tds.getTemporaryStopStartWeek();
		int tdsEndWeek = tds.getTemporaryStopEndWeek();

		// An annual stop may wrap around the year end (start week after end week).
		if (tdsStartWeek > 0 && tdsEndWeek > 0) {
			// If the start week is after the end week, the range wraps around the year end. For
			// example, start 50 and end 2 match weeks 50 and above, or weeks 2 and below.
			return (tdsStartWeek > tdsEndWeek && (tdsStartWeek <= currentWeek || tdsEndWeek >= currentWeek))
					|| (tdsStartWeek <= currentWeek && tdsEndWeek >= currentWeek);
		}
		return false;
	}

}
