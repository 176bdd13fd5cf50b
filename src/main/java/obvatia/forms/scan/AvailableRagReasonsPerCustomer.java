/*
 * Lets the user choose rag reasons for the customer of a parent CustomerRagReasonTable, which
 * every cast of parentTablePanel requires. Active rag reasons fill the available grid. The
 * selected grid shows the rag reasons of the parent table's rows whose db flag is not 'D'. On
 * save, each selected reason is wrapped in a new CustomerRagReason and compared with the parent's
 * rows by customer id and rag reason id. Parent rows that are gone get 'D', new entries get 'I',
 * and all of them are gathered in newCollection. The parent table is then repopulated with the
 * wrapped selection.
 */
package obvatia.forms.scan;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.scan.CustomerRagReason;
import obvatia.bl.scan.RagReason;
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

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AvailableRagReasonsPerCustomer extends JABSAvailableOptions {
	
	private static final Logger logger = LogManager.getLogger();
	

	private JABSRedisplayField txtCustomer;
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("RagReason_Res");
	/**
	 * Holds the delete and insert changes from the last save; it is null until saveSelectedItems
	 * runs.
	 */
	private ArrayList newCollection;
	
	public AvailableRagReasonsPerCustomer(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel tablePanel) {
		super(dialogInfo, accessLevel, tablePanel);
		setTitleForm(res.getString("titleRag_Reasons"));
		
		setTitleAvailable(res.getString("lblAvailableRagReason"));
		setTitleSelected(res.getString("lblSelectedRagReason"));
	}

	@Override
	public void fillHeaderPanelControls() {
		Customer customer = ((CustomerRagReasonTable) parentTablePanel).getCustomer();
		
		// The customer number is turned into text by concatenation; with no customer the field is
		// cleared.
		if (customer != null) 
			txtCustomer.setText(customer.getNumber() + "", customer.getName());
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
		// Filled once here, and again by getCollectionSelected, so the header follows the parent's
		// current customer.
		fillHeaderPanelControls();

		headerPanel.add(lblCustomer);
		headerPanel.add(txtCustomer);

	}
	
	@Override
	public PersistentObject selectedObject2TableObject(PersistentObject po) {
		
		// Every item passed in must be a RagReason. The wrapper gets the parent's customer, the
		// current time and the current system user.
		RagReason rr = (RagReason) po;
		CustomerRagReason crr = new CustomerRagReason();
		crr.setCustomer(((CustomerRagReasonTable) parentTablePanel).getCustomer());
		crr.setRagReason(rr);
		crr.setTimestamp(new Timestamp(System.currentTimeMillis()));
		crr.setSystemUserID(ProxyAppServer.getInstance().getCurrentSysUserID());
		// When the reason has a description in the current language, its description list is
		// replaced with a single entry holding that text.
		if (rr.getDescription(ABSSettings.getCurrentLanguage())!= null)
		{
			ArrayList descr = new ArrayList(1);
			DescriptionObject dobF = new DescriptionObject();
			dobF.setLanguage(ABSSettings.getCurrentLanguage());
			dobF.setDescription(rr.getDescription(ABSSettings.getCurrentLanguage()).getDescription());
			descr.add(dobF);
			
			crr.getRagReason().setAllDescriptions(descr);
		}
		return crr;
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new MyTableModel();
	}

	public class MyTableModel extends ABSPOTableModel {

		@Override
		public int getColumnCount() {
			return 2;
		}

		@Override
		public String getColumnName(int col) {
			if (res == null) 
				res = ABSResourceBundle.getBundle("RagReason_Res");
			
			String string;
			switch (col) {
				case 0:
					string = res.getString("lblCode");
					break;
				case 1:
					string = res.getString("lblDescription");
					break;
				
				default:
					string = null;
					break;
			}
			return string;
		}
		
		@Override
		public Class getColumnClass(int col) {
			Class c;
			switch (col) {
				case 0:
					c = String.class;
					break;

				case 1:
					c = String.class;
					break;
				
				default:
					c = null;
					break;
			}
			return c;
		}

		@Override
		public Object getValueAt(int row, int col) {

			try {
				PersistentObject objectAt = (PersistentObject) getObjectAt(row);
				// A row equal to nullValue shows as blank cells.
				if (objectAt.equals(nullValue))
					return null;
				
				RagReason rr = (RagReason) getObjectAt(row);
				Object code;
				switch (col) {
				case 0:
					code = rr.getCode();
					break;
				case 1:
					// Column 1 returns what getDescription gives for the current language, not a
					// plain code string.
					code = rr.getDescription(ABSSettings.getCurrentLanguage());
					break;
				default:
					code = null;
					break;
				}
				return code;
			} catch (Exception e) {
				// Any failure while reading a cell is logged, and the cell shows blank.
				logger.error("", e);
				return null;
			}
		}
		
	}
	
	@Override
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		tcm.addColumn(new TableColumn(0, 75));
		tcm.addColumn(new TableColumn(1, 180));
		return tcm;
	}
	
	
	@Override
	public ArrayList getCollectionSelected() {
		
		ArrayList selectedArray = new ArrayList();
		fillHeaderPanelControls();
		Iterator it = parentTablePanel.getTableModel().getDataArray().iterator();
						
		while (it.hasNext()) {
			CustomerRagReason crr = (CustomerRagReason) it.next();
			RagReason rr = crr.getRagReason();
			// Rows flagged 'D' are left out of the selected list.
			if (crr.getDbFlag() != 'D')
				selectedArray.add(rr);
		}
		
		return selectedArray;
	}

	@Override
	public List getInitialCollectionAvailable() {
		List<RagReason> allData;
		allData = new ArrayList<>();
		try {
			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("active", SelectionCriteria.EQUAL,
					Boolean.TRUE, SelectionCriteria.AND);
			allData = ProxyAppServer
					.getInstance()
					.getScanMgr(getDialogInfo())
					.genericGetAll(sc, RagReason.class);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		return allData;
	}
	
	@Override
	protected void createGrids() {
		super.createGrids();
		// Sorting is switched off on the grid held in table.
		table.setSortingAllowed(false);
	}
	
	public ArrayList getNewCollection() {
		return newCollection;
	}

	@Override
	protected boolean saveSelectedItems() {
		
		// Both this dialog and the parent presentation object are marked changed whether or not
		// the selection differs.
		setSomethingChanged(true);
		getParentPresentationObject().setSomethingChanged(true);

		ArrayList model2 = new ArrayList();

		Iterator it = model1.getDataArray().iterator();
		CustomerRagReason tablePo;
		while (it.hasNext()) {
			tablePo = (CustomerRagReason) selectedObject2TableObject((PersistentObject) it.next());
			model2.add(tablePo);
		}
		
		try {
			newCollection = new ArrayList();
			
			// search for deleted objects
			tablePo = null;
			List initialSelectedCollection = parentTablePanel.getTableModel().getDataArray();
			Iterator it2 = initialSelectedCollection.iterator();
			while (it2.hasNext())
			{
				tablePo = (CustomerRagReason)it2.next();
				// Example: the parent has rows A and B and the selection is A and C. B gets 'D', A
				// keeps its flag, and C is added with 'I', so newCollection holds A, B and C.
				if (!containsElement(model2, tablePo))
					tablePo.setDbFlag('D');
				
				newCollection.add(tablePo);
			}
			
			// search for inserted objects
			it = model2.iterator();
			while (it.hasNext())
			{
				tablePo = (CustomerRagReason)it.next();
				if (!containsElement(newCollection, tablePo))
				{
					tablePo.setDbFlag('I');
					newCollection.add(tablePo);
				}
			}
			
			// The parent table shows only the newly wrapped selection, so rows flagged 'D' exist
			// only in newCollection. Errors are handled, and the method still returns true.
			parentTablePanel.getTableModel().populate(model2);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		
		return true;
	}
	
	/**
	 * Matches on customer id and rag reason id, not on equals, so a newly wrapped object matches
	 * an existing row for the same pair.
	 */
	private boolean containsElement(ArrayList<CustomerRagReason> array, CustomerRagReason crr)
	{
		for (CustomerRagReason c : array)
			if (c.getCustomer().getID() == crr.getCustomer().getID() && c.getRagReason().getID() == crr.getRagReason().getID())
				return true;
		
		return false;
	}

}
