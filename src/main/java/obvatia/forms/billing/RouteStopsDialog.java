/*
 * Dialog for maintaining stops, sized to the full screen width and 580 pixels tall. Its
 * presentation object is a JRouteStopsFromRSC, which receives the flag for showing routes created
 * for the current plant.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.awt.Dimension;
import java.awt.Toolkit;

public class RouteStopsDialog extends JDataEntryDialog
{
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle( "RouteStatusControl_Res" );
	
	public RouteStopsDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel, boolean isShowRoutesCreatedForCurrentPlant)
	    throws Exception
	{
		super(dialogInfo, accessLevel, myModel, false);
		setTitleForm(res.getString("titleMaintainStops"));
		setSize(new Dimension(Toolkit.getDefaultToolkit().getScreenSize().width, 580));
		centerFrame();
		// The dialog is shown before the flag is passed on, so the stops panel gets the flag only
		// after setVisible(true) returns.
		this.setVisible(true);
		
		((JRouteStopsFromRSC)absPresentationObject).setShowRoutesCreatedForCurrentPlant(isShowRoutesCreatedForCurrentPlant);
	}

	/**
	 * The cast in the constructor relies on this method returning a JRouteStopsFromRSC.
	 */
	protected JABSPresentationObject createPresentationObject()
	{
		return new JRouteStopsFromRSC(getDialogInfo() );
	}
}
