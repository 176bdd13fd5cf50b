package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.Stay;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * A field of the rag-in-batch screens that holds the stays an item may be in to be ragged.
 */
public interface IRagInBatchStays {

	List<Stay> getStays();

	void setStays(List<Stay> stays);

	/** Called after the operator chose the stays. */
	void refreshAfterSelectingStays();

	/** The default stays: those whose numbers the RAGINBATCHSTAY setting lists (e.g. "20,30"). */
	static List<Stay> getStaysCollection(DTODialogInfo dialogInfo) {
		try {
			// No setting gives an empty list, not all stays.
			Object setting = ProxyAppServer.getInstance().getSettingValueNoMsg("RAGINBATCHSTAY");
			if (setting == null) {
				return new ArrayList<>();
			}
			// Numbers may be separated by commas, semicolons or spaces: "20; 30" gives 20 and 30,
			// matched as text.
			Set<String> numbers = Arrays.stream(setting.toString().split("[,; ]+")).map(String::trim).collect(Collectors.toSet());
			return ProxyAppServer.getInstance().getGarmentMgr(dialogInfo).genericGetAll(null, Stay.class).stream()
					.filter(s -> numbers.contains(String.valueOf(s.getStayNr()))).collect(Collectors.toList());
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return new ArrayList<>();
		}
	}
}
