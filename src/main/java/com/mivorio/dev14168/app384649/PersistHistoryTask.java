/*
 * Runnable that copies the model's records under its lock and writes them as XML to the model's
 * private history file. Each record becomes one historical-record element with activity, time and
 * weight attributes.
 */
package com.mivorio.dev14168.app384649;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlSerializer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the model's records to its history file, the form that ReadHistoryTask reads.
 */
final class PersistHistoryTask implements Runnable
{
    final IntentChooserModel model;

    PersistHistoryTask(IntentChooserModel model)
    {
        this.model = model;
    }

    public void run()
    {
        List<HistoricalRecord> records;
        synchronized (model.lock) {
            // Copying under the lock lets the slow file write run without holding it, so new
            // choices can add records meanwhile. Those records reach the file on a later run.
            records = new ArrayList<HistoricalRecord>(model.historicalRecords);
        }
        try {
            // MODE_PRIVATE without append replaces the whole file on every run.
            FileOutputStream out = model.context.openFileOutput(model.historyFile, Context.MODE_PRIVATE);
            try {
                XmlSerializer serializer = Xml.newSerializer();
                serializer.setOutput(out, "UTF-8");
                serializer.startDocument("UTF-8", true);
                serializer.startTag(null, "historical-records");
                for (HistoricalRecord record : records) {
                    serializer.startTag(null, "historical-record");
                    // flattenToString gives package/class text that
                    // ComponentName.unflattenFromString can turn back into a component.
                    serializer.attribute(null, "activity", record.activity.flattenToString());
                    serializer.attribute(null, "time", String.valueOf(record.time));
                    serializer.attribute(null, "weight", String.valueOf(record.weight));
                    serializer.endTag(null, "historical-record");
                }
                serializer.endTag(null, "historical-records");
                serializer.endDocument();
            } finally {
                // The stream is closed even when serializing fails; an IOException from either
                // step lands in the catch below.
                out.close();
            }
        } catch (IOException ex) {
            // The records stay in memory; the next choice writes them again.
        }
    }
}
