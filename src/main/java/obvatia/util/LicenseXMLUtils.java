/*
 * Re-indents a licence XML string: the text is parsed into a DOM with secure processing on and
 * DOCTYPE declarations refused, then written back through an identity Transformer that indents by
 * two spaces.
 */
package obvatia.util;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public final class LicenseXMLUtils {

    private LicenseXMLUtils() {
    }

    /** The licence XML as stored compactly, written out in full: one element a line, indented. */
    public static String calculateExpandedXML(String xml) throws ParserConfigurationException, SAXException, IOException, TransformerException {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
        // A document that has a DOCTYPE fails with SAXException, so no external entities or DTDs
        // are loaded.
        dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document doc = dbf.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        // This indent amount is a property of the transformer built into the JDK; other
        // TransformerFactory implementations may ignore it.
        transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
        StringWriter out = new StringWriter();
        // XML declaration is not turned off, so the result begins with one.
        transformer.transform(new DOMSource(doc), new StreamResult(out));
        return out.toString();
    }
}
