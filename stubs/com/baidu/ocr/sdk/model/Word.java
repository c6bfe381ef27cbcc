// Stand-in for the Baidu OCR SDK's recognised-word type (one field or line of text in a result).
// The stand-in OCR never produces results; the type is here for the fields the app reads.
package com.baidu.ocr.sdk.model;

public class Word {
    private String words;

    private Word() {
    }

    public String getWords() {
        return words;
    }
}
