// Stand-in for the Weibo SDK's web pages (com.sina.weibo.sdk.web), which no registry here serves:
// the data a web page of the SDK is opened with.
package com.sina.weibo.sdk.web;

public class WebData {
}
