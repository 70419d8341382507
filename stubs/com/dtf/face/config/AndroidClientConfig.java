// Stand-in for the face-verification SDK (com.dtf.face.config), which no registry here serves.
// The client configuration the server hands the SDK: its extra parameters and collection settings.
package com.dtf.face.config;

import com.alibaba.fastjson.JSONObject;

public class AndroidClientConfig {

    public JSONObject clientExtParams;

    public Coll coll;

    public Coll getColl() {
        return coll;
    }
}
