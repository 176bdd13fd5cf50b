/*
 * Combo box of Cluster objects that is built only through createComboBox. That method loads the
 * clusters of the current business unit's plant from the customer manager.
 * refreshForCustomersPerCluster later replaces the list with the clusters whose debtor_id equals
 * the given debtor.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Cluster;
import obvatia.models.customer.ClusterComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;

/**
 * Combo box of the invoice clusters of the current plant, or of the customers of a debtor.
 */
public class ClusterComboBox extends JABSComboBox {

	private static final long serialVersionUID = 1L;

	/**
	 * Private, so that each instance starts from the plant's clusters loaded in createComboBox.
	 */
	private ClusterComboBox(DTODialogInfo dialogInfo, ClusterComboModel model) {
		super(dialogInfo, model);
	}

	public static ClusterComboBox createComboBox(DTODialogInfo dialogInfo) {
		ArrayList<Cluster> clusters = new ArrayList<>();
		try {
			// If the load fails, the error goes to ExceptionHandler and the combo is built with an
			// empty list.
			clusters.addAll(ProxyAppServer.getInstance().getCustomerMgr(dialogInfo)
					.getClustersForPlant(ABSSettings.getCurrentBusinessUnit().getPlant().getID()));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		return new ClusterComboBox(dialogInfo, new ClusterComboModel(clusters));
	}

	/** The clusters that the customers of the debtor belong to. */
	public void refreshForCustomersPerCluster(long debtorID) {
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("debtor_id", SelectionCriteria.EQUAL, debtorID, SelectionCriteria.AND);
		try {
			tableModel.setDataArray(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericGetAll(sc, Cluster.class));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}
}
