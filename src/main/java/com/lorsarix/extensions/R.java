package com.lorsarix.extensions;

public final class R {
    private R() {}
}
