package com.quaronia.common.exceptions;

/**
 * 签名生成出错
 */
public class SignGenerateException extends Exception {
}
