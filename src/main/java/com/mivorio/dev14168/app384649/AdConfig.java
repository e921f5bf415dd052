package com.mivorio.dev14168.app384649;

public final class AdConfig {
    public static boolean isEnabled() {
        return false;
    }

    public static int total = 0;
    public static int count = 0;

}
