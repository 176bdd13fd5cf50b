package obvatia.server;

import obvatia.exceptions.ServerArchipelException;

import java.util.List;
import java.util.Locale;

/** Settings of the database that the application server keeps in memory. */
public interface IDatabaseSettingsCache {

	/** The name of the environment (production, test, ...) that the database belongs to. */
	public String getEnvironmentName();

	public String getCompanyShortName();

	/**
	 * The customer's locale, kept apart from the database's own locale.
	 */
	public Locale getCustomerLocale();

	/**
	 * Fails with ServerArchipelException rather than giving a fallback value; the same holds for
	 * getReferenceWeek.
	 */
	public int getReferenceYear() throws ServerArchipelException;

	public int getReferenceWeek() throws ServerArchipelException;

	/** Whether garment IDs are unique over all plants rather than per plant. */
	public boolean isDatabaseSettingsOverAllUniqueGarmentID();

	public boolean isScansExtraloggingEnabled();

	/** The database's locale (element 0) and time zone ID (element 1). */
	public List<String> getDatabaseSettingsLocaleAndTimezone() throws ServerArchipelException;
}
