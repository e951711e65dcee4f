/*
 * Loads a sound from the class path into an opened Clip for later playback, handing back the
 * caller's clip when loading fails.
 */
package hu.evralin.msb.common.util;

import java.io.BufferedInputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

/**
 * Class for sound related utility methods.
 *
 */
public class AudioUtil {
	/**
	 * Opens the class-path sound resource into a clip and returns it. Where no sound line can be
	 * had, the error is logged and the clip given is returned.
	 */
	public static Clip initSound(String resource, AudioInputStream stream, Clip clip) {
		try {
			// Buffering gives AudioSystem the mark and reset support it needs to read the audio
			// format from the stream.
			stream = AudioSystem.getAudioInputStream(new BufferedInputStream(AudioUtil.class.getResourceAsStream(resource)));
			clip = AudioSystem.getClip();
			clip.open(stream);
		} catch (Exception ex) {
			Logger.getLogger(AudioUtil.class.getName()).log(Level.SEVERE, "Unable to open sound " + resource, ex);
		}
		// If getClip succeeds but open then fails, the new unopened clip is returned, not the one
		// passed in.
		return clip;
	}
}
