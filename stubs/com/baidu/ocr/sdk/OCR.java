// Stand-in for the Baidu OCR SDK's OCR client (a cloud recognition service that needs a licence
// and cannot be reached here). Its service never initialises: every call, initAccessToken
// included, reports onError on the main looper, so the app's OCR availability check stays off
// and any recognition ends in the app's error branch.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {
    private static final String MESSAGE = "文字识别服务不可用";
    private static OCR instance;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) instance = new OCR();
        return instance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        fail(listener);
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        fail(listener);
    }

    public void recognizeBankCard(BankCardParams params, OnResultListener<BankCardResult> listener) {
        fail(listener);
    }

    public void recognizeGeneral(GeneralParams params, OnResultListener<GeneralResult> listener) {
        fail(listener);
    }

    private void fail(OnResultListener<?> listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new OCRError(MESSAGE)));
    }
}
