/*
 * Builds a radio-button group with four localized email-status labels: not applicable, needs to
 * create PDF, ready to be sent, and sent, in that order.
 */
package obvatia.models.billing;

import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.util.ABSResourceBundle;

public class EmailStatusCNTRBBtnGroup extends ABSRBBtnGroupModel {

	ABSResourceBundle res = ABSResourceBundle.getBundle("RouteStatusControl_Res");
	
	public EmailStatusCNTRBBtnGroup() {
		super();
		configureABSRBBtnGroup(false, new String[] {res.getString("lblEmailStatusCNT_NotApplicable"), res.getString("lblEmailStatusCNT_NeedsToCreatePDF"), res.getString("lblEmailStatusCNT_ReadyToBeSent"), res.getString("lblEmailStatusCNT_Sent") });	
	}

}
