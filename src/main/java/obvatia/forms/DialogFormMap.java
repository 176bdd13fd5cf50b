package obvatia.forms;

import obvatia.forms.applicationaccess.JContactCategory;
import obvatia.forms.applicationaccess.JWorkstation;
import obvatia.forms.applicationaccess.SystemUserTable;
import obvatia.forms.customer.GenderTable;

import java.util.Map;

/**
 * The screens of the menus: which form a menu item's dialog code (Dialogs.getCode()) opens. This
 * table is the one place where a screen is joined to the main window; the stand-in server's seed
 * names the same codes.
 */
final class DialogFormMap {

	private static final Map<String, Class<?>> FORMS = Map.ofEntries(
			Map.entry("ContactCategory", JContactCategory.class),
			Map.entry("Gender", GenderTable.class),
			Map.entry("SystemUser", SystemUserTable.class),
			Map.entry("Workstation", JWorkstation.class));

	private DialogFormMap() {
	}

	/** The form class of a dialog code; null for a code that opens no screen in this client. */
	static Class<?> formOf(String dialogCode) {
		return dialogCode == null ? null : FORMS.get(dialogCode);
	}
}
