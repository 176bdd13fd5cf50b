package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

/** A sound played when a flagged item is scanned. */
public class Sound extends PersistentObject {

    private String fileName;

    public Sound() {
        this(-1);
    }

    public Sound(long id) {
        super(id);
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
