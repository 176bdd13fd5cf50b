package obvatia.forms;

import obvatia.ABSClientUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;

/** Shows a place on a map in the browser. */
public final class LocationHelper {

	/** Map search page; {0} is the encoded address or "latitude,longitude". */
	private static final String MAP_SEARCH_URL = "https://www.openstreetmap.org/search?query={0}";

	private LocationHelper() {
	}

	/** Opens the map at an address or at "latitude,longitude"; nothing for an empty one. */
	public static void locateByAddress(String address) {
		// A null or blank address returns at once, with no browser and no message.
		if (address == null || address.isBlank()) {
			return;
		}
		// The address is trimmed and then URL-encoded as UTF-8 before it goes into the query.
		// MessageFormat only fills {0} and does not parse the argument. For example "52.1,4.3"
		// becomes "52.1%2C4.3" and a space becomes "+".
		String url = MessageFormat.format(MAP_SEARCH_URL, URLEncoder.encode(address.trim(), StandardCharsets.UTF_8));
		try {
			ABSClientUtils.launchAssociatedWebApp(url);
		} catch (Exception ex) {
			// A failure to open the page is shown to the user with the URL that was tried.
			ExceptionHandler.handleWithDialog(ex, MessageFormat.format(ABSResourceBundle.getBundle("MainFrame_Res").getString("msgCannotOpenPage"), url));
		}
	}
}
