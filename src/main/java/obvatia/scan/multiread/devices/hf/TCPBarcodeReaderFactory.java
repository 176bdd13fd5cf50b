/*
 * Chooses the BarcodeTCPReader protocol from the numeric socket protocol in the workstation
 * settings, which are read again on each call. Each of the values 1 to 7 maps to one protocol. Any
 * other value yields null, so the caller gets no reader.
 */
package obvatia.scan.multiread.devices.hf;

import obvatia.comm.BarcodeTCPReader;
import obvatia.comm.TCPTagSysSTXNGPort;
import obvatia.comm.TagSysReaderConfigurationFactory;
import obvatia.scan.multiread.configuration.ConfigurationFactory;
import obvatia.util.ABSFolders;

public class TCPBarcodeReaderFactory {

    /**
     * Returns whatever BarcodeTCPReader.getBarcodeTCPReader gives for the mapped protocol; for
     * example, a setting of 3 gives the TAGSYS reader, while 0 or 8 falls to the default branch
     * and gives null.
     */
    public static BarcodeTCPReader getTCPBarcodeReader() {
        BarcodeTCPReader readerTCPIP;
        int socketProtocol = ConfigurationFactory.getConfigurationManager()
                .getWorkstationSettings().getSocketProtocol();
        switch (socketProtocol) {
            case 1:
                readerTCPIP = BarcodeTCPReader.getBarcodeTCPReader(
                        BarcodeTCPReader.TCPReaderProtocols.POSITEK);
                break;
            case 2:
                readerTCPIP = BarcodeTCPReader.getBarcodeTCPReader(
                        BarcodeTCPReader.TCPReaderProtocols.DATAMARS);
                break;
            case 3:
                readerTCPIP = BarcodeTCPReader.getBarcodeTCPReader(
                        BarcodeTCPReader.TCPReaderProtocols.TAGSYS);
                break;
            case 4:
                readerTCPIP = BarcodeTCPReader.getBarcodeTCPReader(
                        BarcodeTCPReader.TCPReaderProtocols.UDOOR);
                break;
            case 5:
                // For TAGSYSSTXNG the reader configuration, loaded from the user config folder, is
                // first set statically on TCPTagSysSTXNGPort, so it is in place before the reader
                // is obtained.
                TCPTagSysSTXNGPort.setReaderConfiguration(
                        TagSysReaderConfigurationFactory.getTagSysReaderConfiguration(
                                ABSFolders.getInstance().getUserConfigFolder()));
                readerTCPIP = BarcodeTCPReader.getBarcodeTCPReader(
                        BarcodeTCPReader.TCPReaderProtocols.TAGSYSSTXNG);
                break;
            case 6:
                readerTCPIP = BarcodeTCPReader.getBarcodeTCPReader(
                        BarcodeTCPReader.TCPReaderProtocols.SICK);
                break;
            case 7:
                readerTCPIP = BarcodeTCPReader.getBarcodeTCPReader(
                        BarcodeTCPReader.TCPReaderProtocols.TAGPILOT);
                break;
            default:
                readerTCPIP = null;
                break;
        }
        return readerTCPIP;
    }
}
