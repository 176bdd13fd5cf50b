package obvatia.ts.fields;

import obvatia.bl.pwb.URIScanInfo;

import javax.swing.JTextPane;

/**
 * Screen holding an id code field: it looks the scanned code up and validates the item found,
 * writing refusals to the field's message area.
 */
public interface IIDCodeParent {

	URIScanInfo getURI(String idCode) throws Exception;

	/**
	 * Refusal messages go into the message area passed in.
	 */
	boolean validateURI(URIScanInfo uri, JTextPane txtMessageArea) throws Exception;
}
