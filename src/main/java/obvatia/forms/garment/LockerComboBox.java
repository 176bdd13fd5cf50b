package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.Locker;
import obvatia.models.garment.LockerComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSDataEntryField;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

/**
 * This class extends JComboBox and includes a specific CellRenderer and other
 * adaptations required to display Locker.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class LockerComboBox extends JComboBox implements ABSDataEntryField {

	// Backing model shared with the superclass; the refresh methods clear and refill it in place.
	private LockerComboModel lockerTableModel;
	protected String fieldName;
	private boolean isNotNull = false;
	private Color notNullColor = null;
	private String notNullText = null;
	protected String helpText;
	protected LockerComboBox comboBox;
	protected LockerComboBoxRenderer comboBoxRenderer = new LockerComboBoxRenderer();
	Color bgColor;
    // Arguments of the last query made by the seven-argument refresh, used to skip a repeat query
    // with the same arguments.
    long prevCustomerID;
    String prevBank;
    long prevWearerID;
    boolean prevAlsoOccupied;
    long prevDeliveryPointID;
    // Starts as a marker rather than null so the first refresh cannot match it and always queries.
    // removeAllItems sets it back to this marker.
    String prevLocker = "EMPTY";
    
    private CbKeyListener cbKeyListener;
    
    private DTODialogInfo dialogInfo;

	// Hide constructor
	private LockerComboBox(DTODialogInfo dialogInfo, LockerComboModel lockerTableModel ) {
		super(lockerTableModel);
		this.dialogInfo = dialogInfo;
		this.lockerTableModel = lockerTableModel;
		this.bgColor = this.getBackground();
		this.comboBox = this;
		setRenderer(comboBoxRenderer);
	}
	
	/** If no item is selected in a editable JComboBox, we cant use getSelectedItem. 
	 *  Overhide this method when the seleced item is null to get the value from the combo 
	 *  editor.
	 * @return the selected item
	 */
	public Object getSelectedItem(){
		// The cast assumes the model holds only locker names as strings.
		String obj=(String)dataModel.getSelectedItem();
		// When the combo is editable and nothing is selected, the typed editor text is returned
		// instead, so free text still counts as the value.
		if (isEditable()){
			if (obj==null ||"".equals(obj)){
			   obj=((JTextField)this.getEditor().getEditorComponent()).getText();
			}
		}
		return obj;
		
	}

	/** Create a LockerComboBox instance, with a new combobox model
	 * @param dialogInfo
	 * @return LockerComboBox instance
	 */
	public static LockerComboBox createComboBox(DTODialogInfo dialogInfo) {
		return new LockerComboBox(dialogInfo, new LockerComboModel(null));
	}

	
	public void refreshAndSelectExtraObj(Object obj) {
		
		// If the combo model doesn't contain the input element, we add it first
		if ( 	(lockerTableModel != null) && 
				(lockerTableModel.getIndexOf(obj) == -1) ) {
			lockerTableModel.addElement(obj);
		}
		
		setSelectedItem(obj);
		
	}
	
	
	// Fills the combo with the sorted, distinct names of lockers whose connected wearer number
	// lies in the inclusive range minWearerNo..maxWearerNo. A null or empty bank means any bank.
	public void refresh(long customerID, long minWearerNo, long maxWearerNo, String bank) {

		// Create an empty list that will contain the lockers that are being
		// found within the given interval
		List<Locker> dataArrayAux = new ArrayList<>();

		try {
			// Create new instance of the SelectionCriteria
			SelectionCriteria conditions = new SelectionCriteria();

			// Set the selection criteria
			conditions.addConditionWithDeletePrevious("customer_id", SelectionCriteria.EQUAL, customerID, SelectionCriteria.AND);
			conditions.addConditionWithDeletePrevious("doNotLoadAllEmployments", SelectionCriteria.EQUAL, Boolean.TRUE, SelectionCriteria.AND);

			dataArrayAux = ProxyAppServer.getInstance().getGarmentMgr(dialogInfo).getAllLockers(conditions);
		}
		catch (Exception ex) {
			ExceptionHandler.handle(ex);
			// The finally block still runs after this return, so a failed query leaves the combo
			// empty.
			return;
		}
		finally {
			
			ArrayList<String>  dataArray = new ArrayList<>();

				
			// Check every locker in the given list
			for ( int i = 0; i < dataArrayAux.size(); i++ ) {
				
				Locker locker = dataArrayAux.get(i);
	
				// If the wearer to which the locker is assigned exists AND
				// If the wearer number is within the given interval AND 
				// If the locker is not already contained in the resutling list, 
				// then we will add the locker to the returning list.
				if ( 	(locker.getConnectedWearer() != null) &&
						(locker.getConnectedWearer().getWearerNumber() >= minWearerNo)  &&
						(locker.getConnectedWearer().getWearerNumber() <= maxWearerNo) &&
						(!dataArray.contains(locker.getLocker()) ) ) {
					// Lockers are matched by name only, so the same name from another bank is
					// added once, whichever comes first.
					if ( bank != null && !"".equals(bank)) {
						if ( locker.getBank().equals(bank) ) {
							dataArray.add(locker.getLocker());
						}
					}
					else {
						dataArray.add(locker.getLocker());
					}
				}
			}
	
			this.lockerTableModel.removeAllElements();
	
			// Plain string order, so "10" sorts before "9".
			Collections.sort(dataArray);
	
			if ( dataArray != null && !dataArray.isEmpty() ) {
				String locker = null;
				Iterator it = dataArray.iterator();
				while (it.hasNext()) {
					locker = (String)it.next();
					this.lockerTableModel.addElement(locker);
				}
			}
	
		}
	}
	
	
	// On a failed query the finally block still clears the combo, so it ends up empty.
	public void refresh(long customerID, String bank, boolean alsoOccupied, long deliveryPointID) {

		// Create an empty list that will contain the lockers that are being found
		List<String> dataArray = new ArrayList<>();
		
		try{
			dataArray = ProxyAppServer.getInstance().getGarmentMgr(dialogInfo).getAllLockersForBankAndCustomer(customerID, bank, alsoOccupied, deliveryPointID);

		}
		catch (Exception ex){
			ExceptionHandler.handle(ex);
			return;
		}
		finally{
			this.lockerTableModel.removeAllElements();
	
			if ( dataArray != null && !dataArray.isEmpty() ) {
				String locker = null;
				Iterator<String> it = dataArray.iterator();
				while (it.hasNext()){
					locker = it.next();
					this.lockerTableModel.addElement(locker);
				}
			}
			
		}

	}
	
    public void refresh(long customerID, String bank, long wearerID, boolean alsoOccupied, long deliveryPointID, String locker) {
        refresh(customerID, bank, wearerID, alsoOccupied, deliveryPointID, locker, false);
    }
    
	// Queries lockers for the customer and bank unless every argument equals the previous call. A
	// null prevBank or prevLocker never matches, so those cases always query.
	public void refresh(long customerID, String bank, long wearerID, boolean alsoOccupied, long deliveryPointID, String locker, boolean subCustomer) {

		// Create an empty list that will contain the lockers that are being found
		List<String> dataArray = new ArrayList<>();
		// We will not fire unnecessary queries
		if ( prevCustomerID == customerID && 
				prevBank != null && prevBank.equals(bank) && 
				prevWearerID == wearerID && 
				prevAlsoOccupied == alsoOccupied && 
				prevDeliveryPointID == deliveryPointID && 
				prevLocker != null && prevLocker.equals(locker )) {
			return;
		}
		
		try{
			// A null bank is sent as a single space.
			dataArray = ProxyAppServer.getInstance().getGarmentMgr(dialogInfo).getAllLockersForBankAndCustomer(customerID, (bank == null ? " " : bank), wearerID, alsoOccupied, deliveryPointID, subCustomer);

		}
		catch (Exception ex){
			// No return here, so after a failure the list stays empty, the arguments are still
			// stored and the field is cleared below.
			ExceptionHandler.handle(ex);
		}
		finally{
			this.lockerTableModel.removeAllElements();
	
			if ( dataArray != null && !dataArray.isEmpty() ) {
				String lockers = null;
				Iterator it = dataArray.iterator();
				while (it.hasNext()){
					lockers = (String)it.next();
					this.lockerTableModel.addElement(lockers);
				}
			}
			
		}
		
		// Stored only after the query, so the early return above skips exactly a repeat of this
		// call.
		prevCustomerID = customerID;
		prevBank = bank;
		prevWearerID = wearerID;
		prevAlsoOccupied = alsoOccupied;
		prevDeliveryPointID = deliveryPointID;
		prevLocker = locker;
		
		// Clear the combo for it won't remain ghost selected locket and confuse the enduser.
		if ( dataArray == null || dataArray.isEmpty()) {
			clearField();
		}
	}

	
	/**
	 * @param lockerDTO (of which the locker name is need to be displayed in the combo)
	 */
	public void refreshWithoutWearer (Locker lockerDTO) {
		// Just add the locker to the combo's data model. It will automatically
		// be displayed in the combo
		this.lockerTableModel.addElement(lockerDTO.getLocker());
	}
	
    @Override
    public void clearField() {
    	// The editor text is cleared separately because getSelectedItem falls back to it when the
    	// combo is editable.
    	setSelectedItem(null);
    	((JTextField)getEditor().getEditorComponent()).setText("");
	}

	/**
	 * Implementation of ABSDataEntryField interface
	 */
	public void setABSToolTipText(String toolTip) {
		this.helpText = toolTip;
	}
	
	public String getABSToolTipText() {
		return this.helpText;
	}
	
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getFieldName() {
		return this.fieldName;
	}
	
	public void setNotNull(boolean notNull) {
		this.isNotNull = notNull;
	}
	
	public void setNotNullColor(Color notNullColor) {
		this.notNullColor = notNullColor;
	}
	
	public Color getNotNullColor() {
		return this.notNullColor;
	}
	
	public void setNotNullText(String notNullText) {
		this.notNullText = notNullText;
	}
	
	public String getNotNullText() {
		return this.notNullText;
	}
	
	public boolean isNotNull() {
		return this.isNotNull;
	}
	
	public void setLabel(String lbl){
		getAccessibleContext().setAccessibleName(lbl);
	}
	public boolean isFilled() {
		// Filled when any one holds: an item is selected, the selected value is non-empty, or the
		// editor has text.
		String text=((JTextField)getEditor().getEditorComponent()).getText();

		return ((getSelectedIndex() != -1) || ((getSelectedItem() != null) && !"".equals(getSelectedItem())) || ((text != null) && !"".equals(text)));
            
	}
	
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (!enabled) {
			// The editor component keeps its own background, so it is set here explicitly. bgColor
			// was captured at construction.
			getEditor().getEditorComponent().setBackground(UIManager.getColor("ComboBox.disabledBackground"));
		}
		else {
			getEditor().getEditorComponent().setBackground(this.bgColor);
		}
	}
	
	public void actionDestroy() {
		if (this.cbKeyListener != null) {
			// Detaches the listener added by setAllowOnlyDigits.
			this.getEditor().getEditorComponent().removeKeyListener(this.cbKeyListener);
		}
	}
	
	class LockerComboBoxRenderer extends DefaultListCellRenderer {

		private Color color = null;

		LockerComboBoxRenderer() {
			super();
			setOpaque(true);
			setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 0));
		}

		public void setColor (Color color) {
			this.color = color;
		}
		
		public Component getListCellRendererComponent(	JList list, Object value, int index,
														boolean isSelected, boolean cellHasFocus) {
			setHorizontalTextPosition(JLabel.TRAILING);

			// Selection colors are used only while the popup is open, so the closed combo's
			// display cell keeps the normal colors.
			if (isSelected && comboBox.isPopupVisible()) {
				super.setBackground(list.getSelectionBackground());
				super.setForeground(list.getSelectionForeground());
			}
			else {
				if (this.color == null) {
					super.setBackground(list.getBackground());
				}
				else {
					super.setBackground(this.color);
				}
				super.setForeground(list.getForeground());
			}

			setIcon(null);

			comboBox.getSelectedIndex();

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
			setBorder((cellHasFocus) ? UIManager.getBorder("List.focusCellHighlightBorder") : noFocusBorder);

			return this;
		}

		// Colors are only changed through super in getListCellRendererComponent

		public void setBackground(Color c) {}

		public void setForeground(Color c) {}

	}

    @Override
    public void removeAllItems() {
        // Resets the cached query arguments so the next seven-argument refresh always queries
        // again.
        super.removeAllItems();
        prevLocker = "EMPTY";
        prevDeliveryPointID = -1;
        prevBank = null;
    }
    
    /**
     * Add locker to the combobox
     *  
     * @param newLocker
     */
    public void addLocker(String newLocker) {
    	// If the combo model doesn't contain the input element, we add it first
    	if ( 	(newLocker != null && !"".equals(newLocker)) &&
    			(this.lockerTableModel.getIndexOf(newLocker) == -1) ) {
    		this.lockerTableModel.addElement(newLocker);
    	}
    }
    
    /**
     * @return the row from the combobox that is shown in the editor's draw zone.
     */
    public String getText(){
         String text=((JTextField)getEditor().getEditorComponent()).getText();
         if (!(text == null || "".equals(text))){
             return text;
         }
         // An empty editor gives null, never "".
         return null;
    }
    
    /** Make numeric only entry alowed
     * 
     */
    public void setAllowOnlyDigits(){
    	// Guarded so repeated calls attach only one listener.
    	if (cbKeyListener==null){
    		cbKeyListener=new CbKeyListener(this);
    		
    		getEditor().getEditorComponent().addKeyListener(cbKeyListener);
    	}
    }
    
    private class CbKeyListener implements KeyListener{
    	private JComboBox comboBox;
    	
    	public CbKeyListener(JComboBox box){
    		comboBox=box;
    	}

		@Override
		public void keyTyped(KeyEvent e) {
			// Non-digit characters are consumed so they never reach the editor text.
			if (!Character.isDigit(e.getKeyChar())){
				e.consume();
			}
		}

		@Override
		public void keyPressed(KeyEvent e) {
			// For keys other than the top-row digit keys VK_0 to VK_9, the last character of the
			// editor text is removed only when it is not a digit.
			if (e.getKeyCode()>=KeyEvent.VK_0 && e.getKeyCode()<=KeyEvent.VK_9){
				return;
			}
			JTextComponent text=(JTextComponent)comboBox.getEditor().getEditorComponent();
			String str=text.getText();
			// An empty editor is left alone, so substring cannot get a negative length.
			if (str.isEmpty() || Character.isDigit(str.charAt(str.length()-1))){
				return;
			}
			str=str.substring(0,str.length()-1);
			text.setText(str);
			
		}

		@Override
		public void keyReleased(KeyEvent e) {
			// Same check as on key press. The filter runs on both press and release.
			if (e.getKeyCode()>=KeyEvent.VK_0 && e.getKeyCode()<=KeyEvent.VK_9){
				return;
			}
			JTextComponent text=(JTextComponent)comboBox.getEditor().getEditorComponent();
			String str=text.getText();
			if (str.isEmpty() || Character.isDigit(str.charAt(str.length()-1))){
				return;
			}
			str=str.substring(0,str.length()-1);
			text.setText(str);
			
		}
    	
    }

}
