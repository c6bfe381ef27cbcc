// Stand-in for the Baidu OCR SDK's GeneralResult (general text recognition), with the field the
// app reads. The stand-in OCR never produces one (every call reports onError).
package com.baidu.ocr.sdk.model;

import java.util.List;

public class GeneralResult {
    private List<Word> wordList;

    private GeneralResult() {
    }

    public List<Word> getWordList() {
        return wordList;
    }
}
