/*
 * Checked exception that may hold a JSON object; restrictionJson stays null with the no-argument
 * constructor.
 */
package com.quaronia.common.exceptions;

import org.json.JSONObject;

public class UserRestrictedException extends Exception {

    public UserRestrictedException(JSONObject restrictionJson) {
        this.restrictionJson = restrictionJson;
    }

    public UserRestrictedException() {
    }

    public JSONObject restrictionJson = null;
}
