// Stand-in for the Baidu OCR SDK's GeneralParams: the request of OCR.recognizeGeneral
// (the image file).
package com.baidu.ocr.sdk.model;

import java.io.File;

public class GeneralParams {
    private File imageFile;

    public File getImageFile() {
        return imageFile;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }
}
