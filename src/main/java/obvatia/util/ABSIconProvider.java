package obvatia.util;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.ImageIcon;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** Loads the images of the application from the class path (e.g. "/obvatia/icons/Ok.gif") once each. */
public final class ABSIconProvider {

    private static final Logger logger = LogManager.getLogger();
    private static final ABSIconProvider INSTANCE = new ABSIconProvider();

    private final Map<String, ImageIcon> icons = new ConcurrentHashMap<>();

    private ABSIconProvider() {
    }

    public static ABSIconProvider getInstance() {
        return INSTANCE;
    }

    /** A missing image is logged and given as a blank 1x1 icon. */
    public ImageIcon getImageIcon(String path) {
        // computeIfAbsent loads each path once. A missing image's blank icon is stored as well, so
        // it is not looked up or logged again.
        return icons.computeIfAbsent(path, p -> {
            // A path without a leading "/" is resolved relative to this class's package.
            URL url = ABSIconProvider.class.getResource(p);
            if (url == null) {
                logger.warn("Image not found on the class path: {}", p);
                return new ImageIcon(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB));
            }
            return new ImageIcon(url);
        });
    }

    public Image getImage(String path) {
        return getImageIcon(path).getImage();
    }
}
