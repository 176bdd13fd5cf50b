/*
 * Lets the user pick a distribution point of one customer and department, either by typing its
 * number or through a selection dialog. setText parses the number, searches the points the
 * customer manager returns for the current customer and department, and passes the match to
 * setDataObject, which shows the number and description. setDepartment drives the field's state:
 * it passes the department to an existing dialog and refreshes it, or else creates the dialog. It
 * then reads the dialog's data to select and lock a single point, clear and lock when there are
 * none, or clear and enable when there are several.
 */
package obvatia.ts.fields;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.proxy.ProxyAppServer;
import obvatia.ts.DialogSelectOptions;
import obvatia.ts.EntityFileldTS;
import obvatia.ts.counting.DialogSelectConsumptionPoint;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.util.List;

/**
 * field for entering an consumption point
 */
public class ConsumptionPointTS extends EntityFileldTS  {
	private ABSResourceBundle res;
	private Customer customer;
	private Department department;

	private DialogSelectOptions myDlgFind = null;
	private Dialog parentDlg;

	/**
	 * constructor
	 * @param dialogInfo 
	 */
	public ConsumptionPointTS(DTODialogInfo dialogInfo,Dialog parentDlg) {
		super(dialogInfo,1,true);
		this.parentDlg = parentDlg;
		res = ABSResourceBundle.getBundle("TSGeneral_Res");	
		setType(0);
		this.setName(res.getString("txtConsPoint"));
	}

	protected DialogSelectOptions createDialogFind(Dialog f) throws Exception{
		return new DialogSelectConsumptionPoint(getDialogInfo(), f, customer, department);
	}

	public void setDataObject(Object dataObject) {
		DistributionPoint dep = (DistributionPoint) dataObject;
		if (dep == null) {
			txtEntity.setText("");
			txtRedisplayInfo[0].setText("");
		} else {
			txtEntity.setText(""+dep.getDistributionPointNumber());
			String dObj = dep.getDescription();
			txtRedisplayInfo[0].setText((dObj == null ? "???" : dObj));
		}
		super.setDataObject(dep);
	}
 
	/**
	 * Only when the entity is numerical
	 */
	public void setText(String text) throws Exception {
		// Null or blank text is rejected with the "DistributionPoint_number" message before any
		// parsing.
		if (text == null || "".equals(text.trim()))
			throw new IllegalArgumentException(res.getString("DistributionPoint_number"));
		Long depNumber = null;
		try {
			// Any parse failure, such as "12a", becomes an IllegalArgumentException that keeps the
			// original as its cause.
			depNumber = Long.valueOf(text);
		} catch (Exception ex) {
			throw new IllegalArgumentException(res.getString("Invalid_DistributionPoint"),ex);
		}
  
		DistributionPoint dep = getDistributionPoint(depNumber.longValue());
		if (dep == null)
			throw new IllegalArgumentException(res.getString("DistributionPoint_not_found"));
		setDataObject(dep);
	}
	

	private DistributionPoint getDistributionPoint(long number) throws Exception {
		// Without both a customer and a department no query is made, and the number is reported as
		// not found.
		if(customer != null && department != null){
			List<DistributionPoint> list = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getDistributionPointsForCustomerAndDepartment(customer.getID(), department.getID());
			DistributionPoint dep = null;
			for (int i = 0; i < list.size(); i++) {
				dep = list.get(i);
				// Linear scan returning the first point whose number matches; typing "7" picks the
				// first point numbered 7 in list order.
				if (dep.getDistributionPointNumber() == number)
					return dep;
			}
			return null;
		}else{
			return null;
		}
			
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
		// Only the dialog's customer is updated; nothing is refreshed or reselected until
		// setDepartment runs.
		if(myDlgFind != null)
			((DialogSelectConsumptionPoint) myDlgFind).setCustomer(customer);
	}
	
	public Customer getCustomer(){
		return customer;
	}
	
	
	public void setDepartment(Department department) {
		this.department = department;
		DialogSelectConsumptionPoint distrFind;
		// A null department clears and disables the field at once, though the dialog data checked
		// below can change both again.
		if(this.department == null){
			setDataObject(null);
			setEnabled(false);
		}
		
		if(myDlgFind != null){
			distrFind = (DialogSelectConsumptionPoint) myDlgFind;
			distrFind.setDepartment(department);
			distrFind.refresh();
		}else{
			// A creation failure is only logged; myDlgFind stays null, the state check below is
			// skipped, and the find button will try to create the dialog again.
			try {
				myDlgFind = createDialogFind(parentDlg);
				myDlgFind.addSelectedItemListener(this);
			} catch (Exception e) {
				ExceptionHandler.handleWithLogOnly(e, "");
			}
		}

		if(myDlgFind != null){
			distrFind = (DialogSelectConsumptionPoint) myDlgFind;
			List data = distrFind.getDataObjects();
			if(data == null || data.isEmpty() ){
				setDataObject(null);
				setEnabled(false);
			}else{
				// Exactly one point: it is selected and the field locked, since there is nothing
				// to choose.
				if(data.size() == 1){
					setDataObject(data.get(0));
					setEnabled(false);
				}else{
					// Several points: nothing is preselected and the field is enabled so the user
					// must choose.
					setDataObject(null);
					setEnabled(true);
				}
			}
		}	
	}
	
	public Department getDepartment(){
		return department;
	}


	/**
	 * action
	 */

	public void actionPerformed(ActionEvent e) {
		try {
			if (e.getSource() == btnFind) {
				if(myDlgFind == null){
					myDlgFind = createDialogFind(parentDlg);
					myDlgFind.addSelectedItemListener(this);
				}
				myDlgFind.setVisible(true);
			}
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex,"Error");
		}
	}


	public DialogSelectOptions getMyDlgFind() {
		return myDlgFind;
	}

	
}
