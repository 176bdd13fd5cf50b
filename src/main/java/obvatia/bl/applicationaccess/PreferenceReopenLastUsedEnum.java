package obvatia.bl.applicationaccess;

import obvatia.util.ABSResourceBundle;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** 
 * Options for reopening the last used dialogs:
 *  0- Do not reopen last used dialogs
 *  1- Reopen last used dialogs when starting ABSSolute
 *  2- Reopen last used dialogs when switching Bu
 *  3- Reopen last used dialogs when starting ABSSolute or switch Business Unit
 */

public enum PreferenceReopenLastUsedEnum {

	DO_NOT_REOPEN_DIALOGS(0, "doNotReopen"), 
	REOPEN_DIALOGS_WHEN_STARTING_ABSSOLUTE(1, "reopenWhenStartingClient"),
	REOPEN_DIALOGS_WHEN_SWITCHING_BU(2,"reopenWhenSwitchingBU"),
	REOPEN_DIALOGS_WHEN_STARTING_ABSSOLUTE_OR_SWITCHING_BU(3,
			"reopenWhenStartClientAndSwitchBu");

	private int optionNumber;
	private String option;
	/**
	 * Loaded lazily on first use and shared by all constants. The null check is not synchronised,
	 * so two threads may both load the bundle; the last assignment wins.
	 */
	private static transient ABSResourceBundle res;

	private PreferenceReopenLastUsedEnum(int no,String option) {
		optionNumber = no;
		this.option = option;

	}

	public int getOptionNumber() {
		return optionNumber;
	}

	public String getOption() {
		// Returns the localised text, not the key, so the result depends on the current resource
		// bundle.
		return getRes().getString(option);
	}

	private static ABSResourceBundle getRes() {
		if (res == null) {
			res = ABSResourceBundle.getBundle("Workstation_Res");
		}
		return res;

	}

	/**
	 * The list follows declaration order, so list index equals optionNumber only while constants
	 * are declared 0..3 in order.
	 */
	public static List<String> getAllOptions() {
		return Stream.of(PreferenceReopenLastUsedEnum.values())
				.map(p -> p.getOption()).collect(Collectors.toList());
	}
	
	/**
	 * @param opt the localized option text
	 * @return the matching option, or DO_NOT_REOPEN_DIALOGS if none matches
	 */
	public static PreferenceReopenLastUsedEnum getForOption(String opt) {
		// indexOf gives -1 for unknown text, which get maps to DO_NOT_REOPEN_DIALOGS. It relies on
		// list index matching optionNumber.
		return get(getAllOptions().indexOf(opt));
	}

	/**
	 * Any number outside 1..3, including negative values, gives DO_NOT_REOPEN_DIALOGS.
	 */
	public static PreferenceReopenLastUsedEnum get(int optNo) {
		PreferenceReopenLastUsedEnum reopenOption;
		switch (optNo) {
		case 1:
			reopenOption = REOPEN_DIALOGS_WHEN_STARTING_ABSSOLUTE;
			break;
		case 2:
			reopenOption = REOPEN_DIALOGS_WHEN_SWITCHING_BU;
			break;
		case 3:
			reopenOption = REOPEN_DIALOGS_WHEN_STARTING_ABSSOLUTE_OR_SWITCHING_BU;
			break;
		default:
			reopenOption = DO_NOT_REOPEN_DIALOGS;
			break;
		}
		return reopenOption;
	}
}
