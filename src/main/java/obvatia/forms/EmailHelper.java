package obvatia.forms;

import obvatia.util.ExceptionHandler;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class EmailHelper {

    /**
     * Holder idiom: the instance is created lazily, on the first getInstance call, and the class
     * loader makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final EmailHelper INSTANCE;
        static {
            INSTANCE = new EmailHelper();
        }
    }
    public static EmailHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Method launchDefaultMail launches default mail with mailto
     *
     * @param mailTo String
     */
    public static void launchDefaultMail(String mailTo) {
        URI uriMailTo = null;
        try {
            Desktop desktop = Desktop.getDesktop();
            // When mail is not supported nothing happens and the caller gets no error.
            if( desktop.isSupported( Desktop.Action.MAIL ) ){
                // mailTo must not be null, because isEmpty would throw. An empty value opens a
                // blank message instead.
                if(!mailTo.isEmpty()) {
                    // The three-argument URI constructor quotes illegal characters in the address
                    // part.
                    uriMailTo = new URI("mailto", mailTo, null);
                    desktop.mail(uriMailTo);
                }
                else {
                    desktop.mail();
                }
            }
        }
        catch(IOException | URISyntaxException ioe ){
            ExceptionHandler.handle(ioe);
        }
    }

    /**
     * Method launchDefaultMail launches default mail with prepared text
     *
     * @param mailTo String
     * @param mailSubject String
     * @param mailBody String
     */
    public static void launchDefaultMail(String mailTo, String mailSubject, String mailBody) {
        try {
            Desktop desktop = Desktop.getDesktop();
            if( desktop.isSupported( Desktop.Action.MAIL ) ){
                if(!mailTo.isEmpty()) {
                    // Subject and body are URL-encoded, and "+" becomes "%20" so that spaces are not
                    // shown as plus signs. The subject gets a "Call#" prefix before it is encoded.
                    String mailURIStr = String.format("mailto:%s?subject=%s&body=%s", mailTo, URLEncoder.encode("Call#" + mailSubject, StandardCharsets.UTF_8).replace("+", "%20"), URLEncoder.encode(mailBody, StandardCharsets.UTF_8).replace("+", "%20"));
                    desktop.mail(new URI(mailURIStr));
                }
                else {
                    desktop.mail();
                }
            }
        }
        catch(IOException | URISyntaxException ioe ){
            ExceptionHandler.handle(ioe);
        }
    }
}
