/*
 * Shows a pick-up date in an entity field and opens a date-selection dialog from its button.
 * actionPerformed builds a DialogSelectPickUpDay that is handed this field. setDataObject fills
 * the text with the date and the redisplay text with a weekday description, fetched from the
 * server for the user's language.
 */
package obvatia.ts.fields;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.ts.EntityFileldTS;
import obvatia.ts.pwb.DialogSelectPickUpDay;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;

public class PickUpDayTS extends EntityFileldTS
{
  
  private ABSResourceBundle          res = ABSResourceBundle.getBundle ("TSGeneral_Res");
  
  JDialog dlgSelectPickUpDay;
  
  
  public PickUpDayTS( DTODialogInfo dialogInfo )
  {
    super( dialogInfo, 1, true );
    setType( 3 );
    setName( res.getString("btnPickUpDay") );
  }
  
  protected JDialog createDialogPickUpDay( Frame f )
  {
    return new DialogSelectPickUpDay (f, this);
  }
  
  public void setDataObject( Object dataObject )
  {
    Date  batchpickupdate= (Date)dataObject;
    if(  batchpickupdate == null )
    {
      txtEntity.setText( "" );
      // A null date clears the entity text and shows a fixed English placeholder, not a bundle
      // string.
      txtRedisplayInfo[0].setText( "Not specified" );
    }
    else
    {
      // java.sql.Date prints as yyyy-mm-dd, so that is the format shown.
      txtEntity.setText( ""+batchpickupdate );
      txtEntity.setBackground( ABSStringUtils.getColorFromHexaValue( "00FF00" ) );
      txtRedisplayInfo[0].setText( determineDayDescriptionForDate (batchpickupdate) );
    }
    super.setDataObject( batchpickupdate );
  }
  
  public void setText( String text )	throws Exception
  {
	  // Only non-blank text replaces the redisplay description; the text is not parsed into a date
	  // and the data object is left unchanged.
	  if( text != null && !"".equals( text.trim() ) )
	  {
			txtRedisplayInfo[0].setText(text );
	  }
  }

  
  public void actionPerformed(ActionEvent e)
  {
    // A new dialog is built on every click, with the field's parent cast to Frame as its owner.
    dlgSelectPickUpDay = createDialogPickUpDay( (Frame)getTSParent() );
    dlgSelectPickUpDay.setVisible( true );
  }
  
  public String determineDayDescriptionForDate ( Date date )
  {
    java.util.List<String> dayDescriptions = new ArrayList<String> ();
    try
    {
      long languageID = ProxyAppServer.getInstance().getSysUserProfile().getLanguage().getID();
      // On a server error a dialog is shown and the list stays empty.
      dayDescriptions = ProxyAppServer.getInstance().getPWBMgr( getDialogInfo() )
        .determineDayDescriptionsForBPU ( languageID );
      
    }
    catch (Exception e)
    {
      ExceptionHandler.handleWithDialog( e, e.getMessage() );
    }
    
    // The weekday number is used 1-based, so index = dayOfWeek - 1; day 1 takes the first
    // description.
    int dayOfWeek = ABSDateUtils.getABSDayOfWeek( date );
    return "" + dayDescriptions.get( dayOfWeek-1 );
  }  
  
  public Component getComponentForPosition()
  {
    return txtEntity;
  }
  
}
