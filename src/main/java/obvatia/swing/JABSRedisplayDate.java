/*
 * A disabled text field that shows a formatted date, either set directly or mirrored from a
 * JABSDateField. The constructor type picks the formatter, and week-based types get a
 * first-day-of-week correction. Registering with setRedisplayFor subscribes it to date changes so
 * the text follows the field. setDate shows blank text for null, for the maximum sentinel date, or
 * when formatting fails, and then picks a font that can render the resulting text.
 */
package obvatia.swing;

import obvatia.ABSClientUtils;
import obvatia.forms.scan.FontForJapanese;
import obvatia.swing.calendar.DateChangeEvent;
import obvatia.swing.calendar.DateChangeListener;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSimpleDateFormat;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.sql.Date;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 *Its the date redisplay field.
 *
 *
 */

public class JABSRedisplayDate  extends JTextField implements DateChangeListener{
  public static final int DAY_WEEK = 0;
  public static final int YEAR_WEEK = 1;
  public static final int DAYINWEEK = 2;
  public static final int DATE_TIME = 3;
  public static final int DATE = 4;
  public static final int TIME = 5;
  public static final int DATE_TIME_NO_SECONDS = 6;

  JABSDateField redisplayFor = null;
  Color bgColor;
  ABSResourceBundle res = ABSResourceBundle.getBundle("Dialog_Res");

  /**
   * Default pattern used by DAY_WEEK and by any type value not matched in the constructor: weekday
   * name, the localized "week" word, then the week number.
   */
  private DateFormat formatter = new SimpleDateFormat("EEEE', "+res.getString("week")+"' ww");
  /**
   * Dates equal to this maximum date are shown as blank rather than formatted.
   */
  Date hiddenEndDate = ABSDateUtils.getABSMaxDate();

  private java.util.Date date;

  public JABSRedisplayDate(){
    this ( DAY_WEEK);
  }

  public JABSRedisplayDate(int type){
    super();
    setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
    // Called before bgColor is captured; the disabled branch of setEnabled does not use bgColor.
    setEnabled(false);

    //Set the format
    if (type ==YEAR_WEEK)
      formatter = new ABSSimpleDateFormat("yyyy '"+res.getString("wk")+"' ww");
    if (type ==DAYINWEEK)
      formatter = new SimpleDateFormat("EEEE");
    if (type ==DATE_TIME)
      formatter = DateFormat.getDateTimeInstance();
    if (type ==DATE)
      formatter = ABSClientUtils.getDefaultDateFormat();
    if (type ==TIME)
      formatter = DateFormat.getTimeInstance();
    if (type == DATE_TIME_NO_SECONDS)
      formatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.SHORT);

    // Only DAY_WEEK and YEAR_WEEK show week numbers, so only those formatters are corrected.
    correctCLDRFirstDayOfWeekFormatter(type);

    Color fgColor = getForeground();
    bgColor = getBackground();
    // Keeps the text in the normal foreground colour even though the field is always disabled.
    setDisabledTextColor(fgColor);

    setMargin(new Insets(0,3,0,0));
  }

 /**
  * The original date is kept for getDate even when the text is blanked.
  */
 public void setDate(java.util.Date date){
   this.date = date;
   Date sqlDate = null;
   if (date != null)
     sqlDate = new Date(date.getTime());

   if (date == null)
     setText("");
   else if (ABSDateUtils.compareSQLDates(sqlDate, hiddenEndDate) == 0)
     setText("");
   else
    try
    {      
       setText(formatter.format(date));
    }
    catch ( Exception ex )
    {
      setText("");   
    }
   
    setFont(getText());
  }

  public java.util.Date getDate(){
    return date;
  }

  public void setRedisplayFor(JABSDateField dfDate)
  {
    //Cleanup
    if (redisplayFor != null)
    {
      // Detaches from the previous source so two date fields never drive this display at once.
      redisplayFor.removeDateChangeListener(this); 
    }

    redisplayFor = dfDate;
    if (redisplayFor == null)
      return;

    //Set up the listener
    dfDate.addDateChangeListener(this);

    //Set the date in the current panel
    setDate(dfDate.getSQLDate());
  }

  /**
   * This method is called when a change is detected in the redisplayFor object.
   * @param ev Within this event a date is stored which must be set in the redisplay field.
   */
  public void dateChanged(DateChangeEvent ev)
  {
    try{
      // A null new value causes the NullPointerException that is caught here, which clears the
      // display.
      setDate(new Date(((Calendar)ev.getNewValue()).getTimeInMillis()));
    } catch (java.lang.NullPointerException npe){
      setDate(null);
    }
  }

//-----------------------------------------------------------------------
  public void setEnabled(boolean enabled)
  {
    //When a field will not be used in the screen use always the setEnabled(false)!
    super.setEnabled(false);
    if (enabled == false)
      setBackground(ABSSettings.getLighterColor(UIManager.getColor("ScrollBar.foreground")));
    else
      setBackground(bgColor);
  }

  public void clearField()
  { setDate(null);}

    private void correctCLDRFirstDayOfWeekFormatter(int type) {
        if ((type == DAY_WEEK) || (type == YEAR_WEEK)) ABSClientUtils.correctCLDRFirstDayOfWeekFormatterIfISO(formatter);
    }

    private void setFont(String text){
        FontForJapanese jpFont = new FontForJapanese();
        // Null text is checked as empty; text that needs Japanese glyphs gets a 13-point Unicode
        // font, and all other text uses 11-point Dialog.
        if(jpFont.shouldUseJapaneseFont(text != null ? text : "")){
            super.setFont(new Font("Arial Unicode MS", Font.PLAIN, 13));
        } else{
            super.setFont(new Font("Dialog", Font.PLAIN, 11));
        }
    }
//-----------------------------------------------------------------------
}
