/*
 * A table panel listing the customers linked to a web user, which is its parent object, with a
 * data-entry dialog that adds a link. populate loads the web user's customer list into the child
 * table model and writes the model's array back to the web user. Deletes go to the customer
 * manager on the server and are refused when only one customer remains. After a successful save,
 * when the parent form uses the new web application, customers related to the chosen one are
 * offered for adding: they are inserted on the server, or queued as 'I' rows in modes 1 and 4,
 * followed by a reload from the server.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.customer.WEBUserCustomer;
import obvatia.models.customer.WebUserCustomerTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class WebUserCustomerTable extends JABSTablePanel {
	/**
	 * Marked transient, so it is left out when the panel is serialized.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("WebUser_Res");

	/**
	 * Read by the dialog's presentation object through the override in createPresentationObject.
	 */
	private boolean showWebUsersForAllPlants;

	public WebUserCustomerTable(DTODialogInfo dialogInfo, JABSPresentationObject parentDataEntryForm) {
		super(dialogInfo, false, 7);
		setTitle(res.getString("Customers1"));
		setAccessLevel(parentDataEntryForm.getAccessLevel());
		setDelFromDatabase(true);
		setParentPresentationObject(parentDataEntryForm);
	}

	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		// Handing over the panel's own tableModel lets the dialog add rows to the same model the
		// grid shows.
		return new WebUserCustomerDialog(getDialogInfo(), getAccessLevel(), tableModel);
	}

	public void actionRefreshGrid() {
		// If the pre-refresh check fails, the after-refresh step is skipped as well.
		if (!actionsBeforeRefresh()) return;
		populate();
		actionsAfterRefresh();
	}

	public void populate() {
		WEBUser webuser = (WEBUser)getParentObjectSimple();
		ABSPOChildTableModel poChildTM = (ABSPOChildTableModel)tableModel;
		poChildTM.populate(webuser.getAllCustomers());
		// The web user's list is replaced with the model's data array, so later code on the web
		// user sees the rows the table holds.
		webuser.setAllCustomers(poChildTM.getDataArray());
	}

	/**
	 * At least one customer should always exist !
	 */
	protected boolean actionsBeforeDelete(Object obj) throws Exception {
		WEBUser webuser = (WEBUser)getParentObjectSimple();
		// Refused when the list is null or holds exactly one record; an empty list is passed on to
		// the superclass check.
		if (webuser.getAllCustomers() == null || webuser.getAllCustomers().size() == 1) {
			JOptionPane.showMessageDialog(this, res.getString("At_least_one_customer"));
			return false;
		}
		return super.actionsBeforeDelete(obj);
	}

	public void deleteRecord(long id) throws Exception {
		// Deletes the link record by its own ID, typed as WEBUserCustomer.
		ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericDelete(id, WEBUserCustomer.class);
	}

	protected IABSTableModel initTableModel() {
		return new WebUserCustomerTableModel();
	}

	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		// Model columns 0 and 1, given widths of 100 and 300.
		tcm.addColumn(new TableColumn(0, 100));
		tcm.addColumn(new TableColumn(1, 300));
		return tcm;
	}

	public Collection getCollection(SelectionCriteria conditions) throws Exception {
		// Rows come from the web user through populate, not from a query.
		return null;
	}

	private class WebUserCustomerDialog extends JDataEntryDialog {
		public WebUserCustomerDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
			super(dialogInfo, accessLevel, myModel, true);
			setTitleForm(res.getString("titleWeb_User_Customer"));
		}

		public boolean actionSave() {
			// Related customers are looked at only after the superclass save succeeds; failures in
			// this step go to ExceptionHandler and do not change the returned result.
			boolean ret = super.actionSave();
			if(ret) {
				try {
					JWebUserCustomer prez = (JWebUserCustomer)getPresentationObject();
					List<Customer> allRelatedCustomersMA = new ArrayList<Customer>();

					if(((JWebUser)WebUserCustomerTable.this.getParentPresentationObject()).useNewWebApplication) {
						// add customer related if customer is MASTER ACCOUNT
						if(prez.getSrfCustomer().getSelectedCustomer().getUseMasterAccount() == 2) {
							// The last argument is true here and false below, which chooses
							// between the two related-customer lookups for the selected customer
							// and this web user.
							allRelatedCustomersMA =
								ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAllCustomersRelated(prez.getSrfCustomer().getSelectedCustomer().getID(), 
										getParentObject().getID(), true);

							// When the customer is not a master account, this list stays empty, so
							// the reload check below depends only on the debtor list.
							if(!allRelatedCustomersMA.isEmpty()) {
								int opt =
									JOptionPane.showConfirmDialog(this, res.getString("msgAddRelatedCustomers1"), res.getString("msgWarning"), JOptionPane.YES_NO_OPTION);
								if(opt == JOptionPane.YES_OPTION) {
									// Outside modes 1 and 4, the accepted customers are inserted
									// on the server straight away for the parent web user's ID.
									if(WebUserCustomerTable.this.getParentPresentationObjectGeneric().getMode() != 1 && 
											WebUserCustomerTable.this.getParentPresentationObjectGeneric().getMode() != 4) {
										ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).insertWebUserCustomersRelated(allRelatedCustomersMA, getParentObject().getID());
									} else {
										/**
										 * In insert mode the data is not saved right away, only added to the table model
										 */
										for(Customer c : allRelatedCustomersMA) {
											WEBUserCustomer obj = new WEBUserCustomer();
											obj.setCustomer(c);
											obj.setDbFlag('I');
											tableModel.addObject(obj);
										}
									}
								}
							}
						}

						// add customer related if customer is DEBTOR
						List<Customer> allRelatedCustomersDebtor =
							ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAllCustomersRelated(prez.getSrfCustomer().getSelectedCustomer().getID(), 
									getParentObject().getID(), false);

						// If the user answers No, nothing is added, but the reload below still
						// runs whenever this list is non-empty.
						if(!allRelatedCustomersDebtor.isEmpty()) {
							int opt =
								JOptionPane.showConfirmDialog(this, res.getString("msgAddRelatedCustomers2"), res.getString("msgWarning"), JOptionPane.YES_NO_OPTION);
							if(opt == JOptionPane.YES_OPTION) {
								if(WebUserCustomerTable.this.getParentPresentationObjectGeneric().getMode() != 1 &&
										WebUserCustomerTable.this.getParentPresentationObjectGeneric().getMode() != 4) {
									ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).insertWebUserCustomersRelated(allRelatedCustomersDebtor, getParentObject().getID());
								} else {
									/**
									 * In insert mode the data is not saved right away, only added to the table model
									 */
									for(Customer c : allRelatedCustomersDebtor) {
										WEBUserCustomer obj = new WEBUserCustomer();
										obj.setCustomer(c);
										obj.setDbFlag('I');
										tableModel.addObject(obj);
									}
								}
							}
						}

						/**
						 * Reload from the server when not in insert mode and related customers were found.
						 */
						if(WebUserCustomerTable.this.getParentPresentationObjectGeneric().getMode() != 1 &&
								WebUserCustomerTable.this.getParentPresentationObjectGeneric().getMode() != 4 &&
								(!allRelatedCustomersDebtor.isEmpty() || !allRelatedCustomersMA.isEmpty())) {
							// The server's current links for this web user replace the model's
							// rows, which brings in the records inserted above.
							tableModel.setDataArray(
									ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAllWEBUserCustomers(getParentObject().getID()));
						}
					}
				} catch(Exception e) {
					ExceptionHandler.handle(e);
				}
			}
			return ret;
		}

		protected JABSPresentationObject createPresentationObject() {
			// An anonymous subclass reads the table's flag at call time, so later calls to
			// setShowWebUsersForAllPlants affect dialogs already created.
			return new JWebUserCustomer(getDialogInfo()) {
				public boolean isShowWebUsersForAllPlants() {
					return WebUserCustomerTable.this.isShowWebUsersForAllPlants();
				}
			};
		}

		protected boolean canChangeRecord() {
			return super.canChangeRecord();
		}

	}

	public void setShowWebUsersForAllPlants(boolean showWebUsersForAllPlants) {
		this.showWebUsersForAllPlants = showWebUsersForAllPlants;
	}

	public boolean isShowWebUsersForAllPlants() {
		return showWebUsersForAllPlants;
	}
}
