// Stand-in for the Baidu OCR SDK's OCRError: the failure the stand-in OCR reports for every call.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public OCRError(String message) {
        super(message);
    }
}
