// Stand-in for the Baidu OCR SDK's IDCardParams: the request of OCR.recognizeIDCard
// (the image file and the card side).
package com.baidu.ocr.sdk.model;

import java.io.File;

public class IDCardParams {
    private File imageFile;

    private String idCardSide;

    public String getIdCardSide() {
        return idCardSide;
    }

    /** "front" or "back". */
    public void setIdCardSide(String idCardSide) {
        this.idCardSide = idCardSide;
    }

    public File getImageFile() {
        return imageFile;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }
}
