/*
 * A combo box listing the Byte sequence values of standard deliveries for one distribution point,
 * backed by a SequenceComboModel. Instances come only from createComboBox, which starts with a
 * model built from null. refresh then asks the contract manager on the application server for the
 * values and replaces the model's contents. The ABSDataEntryField methods keep field name,
 * mandatory flag, colour, text and tooltip in fields, and isFilled depends on whether an entry is
 * selected. The inner renderer draws each entry as its toString text in the list's colours.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.models.customer.SequenceComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSDataEntryField;
import obvatia.util.ExceptionHandler;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class SequenceComboBox extends JComboBox implements ABSDataEntryField
{
	private SequenceComboModel seqTableModel;
	
	protected String      fieldName;
	private boolean       isNotNull	= false;
	private Color		  notNullColor	= null;
	private String		  notNullText	= null;
	protected String	  helpText;

	/**
	 * Reference to this combo box, read by the inner renderer.
	 */
	protected SequenceComboBox comboBox;
	protected SequenceComboBoxRenderer  comboBoxRenderer = new SequenceComboBoxRenderer();
	private DTODialogInfo dialogInfo;
	
	/*
	*   Constructs a SequenceComboBox backed by the given model.
	*/
	private SequenceComboBox(DTODialogInfo dialogInfo, SequenceComboModel seqTableModel)
	{
		super(seqTableModel);
		this.dialogInfo = dialogInfo;
		this.seqTableModel = seqTableModel;
		comboBox = this;
		
		this.setRenderer(comboBoxRenderer);
	}
	
	@Override
	public Object getSelectedItem()
	{
		// Reads the selection straight from the protected dataModel field of JComboBox, which
		// holds the model passed to the constructor.
		return dataModel.getSelectedItem();
	}
    
	/**
	 * The only way to create an instance, since the constructor is private; the list stays empty
	 * until refresh is called.
	 */
	public static SequenceComboBox createComboBox(DTODialogInfo dialogInfo)
	{
		return new SequenceComboBox(dialogInfo,new SequenceComboModel(null));
	}
	
	public void refresh(long distributionPointID)
	{
		// Starts as an empty list so the finally block has a list to check if the server call
		// throws before assigning.
		List<Byte> dataArray = new ArrayList<Byte>();
		
		try 
		{
			// Fetches the values for the given distribution point through the contract manager,
			// using this box's dialog info.
			dataArray = ProxyAppServer.getInstance().getContractMgr(dialogInfo).
				getAllSequencesStandardDelivery(distributionPointID);
		} 
		catch (Exception ex) 
		{ 
			ExceptionHandler.handle(ex);
		}
		finally
		{
			// Runs in finally so the model is still updated when the server call fails; then the
			// list is left empty and the model is cleared. Otherwise the model is cleared and then
			// filled with the fetched items, replacing the entries already present.
			if (dataArray != null && !dataArray.isEmpty())
			{
				seqTableModel.removeAllElements();
			    for (Byte aByte : dataArray) 
				{
			    	seqTableModel.addElement(aByte);
			    }
			}
			else
			{
				seqTableModel.removeAllElements();
			}
		}
	}
	
	/************************************
	*    				ABSDataEntryField
	*************************************/
	@Override
	public void clearField()
	{
		// Selecting null clears the selection, so getSelectedIndex returns -1 and isFilled becomes
		// false.
		this.setSelectedItem(null);
	}
	@Override
	public void setABSToolTipText(String toolTip) { helpText = toolTip; }
	@Override
	public String getABSToolTipText() { return helpText; }
	
	@Override
	public void setFieldName(String fieldName) { this.fieldName = fieldName;}
	@Override
	public String getFieldName(){ return fieldName;}
	
	@Override
	public void setNotNull(boolean notNull){ isNotNull = notNull;}
	
	@Override
	public void setNotNullColor(Color notNullColor) { this.notNullColor = notNullColor; }
	@Override
	public Color getNotNullColor() { return notNullColor; }
	
	@Override
	public void setNotNullText(String notNullText) { this.notNullText = notNullText; }
	@Override
	public String getNotNullText() { return notNullText; }
	
	@Override
	public boolean isNotNull() { return isNotNull; }
	
	public void setLabel(String lbl)
	{
		// Sets only the accessible name; this class draws no visible label.
		this.getAccessibleContext().setAccessibleName(lbl);
	}
	
	@Override
	public boolean isFilled()
	{
    	// Filled exactly when some entry is selected. A value of -1 means no selection, as after
    	// clearField or a refresh that returned nothing.
    	return (this.getSelectedIndex()!=-1);
	}
	
	@Override
	public void actionDestroy() {}
	
	class SequenceComboBoxRenderer extends DefaultListCellRenderer
	{
		SequenceComboBoxRenderer()
		{
			super();
			// Three pixels of empty padding on the left.
			setBorder(BorderFactory.createEmptyBorder(0 ,3, 0 ,0));
		}
		
		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
		{
			setHorizontalTextPosition(SwingConstants.TRAILING);
			if (isSelected) 
			{
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
			}
			else 
			{
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}

			setIcon(null);
			
			SequenceComboBox.this.comboBox.getSelectedIndex();
			
			// A null entry, as shown when nothing is selected, is drawn as empty text instead of
			// "null".
			if (value == null) 
			{
				setText("");
			}
			else
			{
				setText(value.toString());
			}
			
		setEnabled(list.isEnabled());
		setFont(list.getFont());
		// noFocusBorder is the protected border inherited from DefaultListCellRenderer. The focus
		// border comes from the current look and feel through UIManager.
		setBorder((cellHasFocus) ? UIManager.getBorder("List.focusCellHighlightBorder") : noFocusBorder);
		return this;
	  }
	}
}
