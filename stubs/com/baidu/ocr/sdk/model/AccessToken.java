// Stand-in for the Baidu OCR SDK's AccessToken: the result type of OCR.initAccessToken, which the
// stand-in never produces (its initialisation always fails).
package com.baidu.ocr.sdk.model;

public class AccessToken {
    private AccessToken() {
    }
}
