/*
 * A Swing combo box of order priorities for one order type, filled by querying the garment manager
 * on the application server. The static factories build it empty or preloaded for a type.
 * refreshForOrderType later replaces the rows, and selectDefaultPriority sets the selection, both
 * through the shared model field. Query errors go to ExceptionHandler instead of propagating.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.OrderPriority;
import obvatia.bl.garment.OrderPriority.OrderType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSCodeDescriptionTableModel;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class OrderPriorityComboBox extends JABSComboBox {

	/**
	 * The same model instance handed to the superclass, kept so the rows and the selection can be
	 * replaced later.
	 */
	private OrderPriorityComboModel cmbModel;
	private OrderPriorityComboBox(DTODialogInfo dialogInfo, OrderPriorityComboModel cmbModel) {
		super(dialogInfo, cmbModel);
		this.cmbModel=cmbModel;
	}

	public static OrderPriorityComboBox createComboBoxEmptyCombobox(DTODialogInfo dialogInfo) {

		OrderPriorityComboModel model = new OrderPriorityComboModel(new ArrayList<OrderPriority>());
		OrderPriorityComboBox cmb = new OrderPriorityComboBox(dialogInfo, model);

		return cmb;
	}

	
	public void refreshForOrderType( OrderType orderType, boolean onlyActive){
		List<OrderPriority> data=null;
		try {
			// A null order type skips the query, so the model receives null data and the list is
			// cleared.
			if (orderType!=null) {
			
				SelectionCriteria sc=new SelectionCriteria();
				sc.addCondition("ORDER_TYPE", SelectionCriteria.EQUAL, orderType.getValue(), SelectionCriteria.AND);
				if(onlyActive)
					sc.addCondition("ACTIVE", SelectionCriteria.EQUAL, true, SelectionCriteria.AND);
				data = ProxyAppServer.getInstance().getGarmentMgr(this.getDialogInfo()).genericGetAll(sc , OrderPriority.class);
			}

		} catch (Exception ex) {
			data=null;
			ExceptionHandler.handle(ex);
		}finally{
			// This is in finally so the model is updated even after a failed query, which then
			// passes null.
			cmbModel.setDataArray(data);
		}
	}
	
	public void selectDefaultPriority( OrderType orderType){
		OrderPriority op= new OrderPriority();
		try {
				SelectionCriteria sc=new SelectionCriteria();
				sc.addCondition("ORDER_TYPE", SelectionCriteria.EQUAL, orderType.getValue(), SelectionCriteria.AND);
				op = ProxyAppServer.getInstance().getGarmentMgr(this.getDialogInfo()).getDefaultPriority(orderType, false);

		} catch (Exception ex) {
			// Any failure, including a null orderType inside the try, clears the selection instead
			// of leaving the previous one.
			op=null;
			ExceptionHandler.handle(ex);
		}finally{
			cmbModel.setSelectedItem(op);
		}
	}
	
	
	public static OrderPriorityComboBox createComboBox(DTODialogInfo dialogInfo, OrderType orderType ) {

		// This stays null if the query throws, and the combo box is still built on that null list.
		List<OrderPriority> data=null;
		try {
			SelectionCriteria sc=new SelectionCriteria();
			sc.addCondition("ORDER_TYPE", SelectionCriteria.EQUAL, orderType.getValue(), SelectionCriteria.AND);
			data = ProxyAppServer.getInstance().getGarmentMgr(dialogInfo).genericGetAll(sc, OrderPriority.class);

		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}

		OrderPriorityComboModel model = new OrderPriorityComboModel(data);
		return new OrderPriorityComboBox(dialogInfo, model);

	}

	private static class OrderPriorityComboModel extends ABSCodeDescriptionTableModel {

		public OrderPriorityComboModel(List<OrderPriority> placements) {
			super(placements);
		}

		@Override
		public Object getValueAt(int row, int col) {
			String code = null;
			// Column 0 yields the code and column 1 the current-language description, or "" when
			// there is none. Any other column yields null.
			switch (col) {
			case 0:
				code = ((OrderPriority) this.getObjectAt(row)).getCode();
				break;
			case 1:
				code = ((OrderPriority) this.getObjectAt(row)).getDescription(ABSSettings.getCurrentLanguage())!=null ?
						((OrderPriority) this.getObjectAt(row)).getDescription(ABSSettings.getCurrentLanguage()).getDescription():"";
				break;
			}
			return code;
		}

	}
	/**
	 * Only the editor component is recoloured, not the drop-down list.
	 */
	public void setBackGroundColor(Color c) {
		this.comboBoxEditor.getEditorComponent().setBackground(c);
	}

}
