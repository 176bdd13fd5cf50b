/*
 * Turns a workstation's comport configurations into ready device objects. Each search method walks
 * the configurations in list order and takes the first whose serial device type matches, plus a
 * brand check for the paternoster cabinet and a port exclusion for the second reader. It then
 * builds the device and gives it the workstation, the configuration and the serial device. A null
 * workstation raises WorkstationNotFoundException, and finding no match raises a not-found
 * exception. getAllDevicesOfType returns every match instead of the first. The dialog info passed
 * to the constructor is forwarded to the devices that need it.
 */
package obvatia.comm;

import obvatia.bl.applicationaccess.ComportConfiguration;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SerialDevice;
import obvatia.bl.applicationaccess.Workstation;

import java.util.ArrayList;
import java.util.List;

public class PortManager
{
    private final DTODialogInfo dialogInfo;

    public PortManager(DTODialogInfo dialogInfo)
    {
        this.dialogInfo = dialogInfo;
    }

    public WeighingScale searchWeighingScale(Workstation workstation)
        throws WeighingScaleNotFoundException, WorkstationNotFoundException
    {
        if (workstation==null)
        {
            throw new WorkstationNotFoundException("(null)");
        }
        List<ComportConfiguration> configs = workstation.getComportConfigurations();
        // The first matching configuration wins, so the list order decides which scale is used
        // when several are configured.
        for (ComportConfiguration cc: configs )
        {
            SerialDevice sd = cc.getSerialDevice();
            // The device type must equal "WEI" exactly, with case significant.
            if((sd != null) &&
                    (sd.getDevicetype() != null) && ("WEI".equals(sd.getDevicetype())))
            {
                WeighingScale ws = new WeighingScale();
                ws.setWorkstationSettings(workstation);
                ws.setComportConfiguration(cc);
                ws.setSerialDevice(sd);
                return ws;
            }
        }
        throw new WeighingScaleNotFoundException("No Weighing Scale assigned to "
                + workstation.getDescription()
                + "(" + workstation.getCode() + ")"
                + " workstation !");
    }

//**********************   PositekLED ****************************************
    public PositekLED searchPositekLED(Workstation workstation)
        throws BarCodeReaderNotFoundException, WorkstationNotFoundException
    {
        if (workstation==null)
        {
            throw new WorkstationNotFoundException("(null)");
        }
        List<ComportConfiguration> configs = workstation.getComportConfigurations();
        for (ComportConfiguration cc: configs)
        {
            SerialDevice sd = cc.getSerialDevice();
            // Only the "SRT" type is checked, with no brand test. searchSortDeviceCommandPort uses
            // the same test, so both return the first sorting configuration.
            if(sd != null
                    && sd.getDevicetype()!=null && sd.getDevicetype().equals(
                        "SRT"))
            {
                PositekLED led = new PositekLED();
                led.setWorkstationSettings(workstation);
                led.setComportConfiguration(cc);
                led.setSerialDevice(sd);
                return led;
            }
        }
        // A sorting-system miss is reported as BarCodeReaderNotFoundException, which is the type
        // callers catch here and in the other sorting searches.
        throw new BarCodeReaderNotFoundException(
                "No Sorting System assigned to "
                                + workstation.getDescription() + "("
                                + workstation.getCode() + ") workstation !");
    }

    public PaterNosterSortingCabinet searchPaterNosterSortingCabinet(
            Workstation workstation)
        throws BarCodeReaderNotFoundException, WorkstationNotFoundException
    {
        if (workstation==null)
        {
            throw new WorkstationNotFoundException("(null)");
        }
        List<ComportConfiguration> configs = workstation.getComportConfigurations();
        // Only this search and getAllDevicesOfType treat a null configuration list as "no match".
        if (configs != null)
        {
            for (ComportConfiguration cc: configs)
            {
                SerialDevice sd = cc.getSerialDevice();
                // Both the "SRT" type and a brand equal to BRAND_NAME are required, so other
                // sorting brands are skipped.
                if(sd != null
                        && sd.getDevicetype()!=null && sd.getDevicetype().equals(
                            "SRT")
                        && (sd.getBrandtype() != null) 
                        && sd.getBrandtype().equals(obvatia.comm.PaterNosterSortingCabinet.BRAND_NAME))
                {
                    // The dialog info is passed on because the cabinet uses it for box-position
                    // lookups and message logging.
                    PaterNosterSortingCabinet device = new PaterNosterSortingCabinet(this.dialogInfo);
                    device.setWorkstationSettings(workstation);
                    device.setComportConfiguration(cc);
                    device.setSerialDevice(sd);
                    return device;
                }
            }
        }
        throw new BarCodeReaderNotFoundException(
                "No Sorting System assigned to "
                                + workstation.getDescription() + " ("
                                + workstation.getCode() + ") workstation!");
    }

//**********************   SortDeviceCommandPort ****************************************
    public SortDeviceCommandPort searchSortDeviceCommandPort(Workstation workstation)
        throws BarCodeReaderNotFoundException, WorkstationNotFoundException
    {
        if (workstation==null)
        {
            throw new WorkstationNotFoundException("(null)");
        }
        List<ComportConfiguration> configs = workstation.getComportConfigurations();
        for (ComportConfiguration cc: configs)
        {
            SerialDevice sd = cc.getSerialDevice();
            if(sd != null
                    && sd.getDevicetype()!=null && sd.getDevicetype().equals(
                        "SRT"))
            {
                SortDeviceCommandPort port = new SortDeviceCommandPort(this.dialogInfo);
                port.setWorkstationSettings(workstation);
                port.setComportConfiguration(cc);
                port.setSerialDevice(sd);
                return port;
            }
        }
        throw new BarCodeReaderNotFoundException(
                "No Sorting System assigned to "
                                + workstation.getDescription() + "("
                                + workstation.getCode() + ") workstation !");
    }
    
    public BarCodeReader searchFirstBarCodeReader(Workstation workstation, String deviceType )
        throws BarCodeReaderNotFoundException, WorkstationNotFoundException
    {
        if (workstation==null)
        {
            throw new WorkstationNotFoundException("(null)");
        }
        List<ComportConfiguration> configs = workstation.getComportConfigurations();
        for (ComportConfiguration cc: configs)
        {
            SerialDevice sd = cc.getSerialDevice();
            // The match is exact and case-sensitive, unlike getAllDevicesOfType.
            if(sd != null
                    && sd.getDevicetype()!=null && sd.getDevicetype().equals(
                    deviceType))
            {
                BarCodeReader reader = new BarCodeReader();
                reader.setWorkstationSettings(workstation);
                reader.setComportConfiguration(cc);
                reader.setSerialDevice(sd);
                return reader;
            }
        }
        throw new BarCodeReaderNotFoundException(
                "No Bar Code Reader assigned to "
                                + workstation.getDescription() + "("
                                + workstation.getCode() + ") workstation !");
    }

    public BarCodeReader searchSecondBarCodeReader(Workstation workstation, int skipPortNo, String deviceType )
        throws BarCodeReaderNotFoundException, WorkstationNotFoundException
    {
        if (workstation==null)
        {
            throw new WorkstationNotFoundException("(null)");
        }
        List<ComportConfiguration> configs = workstation.getComportConfigurations();
        for (ComportConfiguration cc: configs)
        {
            SerialDevice sd = cc.getSerialDevice();
            if(sd != null
                    && sd.getDevicetype()!=null
                    && sd.getDevicetype().equals(deviceType)
                    && skipPortNo != cc.getComport())
            {
                BarCodeReader reader = new BarCodeReader();
                reader.setWorkstationSettings(workstation);
                reader.setComportConfiguration(cc);
                reader.setSerialDevice(sd);
                return reader;
            }
        }
        throw new BarCodeReaderNotFoundException(
                "No Bar Code Reader assigned to "
                                + workstation.getDescription() + "("
                                + workstation.getCode() + ") workstation !");
    }	
    
	public ArrayList<BarCodeReader> getAllDevicesOfType(Workstation workstation,
			String deviceType) throws BarCodeReaderNotFoundException,
			WorkstationNotFoundException
	{
		if (workstation==null)
		{
			throw new WorkstationNotFoundException("(null)");
		}
		// The list is created only on the first match. A null list therefore means nothing was
		// found and leads to the exception, so a returned list always holds at least one reader.
		ArrayList<BarCodeReader> list = null;
		List<ComportConfiguration> configs = workstation.getComportConfigurations();
		if (configs != null && !configs.isEmpty())
		{
			for (ComportConfiguration cc: configs)
			{
				SerialDevice sd = cc.getSerialDevice();
				if (sd != null && sd.getDevicetype() != null
						&& sd.getDevicetype().equals(deviceType.toUpperCase()))
				{
					BarCodeReader reader = new BarCodeReader();
					reader.setWorkstationSettings(workstation);
					reader.setComportConfiguration(cc);
					reader.setSerialDevice(sd);
					if (list == null)
						list = new ArrayList<BarCodeReader>();
					list.add(reader);
				}
			}
		}
		if (list == null)
			throw new BarCodeReaderNotFoundException(
					"No Bar Code Reader assigned to "
							+ workstation.getDescription() + "("
							+ workstation.getCode() + ") workstation !");
		return list;
	}
}
