/*
 * Sends one tax area result for an address to the customer manager when run. Call build first,
 * then the four setters, then run it on whatever thread the caller chooses.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ExceptionHandler;

/**
 * Stores, in the background, the tax area that the address cleaning service gave an address,
 * with the confidence of the match: inserted for a new address, updated otherwise.
 */
public final class VertexUpdateCleanedAddress implements Runnable {

	private final DTODialogInfo dialogInfo;
	private int confidenceIndicator;
	private long addressID;
	private String taxAreaID;
	private boolean insertOperation;

	private VertexUpdateCleanedAddress(DTODialogInfo dialogInfo) {
		this.dialogInfo = dialogInfo;
	}

	public static VertexUpdateCleanedAddress build(DTODialogInfo dialogInfo) {
		return new VertexUpdateCleanedAddress(dialogInfo);
	}

	public void setConfidenceIndicator(int confidenceIndicator) {
		this.confidenceIndicator = confidenceIndicator;
	}

	public void setAddressID(long addressID) {
		this.addressID = addressID;
	}

	public void setTaxAreaID(String taxAreaID) {
		this.taxAreaID = taxAreaID;
	}

	public void setInsertOperation(boolean insertOperation) {
		this.insertOperation = insertOperation;
	}

	@Override
	public void run() {
		try {
			// If setInsertOperation was never called, insertOperation is false and the call is an
			// update.
			if (insertOperation) {
				ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).insertCleanedTaxAreaID(taxAreaID, confidenceIndicator, addressID);
			} else {
				ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).updateCleanedTaxAreaID(taxAreaID, confidenceIndicator, addressID);
			}
		} catch (Exception ex) {
			// Failures go to handleWithLogOnly with the tax area id as context and are not
			// rethrown, so run does not throw for them.
			ExceptionHandler.handleWithLogOnly(ex, taxAreaID);
		}
	}
}
