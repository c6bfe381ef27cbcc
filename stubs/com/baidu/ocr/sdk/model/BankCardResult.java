// Stand-in for the Baidu OCR SDK's BankCardResult, with the fields the app reads. The stand-in
// OCR never produces one (every call reports onError).
package com.baidu.ocr.sdk.model;

public class BankCardResult {
    private String bankCardNumber;
    private String bankName;

    private BankCardResult() {
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public String getBankName() {
        return bankName;
    }
}
