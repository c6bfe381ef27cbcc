package com.zenrevia.box;

public final class R {
    private R() {
    }
}
