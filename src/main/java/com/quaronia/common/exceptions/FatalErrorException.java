/*
 * Checked exception that can hold a JSON object; errorJson stays null when built with no argument.
 */
package com.quaronia.common.exceptions;

import org.json.JSONObject;

public class FatalErrorException extends Exception {
    public FatalErrorException() {
    }

    public FatalErrorException(JSONObject errorJson) {
        this.errorJson = errorJson;
    }


    public JSONObject getErrorJson() {
        return errorJson;
    }

    public JSONObject errorJson = null;
}
