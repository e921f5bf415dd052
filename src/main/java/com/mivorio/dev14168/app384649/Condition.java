package com.mivorio.dev14168.app384649;

public interface Condition {
    public abstract boolean check();
}
