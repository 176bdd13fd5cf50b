/*
 * Turns an Address into a MapLocation by querying the Google Geocoding API's XML endpoint.
 * geocodeAddress is the only public entry point. It calls getLocation, which builds the request
 * URI from the address fields and the optional key, sends a blocking GET, parses the body into a
 * DOM and reads status, latitude and longitude with XPath. Checked failures along that path are
 * only logged, and the caller then gets a location with status UNKNOWN_ERROR instead of an
 * exception.
 */
package obvatia.maps;

import obvatia.bl.customer.Address;
import obvatia.util.ExceptionHandler;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Geocodeing Service calls google API to get lat/long from an address.
 */
public class GeocodingService {
	private static final Logger logger = LogManager.getLogger();
	
        private XPath xpath = XPathFactory.newInstance().newXPath();
        private String apiKey;

        public GeocodingService(String googleApiKey){
            apiKey = googleApiKey;
        }
        
	/**
	 * The status is copied upper-cased whenever the response has one. Coordinates are read and
	 * parsed only when the status is exactly OK, so for any other status this method sets no
	 * coordinates.
	 */
	private MapLocation getLocation(Address address)
			throws IOException, ParserConfigurationException, SAXException, XPathExpressionException {
		MapLocation location = new MapLocation();
		
                logger.info("Calling geocoding service for address id={}...", address.getID());
                Document doc = getGoogleResponse(address);
		String status = getValueFromResponse(doc, getExprStatus());
		if (status != null) {
                    location.setStatus(status.toUpperCase());
                    if (status.equals("OK")){
                        String lat = getValueFromResponse(doc, getExprLat()); 
                        String lng = getValueFromResponse(doc, getExprLng()); 
                        location.setLatitude(Double.parseDouble(lat));
                        location.setLongitude(Double.parseDouble(lng));
                    }
		}
		
		return location;
	}

	private XPathExpression getExprStatus() throws XPathExpressionException {
		return xpath.compile("//GeocodeResponse//status//text()");
	}

	private XPathExpression getExprLng() throws XPathExpressionException {
		return xpath.compile("//GeocodeResponse//result//geometry//location//lng//text()");
	}

	private XPathExpression getExprLat() throws XPathExpressionException {
		return xpath.compile("//GeocodeResponse//result//geometry//location//lat//text()");
	}

	/**
	 * Evaluates expr as a node set and keeps overwriting nodeValue, so the last matching text node
	 * wins; with no match it returns null, which getLocation treats as a missing status.
	 */
	private String getValueFromResponse(Document doc, XPathExpression expr) throws XPathExpressionException {
		Object result = expr.evaluate(doc, XPathConstants.NODESET);
		NodeList nodes = (NodeList) result;
		String nodeValue = null;
		for (int i = 0; i < nodes.getLength(); i++) {
			nodeValue = nodes.item(i).getNodeValue();
		}
		return nodeValue;
	}

	private Document getGoogleResponse(Address address) throws ParserConfigurationException, SAXException, IOException {
		URI googleURI = buildGoogleURI(address);
		HttpRequest request = HttpRequest.newBuilder()
				   .uri(googleURI)
				   .GET()
				   .build();
		HttpClient client = HttpClient.newHttpClient();
			HttpResponse<String> response = null;
			try {
				response = client.send(request, HttpResponse.BodyHandlers.ofString());
			} catch (InterruptedException e) {
                            // Restores the interrupt flag; response then stays null, so the call
                            // ends in the IOException below.
                            Thread.currentThread().interrupt();
                            logger.error("Thread interrupted during Geocoding HTTP call.", e);
			}
			if (response == null) {
				throw new IOException("Failed to get response from Geocoding Google API");
			} else {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// With this Xerces feature set, a body containing a DOCTYPE declaration makes
				// parse throw SAXException instead of being read.
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				DocumentBuilder db = factory.newDocumentBuilder();
				return db.parse(new InputSource(new StringReader(response.body())));
			}
	}

	private URI buildGoogleURI(Address address) {
		// Spaces inside each part become '+', and a null street, city or state becomes empty.
		// Example: house number 12, street Main St, city Springfield and a null state give
		// 12+Main+St,+Springfield,+ which URLEncoder then turns into
		// 12%2BMain%2BSt%2C%2BSpringfield%2C%2B.
		String addressStr = address.getHouseNr() + "+" + adjustString(address.getStreet())
				+ ",+" + adjustString(address.getCity()) + ",+" + adjustString(address.getState());
                
                // With no key the parameter is left out rather than sent empty.
                String apiKeyStr = apiKey!=null ? "&key="+apiKey : "";
                
		String encodedAdress = null;
		try {
			encodedAdress = URLEncoder.encode(addressStr, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// The platform always supports UTF-8, so this branch is not expected; if reached, the
			// unencoded string goes into the URI below.
			ExceptionHandler.handleWithLogOnly(e, "");
		}
		return URI.create("https://maps.googleapis.com/maps/api/geocode/xml?address=" + (encodedAdress != null ? encodedAdress : addressStr) + apiKeyStr);
	}

	private String adjustString(String str) {
		return str != null ? str.replace(" ", "+") : "";
	}

	/**
	 * Starts from a placeholder with status UNKNOWN_ERROR; when getLocation throws one of the
	 * listed checked exceptions, the caller receives this placeholder.
	 */
	public MapLocation geocodeAddress(Address address) {
		MapLocation loc = new MapLocation();
                loc.setStatus("UNKNOWN_ERROR");
		try {
			loc = getLocation(address);
		} catch (IOException | ParserConfigurationException | SAXException | XPathExpressionException e) {
			ExceptionHandler.handleWithLogOnly(e, "");
		}
                return loc;
	}
}
