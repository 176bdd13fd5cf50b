package obvatia.proxy;

import obvatia.bl.applicationaccess.DTODialogInfo;

import java.io.Serializable;
import java.util.List;

/**
 * What the server needs to check a call's access rights: the dialog it comes from, the dialogs the
 * client has open read-only, and whether it comes from the desktop client.
 */
public class DialogsAccessRightsDetails implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * RemoteBridgeProxy hands this one object to every RemoteInvocation it builds, so each call
	 * carries whatever it holds at that moment.
	 */
	private List<String> openedReadOnlyDialogs;
	private DTODialogInfo dtoDialogInfo;
	private boolean fromClient;

	/**
	 * Leaves dtoDialogInfo null and fromClient false, so toString shows "dialog=null".
	 */
	public DialogsAccessRightsDetails(List<String> openedReadOnlyDialogs) {
		this.openedReadOnlyDialogs = openedReadOnlyDialogs;
	}

	public DialogsAccessRightsDetails(List<String> openedReadOnlyDialogs, DTODialogInfo dtoDialogInfo, boolean fromClient) {
		this.openedReadOnlyDialogs = openedReadOnlyDialogs;
		this.dtoDialogInfo = dtoDialogInfo;
		this.fromClient = fromClient;
	}

	public List<String> getOpenedReadOnlyDialogs() {
		return openedReadOnlyDialogs;
	}

	/**
	 * The list is stored as given, not copied, so the caller's later changes show through.
	 */
	public void setOpenedReadOnlyDialogs(List<String> openedReadOnlyDialogs) {
		this.openedReadOnlyDialogs = openedReadOnlyDialogs;
	}

	public DTODialogInfo getDTODialogInfo() {
		return dtoDialogInfo;
	}

	public void setDTODialogInfo(DTODialogInfo dtoDialogInfo) {
		this.dtoDialogInfo = dtoDialogInfo;
	}

	public boolean isFromClient() {
		return fromClient;
	}

	public void setFromClient(boolean fromClient) {
		this.fromClient = fromClient;
	}

	@Override
	public String toString() {
		return "dialog=" + dtoDialogInfo + ", readOnlyDialogs=" + openedReadOnlyDialogs + ", fromClient=" + fromClient;
	}
}
