/*
 * Lets the user pick a product color and shows it. A choice made in the find dialog arrives
 * through setDataObject, which writes the color's code into the entity text and its description,
 * in the current language, into the first redisplay text. That text is tinted with the color
 * parsed from the RAL code, or keeps the background captured at construction. The find dialog is
 * built on the first find button press, registers this field as its selection listener and is
 * reused afterwards. Typed entry through setText throws UnsupportedOperationException.
 */
package obvatia.ts.fields;

import obvatia.bl.DescriptionObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.ABSSettings;
import obvatia.ts.EntityFileldTS;
import obvatia.ts.SimpleFindDialog;
import obvatia.ts.search.DialogFindColor;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.event.ActionEvent;

/**
 * class for entering a color
 */
public class ColorTS extends EntityFileldTS   {
	private ABSResourceBundle res;
	/**
	 * Untinted background of the description text, reapplied whenever a color yields no usable RAL
	 * color so an earlier tint does not linger.
	 */
	private Color defaultBk=null;

	private SimpleFindDialog myDlgFind = null;
	private Dialog parentDlg;

	/**
	 * constructor
	 * @param dialogInfo 
	 */
	public ColorTS(DTODialogInfo dialogInfo,Dialog parentDlg) {
		super(dialogInfo,1,true,true);
		this.parentDlg = parentDlg;
		res = ABSResourceBundle.getBundle("TSGeneral_Res");	
		setType(0);
		this.setName(res.getString("Color"));
		// Read here, before any color has been set, so it holds the plain background.
		defaultBk=txtRedisplayInfo[0].getBackground();
	} 
	
	protected SimpleFindDialog createDialogFind1(Dialog f) throws Exception{
		return new DialogFindColor(getDialogInfo(), f);
	}

	/**
	 * This method is invoked if we select an item within the dialog
	 */
	public void setDataObject(Object dataObject) {
		obvatia.bl.product.Color c = (obvatia.bl.product.Color) dataObject;
		if (c == null) {
			txtEntity.setText("");
			txtRedisplayInfo[0].setText("");			
		} else {
			// this always has to be the code
			txtEntity.setText(c.getCode());
			DescriptionObject dObj = c.getDescription(ABSSettings.getCurrentLanguage());
			// Shows "???" when the color has no description for the current language.
			txtRedisplayInfo[0].setText((dObj == null ? "???" : dObj.getDescription()));

			Color bk=null;
			if(c.getRalCode()!=null){
				bk=ABSStringUtils.getColorFromHexaValue(c.getRalCode());
			}
			// Covers both a missing RAL code and one the parser could not turn into a color.
			if(bk==null){
				// get default color from screen
				bk=defaultBk;
			}
			// adjust background
			txtRedisplayInfo[0].setBackground(bk);
			
		}
		// Also reached with null, so the superclass is given the cleared state.
		super.setDataObject(c);
	}


	
	/**
	 * Only when the entity is numerical
	 */
	public void setText(String text) throws Exception {
		throw new UnsupportedOperationException("Functionality not implemented");
	}
	

	/**
	 * action
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			if (e.getSource() == btnFind) {
				// Built once and kept, so the listener is added only on the first press.
				if(myDlgFind == null){
					myDlgFind=createDialogFind1(parentDlg);
					myDlgFind.addSelectedItemListener(this);
				}		
				myDlgFind.setVisible(true);
			}
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex,"Error");			
		}
	}




}
