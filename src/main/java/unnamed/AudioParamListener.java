/*
 * Receives audio parameter changes one setter at a time, covering level, curve, pitch, per-band
 * gain by index and on/off toggles.
 */
package unnamed;

public interface AudioParamListener {

    void setVolume(float volume);

    void setCurve(float[] curveArray);

    void setPitch(float pitch);

    void setBandGain(int index, float gain);

    void setMuted(boolean muted);

    void setLooping(boolean looping);

    void setReverbEnabled(boolean reverbEnabled);

    void setMirrored(boolean mirrored);

}
