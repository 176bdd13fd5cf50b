/*
 * Starts the application through MainFrame.mainFunction and, when no manual version is set, checks
 * that the server API classes and the serial-port API class can be loaded. If either check fails,
 * an error dialog is shown and the program exits. A MissingResourceException during startup is
 * reported in a dialog and in the log before exiting.
 */
package obvatia.forms;

import obvatia.bl.VersionEnum;
import obvatia.util.ExceptionHandler;

import java.util.MissingResourceException;

import javax.swing.JOptionPane;

/**
* <p>Title: Main</p>
* <p>Description: Logic for starting the Application</p>
*/
public class Main 
{
    private static final String ERROR = "Error"; 
    
	/**
	 * Only the first entry is checked, by checkCommAPIJarIncludes.
	 */
	protected static final String[] CLASS_NAME_LIST = 
    {
		"javax.comm.CommPortIdentifier"
	};
	
	public static void main(String args[])   
	{
    	// Set before any application code runs, so Arrays and Collections sorting use the legacy
    	// merge sort, which does not throw when a comparator breaks its contract.
    	System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        try 
        {
        	MainFrame.mainFunction(args);
        	
        	// Both classpath checks are skipped when a manual version has been set.
        	if(MainFrame.getManualAbsVersion() == null)
        	{
        		checkServerJarIncludes();
        		checkCommAPIJarIncludes();
        	}
        
	    } catch (MissingResourceException mre) 
            { 
	    	JOptionPane.showMessageDialog(null, "Resources.jar should be included in classpath!", 
                        ERROR, JOptionPane.ERROR_MESSAGE);
	    	ExceptionHandler.addToLogNoDialogMessage("ERROR: " + mre.getMessage() +"\n"
	    		+ "Check if resources.jar is included in classpath.");
	    	System.exit(0);
            } 
	}
	/**
	 * Exits when the server API library is missing from the classpath
	 */
	private static void checkServerJarIncludes()
	{
		boolean hasMissingJars = false;
		try 
		{
			// Loading the class named by VersionEnum is the test; a ClassNotFoundException marks
			// the library as missing.
			Class.forName(VersionEnum.SERVER_API.getClassToInstantiate());
		} catch (ClassNotFoundException cnfe) 
		{
			hasMissingJars = true;
		}

		if(hasMissingJars)
		{	JOptionPane.showMessageDialog(null, VersionEnum.SERVER_API.getLibraryName() + " should be included in classpath!" , 
                    ERROR,  JOptionPane.ERROR_MESSAGE); 
			System.exit(0);
		}
	} 

	//three ways for accessing the COM port
	//1) Sun Communication API
	//2) SerialIO api - Linux
	//3) SerialIO api - Windows
	private static void checkCommAPIJarIncludes()
	{
	  	boolean hasMissingJars = false;
    	// Compares the whole os.name value ignoring case, so "Linux" selects the Linux message and
    	// any other value, such as a Windows name, selects the other one.
    	boolean isLinuxOS = "linux".equalsIgnoreCase(System.getProperty("os.name"));
    	
		try
		{
			// Any exception from loading the class counts as the serial-port API being missing.
			Class.forName(CLASS_NAME_LIST[0]);
		} 
		catch(Exception ex)
		{
			hasMissingJars = true;
		}
		
		if(hasMissingJars)
		{
			String msg = "";
			if(isLinuxOS)
				msg = "SerialIO Comm API package (jspComm.jar, serialIO.jar and jspWin.dll) \nshould be installed !";
			else
				msg = "Sun Comm API or SerialIO package (jre/lib/comm.jar, jre/lib/javax.comm.properties and jre/bin/win32com.dll)" + 
						"\nshould be installed !";
	    	JOptionPane.showMessageDialog(null, msg, 
                    ERROR, JOptionPane.ERROR_MESSAGE); 
	    	System.exit(0);
		}
	}
}
