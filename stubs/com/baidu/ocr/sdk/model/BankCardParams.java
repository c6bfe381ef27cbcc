// Stand-in for the Baidu OCR SDK's BankCardParams: the request of OCR.recognizeBankCard
// (the image file).
package com.baidu.ocr.sdk.model;

import java.io.File;

public class BankCardParams {
    private File imageFile;

    public File getImageFile() {
        return imageFile;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }
}
