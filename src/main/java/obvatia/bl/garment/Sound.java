package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

/** A sound played when a flagged item is scanned. */
public class Sound extends PersistentObject {

    private String fileName;
    private byte[] soundData;
    // the audio format of the data, as the player read it from the file (encoding: 0 unknown, 1 ALAW, 2 ULAW, 3 PCM signed, 4 PCM unsigned)
    private long frameLength;
    private int encoding;
    private float sampleRate;
    private int sampleSizeInBits;
    private int channels;
    private int frameSize;
    private float frameRate;
    private boolean bigEndian;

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

    /**
     * Returns the stored array, not a copy, so writes to it change this sound's data.
     */
    public byte[] getSoundData() {
        return soundData;
    }

    /** The sound's data: the bytes of its wave file. */
    public void setSound(byte[] soundData) {
        // Keeps the caller's array as is, so later changes by the caller show up here.
        this.soundData = soundData;
    }

    /**
     * The format fields have setters only, and this class offers no getters for them.
     */
    public void setFrameLength(long frameLength) {
        this.frameLength = frameLength;
    }

    public void setEncoding(int encoding) {
        this.encoding = encoding;
    }

    public void setSampleRate(float sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setSampleSizeInBits(int sampleSizeInBits) {
        this.sampleSizeInBits = sampleSizeInBits;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public void setFrameSize(int frameSize) {
        this.frameSize = frameSize;
    }

    public void setFrameRate(float frameRate) {
        this.frameRate = frameRate;
    }

    public void setBigEndian(boolean bigEndian) {
        this.bigEndian = bigEndian;
    }
}
