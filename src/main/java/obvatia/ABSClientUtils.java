package obvatia;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.customer.Language;
import obvatia.comm.PortManager;
import obvatia.comm.WeighingScale;
import obvatia.comm.WeighingScaleNotFoundException;
import obvatia.exceptions.ExhaustedResultSetException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.JABSDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;

import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Rectangle;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Collection;
import java.util.Locale;
import java.util.Objects;

import javax.swing.JOptionPane;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Utility class that contains helper methods.
 * They are Application dependent (they are using Application settings).
 * 
 * Suggestion - make it optimized , so for example there will be only 1 TimeFormat 
 * for the appl.
 * 
 */
public class ABSClientUtils
{
	/** logger */
	private static final Logger logger = LogManager.getLogger();
	
	private static final String THAI = "TH";
	
	
	private ABSClientUtils()
	{
	}
	
	
	/**
	 * Get the default time format for the application
	 * 
	 * @return		Time Format
	 */
	public static DateFormat getDefaultTimeFormat()
	{
		DateFormat df;
		
		// Thai locale dates use the Buddhist calendar, so time and date formats fall back to
		// English to keep the Gregorian calendar; every other language gets the default locale's
		// format.
		if(THAI.equalsIgnoreCase(Locale.getDefault().getLanguage()))
			df = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.ENGLISH);
		else
			df = DateFormat.getTimeInstance(DateFormat.SHORT);
		
		return df;
	}
	
	/**
	 * Get the default date format for the application
	 * 
	 * @return		Date Format
	 */
	public static DateFormat getDefaultDateFormat()
	{
		DateFormat df;
		
		// Same Thai rule as the time format: MEDIUM style, but English symbols and a Gregorian
		// year for Thai.
		if(THAI.equalsIgnoreCase(Locale.getDefault().getLanguage()))
			df = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.ENGLISH);
		else
			df = DateFormat.getDateInstance(DateFormat.MEDIUM);
		
		return df;
	}
	
	
	
	/**
	 * This function will determine if 2 periods are overlapping.
	 * 
	 * If one of the Dates is equal to another Date (start period is = start period limit , end period is = end period limit), no Exception 
	 * is raised and the method will return true.
	 * 
	 * @param startDate1 start Date of 1st period.
	 * @param endDate1 end Date of 1st period.
	 * @param startDate2 start Date of 2nd period.
	 * @param endDate2 end Date of 2nd period.
	 * @return true if overlap; false if there is no overlap between the two time periods.
	 * @throws java.lang.Exception if start date of period is bigger than end date of period or if a param is null
	 */
	public static boolean doOverLap(Date startDate1, Date endDate1, Date startDate2, Date endDate2) throws Exception
	{
		// Every argument is checked for null before any comparison, so a missing date gives a
		// named message and never a NullPointerException.
		if(startDate1 == null)
			throw new Exception("Start Date 1 is null!");
		if(startDate2 == null)
			throw new Exception("Start Date 2 is null!");
		if(endDate1 == null)
			throw new Exception("End Date 1 is null!");
		if(endDate2 == null)
			throw new Exception("End Date 2 is null!");

		// A period whose start is after its end is rejected; a period of one day (start equal to
		// end) is allowed.
		if(startDate1.after(endDate1))
			throw new Exception("Period is not valid: " + startDate1 + ".." + endDate1);
		if(startDate2.after(endDate2))
			throw new Exception("Period is not valid: " + startDate2 + ".." + endDate2);
		
		// Shared start or shared end counts as overlap, even for periods of one day.
		if(startDate1.equals(startDate2) || endDate1.equals(endDate2))
			return true;
		
		// Periods that only touch count as overlapping, e.g. 1..10 and 10..20 returns true.
		if(startDate1.equals(endDate2) || startDate2.equals(endDate1))
			return true;
		
		// Strict inner overlap in either order; once the equality cases above are handled, what is
		// left is disjoint, e.g. 1..5 and 6..9 returns false.
		if(startDate1.before(startDate2) && ( startDate2.before(endDate1) ))
			return true;
		
		if(startDate2.before(startDate1) && ( startDate1.before(endDate2) ))
			return true;
		
		return false;
	}
	
	
	
	
	/**
	 * Launches the associated website and opens it into the default browser
	 * 
	 * @param url String the link for the website
	 * @throws IOException
	 * @throws URISyntaxException 
	 */
	public static void launchAssociatedWebApp (String url) throws IOException, URISyntaxException 
	{
		if (url == null)
		{
			return;
		}
		
		// The OS name is only consulted when the Desktop API is missing.
		String myOS = System.getProperty("os.name").toLowerCase();
        if (Desktop.isDesktopSupported()) 
		{
            Desktop desktop = Desktop.getDesktop();
            // When Desktop exists but cannot browse, nothing is opened and no error is raised.
            if (desktop.isSupported(Desktop.Action.BROWSE)) 
			{
                desktop.browse(new URI(url));
            }
        } 
		else 
		{
			// no desktop support: fall back to the platform's open command
            Runtime runtime = Runtime.getRuntime();
            // Systems that are neither mac nor Unix-like open nothing and report nothing.
            if(myOS.contains("mac")) 
			{
                runtime.exec(new String[] {"open", url});
            }
			else if(myOS.contains("nix") || myOS.contains("nux")) 
			{
                runtime.exec(new String[] {"xdg-open", url});
            }
		}
		
	}
	
	
	
	/**
	 * Fills the begin & end Dates of the period
	 * 
	 * @param baseDate	Date	Used to calculate the times for the start - end Dates
	 * @return	ReportParam (with filled begin and end dates for the period)
	 */
	public static ReportParam fillDateValuesForAggingMethodPerMonth( Date baseDate, int arAggingMethod)
	{
		return ABSDateUtils.fillDateValuesForAggingMethodPerMonth(baseDate, arAggingMethod, false);
	}
	
	
	/**
	 * If the string contains newline characters replace them with html code.
	 * This is important if we want to set newline text in tooltip
	 * 
	 * @param text String
	 * @return String html text, or null if text is null
	 */
	public static String prepareToolTipText(String text)
	{
		if(text == null)
		{
			return null;
		}
		String str = "<HTML><head><title></title></head><body><table";

		// Texts longer than 80 characters get a fixed table width of 400, so the tooltip wraps
		// instead of showing one very wide line.
		if(text.length() > 80)
		{
			str = str + " width=400";
		}
		// Only "\n" is converted, and other HTML in the text is not escaped, so markup in the text
		// is rendered.
		text = text.replace("\n", "<br>"); 
		str = str + "><tr><td>" + text + "</td></tr></table></body></html>";

		return str;
	}
	
	
	
	/**
	 * Creates a resultant string by concatenating the toFill string as many times it is specified
	 * 
	 * @param toFill String one or more characters to be added multiple times
	 * @param nr int number of repetitions used for filling
	 * @return String
	 */
	public static String fillWithChars(String toFill, int nr)
	{
		StringBuilder s = new StringBuilder();

		// A count of zero or less gives an empty string.
		for(int i = 0; i < nr; i++)
		{
			s.append(toFill);
		}

		return s.toString();
	}
	
	
	/**
	 * It will compare 2 objects. If they are both null will return true. If one of them is null won't throw any error
	 * only if an Exception is raised inside the method.
	 * 
	 * @param objectClass	Class
	 * @param obj1	Object
	 * @param obj2	Object
	 * @return boolean whether they are equal or not.
	 */
	public static boolean equalsObjectByID(Class<?> objectClass, Object obj1, Object obj2)
	{
		// Two nulls count as equal; exactly one null is unequal, and getID is never called on a
		// null.
		if((obj1 == null) && (obj2 == null)) //if both null return true
		{
			return true;
		}
		else if(obj1 == null)
		{
			return false;
		}
		else if(obj2 == null)
		{
			return false;
		}
		else
		{
			try
			{
				// Both objects must be instances of objectClass and have a public getID returning
				// Long; if not, cast or invocation fails and the catch below turns that into a
				// RuntimeException.
				long id1 = (Long)objectClass.getMethod("getID").invoke(objectClass.cast(obj1),  (Object[])null);
				long id2 = (Long)objectClass.getMethod("getID").invoke(objectClass.cast(obj2),  (Object[])null);
				// Unboxed longs are compared, so the same ID on different instances counts as
				// equal.
				if(id1 == id2)
				{
					return true;
				}
				else
				{
					return false;
				}
			}
			catch (Exception ex) 
			{
				ExceptionHandler.handleWithLogOnly(ex, "");
				throw new RuntimeException("Invalid call for ABSUtil.equalsObjectByID(Class objectClass, Object obj1, Object obj2) method.", ex);
			}
		}
	}

	
	/**
	 * Compare two objects with null-safe.
	 * 
	 * <ul>
	 * <li>Returns <tt>true</tt> if both objects are <tt>null</tt> or equal,<tt>false</tt>
	 * otherwise.
	 * </ul>
	 * 
	 * @param obj1
	 *                the first object, may be <tt>null</tt>.
	 * @param obj2
	 *                the second object, may be <tt>null</tt>.
	 * @return true if both objects are <tt>null</tt> or equal, <tt>false</tt>
	 *         otherwise.
	 */
	public final static boolean equalsNullSafe(final Object obj1,
			final Object obj2)
	{
		return Objects.equals(obj1, obj2);
	} 

	
	/**
	 * Gets the 1st day in the year.
	 * 
	 * @param year int
	 * @return First day Date in this year
	 */
	public static Date getFirstDateOfYear(int year)
	{ 
		//get Calendar instance
		Calendar cal = ABSCalendar.getInstance();

		//set the year for the calendar
		cal.set(year, Calendar.JANUARY, 1, 0, 0, 0);
		cal.set(Calendar.MILLISECOND, 0);

		// Milliseconds are not cleared by set, so they are cleared separately above.
		return new Date(cal.getTime().getTime());
	}
	
	/**
	 * Returns white or black foreground color depending on the supplied background color.
	 * 
	 * @param backgroundColor Color
	 * @return Color
	 */
	public static Color getForegroundColorBasedOnLuma(Color backgroundColor)
	{
		return getForegroundColorBasedOnLuma(backgroundColor, Color.WHITE, Color.BLACK);
	}
	
	
	/**
	 * Returns the according foreground color based on the supplied background color.
	 * There are 2 types of returned colors according to the background color and you can set them.
	 * 
	 * The method is based on the principle that every Color could be
	 * represented according to the YUV (YIQ) color scheme.
	 * Then Y represents luminance, the perceived brightness of the color.
	 * 
	 * NTSC formula:
	 * Y = 0.2989R + 0.5866G + 0.1145B
	 * 
	 * rec709 formula:
	 * Y = 0.2126 * R + 0.7152 * G + 0.0722 * B
	 * 
	 * @param backgroundColor	Color
	 * @param lightColor	Color returned for dark backgrounds
	 * @param darkColor	Color returned for light backgrounds
	 * @return Color
	 */
	public static Color getForegroundColorBasedOnLuma(Color backgroundColor, Color lightColor, Color darkColor) 
	{
		// Rec. 709 luma on 0..255 channels; e.g. pure blue gives 0.0722*255 ≈ 18.4, below 128, so
		// the light color is returned.
		double y = ((0.2126 * backgroundColor.getRed()) + (0.7152 * backgroundColor.getGreen()) + (0.0722 * backgroundColor.getBlue()));

		// 128 is the midpoint of the 0..255 range; values from 128 up count as a light background.
		if (y < 128)
		{
			return lightColor;
		}
		else 
		{
			return darkColor;
		}
	}
	
	
	/**
	 * Synchronizing the firstDayOfWeek for all Calendars
	 * 
	 * @param calTemp
	 * @param calReference
	 */
	public static void synchronizeFirstDayOfWeek(Calendar calTemp, Calendar calReference)
	{
		// Both the minimal days and the first day of week are copied, since together they decide
		// week numbering.
		calTemp.setMinimalDaysInFirstWeek(calReference.getMinimalDaysInFirstWeek());
		calTemp.setFirstDayOfWeek(calReference.getFirstDayOfWeek());
	}
	
	
	/**
	 * Corrects the first day of week of the formatter if it uses the ISO format
	 * 
	 * @param formatter
	 */
	public static void correctCLDRFirstDayOfWeekFormatterIfISO(DateFormat formatter)
	{
		ABSDateUtils.correctCLDRFirstDayOfWeekFormatterIfISO(formatter);
	}
	
	
	
	/**
	 * Verify if a string is a number depending on locale.
	 * 
	 * @param inputString String
	 * @return boolean
	 */
	public static boolean isNumber(String inputString)
	{
		NumberFormat f = NumberFormat.getNumberInstance(Locale.getDefault());
    	// Assumes the number instance for the default locale is a DecimalFormat.
    	char decimalSeparator = ((DecimalFormat)f).getDecimalFormatSymbols().getDecimalSeparator();
		// The separator is escaped because it may be a regex metacharacter such as '.'. The
		// pattern allows an optional minus, digits, and an optional fraction with at least one
		// digit. Grouping separators are not accepted, so "1,000" fails in an English locale.
		String regex = "-?\\d*(\\" + decimalSeparator + "\\d+)?";
		
		// The empty string is rejected here because the pattern on its own would match it; a lone
		// "-" still matches.
		return inputString != null && !"".equals(inputString) && inputString.matches(regex);
	}
	
	
	/**
	 * Shows a JUI (desendant from a dialog ) in fullScreen 
	 * @param dialog
	 */
	public static void showFullScreen(JABSDialog dialog)
	{
		//get real screen dimensions
		Rectangle windowBounds = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
			
		//The width should be decreased with the left insets in order to avoid a margin
		Insets windowInsets = dialog.getParent().getInsets();
		// Shifting left by the parent's left inset and widening by both side insets pushes the
		// window border off screen, so no margin is left.
		windowBounds.x -= windowInsets.left;
		windowBounds.width += windowInsets.left + windowInsets.right;
		windowBounds.height += windowInsets.bottom;
		
		// Preferred size is set before pack so that pack keeps the full-screen size instead of
		// shrinking to the content.
		dialog.setPreferredSize(new Dimension(windowBounds.width, windowBounds.height));
		dialog.setBounds(windowBounds);
		dialog.pack();
		dialog.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		// The dialog is application-modal, so this call blocks until the dialog is closed.
		dialog.setVisible(true);
	}
	
	
	/**
	 * Checks if a {@link Collection} is empty, or <code>null</code>.
	 * 
	 * @param collection
	 * @return true if {@link Collection} is <code>null</code> or empty
	 */
	public static boolean isEmptyCollection(Collection<?> collection)
	{
		return collection == null || collection.isEmpty();
	}
	
	
	/**
	 * Retrieve the minimal Language object needed for forms. <br>
	 * It is mostly for descriptions translation <br>
	 * User's language takes precedence over the Plant's system language <br>
	 * Otherwise, Plant's system language. <br>
	 * 
	 * @return Language
	 */
	public static Language retrieveLanguageMinimal(DTODialogInfo dialogInfo)
	{
		Language language = null;
		
		//get the code of the current language settings
		if (ABSSettings.getCurrentLanguage().isTranslateDescription())
		{
			//settings the user's language as current language
			language = ABSSettings.getCurrentLanguage(); 
		}
		else
		{
			language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
		}
		
		
		// An empty code means only the ID was loaded, so the full Language is fetched from the
		// server.
		if(null == language.getCode() || language.getCode().isEmpty())
		{
			// in case of load on demand we need to load language object from server
			try
			{
				language = ProxyAppServer.getInstance().getConfigurationMgr(dialogInfo).genericLoad(language.getID(), Language.class);
			}
			catch (Exception e) 
			{
				// If the load fails, the error is handled and the partly loaded language is
				// returned anyway.
				ExceptionHandler.handle(e);
			}
		}
		
		return language;	
	}
	
	
	/**
	 * Get and return the iso code for the DB's language.
	 * It is mostly for descriptions translation
	 * 
	 * @param dialogInfo
	 * @return String language code
	 */
	public static String retrieveLanguageCode(DTODialogInfo dialogInfo)
	{
		return retrieveLanguageMinimal(dialogInfo).getCode();
	}
	 

	/**
	 * Parses the string argument to a double
	 * 
	 * @param value String
	 * @return double
	 */
	public static double fromStringToDouble(String value) 
	{
	    NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
		try 
		{
			// Parsing stops at the first character that cannot be parsed, so "12abc" gives 12.0;
			// only a string that does not start with a number gives 0.0.
			Number number = format.parse(value);
			return number.doubleValue();
		} 
		catch (ParseException e) 
		{
			return 0.0;
		}
		
	}
	
	
	/** 
	 * show a pop msg from an exception.<br>
	 * append exception details to custom message
	 * 
	 * @param parentComponent Component
	 * @param sae ServerArchipelException
	 * @param friendlyUserMessage String
	 */
	public static void showPopUpExceptionMessage(Component parentComponent, ServerArchipelException sae, String friendlyUserMessage)
	{
		if(!ABSStringUtils.isEmpty(sae.getMessage()))
		{
			// append more details about the exception
			friendlyUserMessage += " " + sae.getMessage();
		}
		
		// The original message is appended only when it is different from the message already
		// added, so the same text is not shown twice.
		if(!ABSStringUtils.isEmpty(sae.getOriginalMessage()) && !sae.getOriginalMessage().equals(sae.getMessage()))
		{
			// append more details about the exception
			friendlyUserMessage += " " + sae.getOriginalMessage();
		}
		
		ABSResourceBundle res = ABSResourceBundle.getBundle("MainFrame_Res");
		JOptionPane.showMessageDialog( parentComponent, friendlyUserMessage, res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
		
		// Exhausted result sets are shown to the user but not logged as errors.
		if ( !(sae instanceof ExhaustedResultSetException) )
		{
            logger.error("", sae);
        }
	}
	
	
	
	/**
	 * Search weighing scale and open it
	 * 
	 * @param dialogInfo	DTODialogInfo
	 * @return	WeighingScale or NULL
	 * @throws Exception
	 */
	public static WeighingScale openWeighingScale(DTODialogInfo dialogInfo) throws Exception
	{
		PortManager portMgr = new PortManager(dialogInfo);
		WeighingScale ws = null;
		try 
		{
			ws = portMgr.searchWeighingScale(ABSSettings.getWorkstationSettings());
			// Runs only when a scale was found; a missing scale is expected to arrive as
			// WeighingScaleNotFoundException, and the method then returns null.
			ws.openPortWeighing();
		}
		catch (WeighingScaleNotFoundException e) 
		{
			//Do nothing, no scale found
		}
		catch (Exception e) 
		{
			throw e;
		}
		
		return ws;
	}
	
}
