// Stand-in for the Baidu OCR SDK's IDCardResult, with the fields the app reads. The stand-in OCR
// never produces one (every call reports onError).
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    private Word gender;
    private Word idNumber;
    private Word expiryDate;

    private IDCardResult() {
    }

    public Word getGender() {
        return gender;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getExpiryDate() {
        return expiryDate;
    }
}
