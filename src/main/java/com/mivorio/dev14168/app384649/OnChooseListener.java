/*
 * Lets a listener take over a choice before the model starts the target.
 */
package com.mivorio.dev14168.app384649;

/**
 * Told when a share target is chosen; true keeps IntentChooserModel from starting it.
 */
public interface OnChooseListener
{
    boolean onChoose();
}
