/*
 * Handles a scanned ID code on a scanning screen and ties it to a batch. scanPerformed looks up
 * and validates the scanned URI through idCodeParent. In outscan mode it selects the in-scan batch
 * the URI names; otherwise, when batches exist for the URI, it opens the find dialog. It then
 * plays a sound, colours the panels with the OK or error colour and notifies the parent on
 * success. Batch date, year and week set through the setters feed the find dialog; setYear must
 * come before setWeek(int), which places the week in the stored year.
 */
package obvatia.ts.fields;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.pwb.Batch;
import obvatia.bl.pwb.URIScanInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.ScanEvent;
import obvatia.swing.ABSGridBagPanel;
import obvatia.ts.DialogFind;
import obvatia.ts.pwb.PWBGenericScanPanel;
import obvatia.ts.pwb.PWBSettings;
import obvatia.ts.search.DialogFindBatchFromIdCode;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSoundsProvider;
import obvatia.util.SoundPlayer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;

public class ScanIDCodeTS extends IDCodeTS
{
  private Date   batchDate;
  private int    year;
  private int    week;
  /**
   * MODE_SOIL_RECEIVING or MODE_OUTSCAN; outscan enables the in-scan batch lookup and the SORTED
   * status.
   */
  private int    mode;
  private Batch inscanBatch;
  private int presortNumber;
  
  public static final int MODE_SOIL_RECEIVING = 0;
  public static final int MODE_OUTSCAN        = 1;

  public ScanIDCodeTS( DTODialogInfo dialogInfo, int mode )
  {
    super( dialogInfo, true );
  
    this.mode = mode;
    res = ABSResourceBundle.getBundle( "TSGeneral_Res" );
    setName( res.getString( "ScanIDCode" ) );
    idCodeField.setPreferredSize( new Dimension( 200, 45 ) );
  }
  
  public int display( int row, ABSGridBagPanel gridBagPanel, int redisplayWidth )
  {
    panel = new ABSGridBagPanel( getDialogInfo() );
    panel.setOpaque( true );

    savColor = gridBagPanel.getBackground();
    txtError.setBackground( savColor );

    gridBagPanel.addComponent( btnEntity, row, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH );
    
    panelB = new JPanel( new BorderLayout() );
    panelB.add( idCodeField, BorderLayout.WEST );
    panelB.setBorder( new EmptyBorder( 5, 5, 5, 5 ) );
    gridBagPanel.addComponent( panelB, row, 2, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH );

    gridBagPanel.addComponent( btnFind, row, 3 );
    // All components go into the given row, so the row passed in is returned unchanged.
    return row; 
  }  
  
  public void scanPerformed( ScanEvent event )
  {	
    // Cleared first so a failed scan leaves no earlier URI for the find dialog.
    uriScanInfo = null;
    txtError.setText( null );
    if( !event.isScanOk() )
      txtError.setText( event.getErrorMessage() );
    idCodeField.setEditable( false );
    boolean scanOk = event.isScanOk();
    if( scanOk )
    {
      try
      {
        // The previous selection is dropped before the lookup, so a failed validation leaves the
        // field empty.
        setDataObject( null );
        //get uri business data
        uriScanInfo = idCodeParent.getURI( event.getIDCode() );
        // validateURI writes its reason into txtError; from here scanOk reflects validation, not
        // just the scan.
        scanOk = idCodeParent.validateURI( uriScanInfo, txtError );  //if UISI found and validated ok
        if( dlgFind != null )
        {
          ( (DialogFindBatchFromIdCode)dlgFind ).setUisi( uriScanInfo );
          ( (DialogFindBatchFromIdCode)dlgFind ).setSortingDesc();
        }
        btnFind.setEnabled( true );
        inscanBatch = null;
        if( scanOk && mode == MODE_OUTSCAN && uriScanInfo.getInscanBatchID() > 0 )
        {
          inscanBatch = ProxyAppServer.getInstance().getPWBMgr( getDialogInfo() ).genericLoad( uriScanInfo.getInscanBatchID(), Batch.class );
          if( inscanBatch != null ) //keep the in-scan batch only if its status is usable
          {
            int status = inscanBatch.getStatus();
            // Only statuses 0 to 3 keep the in-scan batch; any other status falls through to the
            // batch search below.
            boolean batchOk = status == 0 || status == 1 || 
                              status == 2 || status == 3;
            if( !batchOk )
              inscanBatch = null;
          }
        }
        if( scanOk )
          presortNumber = uriScanInfo.getClientPresortNumber();
        if( inscanBatch != null )
        {
          PWBSettings.setPresortNumber( uriScanInfo.getClientPresortNumber() );
          // Recomputes batchDate from the stored year and week before the batch is selected.
          setWeek( week );
          setDataObject( inscanBatch );
        }
        else if( scanOk )
        {
          //get batch(es) for uisi
          List<Batch> batches = getBatchesForUisi( uriScanInfo );
          // No matching batch leaves the field empty, yet the scan still counts as good. One or
          // more batches opens the find dialog through its button, built with this uriScanInfo.
          if( batches == null || batches.isEmpty() )
          {  
            setDataObject( null );
          }
          else 
          {
            //auto-open the find dialog
            btnFind.doClick();
          }  
        }
      }
      catch (Exception ex)
      {
        // When processException returns false the method stops here, with no sound, colour, parent
        // notice or timer start.
        if( !PWBGenericScanPanel.processException( ex, event, txtError ) )
          return;
        scanOk = false;
        btnFind.setEnabled( false );
        setDataObject( null );
      }
    }
    //sound
    if( scanOk )
      SoundPlayer.playSound( ABSSoundsProvider.getInstance().getGoodScanningSound( false ) );
    else
      SoundPlayer.playSound( ABSSoundsProvider.getInstance().getErrorScanningSound( false ) );	
    
    panel.setBackground( scanOk ? ABSScanSettings.COLOR_OK : ABSScanSettings.COLOR_ERROR );
    panelB.setBackground( scanOk ? ABSScanSettings.COLOR_OK : ABSScanSettings.COLOR_ERROR );
    txtError.setBackground( scanOk ? ABSScanSettings.COLOR_OK : ABSScanSettings.COLOR_ERROR );
    if( scanOk )
      parent.stateChanged( new ChangeEvent( this ) );
    timer.start();
  }
  
  public void setBatchDate( Date batchDate )
  {
    this.batchDate = batchDate;
    if( dlgFind != null )
      ( (DialogFindBatchFromIdCode)dlgFind ).setBatchDate( batchDate );
  }

  public void setYear( int year )
  {
    this.year = year;
  }
  
  public void setWeek( int week )
  {
    this.week = week;
    Calendar cal = ABSCalendar.getInstance();
    cal.set( Calendar.YEAR, year );
    cal.set( Calendar.WEEK_OF_YEAR, week );
    // The date carries the stored year with WEEK_OF_YEAR set to week, so a wrong year gives a date
    // in the wrong year.
    batchDate = new Date( cal.getTime().getTime() );
    if( dlgFind != null )
      ( (DialogFindBatchFromIdCode)dlgFind ).setBatchDate( batchDate );
    Batch selectedBatch = (Batch)getDataObject();
    // The selection is cleared only when both its year and its week differ from the new ones.
    if( selectedBatch != null && selectedBatch.getYear() != year && selectedBatch.getWeek() != week )
      setDataObject( null );
  }

  public void setWeek( Date dateWeek )
  {
    week = ABSDateUtils.getWeekNumber( dateWeek );
    year = ABSDateUtils.getYearNumberOfWeek( dateWeek );
    
    Calendar cal = ABSCalendar.getInstance();
    cal.set( Calendar.YEAR, year );
    cal.set( Calendar.WEEK_OF_YEAR, week );
    cal.set( Calendar.DAY_OF_WEEK, ABSDateUtils.getABSDayOfWeek( dateWeek ) );
    // Unlike setWeek(int), the exact date given is kept as batchDate.
    batchDate = dateWeek;
    if( dlgFind != null )
      ( (DialogFindBatchFromIdCode)dlgFind ).setBatchDate( batchDate );
    Batch selectedBatch = (Batch)getDataObject();
    if( selectedBatch != null && selectedBatch.getYear() != year && selectedBatch.getWeek() != week )
      setDataObject( null );
  }
     
  protected DialogFind createDialogFind( Frame f )
  {
    // The dialog gets the URI scanned so far, so it reflects the latest scan at creation.
    return new DialogFindBatchFromIdCode( getDialogInfo(), f, batchDate, mode == MODE_OUTSCAN, mode == MODE_SOIL_RECEIVING, uriScanInfo );
  }
  
  protected List<Batch> getBatchesForUisi( URIScanInfo uisi ) throws Exception
  {
    ArrayList<Integer> statuses = new ArrayList<Integer> ();
    // NEW, SCANNED_COUNTED and SCANNED_BULK are always searched; SORTED is added only for outscan.
    statuses.add( Integer.valueOf( Batch.NEW ) );
    statuses.add( Integer.valueOf( Batch.SCANNED_COUNTED ) );
    statuses.add( Integer.valueOf( Batch.SCANNED_BULK ) );
    if( mode == MODE_OUTSCAN )
      statuses.add( Integer.valueOf( Batch.SORTED ) );
    return ProxyAppServer.getInstance().getPWBMgr ( getDialogInfo() ).getBatchesForScanID( uisi, -1, -1, -1, statuses, mode == MODE_SOIL_RECEIVING );
  }
  
  /**
   * If the uisi has a dedicated batch based on info (batch id) from uisi
   */
  protected Batch belongsToInscanBatch( URIScanInfo uisi, ArrayList batches )
  {
    if( batches == null || batches.isEmpty() )
      return null;
    Iterator it = batches.iterator();
    while( it.hasNext() )
    {
      Batch b = (Batch)it.next();
      // Matches by ID only; the first match in list order is returned.
      if( b.getID() == uisi.getInscanBatchID() )
        return b;
    }
    return null;
  }
  
  public void setInscanBatch( Batch inscanBatch )
  {
    this.inscanBatch = inscanBatch;
  }
  
  public Batch getInscanBatch()
  {
    return inscanBatch;
  }
  
  public void setPresortNumber( int presortInscanBatch )
  {
    this.presortNumber = presortInscanBatch;
  }
  
  public int getPresortNumber()
  {
    return presortNumber;
  }
  
  public void clear()
  {
    if( dlgFind != null )
      super.clear();
    else
    {
      //no find dialog yet: keep the uriScanInfo across the clear
      URIScanInfo sav = uriScanInfo;
      super.clear();
      // Restoring it after super.clear keeps the scanned URI for a later createDialogFind.
      uriScanInfo = sav;
    }
  }
  
}
