package com.mivorio.dev14168.app384649;

// SKELETON: issue 5 fills this in.
final class ReadHistoryTask implements Runnable
{
    final IntentChooserModel model;

    ReadHistoryTask(IntentChooserModel model, byte unused)
    {
        this.model = model;
    }

    public void run()
    {
    }
}
