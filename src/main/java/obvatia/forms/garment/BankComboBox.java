package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.Locker;
import obvatia.models.garment.BankComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSDataEntryField;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class BankComboBox
    extends JComboBox implements ABSDataEntryField {

	private BankComboModel bankTableModel;
	
	protected String fieldName;
    private boolean isNotNull = false;
    private Color notNullColor = null;
    private String notNullText = null;
    protected String helpText;
    protected BankComboBox comboBox;
    protected BankComboBoxRenderer comboBoxRenderer = new BankComboBoxRenderer();
    
    Color bgColor; //Background color when control is enabled
    private DTODialogInfo dialogInfo;

    /**
     * The constructor is private; instances come only from createComboBox.
     */
    private BankComboBox(DTODialogInfo dialogInfo, BankComboModel bankTableModel) {
        super(bankTableModel);
        this.dialogInfo = dialogInfo;
        this.bankTableModel = bankTableModel;
        bgColor=this.getBackground();

        comboBox = this;
        setRenderer(comboBoxRenderer);
    }

    /**
     * The cast means the model must hold only String items. In editable mode, an empty selection
     * falls back to the typed editor text.
     */
    public Object getSelectedItem() {
        /* Note: This function has been rewritten in order to ensure that control text is also returned
        *  even if it has not been changed and updated to data model. This is only needed in editable
        *  version.*/
        
        String obj = (String) dataModel.getSelectedItem();

        // If item is not selected, but edit text is filled, pick then that string value
        if (isEditable() && (obj == null || "".equals(obj))) {
            obj = ((JTextField)getEditor().getEditorComponent()).getText();
        }

        return obj;
    }

    public static BankComboBox createComboBox(DTODialogInfo dialogInfo) {
    	return new BankComboBox(dialogInfo, new BankComboModel(null));
     }

    /**
     * Lists the banks of the customer's lockers whose connected wearer number lies within
     * minWearerNo..maxWearerNo, both ends included. For example, with 10..20, wearers 10, 15 and
     * 20 count and 21 does not. An empty or null lockerStr accepts every locker; otherwise only
     * lockers whose code equals lockerStr count. Each bank appears once, and the list is sorted.
     */
    public void refresh(long customerID, long minWearerNo, long maxWearerNo, String lockerStr) {
    	List<Locker> dataArrayAux = new ArrayList<Locker>();

    	try {
    		SelectionCriteria conditions = new SelectionCriteria();
    		conditions.addConditionWithDeletePrevious("customer_id",
					SelectionCriteria.EQUAL, customerID, SelectionCriteria.AND);
    		conditions.addConditionWithDeletePrevious("doNotLoadAllEmployments",
					SelectionCriteria.EQUAL, Boolean.TRUE, SelectionCriteria.AND);
    	
    		dataArrayAux = ProxyAppServer.getInstance().
    					getGarmentMgr(dialogInfo).getAllLockers(conditions);
    	} catch (Exception ex) {
            ExceptionHandler.handle(ex);
    	}
    	 finally {

    	 ArrayList dataArray = new ArrayList();
    	 for (int i = 0; i < dataArrayAux.size(); i++) {
    		 Locker locker = dataArrayAux.get(i);
    	 
    		 // Lockers with no connected wearer are always skipped.
    		 if( (locker.getConnectedWearer()!=null)&&
    			 (locker.getConnectedWearer().getWearerNumber()>=minWearerNo) &&
    			 (locker.getConnectedWearer().getWearerNumber()<=maxWearerNo)) {
    		      //parse locker if exists and if just add banks for those identical lockers
    			 if( !dataArray.contains(locker.getBank())){
    				  if (lockerStr==null || "".equals(lockerStr)) {
    					  dataArray.add(locker.getBank());
    			      }
    				   
    				  else {
    					 if (locker.getLocker().equals(lockerStr) ){
    						 dataArray.add(locker.getBank());
    						 
    					 }
    						 
    				  }
    			}
    	 }
    	}

    	 bankTableModel.removeAllElements();
         // Sorting needs the bank values to be mutually comparable; they are cast to String below.
         Collections.sort(dataArray);

         if (dataArray != null && !dataArray.isEmpty()) {
            Iterator it = dataArray.iterator();
            String bank = null;
            while (it.hasNext()) {
            	bank = (String) it.next();
            	bankTableModel.addElement(bank);
            }
         }
    	 }
    }
    
    /**
     * The combo is cleared and reloaded even if the lookup throws, so old banks never remain after
     * a failure. No deduplication is done here; the list is taken as the server returns it.
     */
    public void refresh(long customerID, boolean alsoOccupied, long deliveryPointID) {
    	List<String> dataArray = new ArrayList<String>();

    	try {
    	    dataArray = ProxyAppServer.getInstance().
    	    		getGarmentMgr(dialogInfo).getAllBanksForCustomer(customerID, alsoOccupied, deliveryPointID);
    	} catch (Exception ex) {
            ExceptionHandler.handle(ex);
    	} 
        finally {
        	bankTableModel.removeAllElements();

            if (dataArray != null && !dataArray.isEmpty()) {
                Iterator<String> it = dataArray.iterator();
                String bank = null;
                while (it.hasNext()) {
                	bank = it.next();
                	bankTableModel.addElement(bank);
                }
            }
        }
    }

    /**
     * Adds obj to the list only when it is absent, so setSelectedItem can find it without creating
     * a duplicate entry.
     */
    public void refreshAndSelectExtraObj(Object obj) {
    	if (bankTableModel != null) {
    		if (bankTableModel.getIndexOf(obj) == -1) {
    			bankTableModel.addElement(obj);
    		}
    	}
    	setSelectedItem(obj);
    }

    public void refresh(long customerID, long wearerID, boolean alsoOccupied, long deliveryPointID) {
    	refresh(customerID, wearerID, alsoOccupied, deliveryPointID, false);
    }
    
	/**
	 * Works like the other overloads: the model is emptied in finally, and a failed call leaves
	 * the combo empty.
	 */
	public void refresh(long customerID, long wearerID, boolean alsoOccupied, long deliveryPointID, boolean subCustomer) {
		List dataArray = new ArrayList();

		try {
			dataArray = ProxyAppServer.getInstance().getGarmentMgr(dialogInfo).getAllBanksForCustomer(	customerID,
							wearerID, alsoOccupied,	deliveryPointID, subCustomer);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		} finally {
			bankTableModel.removeAllElements();

			if (dataArray != null && !dataArray.isEmpty()) {
				Iterator it = dataArray.iterator();
				String bank = null;

				while (it.hasNext()) {
					bank = (String)it.next();
					
					bankTableModel.addElement(bank);
				}
			}
		}
	}

    /**
     * Appends without checking for duplicates, unlike addBank.
     */
    public void refreshWithoutWearer(Locker locker) {
    	bankTableModel.addElement(locker.getBank());
    }
    
    public void removeAllItems() {
        super.removeAllItems();
    }

    /**
     * Clear field (Sets null to selected item)
     */
    public void clearField() {
        setSelectedItem(null);
    }

    /**
     * Sets the text, which will be shown as tooltip text
     * 
     * @param toolTip
     */
    public void setABSToolTipText(String toolTip) {
        helpText = toolTip;
    }

    /**
     * Returns the text which is shown as tooltip text for this control
     * 
     * @return
     */
    public String getABSToolTipText() {
        return helpText;
    }

    //---- Implementation of ABSDataEntryField interface functions ----

    /**
     * Sets the field name which is shown as a error text box title, when field value is not valid
     * 
     * @param fieldName
     */
    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    /**
     * Returns the field name, which is shown as a error text bos title, when field value is not valid
     * 
     * @return
     */
    public String getFieldName() {
        return fieldName;
    }

    /**
     * Sets if this field is mandatory
     * 
     * @param notNull
     */
    public void setNotNull(boolean notNull) {
        isNotNull = notNull;
    }

    /**
     * Sets "Not null color" - background color, which is shown in this control if this field is mandatory
     * and it's value is not valid.
     * 
     * @param notNullColor
     */
    public void setNotNullColor(Color notNullColor) {
        this.notNullColor = notNullColor;
    }

    /**
     * Returns "Not null color"
     * 
     * @return
     */
    public Color getNotNullColor() {
        return notNullColor;
    }

    /**
     * Sets "Not null" text for this control
     * 
     * @param notNullText
     */
    public void setNotNullText(String notNullText) {
        this.notNullText = notNullText;
    }

    /**
     * Returns "Not null" text for this control
     * 
     * @return
     */
    public String getNotNullText() {
        return notNullText;
    }

    /**
     * Returns if this field is mandatory
     * 
     * @return
     */
    public boolean isNotNull() {
        return isNotNull;
    }

    /**
     * Sets label for this control (as its accessible name)
     */
    public void setLabel(String lbl) {
        getAccessibleContext().setAccessibleName(lbl);
    }

    /**
     * Returns if this field is used i.e. has content
     * 
     * @return
     */
    public boolean isFilled() {
        /* Note: Previous update of combo text field is not needed here, as dropdown list
        *  disappears on losing focus
        */
        String text = ((JTextField)getEditor().getEditorComponent()).getText();
        // The field counts as filled if any of these holds: an index is selected, getSelectedItem
        // returns a non-empty value (which includes typed text in editable mode), or the editor holds
        // non-empty text.
        return (getSelectedIndex() != -1 || (getSelectedItem() != null && !"".equals(getSelectedItem())) || (text != null && !"".equals(text)));
    }

    public String getText() {
        String text = ((JTextField)getEditor().getEditorComponent()).getText();
        // Empty editor text is reported as null, not as "".
        if (text != null && !"".equals(text)) {
            return text;
        }
        else {
        	return null;
        }
    }

    /**
     * Only the editor component is recoloured. When re-enabled, it goes back to bgColor, the
     * background captured in the constructor.
     */
    public void setEnabled(boolean enabled) {
    	super.setEnabled(enabled);
    	
    	if (!enabled)
    		getEditor().getEditorComponent().setBackground(UIManager.getColor ("ComboBox.disabledBackground"));
    	else
    		getEditor().getEditorComponent().setBackground(bgColor);
    }

    public void actionDestroy() {
    }
    
    // Renderer for combo box list (with standard formatting)
    class BankComboBoxRenderer extends DefaultListCellRenderer {
        private Color color = null;

        BankComboBoxRenderer() {
            setOpaque(true);
            setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 0));
        }

    	public void setColor (Color color) {
    		this.color = color;
    	}
        
        public Component getListCellRendererComponent(JList list,
                                                      Object value, // value to display
                                                      int index,    // cell index
                                                      boolean isSelected, // is the cell selected
                                                      boolean cellHasFocus) // the list and the cell have the focus
        {
            // Use default renderer
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

            setHorizontalTextPosition(SwingConstants.TRAILING);

            // The selection colours are used only while the popup is open, so the closed combo's
            // displayed item is drawn in normal colours.
            if (isSelected && comboBox.isPopupVisible()) {
                super.setBackground(list.getSelectionBackground());
                super.setForeground(list.getSelectionForeground());
            } else {
                // An explicit color set through setColor overrides the list background for cells
                // that are not selected.
                if (this.color == null)
	                super.setBackground(list.getBackground());
                else
                	super.setBackground(this.color);
                super.setForeground(list.getForeground());
            }

            // Any icon is cleared, so cells show text only; a null value shows as empty text.
            setIcon(null);
            
            if (value == null) {
                setText("");
            }
            else {
            	String myText = "??";

            	myText = value.toString();
            	
                setText(myText);
            }
            
            setEnabled(list.isEnabled());
            setFont(list.getFont());
            setBorder((cellHasFocus) ?
                UIManager.getBorder("List.focusCellHighlightBorder") : noFocusBorder);

            return this;
        }
        
        /**
         * These overrides ignore outside colour changes. The renderer sets its own colours only
         * through the super calls above.
         */
        public void setBackground(Color c) {};
        
        public void setForeground(Color c) {};
    }

	/**
	 * Null and empty names are ignored, and a bank already in the model is not added again.
	 */
	public void addBank(String newBank) {
		if (newBank != null && !"".equals(newBank)) {
			// Do not add duplicates
	    	if (bankTableModel.getIndexOf(newBank) == -1)
	    		bankTableModel.addElement(newBank);
		}
	}
}
