/*
 * Shows per-customer pack status rows for a parent pack status control form, and lets the user
 * edit a packing note's remark and production date. getCollection turns the filter fields, which
 * the parent sets through the setters, into a server query. It keeps the full result in
 * lastSelectedRows and fills the table model with either every row or only rows that still have
 * quantity to do, depending on the suppress checkbox. Toggling that checkbox re-filters the stored
 * rows without a new server call. The remark button opens a modal dialog whose save path,
 * actionSave, writes to the PACKINGNOTE columns and refreshes the edited row. getCollection
 * dereferences the checkbox and the button, so createAddToolPanel and getButtonsToolBarOthers must
 * have run before any fetch.
 */
package obvatia.forms.ors;

import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.dto.ors.DTOORPackStatusControlCustomer;
import obvatia.forms.JABSDialog;
import obvatia.forms.MainFrame;
import obvatia.forms.customer.JABSDateFieldDelivery;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSScrollableToolBar;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JABSTextArea;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSSaveAndExitButton;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ORPackStatusControlCustomerTable extends JABSTablePanel
{
	
	/**
	 * When selected, rows whose remaining quantity is zero or less are hidden; it starts selected,
	 * so the first fetch already hides such rows.
	 */
	private JABSCheckBox cbSuppressCompletedLines;

	/**
	 * Created in getButtonsToolBarOthers; after a fetch it is enabled only if at least one row is
	 * shown and the access level is not 1.
	 */
	private JABSButton btnRemark;

	
	/**
	 * Passed unchanged to the server query; nothing in this class changes it from 0.
	 */
	private int showLabels=0;

	/**
	 * Nothing in this class assigns it; a null customer is sent to the server as ID 0.
	 */
	private Customer customer;

	/**
	 * A null delivery point is sent to the server as ID 0.
	 */
	private DeliveryPoint deliverypoint;

	/**
	 * Passed to the server query as given; -1 until the parent sets it.
	 */
	private long procBusinessUnitId=-1;

	private long intBusinessUnitId=-1;

	/**
	 * Converted with ABSDateUtils.fromDateToLong before it reaches the server, as is dateTo.
	 */
	private Date dateFrom=null;

	private Date dateTo=null;

	private int dateType;

	/**
	 * Picks the selection condition name in getCollection: 0 to 3 choose a specific name, any
	 * other non-negative value falls back to the customer number condition, and a negative value
	 * adds no condition.
	 */
	private int selectionField;

	private int operator;

	private String value;

	/**
	 * A new text area is built each time the dialog opens, so the field always refers to the
	 * latest dialog.
	 */
	private JABSTextArea theRemark;
	/**
	 * Last production date accepted in the dialog; the date listener restores it when the user
	 * picks a date it refuses.
	 */
	private Date lastSelectedDate;
	/**
	 * Unfiltered result of the last fetch. The checkbox listener re-filters it, and until a fetch
	 * has run the listener does nothing.
	 */
	private List<DTOORPackStatusControlCustomer> lastSelectedRows;
	
	/** Creates the customer table of the pack status control form */
	public ORPackStatusControlCustomerTable(JABSPresentationObject parentDataEntryForm)
	{
		super(parentDataEntryForm.getDialogInfo(), false,112,false,true,false);
		ABSResourceBundle res=ABSResourceBundle.getBundle("ORPackStatusControl_Res");
		setTitle(res.getString("titleCustomersTable"));
		// getCollection casts this parent to JORPackStatusControl to read the sterile flag, so the
		// parent must be of that type.
		setParentPresentationObject(parentDataEntryForm);
		
		
		
	}
	
	/**
	 * No data entry dialog is provided; rows are edited only through the remark dialog.
	 */
	protected DataEntryFormIC createDataEntryDialog()
	{
		return null;
	}
	
	protected IABSTableModel initTableModel()
	{
		return new ORPackStatusControlCustomerTableModel();
	}

	

	/**
	 * Builds the query from the filter fields, fetches rows, stores them unfiltered and returns
	 * the rows that pass the suppress filter. With no parent, no query runs and an empty list is
	 * returned.
	 */
	@Override
	public Collection getCollection(SelectionCriteria sc)
	{


		List<DTOORPackStatusControlCustomer> list=null;
		List<DTOORPackStatusControlCustomer> newlist=new ArrayList<DTOORPackStatusControlCustomer>();
		if (this.getParentPresentationObject() != null)
		{
			int sterile=((JORPackStatusControl)this.getParentPresentationObject()).getSterile();
			// Read once per fetch; it decides whether delivered or assembled quantity counts as
			// done when computing the remaining quantity.
			int settingPackLabelPrinting=ProxyAppServer.getInstance().getIntegerSettingValue("PACKLABELPRINTING");
			
			// A null criteria object is replaced so the optional selection condition can still be
			// added.
			if(sc==null)sc=new SelectionCriteria();
			if (selectionField>=0)
			{

				String s;
				// For example, selectionField 2 maps to ClusterCodeSelection and 7 falls to the
				// default, CustomerNumberSelection.
				switch (selectionField)
				{

					case 0: s="CustomerNumberSelection";break;
					case 1: s="MaccNumberSelection";break;
					case 2: s="ClusterCodeSelection";break;
					case 3: s="ChainSelection";break;
					default: s="CustomerNumberSelection";break;
					
				}
				String selectionName = s;
				// The condition is ANDed with any conditions already present in the criteria
				// passed in.
				sc.addCondition(selectionName, this.operator, this.value,SelectionCriteria.AND);

			}
			try
			{
				// Customer and delivery point IDs default to 0 when unset, and both dates are
				// converted to long before the call.
				list=ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).getORCustomerInfo(sc,sterile,showLabels,customer==null?0:customer.getID(),deliverypoint==null?0:deliverypoint.getID(),procBusinessUnitId,intBusinessUnitId,dateType,ABSDateUtils.fromDateToLong(dateFrom),ABSDateUtils.fromDateToLong(dateTo));
				// Stored before filtering so the checkbox listener can later show or hide
				// completed rows without asking the server again.
				lastSelectedRows=list;
				
				if(list!=null&&!list.isEmpty())
				{	
					if (cbSuppressCompletedLines.isSelected())
					{
						for(DTOORPackStatusControlCustomer dto :lastSelectedRows)
						{
							btnRemark.setEnabled(true);
							// Remaining quantity, e.g. ordered 10, delivered 4, assembled 7: with
							// printing prior to pack assembly it is 10-4=6, otherwise 10-7=3. The
							// row is kept only when the result is above 0.
							long qtyToDo=settingPackLabelPrinting==SystemSettingValues.SS_PACKLABELPRINTING_PRIOR_TO_PACK_ASSEMBLY?dto.getQtyOrdered()-dto.getDeliveredAmount():dto.getQtyOrdered()-dto.getAssembledQty();
							if (qtyToDo> 0)
							{
							
								newlist.add(dto);
							
							}
							// The model is cleared and refilled with the rows kept so far after
							// each row, so once the loop ends it holds exactly newlist.
							this.getTableModel().removeAllRows();
							this.getTableModel().addObjects(newlist);
						}
					}
					else
					{
						btnRemark.setEnabled(true);
						for(DTOORPackStatusControlCustomer dto :lastSelectedRows)
						{
							
							newlist.add(dto);
							
							this.getTableModel().removeAllRows();
							this.getTableModel().addObjects(newlist);
						}
					}
				}
		
			}
			catch (Exception e)
			{
				// Errors from the server call go to the shared handler; the method still returns
				// newlist, which is empty if the call itself failed.
				ExceptionHandler.handle(e);
			}
		}
		// Sets the final button state, overriding the enabling done inside the loops above.
		btnRemark.setEnabled(newlist.isEmpty()==false&&getAccessLevel()!= 1?true:false);
		return newlist;

	}

	@Override
	public void deleteRecord(long id)
	{
		
	}
	/**
	 * Adds the remark button to the inherited toolbar buttons and wires it to open the edit
	 * dialog.
	 */
	protected ArrayList getButtonsToolBarOthers()
	{
		ABSResourceBundle res=ABSResourceBundle.getBundle("ORPackStatusControl_Res");
		ArrayList al=super.getButtonsToolBarOthers();
		btnRemark=new JABSButton(true);
		btnRemark.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/workorderapproval4.gif"));
		btnRemark.setText(res.getString("btnChangeDetails"));
		al.add(btnRemark);
		// Stays disabled until a fetch returns at least one visible row.
		btnRemark.setEnabled(false);
		btnRemark.addActionListener(ev -> { initializeDialog(); });
		
		return al;
	}

	/**
	 * Builds and shows a modal dialog for the selected row, preloaded with its remark and
	 * production date. Save, via the button or F10, passes both values to actionSave; Cancel or
	 * Escape closes the dialog without writing.
	 */
	private void  initializeDialog()
	{
		ABSResourceBundle res=ABSResourceBundle.getBundle("ORPackStatusControl_Res");
		final JABSDialog dialog= new JABSDialog(getDialogInfo());
		final DTOORPackStatusControlCustomer selRow=(DTOORPackStatusControlCustomer)getSelectedObject();
		int settingExtendedRemark=ProxyAppServer.getInstance().getIntegerSettingValue("EXTENDEDREMARK");
		boolean isRouteObligated=ProxyAppServer.getInstance().getBooleanSettingValue("ROUTEOBLIGATED");
		
		this.theRemark=new JABSTextArea(50,20);
		// The EXTENDEDREMARK setting controls the remark length: a value of 1 allows 1000
		// characters, any other value allows 80.
		theRemark.setNoOfChars(settingExtendedRemark==1?1000:80);
		
		theRemark.setPreferredSize(new Dimension(600,400));
		theRemark.setText(selRow.getRemark());
		JPanel mainPanel=new JPanel(new BorderLayout());
		
		JPanel prodDatePanel=new JPanel(new FlowLayout(FlowLayout.LEFT));
		JLabel lblProdDate=new JLabel(res.getString("lblProductionDate"));
		JABSDateFieldDelivery dfProdDate=new JABSDateFieldDelivery(getDialogInfo());
		// Customer, department and distribution point of the row are handed to the date field;
		// together with the ROUTEOBLIGATED flag below, they feed its stop checking.
		dfProdDate.setCustomerID(selRow.getCustomerID());
		dfProdDate.setDepartmentID(selRow.getDepartmentID());
		dfProdDate.setDistributionPointID(selRow.getDistributionPointID());
		dfProdDate.setCheckStops(isRouteObligated);
		prodDatePanel.add(lblProdDate);
		prodDatePanel.add(dfProdDate);
		Date prodDate=selRow.getProductionDate();
		dfProdDate.setDate(prodDate);
		// Seeds the accepted date with the row's current value, so the first refused pick reverts
		// to it.
		lastSelectedDate=prodDate;
		
		// Acts only when the picked date, with its time removed, differs from the last accepted
		// one. It then adds one day; if that day, without time, is before the current moment, it
		// shows a message and resets the field, otherwise it accepts the pick. So a date is
		// refused once the day after it has already begun.
		dfProdDate.addDateChangeListener(e -> {
			ABSResourceBundle res1 = ABSResourceBundle.getBundle("ORPackStatusControl_Res");
			GregorianCalendar newDate = (GregorianCalendar) e.getNewValue();
			java.util.Date date1 = new java.util.Date(ABSDateUtils.getDateWithoutTime(newDate.getTime().getTime()));
			if (!date1.equals(lastSelectedDate))
			{
				// This add changes the calendar taken from the event; date1 was computed
				// beforehand, so it still holds the picked day.
				newDate.add(GregorianCalendar.DATE, 1);
				java.util.Date date = new java.util.Date(ABSDateUtils.getDateWithoutTime(newDate.getTime().getTime()));
				if (date.before(new java.util.Date(System.currentTimeMillis())))
				{
					JOptionPane.showMessageDialog(null, res1.getString("msgSelectDate"));
					dfProdDate.setDate(lastSelectedDate);
				} else
					lastSelectedDate = new Date(date1.getTime());
			}
		});
		
		JScrollPane scrollPane=new JScrollPane(theRemark);
		scrollPane.setPreferredSize(new Dimension(600,400));
		final JABSSaveAndExitButton btnOk=new JABSSaveAndExitButton(true);
		// An empty date field yields null, which actionSave treats as "leave the stored production
		// date unchanged" while still saving the remark.
		btnOk.addActionListener(e -> {actionSave(selRow,theRemark.getText(),dfProdDate.getDate()==null?null:new Date(dfProdDate.getDate().getTime()));dialog.dispose();});

		  
	    
	 	   
		
		
	    
		
	    AbstractAction saveAction=new AbstractAction("save"){

			public void actionPerformed(ActionEvent e)
			{
				 
				actionSave(selRow,theRemark.getText(),dfProdDate.getDate()==null?null:new Date(dfProdDate.getDate().getTime()));dialog.dispose(); 
			}
	    };
		btnOk.setTABTraverseable(false);
		// F10 triggers the save action on key release while the dialog window has focus, even when
		// focus is away from the button.
		btnOk.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F10,0,true),"save");
		// The action is registered under its own name, "save", so it matches the key bound in the
		// input map just above.
		btnOk.getActionMap().put(saveAction.getValue("Name"),saveAction);
		final JABSCancelButton btnCancel=new JABSCancelButton(true);

		AbstractAction cancelAction=new AbstractAction("cancel"){

			public void actionPerformed(ActionEvent e)
			{
				dialog.dispose();
			}
		};
		btnCancel.setTABTraverseable(false);
		// Escape, on release, closes the dialog through the same mapping scheme as F10.
		btnCancel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0,true),"cancel");
		btnCancel.getActionMap().put(cancelAction.getValue("Name"),cancelAction);		
		btnCancel.addActionListener(e -> dialog.dispose());
		
		   
		
		
	    
	 	   
		
		 
		
		ArrayList listToolBar=new ArrayList();
		listToolBar.add(btnOk);
		listToolBar.add(btnCancel);
		JABSScrollableToolBar toolBar=new JABSScrollableToolBar(listToolBar);
		

		JPanel panel=new JPanel(new BorderLayout());
		panel.add(toolBar,BorderLayout.NORTH);
		panel.add(mainPanel,BorderLayout.CENTER);
		// Two rows on top: the production date field, then the remark label; the remark text area
		// fills the rest of the dialog.
		JPanel topPanel=new JPanel(new GridLayout(2,1));
		
		JPanel lblPanel=new JPanel(new FlowLayout(FlowLayout.LEFT));
		JLabel lblDeliveryNoteRemark=new JLabel(res.getString("titleRemarkDialog")+" :");
		lblPanel.add(lblDeliveryNoteRemark);
		topPanel.add(prodDatePanel);
		topPanel.add(lblPanel);
		mainPanel.add(topPanel,BorderLayout.NORTH);
		mainPanel.add(scrollPane);
		// Modal, so setVisible below blocks until save or cancel disposes the dialog.
		dialog.setModal(true);
		dialog.getContentPane().setLayout(new BorderLayout());
		dialog.getContentPane().add(panel,BorderLayout.CENTER);
		dialog.pack();
		dialog.setLocation(MainFrame.getCenterPoint(dialog,MainFrame.getInstance()));
		dialog.setTitle(res.getString("btnChangeDetails"));
		ImageIcon iconlogo=ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/abslogo.png");
		dialog.setIconImage(iconlogo.getImage());
	
		dialog.setVisible(true);
	}
	/**
	 * Always writes the remark to PACKINGNOTE.PNREMARK for the row's packing note, and writes
	 * PRODUCTIONDATE only when a date is given. It then updates the in-memory row, setting its
	 * production date even when the date is null, and refreshes the selected table row. If the
	 * first server update fails, the row and the model stay unchanged.
	 */
	private void actionSave( DTOORPackStatusControlCustomer selRow,String remark, Date productionDate)
	{
		try
		{
			ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).updateColumn("PACKINGNOTE","PNREMARK",selRow.getPackingNoteID(),remark);
			if(productionDate!=null)
				ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).updateColumn("PACKINGNOTE","PRODUCTIONDATE",selRow.getPackingNoteID(),productionDate);
			selRow.setRemark(remark);
			selRow.setProductionDate(productionDate);
			// The selected view row is converted to a model row because the view order can differ
			// from the model order, e.g. after sorting.
			int modelRow = this.getTable().convertViewRowToModelRow(this.getTable().getSelectedRow());
			this.getTableModel().updateObject(modelRow, selRow);
		} 
		catch (Exception e)
		{
			ExceptionHandler.handle(e);
		}
	}
	/**
	 * Only columns 0 to 10 are placed in the view; model columns 11 to 18 are defined but get no
	 * view column here.
	 */
	protected TableColumnModel initTableColumnModel()
	{
		TableColumnModel tcm=new DefaultTableColumnModel();

		tcm.addColumn(new TableColumn(ORPackStatusControlCustomerTableModel.COL_CUSTOMERNMR,120));
		tcm.addColumn(new TableColumn(ORPackStatusControlCustomerTableModel.COL_CUSTOMERNAME,120));
		tcm.addColumn(new TableColumn(ORPackStatusControlCustomerTableModel.COL_DEPARTMENTNMR,120));
		tcm.addColumn(new TableColumn(ORPackStatusControlCustomerTableModel.COL_DISTRIBUTIONPOINT,150));
		tcm.addColumn(new TableColumn(ORPackStatusControlCustomerTableModel.COL_PRODUCTIONDATE,120));
		tcm.addColumn(new TableColumn(ORPackStatusControlCustomerTableModel.COL_DELIVERYDATE,120));
		tcm.addColumn(new TableColumn(ORPackStatusControlCustomerTableModel.COL_QUANTITYOREDERED,100));
		tcm.addColumn(new TableColumn(ORPackStatusControlCustomerTableModel.COL_QUANTITYASSAMBLED,100));
		tcm.addColumn(new TableColumn(ORPackStatusControlCustomerTableModel.COL_QUANTITYTODO,100));
		tcm.addColumn(new TableColumn(ORPackStatusControlCustomerTableModel.COL_PACKINGNOTENUMBER,120));
		tcm.addColumn(new TableColumn(ORPackStatusControlCustomerTableModel.COL_PACKINGNOTEREMARK,180));
		
		return tcm;
	}
	/**
	 * Creates the suppress checkbox in the extra tool panel; its listener re-filters
	 * lastSelectedRows locally, without a server call.
	 */
	protected void createAddToolPanel()
	{
		ABSResourceBundle res=ABSResourceBundle.getBundle("ORPackStatusControl_Res");
		addToolPanel=new ABSGridBagPanel(getDialogInfo());
		
		cbSuppressCompletedLines=new JABSCheckBox(res.getString("cbSuppressCompletedLines"));
		cbSuppressCompletedLines.setSelected(true);
	
		addToolPanel.add(this.cbSuppressCompletedLines);

		cbSuppressCompletedLines.addActionListener(e -> {
			if(lastSelectedRows==null) return;
			// Read again on each toggle, so the remaining quantity uses the current setting value,
			// with the same formula as getCollection.
			int settingPackLabelPrinting=ProxyAppServer.getInstance().getIntegerSettingValue("PACKLABELPRINTING");
			// Disabled first, then enabled inside the loop once any row is kept, provided the
			// access level is not 1; with no row kept it stays disabled.
			btnRemark.setEnabled(false);
			if (cbSuppressCompletedLines.isSelected())
			{
				ArrayList newlist=new ArrayList();
				for(Object obj :lastSelectedRows)
				{
					DTOORPackStatusControlCustomer dto=(DTOORPackStatusControlCustomer)obj;
					long qtyToDo=settingPackLabelPrinting==SystemSettingValues.SS_PACKLABELPRINTING_PRIOR_TO_PACK_ASSEMBLY?dto.getQtyOrdered()-dto.getDeliveredAmount():dto.getQtyOrdered()-dto.getAssembledQty();
					if (qtyToDo> 0)
					{
						btnRemark.setEnabled(getAccessLevel()!= 1);
						newlist.add(dto);
					
						
					
					}
					this.getTableModel().removeAllRows();
					this.getTableModel().addObjects(newlist);
				}
			}
			else
			{
				ArrayList newlist=new ArrayList();
				for(Object obj :lastSelectedRows)
				{
					btnRemark.setEnabled(getAccessLevel()!= 1);
					DTOORPackStatusControlCustomer dto=(DTOORPackStatusControlCustomer)obj;
					
						
					newlist.add(dto);
						
						
					
					this.getTableModel().removeAllRows();
					this.getTableModel().addObjects(newlist);
				}
				
			}
			// After re-filtering, the first row is selected when any rows remain, giving the
			// remark button a selection to act on.
			if (getTable().getRowCount() > 0)
				getTable().setRowSelectionInterval(0,0);
		});

	}
	

	


	/**
	 * Setter for property deliverypoint.
	 * @param deliverypoint New value of property deliverypoint.
	 */
	public void setDeliverypoint(DeliveryPoint deliverypoint)
	{
		this.deliverypoint = deliverypoint;
	}

	/**
	 * Getter for property deliverypoint.
	 * @return Value of property deliverypoint.
	 */
	public DeliveryPoint getDeliverypoint()
	{
		return this.deliverypoint;
	}

	/**
	 * Setter for property procBusinessUnitId.
	 * @param procBusinessUnitId New value of property procBusinessUnitId.
	 */
	public void setProcBusinessUnitId(long procBusinessUnitId)
	{
		this.procBusinessUnitId = procBusinessUnitId;
	}

	/**
	 * Getter for property procBusinessUnitId.
	 * @return Value of property procBusinessUnitId.
	 */
	public long getProcBusinessUnitId()
	{
		return this.procBusinessUnitId;
	}

	/**
	 * Setter for property intBusinessUnitId.
	 * @param intBusinessUnitId New value of property intBusinessUnitId.
	 */
	public void setIntBusinessUnitId(long intBusinessUnitId)
	{
		this.intBusinessUnitId = intBusinessUnitId;
	}

	/**
	 * Getter for property intBusinessUnitId.
	 * @return Value of property intBusinessUnitId.
	 */
	public long getIntBusinessUnitId()
	{
		return this.intBusinessUnitId;
	}

	/**
	 * Setter for property dateFrom.
	 * @param dateFrom New value of property dateFrom.
	 */
	public void setDateFrom(Date dateFrom)
	{
		this.dateFrom = dateFrom;
	}

	/**
	 * Getter for property dateFrom.
	 * @return Value of property dateFrom.
	 */
	public java.sql.Date getDateFrom()
	{
		return this.dateFrom;
	}

	/**
	 * Setter for property dateTo.
	 * @param dateTo New value of property dateTo.
	 */
	public void setDateTo(Date dateTo)
	{
		this.dateTo = dateTo;
	}

	/**
	 * Getter for property dateTo.
	 * @return Value of property dateTo.
	 */
	public java.sql.Date getDateTo()
	{
		return this.dateTo;
	}

	/**
	 * Setter for property dateType.
	 * @param dateType New value of property dateType.
	 */
	public void setDateType(int dateType)
	{
		this.dateType = dateType;
	}

	/**
	 * Getter for property dateType.
	 * @return Value of property dateType.
	 */
	public int getDateType()
	{
		return this.dateType;
	}

	
	/**
	 * Setter for property selectionField.
	 * @param selectionField New value of property selectionField.
	 */
	public void setSelectionField(int selectionField)
	{
		this.selectionField = selectionField;
	}

	/**
	 * Getter for property selectionField.
	 * @return Value of property selectionField.
	 */
	public int getSelectionField()
	{
		return this.selectionField;
	}

	/**
	 * Setter for property operator.
	 * @param operator New value of property operator.
	 */
	public void setOperator(int operator)
	{
		this.operator = operator;
	}

	/**
	 * Getter for property operator.
	 * @return Value of property operator.
	 */
	public int getOperator()
	{
		return this.operator;
	}

	/**
	 * Setter for property value.
	 * @param value New value of property value.
	 */
	public void setValue(String value)
	{
		this.value = value;
	}

	/**
	 * Getter for property value.
	 * @return Value of property value.
	 */
	public String getValue()
	{
		return this.value;
	}
	
	/**
	 * Shows the full remark as a tooltip on remark cells, so text cut off by the column width can
	 * still be read; null values get no tooltip.
	 */
	protected void configureTable()
	{
		this.table.setCellRenderer(ORPackStatusControlCustomerTableModel.COL_PACKINGNOTEREMARK,new DefaultTableCellRenderer(){
		    public Component getTableCellRendererComponent(JTable table,Object value,boolean isSelected,boolean hasFocus,int row,int col)
		    {
		      JLabel comp=(JLabel)super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,col);
		      if(value!=null)
		      comp.setToolTipText(value.toString());
		      return comp;
		    }
		});
	}
	/**
		 * @see javax.swing.table.AbstractTableModel
		 */
		public class ORPackStatusControlCustomerTableModel extends ABSPOTableModel
		{
			
			/**
			 * Headers come from the same resource bundle the outer table uses.
			 */
			ABSResourceBundle res=ABSResourceBundle.getBundle("ORPackStatusControl_Res");
			/**
			 * Column indices 0 to 18, shared by getColumnClass, getColumnName, getValueAt and the
			 * outer column model.
			 */
			public static final int COL_CUSTOMERNMR=0;
			public static final int COL_CUSTOMERNAME=1;
			public static final int COL_DEPARTMENTNMR=2;
			public static final int COL_DISTRIBUTIONPOINT=3;
			public static final int COL_PRODUCTIONDATE=4;
			public static final int COL_DELIVERYDATE=5;
			public static final int COL_QUANTITYOREDERED=6;
			public static final int COL_QUANTITYASSAMBLED=7;
			public static final int COL_QUANTITYTODO=8;
			public static final int COL_PACKINGNOTENUMBER=9;
			public static final int COL_PACKINGNOTEREMARK=10;
			public static final int COL_BUSINESSUNITCODE=11;
			public static final int COL_BUSINESSUNITDESCRIPTION=12;
			public static final int COL_DEPARTMENTDESCRIPTION=13;
			public static final int COL_DISTRIBUTIONPOINTDESCRIPTION=14;
			public static final int COL_CUSTOMERRANKING=15;
			public static final int COL_CHAINCODE=16;
			public static final int COL_CHAINDESCRIPTION=17;
			public static final int COL_PACKINGNOTEDELIVEREDAMOUNT=18;
			
			
			/**
			 * Must match the number of column constants, 0 to 18.
			 */
			public int getColumnCount()
			{
				return 19;
			}
	
	
			/**
			 * @see javax.swing.table.TableModel
			 */
			public Class getColumnClass(int col)
			{
				switch (col)
				{
					case COL_CUSTOMERNMR: return Long.class;
					case COL_CUSTOMERNAME: return String.class;
					case COL_DEPARTMENTNMR: return Long.class;
					case COL_DISTRIBUTIONPOINT: return Long.class;
					case COL_PRODUCTIONDATE: return Date.class;
					case COL_DELIVERYDATE: return Date.class;
					case COL_QUANTITYOREDERED: return Long.class;
					case COL_QUANTITYASSAMBLED: return Long.class;
					case COL_QUANTITYTODO: return Long.class;
					case COL_PACKINGNOTENUMBER: return Long.class;
					case COL_PACKINGNOTEREMARK: return String.class;
					case COL_BUSINESSUNITCODE: return String.class;
					case COL_BUSINESSUNITDESCRIPTION: return String.class;
					case COL_DEPARTMENTDESCRIPTION: return String.class;
					case COL_DISTRIBUTIONPOINTDESCRIPTION: return String.class;
					case COL_CUSTOMERRANKING: return String.class;
					case COL_CHAINCODE: return String.class;
					case COL_CHAINDESCRIPTION: return String.class;
					case COL_PACKINGNOTEDELIVEREDAMOUNT: return Long.class;
						
					
					// Unknown indices are reported as String.
					default:return String.class;
				}
			}
	
			/**
			 * @see javax.swing.table.TableModel
			 */
			public String getColumnName(int col)
			{
				switch (col)
				{
	
					case COL_CUSTOMERNMR: return  res.getString("lblCustomerNumber");
					case COL_CUSTOMERNAME: return res.getString("lblCustomerName");
					case COL_DEPARTMENTNMR: return res.getString("lblDepartmentNumber");
					case COL_DISTRIBUTIONPOINT: return res.getString("lblDistributionPoint");
					case COL_PRODUCTIONDATE: return res.getString("lblPNProductionDate");
					case COL_DELIVERYDATE: return res.getString("lblPNDeliveryDate");
					case COL_QUANTITYOREDERED: return res.getString("lblQuantityOrdered");
					case COL_QUANTITYASSAMBLED: return res.getString("lblQuantityAssambled");
					case COL_QUANTITYTODO: return res.getString("lblQuantityToDo");
					case COL_PACKINGNOTENUMBER: return res.getString("lblPNNoteNumber");
					case COL_PACKINGNOTEREMARK: return res.getString("lblPNRemark");
					case COL_BUSINESSUNITCODE: return res.getString("lblBUCode");
					case COL_BUSINESSUNITDESCRIPTION: return res.getString("lblBUDescription");
					case COL_DEPARTMENTDESCRIPTION: return res.getString("lblDepartmentDescription");
					case COL_DISTRIBUTIONPOINTDESCRIPTION: return res.getString("lblDistributionPointDesc");
					case COL_CUSTOMERRANKING: return res.getString("lblCustomerRanking");
					case COL_CHAINCODE: return res.getString("lblChainCode");
					case COL_CHAINDESCRIPTION: return res.getString("lblChainDesc");
					case COL_PACKINGNOTEDELIVEREDAMOUNT: return res.getString("lblPNLDeliveredAmount");
						
					// Unknown indices have no header text.
					default: return null;
				}
			}
	
			/**
			 * @see javax.swing.table.TableModel
			 */
			public Object getValueAt(int row,int col)
			{
				DTOORPackStatusControlCustomer dto=(DTOORPackStatusControlCustomer)getObjectAt(row);
				// Read on every cell request, so a change to the setting shows up on the next
				// repaint.
				int settingPackLabelPrinting=ProxyAppServer.getInstance().getIntegerSettingValue("PACKLABELPRINTING");
				if (dto == null) return null;
				// Same formula as the filter in getCollection, but clamped at zero: ordered 5 and
				// delivered 8 gives -3, which is shown as 0.
				long toDoQty=settingPackLabelPrinting==SystemSettingValues.SS_PACKLABELPRINTING_PRIOR_TO_PACK_ASSEMBLY?dto.getQtyOrdered()-dto.getDeliveredAmount():dto.getQtyOrdered()-dto.getAssembledQty();
				if(toDoQty < 0) toDoQty=0;
				switch (col)
				{
					case COL_CUSTOMERNMR:	return dto.getCustomerNumber();
					case COL_CUSTOMERNAME:	return dto.getCustomerName();
					case COL_DEPARTMENTNMR: return dto.getDepartmentNumber();
					case COL_DISTRIBUTIONPOINT: return dto.getDistributionPointNumber();
					case COL_PRODUCTIONDATE: return dto.getProductionDate();
					case COL_DELIVERYDATE: return dto.getDeliveryDate();
					case COL_QUANTITYOREDERED: return dto.getQtyOrdered();
					case COL_QUANTITYASSAMBLED: return dto.getAssembledQty();
					case COL_QUANTITYTODO: return toDoQty;
					case COL_PACKINGNOTENUMBER: return dto.getNoteNumber();
					case COL_PACKINGNOTEREMARK: return dto.getRemark();
					case COL_BUSINESSUNITCODE: return dto.getProcessingBusinessUnitCode();
					case COL_BUSINESSUNITDESCRIPTION: return dto.getProcessingBusinessUnitDesc();
					case COL_DEPARTMENTDESCRIPTION: return dto.getDepartmentDescription();
					case COL_DISTRIBUTIONPOINTDESCRIPTION: return dto.getConsumptionPointDescription();
					case COL_CUSTOMERRANKING: return dto.getCustomerRanking();
					case COL_CHAINCODE: return dto.getChainCode();
					case COL_CHAINDESCRIPTION: return dto.getChainDescription();
					case COL_PACKINGNOTEDELIVEREDAMOUNT: return dto.getDeliveredAmount();
						
					default: return null;
				}
	
			}
	 
	 		/**
	 		 * No column has a property name; every index returns null.
	 		 */
	 		public String getColumnProperty(int nrCol)
			{
				switch (nrCol)
				{
					default : return null;
				}
			}
	 
	  		/**
	  		 * Hides the assembled quantity column when labels are printed prior to pack assembly,
	  		 * since remaining quantity is then based on delivered amount; every other column is
	  		 * shown.
	  		 */
	  		public boolean isColumnSuposeToShow(int columnIndex)
	  		{
	  			int settingPackLabelPrinting=ProxyAppServer.getInstance().getIntegerSettingValue("PACKLABELPRINTING");
	  			return !(columnIndex==COL_QUANTITYASSAMBLED && settingPackLabelPrinting==SystemSettingValues.SS_PACKLABELPRINTING_PRIOR_TO_PACK_ASSEMBLY);
	  		}
	
		}
	

}
