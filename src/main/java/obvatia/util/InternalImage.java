package obvatia.util;

import obvatia.bl.ABSImage;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/**
 * A picture kept in the database as image data: WebP when an ImageIO WebP writer is on the class
 * path, PNG otherwise (ImageIO reads either back).
 */
public class InternalImage implements ABSImage, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Encoded image bytes (WebP or PNG), not pixels. null while no picture is set.
     */
    private byte[] internalImageData;

    public byte[] getInternalImageData() {
        return internalImageData;
    }

    public void setInternalImageData(byte[] internalImageData) {
        this.internalImageData = internalImageData;
    }

    public int getInternalImageSize() {
        // 0 without data, so callers need no null check.
        return internalImageData == null ? 0 : internalImageData.length;
    }

    /** Reads the picture file, scales it down to fit maxWidth x maxHeight and keeps it as WebP data. */
    public void buildResizedImageWebP(File file, int maxWidth, int maxHeight) throws IOException {
        BufferedImage source = ImageIO.read(file);
        if (source == null) {
            throw new IOException("Not a readable image: " + file);
        }
        // The scale is capped at 1, so small pictures are never enlarged. For example, 2000x1000
        // into 400x400 gives 0.2 and 400x200.
        double scale = Math.min(1.0, Math.min((double) maxWidth / source.getWidth(), (double) maxHeight / source.getHeight()));
        // At least 1 pixel, since a very thin picture could round to 0 and BufferedImage rejects a
        // size of 0.
        int width = Math.max(1, (int) Math.round(source.getWidth() * scale));
        int height = Math.max(1, (int) Math.round(source.getHeight() * scale));
        // ARGB keeps the transparency of the source.
        BufferedImage resized = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = resized.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(source, 0, 0, width, height, null);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Without a WebP plugin the data is PNG, whatever the method name says.
        String format = ImageIO.getImageWritersByFormatName("webp").hasNext() ? "webp" : "png";
        // ImageIO.write returns false instead of throwing when no writer fits.
        if (!ImageIO.write(resized, format, out)) {
            throw new IOException("No image writer for " + format);
        }
        internalImageData = out.toByteArray();
    }

    /** null without image data or when the data cannot be read. */
    public ImageIcon getImageIconFromWebPImageData() {
        if (internalImageData == null) {
            return null;
        }
        try {
            // ImageIO.read returns null for data that no reader understands.
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(internalImageData));
            return img == null ? null : new ImageIcon(img);
        } catch (IOException e) {
            ExceptionHandler.handleWithLogOnly(e, "Cannot read image data");
            return null;
        }
    }
}
