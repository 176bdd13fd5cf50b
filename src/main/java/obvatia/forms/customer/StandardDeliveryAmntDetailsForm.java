/*
 * A dialog for the amount details of one StandardDeliveryLine, shown through a
 * JStandardDeliveryProductDetails presentation. While it is open the owner frame is set always on
 * top, and a successful actionClose restores the owner's previous setting. actionClose also copies
 * the presentation's detail list and removed rows into fields. Until the first close attempt,
 * getAllAmountsDetails and getAllToBeRemoved return null.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.StandardDeliveryAmntDetails;
import obvatia.bl.customer.StandardDeliveryLine;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryPanel;
import obvatia.util.ABSResourceBundle;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

public class StandardDeliveryAmntDetailsForm extends JDataEntryPanel 
{
	ABSResourceBundle res;
	
	/* presentation */
	JStandardDeliveryProductDetails presentation;
	
	StandardDeliveryLine parent;
	
	List<StandardDeliveryAmntDetails> allAmountsDetails;
	ArrayList allToBeRemoved;
	
	private Frame ownerFrame;
	private boolean ownerWasAlwaysOnTop;
	
	public StandardDeliveryAmntDetailsForm(DTODialogInfo dialogInfo, int accessType, Frame f, StandardDeliveryLine sdl) 
	{
		super(dialogInfo,accessType, f,"",false);
		parent = sdl;
		// presentation is only non-null once createPresentationObject has run; then it gets this
		// form as parent and the line as its current object.
		if(presentation!=null)
		{
			presentation.setParentPresentationObject(this);
			presentation.setCurrentObject(parent);
		}
		res = ABSResourceBundle.getBundle("StandardDeliveryAmntDetails_Res");
		setTitle(res.getString("titleStandardDeliveryAmntDetails"));
		ownerFrame = f;
		ownerWasAlwaysOnTop = f.isAlwaysOnTop();
		// The earlier value saved just above is what actionClose restores.
		f.setAlwaysOnTop(true);
	}

	@Override
	protected JABSPresentationObject createPresentationObject() 
	{
		presentation = new JStandardDeliveryProductDetails(getDialogInfo());
		return presentation;
	}
	
	@Override   public void enableKeyFields(){}
	
	@Override
	public void firstKeyFieldGetFocus(){}
	
	@Override
	public void firstModifiableFieldGetFocus(){}

	@Override
	protected void actionEnterPressed(){}
	
	@Override
	public boolean actionClose()
	{
		// Read before super.actionClose, so the values are captured even when the close is
		// refused.
		allAmountsDetails = presentation.getDeliveryAmntDetails();
		allToBeRemoved = presentation.getStandardDeliveryAmntDetailsTable().getToBeRemoved();
		boolean closed = super.actionClose();
		// If the close is refused, the owner stays always on top.
		if(closed)
		{
			ownerFrame.setAlwaysOnTop(ownerWasAlwaysOnTop);
		}
		return closed;	
	}

	public List<StandardDeliveryAmntDetails> getAllAmountsDetails() {
		return allAmountsDetails;
	}
	
	public ArrayList getAllToBeRemoved() {
		return allToBeRemoved;
	}
}
