/*
 * Callback contract for work to do after a settlement completes. Its defaults fetch the block
 * settlement DTO for route control IDs from the server's billing manager, and on failure they
 * report the exception and return an empty new DTO rather than null.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.dto.billing.DTOBlockSettlement;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;

public interface ICompleteSettlement {
	public void actionAfterCompleteSettlement();
	default DTOBlockSettlement getDTOBlockSettlement(DTODialogInfo dialogInfo, long routeControlID){
		// The single ID is wrapped in a mutable ArrayList so that both overloads share one server
		// call.
		return getDTOBlockSettlement(dialogInfo, new ArrayList<>(List.of(routeControlID)));
	}
	
	default DTOBlockSettlement getDTOBlockSettlement(DTODialogInfo dialogInfo, List<Long> routeControlIDList){
		DTOBlockSettlement dtoBlockSettlement = new DTOBlockSettlement();
		try {
			dtoBlockSettlement = ProxyAppServer.getInstance().getBillingMgr(dialogInfo).getDTOBlockSettlement(routeControlIDList);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		return dtoBlockSettlement;
	}
}
