package obvatia;

import obvatia.forms.MainFrame;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Utility class that contains helper methods for Swing.
 * They are Application dependent (they are using Application settings).
 * 
 */
public class ABSSwingUtils
{
	/** logger */
	private static Logger logger = LogManager.getLogger();
	
	
	private ABSSwingUtils()
	{		
	}
	
	
	/**
	 * Center the window on the mainframe panel.
	 * 
	 * @param windowToCenter Window
	 */
	public static void centerWindow(Window windowToCenter)
	{		
		if (MainFrame.getInstance() != null)
		{
			// Windows are centered on the main frame when it exists; otherwise on the whole screen
			// from the origin.
			centerWindow(windowToCenter, MainFrame.getInstance().getSize(), MainFrame.getInstance().getLocation());
		}
		else
		{
			centerWindow(windowToCenter, Toolkit.getDefaultToolkit().getScreenSize(), new Point(0, 0));
		}
	}
		
	
	/**
	 * Center a window on a related window (not necessarily the mainFrame)
	 * 
	 * @param windowToCenter Window
	 * @param relatedToParent Window
	 */
	public static void centerWindow(Window windowToCenter, Window relatedToParent)
	{		
		// A null related window falls back to centering on the main frame or the screen.
		if (relatedToParent != null)
		{
			centerWindow(windowToCenter, relatedToParent.getSize(), relatedToParent.getLocation());
		}
		else
		{
			centerWindow(windowToCenter);
		}
	}
	
	
	/**
	 * Center a window on a related dimension.
	 * 
	 * @param windowToCenter Window
	 * @param screenSize Dimension
	 * @param p Point
	 */
	private static void centerWindow(Window windowToCenter, Dimension screenSize, Point p)
	{		
		Dimension frameSize = windowToCenter.getSize();
		
		// The window size is clamped to the area only for this calculation, so an oversized window
		// lines up with the area's top-left corner instead of being pushed off it. The window
		// itself is not resized.
		if (frameSize.height > screenSize.height)
		{
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width)
		{
			frameSize.width = screenSize.width;
		}
		
		// Integer division can leave the window one pixel off center.
		windowToCenter.setLocation((int) p.getX() + (screenSize.width - frameSize.width) / 2, (int) p.getY() + (screenSize.height - frameSize.height) / 2);
	}
}
