package com.quaronia.nicevideo.exception;

/**
 * The transcoder could not be set up for a video job (its init returned false); the message
 * names the job that failed.
 */
public class InitFFMpegTranscoderException extends Exception {

    public InitFFMpegTranscoderException(String message) {
        super(message);
    }
}
