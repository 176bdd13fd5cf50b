/*
 * Loads each client sound from a .wav resource in one class-path folder into a Sound object and
 * keeps it in a shared map keyed by file name, so later calls reuse the bytes. Every public getter
 * passes a fixed file name to getSound. Only the good and error scanning sounds can force a fresh
 * read.
 */
package obvatia.util;

import obvatia.bl.garment.Sound;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** The sounds of the client, read once from the .wav files under /obvatia/sounds/ on the class path. */
public final class ABSSoundsProvider {

    private static final Logger logger = LogManager.getLogger();
    private static final String FOLDER = "/obvatia/sounds/";
    private static final ABSSoundsProvider INSTANCE = new ABSSoundsProvider();

    /**
     * Keyed by file name. A missing or unreadable file is never stored here, so each later request
     * for it tries the class path again.
     */
    private final Map<String, Sound> sounds = new ConcurrentHashMap<>();

    private ABSSoundsProvider() {
    }

    public static ABSSoundsProvider getInstance() {
        return INSTANCE;
    }

    public Sound getGoodScanningSound() {
        return getGoodScanningSound(false);
    }

    /** reload reads the file again instead of the one kept from before. */
    public Sound getGoodScanningSound(boolean reload) {
        return getSound("goodscan.wav", reload);
    }

    public Sound getErrorScanningSound() {
        return getErrorScanningSound(false);
    }

    public Sound getErrorScanningSound(boolean reload) {
        return getSound("errorscan.wav", reload);
    }

    public Sound getDelFromStockScanningSound() {
        return getSound("delfromstock.wav", false);
    }

    public Sound getFlagScanningSound() {
        return getSound("flagscan.wav", false);
    }

    public Sound getErrorMessageSound() {
        return getSound("error.wav", false);
    }

    public Sound getWarningMessageSound() {
        return getSound("warning.wav", false);
    }

    public Sound getInformationMessageSound() {
        return getSound("information.wav", false);
    }

    public Sound getQuestionMessageSound() {
        return getSound("question.wav", false);
    }

    /** null (nothing is played) when the file is missing. */
    private Sound getSound(String fileName, boolean reload) {
        // Dropping the entry first makes the lookup below miss, so the file is read anew.
        if (reload) {
            sounds.remove(fileName);
        }
        Sound sound = sounds.get(fileName);
        if (sound == null) {
            try (InputStream is = ABSSoundsProvider.class.getResourceAsStream(FOLDER + fileName)) {
                // getResourceAsStream gives null when there is no such resource, so a missing file
                // returns null instead of throwing.
                if (is == null) {
                    logger.warn("Sound not found on the class path: {}{}", FOLDER, fileName);
                    return null;
                }
                sound = new Sound(-1L);
                sound.setSound(is.readAllBytes());
                sound.setFileName(fileName);
                // The Sound is stored only after its bytes and file name are set, so other callers
                // never get a half-filled one from the map.
                sounds.put(fileName, sound);
            } catch (IOException e) {
                // A read failure is logged and gives null, like a missing file, and nothing is
                // cached.
                ExceptionHandler.handleWithLogOnly(e, "Cannot read sound " + fileName);
                return null;
            }
        }
        return sound;
    }
}
