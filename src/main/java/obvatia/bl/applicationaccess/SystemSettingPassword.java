/*
 * Answers, through one static lookup, whether a system setting name is in a fixed immutable set;
 * the private constructor blocks instantiation.
 */
package obvatia.bl.applicationaccess;

import java.util.Set;

public final class SystemSettingPassword {

	private static final Set<String> SENSITIVE_SETTINGS = Set.of(
			"BIPASSWORD",
			"EXPITELLAPASSWORD",
			"MAILUSERPASSWORD",
			"PDASETTINGSPASSWORD",
			"SETTINGSPASSWORDBPA",
			"SETTINGSPASSWORDECA",
			"SETTINGSPASSWORDGA",
			"SETTINGSPASSWORDIDA",
			"SETTINGSPASSWORDLA",
			"SETTINGSPASSWORDPA",
			"SETTINGSPASSWORDTLA"
	);

	private SystemSettingPassword() {
	}

	/**
	 * Exact, case-sensitive match; a null name throws NullPointerException.
	 */
	public static boolean isSensitiveSS(String ssName) {
		return SENSITIVE_SETTINGS.contains(ssName);
	}
}
