/*
 * Lets the user choose which reason codes apply to the customer shown in the parent
 * CustomerReasonCodeTable. Every ReasonCode from the scan manager is offered as available, and the
 * selected side is built from the parent table's CustomerReason rows not flagged 'D'. On save,
 * each picked ReasonCode is wrapped in a new CustomerReason and compared with the parent's rows by
 * customer ID and reason code ID. The outcome is kept in newCollection with 'D' on dropped rows
 * and 'I' on added ones, and the parent table is repopulated with the wrapped picks.
 */
package obvatia.forms.scan;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.scan.CustomerReason;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class AvailableReasonCodesPerCustomer extends JABSAvailableOptions 
 { 
 private JABSRedisplayField txtCustomer;
 /**
  * Being transient, this is null after deserialization, which is why MyTableModel.getColumnName
  * reloads the bundle when it finds null.
  */
 private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ReasonCode_Res");
 /**
  * Null until saveSelectedItems first runs; afterwards it holds every prior parent row (dropped
  * ones flagged 'D', kept ones unchanged) followed by newly picked rows flagged 'I'.
  */
 private ArrayList newCollection;
 
 public AvailableReasonCodesPerCustomer(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel tablePanel) { 
		super(dialogInfo, accessLevel,tablePanel); 
		setTitleForm(res.getString("title_ReasonCodes"));
		setTitleAvailable(res.getString("lblAvailableReasonCode"));
		setTitleSelected(res.getString("lblSelectedReasonCode"));
 }

@Override
public void fillHeaderPanelControls() { 
	// The cast requires the parent panel to be a CustomerReasonCodeTable; any other panel type
	// throws ClassCastException here and in selectedObject2TableObject.
	Customer customer = ((CustomerReasonCodeTable)parentTablePanel).getCustomer();
	
	if (customer != null) 
    	txtCustomer.setText( "" + customer.getNumber(), customer.getName());
	else
		txtCustomer.setText("");
 }


@Override
protected void createHeaderPanel() {
	headerPanel = new JPanel();   	
   	JLabel lblCustomer = new JLabel(); 
   	lblCustomer.setText("Customer");
   	txtCustomer = new JABSRedisplayField();
   	txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
   	lblCustomer.setLabelFor(txtCustomer);
   	
    // Must come after txtCustomer is created, otherwise fillHeaderPanelControls would dereference
    // a null field.
    this.fillHeaderPanelControls();
    
    headerPanel.add(lblCustomer);
	headerPanel.add(txtCustomer);
}


@Override
public PersistentObject selectedObject2TableObject(PersistentObject po) {
	ReasonCode rc = (ReasonCode) po; 
	// Each conversion builds a fresh row stamped with the current time and the current system
	// user, so a reason code that was already selected still comes back as a new object.
	CustomerReason cr = new CustomerReason(); 
	cr.setCustomer(((CustomerReasonCodeTable)parentTablePanel).getCustomer());
	cr.setReasonCode(rc);
	cr.setTimestamp(new	java.sql.Timestamp(System.currentTimeMillis()));
	cr.setSystemUserID(ProxyAppServer.getInstance().getCurrentSysUserID());
	
	// When a description exists for the current language, the reason code's descriptions are
	// replaced by a one-element list holding only that language's text.
	if ( rc.getDescription(ABSSettings.getCurrentLanguage()) != null) {
		ArrayList descr = new ArrayList(1); 
		DescriptionObject dobF = new DescriptionObject();
		dobF.setLanguage(ABSSettings.getCurrentLanguage());
		dobF.setDescription(rc.getDescription(ABSSettings.getCurrentLanguage()).getDescription());
		descr.add(dobF);
		cr.getReasonCode().setAllDescriptions(descr);
   }	
	return cr;
}

@Override
protected IABSTableModel initTableModel() { 
	return new MyTableModel();
}

@Override
protected TableColumnModel initTableColumnModel() { 
	TableColumnModel tcm = new DefaultTableColumnModel();
	// Column 0 shows the code at width 75 and column 1 the description at width 180, matching
	// MyTableModel's two columns.
	tcm.addColumn(new TableColumn(0,75));
	tcm.addColumn(new TableColumn(1,180));
	return tcm;
}

@Override
public ArrayList getCollectionSelected() { 
	ArrayList selectedArray = new ArrayList();
	
	CustomerReason cr;
	ReasonCode rc;
	
	// Refreshes the header first so the customer shown matches the parent table's current
	// customer.
	this.fillHeaderPanelControls();
			
	Iterator it = parentTablePanel.getTableModel().getDataArray().iterator();
	while (it.hasNext())  {
		 cr = (CustomerReason) it.next();
		 rc = cr.getReasonCode();
		 // Rows flagged 'D' are pending deletions from an earlier save and are not counted as
		 // selected.
		 if (cr.getDbFlag() != 'D') {
			 selectedArray.add (rc);
		 }
	}
	return selectedArray; 
}

@Override
public List getInitialCollectionAvailable() { 
	List<ReasonCode> allData =  new ArrayList<ReasonCode>();
	SelectionCriteria sc;
	
	try { 
			sc = new SelectionCriteria();
			allData = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericGetAll(sc, ReasonCode.class);
			
		} catch (Exception ex) { 
			// On failure the error is reported and the empty list created above is returned.
			ExceptionHandler.handle(ex);
		} 
		
	return allData; 
}
@Override
protected void createGrids() {
	super.createGrids();
	table.setSortingAllowed(false);
}
 
    /**
     * Rows are ReasonCode objects from the available or selected lists, shown as code and
     * current-language description.
     */
    public class MyTableModel extends ABSPOTableModel { 
		
		public MyTableModel(){
			
		}
		 
		@Override
		public int getColumnCount() { 
			 return 2;
		 } 
		 
		@Override
		public String getColumnName(int col) { 
			String string = null;
			
			if (res == null) { 
				res = ABSResourceBundle.getBundle("ReasonCode_Res");
			}
			switch (col) { 
				case 0:
					string = res.getString("lblCode");
					break;
				case 1:
					string = res.getString("lblDescription");
					break;
			}
			return string;
		 } 
		
		@Override
		public Class getColumnClass(int col) { 
			Class c = null;
			
			switch (col) { 
				case 0:
					c = String.class;
					break;
				case 1:
					c = String.class;
					break;
			}
			
			return c;
		} 
		
		@Override
		public Object getValueAt(int row, int col) { 
			Object code = null;
			try { 
				PersistentObject objectAt = (PersistentObject) getObjectAt(row);

				// A row equal to the base model's nullValue shows as blank in every column.
				if (objectAt.equals(nullValue)) { 
					return null;
				}
				ReasonCode rc = (ReasonCode) getObjectAt(row);
				switch (col) { 
					case 0:
						code = rc.getCode();
						break;
					case 1:
						code = rc.getDescription(ABSSettings.getCurrentLanguage());
						break;
				}
			} catch (Exception e) {
				ExceptionHandler.handleWithLogOnly(e, e.getMessage());
			} 
			return code;
		}
	}

@Override
protected  boolean saveSelectedItems() {	
	this.setSomethingChanged(true);
	getParentPresentationObject().setSomethingChanged(true);
	
	ArrayList model2 = new ArrayList(); 
	PersistentObject tablePo; 
	List initialSelectedCollection;
	CustomerReason cr;
	
	// model1 holds the ReasonCodes now on the selected side; each is wrapped into a new
	// CustomerReason before comparison.
	Iterator it = model1.getDataArray().iterator();
	while (it.hasNext()) {
		tablePo = selectedObject2TableObject((PersistentObject)it.next());
		model2.add (tablePo);
	}
	
	
	try {
		newCollection = new ArrayList();
		// Example: parent rows for codes A and B, picks B and C. A gets 'D', B is kept with its
		// existing flag, then C gets 'I', giving newCollection [A(D), B, C(I)].
		initialSelectedCollection = parentTablePanel.getTableModel().getDataArray();
		it = initialSelectedCollection.iterator();
		while (it.hasNext()) {
			cr = (CustomerReason)it.next();
			if (!containsElement(model2, cr)) {
				cr.setDbFlag('D');
			}
			newCollection.add(cr);
		}

		it = model2.iterator();
		while (it.hasNext()) {
			cr = (CustomerReason)it.next();

			// Checking against newCollection rather than the old rows means a pick matching any
			// prior row, including one just flagged 'D', is not added again.
			if (!containsElement(newCollection, cr)) {
				cr.setDbFlag('I');
				newCollection.add(cr);
			}
		}
		// The parent table receives only the new wrappers, so dropped rows vanish from it and the
		// 'D'/'I' flags live only in newCollection.
		parentTablePanel.getTableModel().populate(model2);
	} catch (Exception ex) { 
		ExceptionHandler.handle(ex);
    } 
	// Returns true even when an exception occurred above, since the exception is only reported.
	return true;
}
private boolean containsElement (ArrayList<CustomerReason> array, CustomerReason cr) { 
	for ( CustomerReason c : array) { 
		// Two rows match when both the customer ID and the reason code ID are equal; the timestamp
		// and user are ignored.
		if (c.getCustomer().getID() == cr.getCustomer().getID() && c.getReasonCode().getID() == cr.getReasonCode().getID())
			return true;
	}
	return false;
}

public ArrayList getNewCollection() {
	return newCollection;
} 

  
}
