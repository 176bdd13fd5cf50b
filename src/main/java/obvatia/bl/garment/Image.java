/*
 * Stores an image as raw bytes with a code and a file name, and lists the file extensions that
 * image files may have.
 */
package obvatia.bl.garment;

import obvatia.bl.ABSImage;
import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

/** A stored image (emblem, placement or item photo). */
public class Image extends PersistentObjectDesc implements IPOCodeMLDescription, ABSImage {

    /**
     * Raw file bytes, held as given by setImageData.
     */
    private byte[] imageData;
    private String code;
    private String imageName;

    /** File extensions of the images that can be stored. */
    public static String[] getAllowedImageTypes() {
        // Returns a new array on each call, so a caller that changes it does not affect later
        // callers. Entries are lower case and have no leading dot.
        return new String[] {"jpg", "jpeg", "png", "gif", "bmp"};
    }

    public byte[] getImageData() {
        return imageData;
    }

    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
}
