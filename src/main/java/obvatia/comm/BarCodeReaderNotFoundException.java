/*
 * ABSCommException subtype whose only constructor passes the comport string up.
 */
package obvatia.comm;

public class BarCodeReaderNotFoundException extends ABSCommException {

    /**
     * @param comportString
     */
    public BarCodeReaderNotFoundException(String comportString) {
        super(comportString);
    }
}
