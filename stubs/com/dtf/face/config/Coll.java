// Stand-in for the face-verification SDK (com.dtf.face.config), which no registry here serves.
// The collection settings of a client configuration; logUpload 1 turns log upload on.
package com.dtf.face.config;

public class Coll {

    public int logUpload;
}
