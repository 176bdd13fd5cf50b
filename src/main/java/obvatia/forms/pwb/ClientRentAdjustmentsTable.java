/*
 * Shows the dated quantity adjustments behind one client rent line, under a read-only header with
 * customer, client, product, size, finishing method, quantity, price and amount. setClient and
 * setCurrentRentAdjustment must both run before the table loads, because getCollection and
 * filterAdjustmentLinesForNewClient read client and currentRent without null checks. A client with
 * ID -1 keeps its adjustments in an in-memory list, so rows are filtered and deleted there;
 * otherwise rows are loaded and deleted through the server manager. Selecting a row switches the
 * delete button by adjustment date, and adding or editing goes through a
 * ClientRentAdjustmentDetailDialog that shares this table's model.
 */
package obvatia.forms.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.pwb.Client;
import obvatia.bl.pwb.ClientRentAdjustment;
import obvatia.bl.pwb.ClientRentAdjustmentView;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealRedisplayField;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ClientRentAdjustmentsTable extends JABSTablePanel implements ListSelectionListener{
	/**
	 * Transient, so it is null after deserialization; createHeaderPanel loads it again when it
	 * finds it null.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Client_Res");
	private Client client;
	/**
	 * The rent line whose product, size and finishing method pick the adjustments shown; set by
	 * setCurrentRentAdjustment.
	 */
	private ClientRentAdjustmentView currentRent;
	private JABSRedisplayField txtClient;
	private JABSRedisplayField txtCustomer; 
	private JABSRedisplayField txtProduct;
	private JABSRedisplayField txtSize;
	private JABSRedisplayField txtFinishingMethod;
	private JABSRealRedisplayField txtCurrentQty;
	private JABSRealRedisplayField txtPrice;
	private JABSRealRedisplayField txtAmount;
	/**
	 * Given to the detail dialog as its parent presentation, instead of the parent data entry form
	 * passed to the constructor.
	 */
	private JABSPresentationObject clientPresentation;
	public ClientRentAdjustmentsTable(JABSPresentationObject parentDataEntryForm,JABSPresentationObject clientPresentation){
		super(parentDataEntryForm.getDialogInfo(),false,111);
		setTitle(res.getString("clientRentTablelabel"));
		setAccessLevel(parentDataEntryForm.getAccessLevel());
		setDelFromDatabase(true);
		setParentPresentationObject(parentDataEntryForm);
		setDisplayCounterInStatusBar(false);
		// Single interval selection still allows several rows; valueChanged and deleteRecord act
		// only on getSelectedRow, the lowest selected index.
		table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		titleLabel.setVisible(false);
		this.clientPresentation = clientPresentation;
		table.getSelectionModel().addListSelectionListener(this);
		
	}
	
	/**
	 * Needs the header fields built by createHeaderPanel and a client with a non-null customer; it
	 * only sets text and does not reload the table.
	 */
	public void setClient(Client client){
		this.client = client;
		txtClient.setText(client.getClientNumber()+" | " + client.getName());
		txtCustomer.setText(client.getCustomer().getNumber()+ " | "+ client.getCustomer().getName());
		
	}
	
	/**
	 * Each description is looked up in the current language and shown as empty when missing, so a
	 * product with no description shows as its code followed by " | ". A null product, size or
	 * finishing method leaves that field's earlier text in place.
	 */
	public void setCurrentRentAdjustment(ClientRentAdjustmentView clr){
		currentRent = clr;
		if (currentRent.getProduct()!=null)
			txtProduct.setText(currentRent.getProduct().getCode()+" | "+(currentRent.getProduct().getDescription(ABSSettings.getCurrentLanguage())==null?"":currentRent.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription()));
		if (currentRent.getSizeDefinition()!=null)
			txtSize.setText(currentRent.getSizeDefinition().getCode()+" | " + (currentRent.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage())==null?"":currentRent.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()).getDescription()));
		if (currentRent.getFinishingMethod()!=null)
			txtFinishingMethod.setText(currentRent.getFinishingMethod().getCode()+" | "+ (currentRent.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage())==null?"":currentRent.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()).getDescription()));
		txtCurrentQty.setValue(currentRent.getQuantity());
		// The quantity, price and amount fields are disabled here as well as made non-editable in
		// createHeaderPanel.
		txtCurrentQty.setEnabled(false);
		txtPrice.setText(String.valueOf(currentRent.getPrice()));
		txtPrice.setEnabled(false);
		// Amount is quantity times price, e.g. quantity 4 at price 12.50 gives 50.00.
		txtAmount.setValue(currentRent.getQuantity()*currentRent.getPrice());
		txtAmount.setEnabled(false);
	}
	
	
    protected void createHeaderPanel(){
        // res can be null if this runs before the subclass field initializers, as a call from the
        // superclass constructor would, or after deserialization.
        if (res==null){
            res = ABSResourceBundle.getBundle("Client_Res");
        }
        headerPanel = new JPanel(new BorderLayout());
        ABSGridBagPanel innerHeaderPanel = new ABSGridBagPanel(getDialogInfo());
        JLabel lblClient = new JLabel();
        lblClient.setText(res.getString("clientrent.addrent.client"));
        txtClient = new JABSRedisplayField();
        txtClient.setPreferredSize(new Dimension(314, 19));
        txtClient.setMinimumSize(txtClient.getPreferredSize());
        lblClient.setLabelFor(txtClient);
        JLabel lblCustomer = new JLabel();
        lblCustomer.setText(res.getString("clientrent.addrent.customer"));
        txtCustomer = new JABSRedisplayField();
        txtCustomer.setPreferredSize(new Dimension(314, 19));
        txtCustomer.setMinimumSize(txtCustomer.getPreferredSize());
        lblCustomer.setLabelFor(txtCustomer);
        JLabel lblProduct = new JLabel();
        lblProduct.setText(res.getString("clientrent.addrent.product"));
        txtProduct = new JABSRedisplayField();
        txtProduct.setPreferredSize(new Dimension(314, 19));
        txtProduct.setMinimumSize(txtProduct.getPreferredSize());
        lblProduct.setLabelFor(txtProduct);
        JLabel lblSizeFM = new JLabel();
        lblSizeFM.setText(res.getString("clientrent.addrent.sizefm"));
        txtSize = new JABSRedisplayField();
        // Size and finishing method share one label and one line; the label is linked to the size
        // field only.
        txtSize.setPreferredSize(ABSGridBagPanel.MEDIUM_3_FIELD);
        txtFinishingMethod = new JABSRedisplayField();
        txtFinishingMethod.setPreferredSize(ABSGridBagPanel.MEDIUM_3_FIELD);
        lblSizeFM.setLabelFor(txtSize);
        JLabel lblCurrentQty = new JLabel();
        lblCurrentQty.setText(res.getString("clientrent.addrent.currentqty"));
        txtCurrentQty = new JABSRealRedisplayField(6,0);
        txtCurrentQty.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
        txtCurrentQty.setEditable(false);
        lblCurrentQty.setLabelFor(txtCurrentQty);
        JLabel lblPrice = new JLabel();
        lblPrice.setText(res.getString("clientrent.addrent.price"));
        txtPrice = new JABSRealRedisplayField(6,2);
        txtPrice.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
        txtPrice.setEditable(false);
        lblPrice.setLabelFor(txtPrice);
        JLabel lblAmount = new JLabel();
        lblAmount.setText(res.getString("clientrent.addrent.amount"));
        txtAmount = new JABSRealRedisplayField(6,2);
        txtAmount.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
        txtAmount.setEditable(false);
        lblAmount.setLabelFor(txtAmount);
        // Customer is placed above client; quantity, price and amount share the last line with
        // their labels between them.
        innerHeaderPanel.addComponent(lblCustomer, 1, 1);
        innerHeaderPanel.addComponent(txtCustomer, 1, 2, 5, 1);
        innerHeaderPanel.addComponent(lblClient, 2, 1);
        innerHeaderPanel.addComponent(txtClient, 2, 2, 5, 1);
        innerHeaderPanel.addComponent(lblProduct, 3, 1);
        innerHeaderPanel.addComponent(txtProduct, 3, 2, 5, 1);
        innerHeaderPanel.addComponent(lblSizeFM, 4, 1);
        innerHeaderPanel.addComponent(txtSize, 4, 2, 3, 1);
        innerHeaderPanel.addComponent(txtFinishingMethod, 4, 5, 2, 1);
        innerHeaderPanel.addComponent(lblCurrentQty, 5, 1, 1, 1);
        innerHeaderPanel.addComponent(txtCurrentQty, 5, 2, 1, 1);
        innerHeaderPanel.addComponent(lblPrice, 5, 3, 1, 1);
        innerHeaderPanel.addComponent(txtPrice, 5, 4, 1, 1);
        innerHeaderPanel.addComponent(lblAmount, 5, 5, 1, 1);
        innerHeaderPanel.addComponent(txtAmount, 5, 6, 1, 1);
        // West keeps the header at its preferred width instead of stretching it across the panel.
        headerPanel.add("West", innerHeaderPanel);
	}

	@Override
	public Collection getCollection(SelectionCriteria conditions) throws Exception {
		
		// a client not yet saved keeps its adjustments in memory
		if (client.getID()==-1L){
			
			// Returns null when the client has no adjustments or the rent line lacks a product,
			// size or finishing method.
			return filterAdjustmentLinesForNewClient(client.getAllClientRentAdjustments());
		}else{
			
			
			// Stays null, so the table gets null, unless product, size and finishing method are
			// all set.
			List<ClientRentAdjustment>list=null;
			if (currentRent.getProduct()!=null && currentRent.getSizeDefinition()!=null && currentRent.getFinishingMethod()!=null)
				list = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).loadAllForClientRentAdjustmentsScreen(client.getID(),currentRent.getProduct().getID(),currentRent.getSizeDefinition().getID(),currentRent.getFinishingMethod().getID());
			return list;
		}
		
		
	}

	/**
	 * Keeps the in-memory lines whose product, size and finishing method IDs all equal those of
	 * currentRent; with currentRent at IDs 5, 2, 7, a line at 5, 2, 7 is kept and one at 5, 3, 7
	 * dropped. Returns null for a null or empty list or an incomplete currentRent, but an empty
	 * list when nothing matches. Every line must have a non-null product, size and finishing
	 * method.
	 */
	public List<ClientRentAdjustmentView> filterAdjustmentLinesForNewClient(List<ClientRentAdjustmentView> list){
		if (list==null || list.isEmpty())
			return null;
		if (currentRent.getProduct()!=null && currentRent.getSizeDefinition()!=null && currentRent.getFinishingMethod()!=null ){
	
			List<ClientRentAdjustmentView> result = new ArrayList<ClientRentAdjustmentView>();

			for (int i=0;i<list.size();i++){
				ClientRentAdjustmentView line = list.get(i);
				if (    line.getProduct().getID()==currentRent.getProduct().getID() &&
						line.getSizeDefinition().getID()==currentRent.getSizeDefinition().getID() &&
						line.getFinishingMethod().getID()==currentRent.getFinishingMethod().getID()){
					result.add(line);
				}
			}
			return result;
		}else
			return null;
	}

	/**
	 * For an unsaved client the id is ignored: the selected row's adjustment is flagged 'D' and
	 * removed from the client's in-memory list, and nothing happens without a selection. For a
	 * saved client only positive IDs are deleted on the server.
	 */
	public void deleteRecord(long id) throws Exception{
		
		if (client.getID()==-1L){
			int selectedRow = table.getSelectedRow();
            if(selectedRow == -1)
            	return;
            // Converts the view index to a model index so a sorted view does not pick the wrong
            // adjustment.
            int modelRow = table.convertViewRowToModelRow(selectedRow);
            
            ClientRentAdjustment rentAdj = (ClientRentAdjustment) getTableModel().
               getObjectAt(modelRow);
			rentAdj.setDbFlag('D');
			client.getAllClientRentAdjustments().remove(rentAdj);
		}else{
			if (id>0){
				ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericDelete(id,ClientRentAdjustment.class);
			}
		}
		
	}

	/**
	 * Runs on every selection change; with no selected row, or a null object in it, the delete
	 * button keeps its previous state.
	 */
	public void valueChanged(ListSelectionEvent e){
		int selectedRow = table.getSelectedRow();

        if (selectedRow == -1){
            return;
        }
        int modelRow = table.convertViewRowToModelRow(selectedRow);

        ClientRentAdjustment rentAdj = (ClientRentAdjustment) getTableModel().getObjectAt(modelRow);
        if (rentAdj!=null){
        	// only adjustments dated in the future may be deleted
        	btnDelete.setEnabled(ABSDateUtils.compareSQLDates(rentAdj.getAdjustmentDate(), new Date(System.currentTimeMillis()))>0);
        }
	}
	protected IABSTableModel initTableModel(){
		return new ClientRentAdjustmentsTableModel();
	}
	
	/**
	 * Shows four of the model's seven columns; reason code, system user and time exist in the
	 * model but get no column here.
	 */
	protected TableColumnModel initTableColumnModel(){
		TableColumnModel tcm = new DefaultTableColumnModel();
		TableColumn col = new TableColumn(ClientRentAdjustmentsTableModel.C_ADJ_DATE, 120);
		tcm.addColumn(col);
		col = new TableColumn(ClientRentAdjustmentsTableModel.C_REASON, 130);
		tcm.addColumn(col);
		col = new TableColumn(ClientRentAdjustmentsTableModel.C_QTY, 80);
		tcm.addColumn(col);
		col = new TableColumn(ClientRentAdjustmentsTableModel.C_REMARK, 120);
		tcm.addColumn(col);
		return tcm;
	}
	
	protected DataEntryFormIC createDataEntryDialog() throws Exception{
		// The anonymous subclass reads client when the dialog asks, so it sees the client set at
		// that time; getOpenedFrom returns 1 where ClientRentTable's dialog returns 0.
		return new ClientRentAdjustmentDetailDialog( getDialogInfo(), getAccessLevel(),tableModel){
			
			public Client getClient() {
				return ClientRentAdjustmentsTable.this.client;
			}

			@Override
			public int getOpenedFrom() {
				return 1;
			}

			@Override
			public JABSPresentationObject getParentPresentation() {
				return ClientRentAdjustmentsTable.this.clientPresentation;
			}
		};
	}
	
	
	
	/**
	 * Maps each ClientRentAdjustment row to seven read-only columns indexed by the C_ constants,
	 * which initTableColumnModel also uses.
	 */
	public class ClientRentAdjustmentsTableModel extends ABSPOChildTableModel {
		
		public static final int C_ADJ_DATE =0;
		public static final int C_REASON   =1;
		public static final int C_QTY      =2;
		public static final int C_REMARK   =3;
		public static final int C_RES_CODE =4;
		public static final int C_SYS_USER =5;
		public static final int C_TIME   =6;
		
		private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Client_Res");
		
		protected Object getValueAtColumn(IPOChild poChild,int col){
			Object result=null;
			ClientRentAdjustment rentAdj = (ClientRentAdjustment)poChild;
			switch(col){
				case C_ADJ_DATE :
					result = rentAdj.getAdjustmentDate();
					break;
				case C_REASON : 
					// Empty string when there is no reason code or no description in the current
					// language.
					result = rentAdj.getReasonCode()==null?"":(rentAdj.getReasonCode().getDescription(ABSSettings.getCurrentLanguage())==null?"":rentAdj.getReasonCode().getDescription(ABSSettings.getCurrentLanguage()).getDescription());
					break;
				case C_QTY : 
					result = rentAdj.getQuantity();
					break;
				case C_REMARK : 
					result = rentAdj.getRemark();
					break;
				case C_RES_CODE: 
					result = rentAdj.getReasonCode()==null?"":rentAdj.getReasonCode().getCode();
					break;
				case C_SYS_USER :
					 // Asks ProxyAppServer for the user name each time this cell is read.
					 result = ProxyAppServer.getInstance().getSysUserName(rentAdj.getSystemUserID());
					 break;
				case C_TIME :
					 result = rentAdj.getTimestamp();
					 break;
				
			}
			// Null for any column index outside 0 to 6.
			return result;
		}
		
		public boolean isCellEditable(int row,int col){
			// Cells are never edited in the grid; editing is left to the dialog from
			// createDataEntryDialog.
			return false;
		}

		public int getColumnCount() {
			return 7 ;
		}

		public String getColumnName(int col) {
			String string="";
			switch (col){
				case C_ADJ_DATE :
					string = res.getString("clientrent.addrent.table.adjDate");
					break;
				case C_QTY :
					string = res.getString("clientrent.addrent.table.qty");
					break;
				case C_REASON :
					string = res.getString("clientrent.addrent.table.reason");
					break;
				case C_REMARK : 
					string = res.getString("clientrent.addrent.table.remark");
					break;
				case C_RES_CODE :
					string = res.getString("clientrent.addrent.table.rescode");
					break;
				case C_SYS_USER : 
					string = res.getString("clientrent.addrent.table.sysuser");
					break;
				case C_TIME : 
					string = res.getString("clientrent.addrent.table.time");
					break;
				
			}
			return string;
		}

		/**
		 * Date, quantity and time get their own classes so the table can pick renderers by type;
		 * reason, remark, reason code and user fall to String.
		 */
		public Class getColumnClass(int col) {
			Class c;
			switch (col){
				case C_ADJ_DATE :
					c = Date.class;
					break;
				case C_QTY :
					c = Integer.class;
					break;
				case C_TIME :
					c = Timestamp.class;
					break;
				default :
					c = String.class;
					
			}
			return c;
		}
		
	}

}
