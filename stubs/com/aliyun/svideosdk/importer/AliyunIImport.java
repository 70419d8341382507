// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk.importer), which no registry here serves.
// Collects clips and output settings into a project that the editor opens.
package com.aliyun.svideosdk.importer;

import com.aliyun.svideosdk.common.struct.common.AliyunClip;
import com.aliyun.svideosdk.common.struct.common.AliyunVideoParam;

public interface AliyunIImport {

    void setVideoParam(AliyunVideoParam param);

    int addMediaClip(AliyunClip clip);

    /** Writes the project and returns the path of its configuration file. */
    String generateProjectConfigure();

    void release();
}
