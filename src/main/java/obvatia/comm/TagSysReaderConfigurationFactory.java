/*
 * Builds a TagSysReaderConfiguration from the XML file TagSysConfig.xml in a given directory. The
 * file is parsed with DOCTYPE declarations refused. Every MuxPattern element becomes a
 * TagSysMuxPattern, the first PollInterval gives the poll interval, and Mask texts under
 * EventMasks and ReadModeMasks are mapped to enum values. Unchecked errors, such as a missing
 * element or a non-numeric value, reach the caller, while checked parse or I/O errors are logged
 * and yield null.
 */
package obvatia.comm;

import obvatia.util.ExceptionHandler;

import java.io.File;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class provides a configuration for the TagSys hardware
 * 
 */
public class TagSysReaderConfigurationFactory {

	private static final String configFileName = "TagSysConfig.xml";
	
	/**
	 * @param configFilePath The directory where the configuration file exists.
	 * @return The TagSys configuration 
	 */
	public static TagSysReaderConfiguration getTagSysReaderConfiguration(String configFilePath) {
		try {
			TagSysReaderConfiguration tagSysConfig = new TagSysReaderConfiguration();		
			ArrayList<TagSysMuxPattern> tagSysMuxPatterns = new ArrayList<TagSysMuxPattern>();

			// This is plain string concatenation, so the directory must end with a separator:
			// "conf/" gives "conf/TagSysConfig.xml", but "conf" gives "confTagSysConfig.xml".
			configFilePath += configFileName;		
			File file = new File(configFilePath);
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// to be compliant, completely disable DOCTYPE declaration:
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(file);
			doc.getDocumentElement().normalize();

			NodeList nodeLstMuxPattern = doc.getElementsByTagName("MuxPattern");		
			TagSysMuxPattern tmp = null;
			for (int s = 0; s < nodeLstMuxPattern.getLength(); s++) {
				Element muxPattern = (Element) nodeLstMuxPattern.item(s);

				// item(0) is null when a child is absent, so the getTextContent call below then
				// throws a NullPointerException, which is rethrown to the caller.
				Node tagType = muxPattern.getElementsByTagName("TagType").item(0);
				Node emitMask = muxPattern.getElementsByTagName("EmitMask").item(0);
				Node receiveMask = muxPattern.getElementsByTagName("ReceiveMask").item(0);
				Node piShiftMask = muxPattern.getElementsByTagName("PiShiftMask").item(0);
				Node power = muxPattern.getElementsByTagName("Power").item(0);
				Node time = muxPattern.getElementsByTagName("Time").item(0);
				Node rounds = muxPattern.getElementsByTagName("Rounds").item(0);
				
				tmp = new TagSysMuxPattern();
				
				// Only the exact, untrimmed text Iso15693 sets a tag type; any other value leaves
				// the pattern's tag type as the new object left it.
				switch (tagType.getTextContent()) {
					case "Iso15693":
						tmp.setTagype(TagSysMuxPattern.TagType.ISO15693);
						break;

				}
				// parseInt does not trim, so text such as " 10" throws NumberFormatException,
				// which escapes to the caller as an unchecked exception.
				tmp.setEmitMask(Integer.parseInt(emitMask.getTextContent()));
				tmp.setReceiveMask(Integer.parseInt(receiveMask.getTextContent()));
				tmp.setPiShiftMask(Integer.parseInt(piShiftMask.getTextContent()));
				tmp.setPower(Integer.parseInt(power.getTextContent()));
				tmp.setTime(Integer.parseInt(time.getTextContent()));
				tmp.setRounds(Integer.parseInt(rounds.getTextContent()));
				tagSysMuxPatterns.add(tmp);		  
			}

			NodeList nodeLstPollInterval = doc.getElementsByTagName("PollInterval");
			// Only the first PollInterval element counts; without one, the next line throws a
			// NullPointerException.
			Element pollInterval = (Element)nodeLstPollInterval.item(0);
			
			tagSysConfig.setPollInterval(Integer.parseInt(pollInterval.getTextContent()));
			
			ArrayList<TagSysReaderConfiguration.EventMask> eventMasks = new ArrayList<TagSysReaderConfiguration.EventMask>();
			// The list is attached before it is filled; because the configuration keeps this same
			// reference, the additions below show up in it.
			tagSysConfig.setEventMasks(eventMasks);
			
			NodeList nodeLstEventMasks = doc.getElementsByTagName("EventMasks");
			for (int s = 0; s < nodeLstEventMasks.getLength(); s++) {
				NodeList eventMasksList = ((Element)nodeLstEventMasks.item(0)).getElementsByTagName("Mask");

				for (int k = 0; k < eventMasksList.getLength(); k++) {
					Element eventMask = (Element)eventMasksList.item(k);
					// Text is trimmed before matching; unknown names are skipped, and a repeated
					// name adds the same value again.
					switch  (eventMask.getTextContent().trim()) {
						case "TagRead":
							eventMasks.add(TagSysReaderConfiguration.EventMask.READ);	
							break;
						case "TagNew":
							eventMasks.add(TagSysReaderConfiguration.EventMask.NEW);
							break;
						case "TagIn":
							eventMasks.add(TagSysReaderConfiguration.EventMask.TAGIN);	
							break;	
						case "TagOut":
							eventMasks.add(TagSysReaderConfiguration.EventMask.TAGOUT);	
							break;	
					}
				}
			}
			
			ArrayList<TagSysReaderConfiguration.ReadModeMask> readModeMasks = new ArrayList<TagSysReaderConfiguration.ReadModeMask>();
			tagSysConfig.setReadModeMasks(readModeMasks);
			
			NodeList nodeLstReadModeMasks = doc.getElementsByTagName("ReadModeMasks");
			for (int s = 0; s < nodeLstReadModeMasks.getLength(); s++) {
				NodeList readMasksList = ((Element)nodeLstReadModeMasks.item(0)).getElementsByTagName("Mask");

				for (int k = 0; k < readMasksList.getLength(); k++) {
					Element eventMask = (Element)readMasksList.item(k);
					switch  (eventMask.getTextContent().trim()) {
						case "Multiplexer":
							readModeMasks.add(TagSysReaderConfiguration.ReadModeMask.MULTIPLEXER);	
							break;
						case "Tunnel":
							readModeMasks.add(TagSysReaderConfiguration.ReadModeMask.TUNNEL);	
							break;	
					}
				}
			}
			tagSysConfig.setMuxPatterns(tagSysMuxPatterns);
			
			return tagSysConfig;
		} catch (RuntimeException e) {
		    throw e;
		} catch (Exception e) {
			// Checked failures, for example an unreadable file or malformed XML, end here, so
			// callers must handle a null result.
			ExceptionHandler.addToLog("Problem reading TagSys configuration from file!");
			return null;
		}
	}	
}
