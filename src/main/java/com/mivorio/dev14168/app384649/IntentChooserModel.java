package com.mivorio.dev14168.app384649;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.DataSetObservable;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

class IntentChooserModel extends DataSetObservable
{
    static final String LOG_TAG = IntentChooserModel.class.getSimpleName();
    private static final Object sLock = new Object();
    private static final Map<String, IntentChooserModel> sDataRepositories = new HashMap<String, IntentChooserModel>();
    private static final Executor sExecutor = Executors.newSingleThreadExecutor();
    final Object lock = new Object();
    final Context context;
    final String historyFile;
    private final List<ActivityResolveInfo> activities = new ArrayList<ActivityResolveInfo>();
    final List<HistoricalRecord> historicalRecords = new ArrayList<HistoricalRecord>();
    private SortingStrategy sortingStrategy = new DefaultSortingStrategy();
    private int historySize = 50;
    private Intent intent;
    private boolean canReadHistory = true;
    private boolean historyRead = false;
    boolean historyChanged = true;
    private OnChooseListener chooserListener;
    final Handler handler = new Handler();

    private IntentChooserModel(Context context, String historyFile)
    {
        this.context = context.getApplicationContext();
        if ((!TextUtils.isEmpty(historyFile)) && (!historyFile.endsWith(".xml")))
            this.historyFile = (historyFile + ".xml");
        else
            this.historyFile = historyFile;
    }

    public static IntentChooserModel getInstance(Context context, String historyFile)
    {
        synchronized (sLock)
        {
            IntentChooserModel dataModel = sDataRepositories.get(historyFile);
            if (dataModel == null)
            {
                dataModel = new IntentChooserModel(context, historyFile);
                sDataRepositories.put(historyFile, dataModel);
            }
            synchronized (dataModel.lock)
            {
                if ((dataModel.canReadHistory) && (dataModel.historyChanged))
                {
                    dataModel.canReadHistory = false;
                    dataModel.historyRead = true;
                    if (!TextUtils.isEmpty(dataModel.historyFile)) {
                        sExecutor.execute(new ReadHistoryTask(dataModel));
                    }
                }
            }
            return dataModel;
        }
    }

    private boolean addHistoricalRecord(HistoricalRecord record)
    {
        synchronized (this.lock)
        {
            boolean added = this.historicalRecords.add(record);
            if (added)
            {
                this.historyChanged = true;
                trimHistory();
                synchronized (this.lock)
                {
                    if (!this.historyRead)
                        throw new IllegalStateException("No preceding call to #readHistoricalData");
                    if (this.historyChanged)
                    {
                        this.historyChanged = false;
                        this.canReadHistory = true;
                        if (!TextUtils.isEmpty(this.historyFile)) {

                            sExecutor.execute(new PersistHistoryTask(this));
                        }
                    }
                }
                notifyChooserChanged();
            }
            return added;
        }
    }

    final void notifyChooserChanged()
    {
        synchronized (this.lock)
        {
            if ((this.sortingStrategy != null) && (!this.activities.isEmpty()))
            {
                this.sortingStrategy.sort(this.activities, Collections.unmodifiableList(this.historicalRecords));
                notifyChanged();
            }
        }
    }

    // Drops the oldest records once the history grows past historySize.
    final void trimHistory()
    {
        List<HistoricalRecord> records = this.historicalRecords;
        int excess = records.size() - this.historySize;
        if (excess > 0)
        {
            this.historyChanged = true;
            for (int i = 0; i < excess; i++) {
                records.remove(0);
            }
        }
    }

    public final int getActivityCount()
    {
        synchronized (this.lock)
        {
            return this.activities.size();
        }
    }

    public final int getActivityIndex(ResolveInfo activity)
    {
        List<ActivityResolveInfo> activities = this.activities;
        int count = activities.size();
        for (int i = 0; i < count; i++) {
            if (activities.get(i).resolveInfo == activity) {
                return i;
            }
        }
        return -1;
    }

    public final ResolveInfo getActivity(int index)
    {
        synchronized (this.lock)
        {
            return this.activities.get(index).resolveInfo;
        }
    }

    public final void setIntent(Intent intent)
    {
        synchronized (this.lock)
        {
            if (this.intent == intent)
                return;
            this.intent = intent;
            this.activities.clear();
            if (this.intent != null)
            {
                List<ResolveInfo> list = this.context.getPackageManager().queryIntentActivities(this.intent, 0);
                int i = list.size();
                int j = 0;
                while (j < i)
                {
                    this.activities.add(new ActivityResolveInfo(this, list.get(j)));
                    j++;
                }
                notifyChooserChanged();
            }
            else
            {
                notifyChanged();
            }
        }
    }

    public final void setOnChooseListener(OnChooseListener listener)
    {
        this.chooserListener = listener;
    }

    public final Intent chooseActivity(int position)
    {
        ActivityResolveInfo target = this.activities.get(position);
        ComponentName component = new ComponentName(target.resolveInfo.activityInfo.packageName, target.resolveInfo.activityInfo.name);
        Intent launchIntent = new Intent(this.intent);
        launchIntent.setComponent(component);
        if (this.chooserListener != null)
        {
            if (this.chooserListener.onChoose()) {
                return null;
            }
        }
        addHistoricalRecord(new HistoricalRecord(component, System.currentTimeMillis(), 1.0F));
        return launchIntent;
    }

    public final ResolveInfo getDefaultActivity()
    {
        synchronized (this.lock)
        {
            if (!this.activities.isEmpty())
            {
                return this.activities.get(0).resolveInfo;
            }
            return null;
        }
    }

    public final void setDefaultActivity(int index)
    {
        ActivityResolveInfo target = this.activities.get(index);
        ActivityResolveInfo first = this.activities.get(0);
        float weight;
        if (first != null)
            weight = 5.0F + (first.weight - target.weight);
        else
            weight = 1.0F;
        ComponentName component = new ComponentName(target.resolveInfo.activityInfo.packageName, target.resolveInfo.activityInfo.name);
        addHistoricalRecord(new HistoricalRecord(component, System.currentTimeMillis(), weight));
    }
}
