/*
 * Edits a week number with previous and next buttons that roll over year ends, writing the year
 * back to a linked year field. year is read from yearTS once, in the constructor. After that this
 * class keeps its own year and pushes it to yearTS on each change through actionsAfterSetText.
 */
package obvatia.ts.fields;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.ts.ButtonTS;
import obvatia.ts.EntityFileldTS;
import obvatia.ts.TSSettings;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.awt.event.ActionEvent;

/**
 * When implementing this class extract the year from the YearTS.getDataObject.
 * 
 * 
 */
public class WeekTS extends EntityFileldTS
{
  ABSResourceBundle res;
  ButtonTS          btnPrevious;
  ButtonTS          btnNext;

  EntityFileldTS    yearTS;
  int year;
  int week;

  public WeekTS( DTODialogInfo dialogInfo, EntityFileldTS yearTS )
  {
    super( dialogInfo, 0, false );
    setType( 0 );
    this.yearTS = yearTS;

    res = ABSResourceBundle.getBundle ( "TSPWB_Res" );
    btnEntity.setText( res.getString( "lblWeek_Text" ) );

    btnPrevious = new ButtonTS();
    btnPrevious.setIconResource( "/obvatia/ts/icons/MoveLeft.gif" );
    btnPrevious.setPreferredSize( TSSettings.MIN_BUTTON_SIZE );
    btnPrevious.addActionListener( this );

    btnNext = new ButtonTS();
    btnNext.setIconResource( "/obvatia/ts/icons/MoveRight.gif" );
    btnNext.setPreferredSize( TSSettings.MIN_BUTTON_SIZE );
    btnNext.addActionListener( this );
    
    setEnabled( true );

    addExtraField( btnPrevious );
    addExtraField( btnNext );
    
    // yearTS must already hold an Integer; null fails on unboxing.
    year = (Integer)yearTS.getDataObject();
  }

  public void actionPerformed( ActionEvent e )
  {
    // we have a button pressed
    if( e.getSource() == btnNext )
    {
      week++;
      // Past the last week, e.g. week 53 in a 52-week year, it rolls to week 1 of the next year.
      if( week > ABSDateUtils.getWeeksInYear( year ) )
      {
        week = 1;
        year++;
      }
    }
    if( e.getSource() == btnPrevious )
    {
      week--;
      if( week <= 0 )
      {
        // The year is decremented first so the week count comes from the previous year.
        year--;
        week = ABSDateUtils.getWeeksInYear( year );
      }
    }

    actionsAfterSetText( String.valueOf( week ) );
  }

  
  
  public void setDataObject( Object dataObject )
  {
    txtEntity.setText( dataObject.toString() );
    // Needs an Integer; other types fail the cast and null fails on toString above.
    week = (Integer)dataObject;
    super.setDataObject( dataObject );
  }

  protected void actionsAfterSetText( String setText )
  {
    int intWeek = 1;
    try
    {
      intWeek = Integer.parseInt( setText );
      // Unparsable text or a week beyond the year's count becomes week 1.
      if( intWeek > ABSDateUtils.getWeeksInYear( year ) )
        intWeek = 1;
    }
    catch( NumberFormatException e ){}

    setDataObject( intWeek );
    yearTS.setDataObject( year );
  }
}
