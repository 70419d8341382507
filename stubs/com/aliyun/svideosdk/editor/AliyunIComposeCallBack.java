// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk.editor), which no registry here serves.
package com.aliyun.svideosdk.editor;

public interface AliyunIComposeCallBack {

    void onComposeProgress(int progress);

    void onComposeCompleted();

    void onComposeError(int errorCode);
}
