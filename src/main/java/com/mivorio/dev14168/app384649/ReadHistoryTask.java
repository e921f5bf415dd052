/*
 * Loads saved chooser history into an IntentChooserModel. It parses every historical-record
 * element of the model's history file into a list, building each record from its activity, time
 * and weight attributes. It then adds the whole list to model.historicalRecords under model.lock
 * and posts notifyChooserChanged to the model's handler.
 */
package com.mivorio.dev14168.app384649;

import android.content.ComponentName;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the model's history file into its records, then has the model sort its targets again.
 */
final class ReadHistoryTask implements Runnable
{
    final IntentChooserModel model;

    ReadHistoryTask(IntentChooserModel model)
    {
        this.model = model;
    }

    public void run()
    {
        List<HistoricalRecord> records = new ArrayList<HistoricalRecord>();
        try {
            FileInputStream in = model.context.openFileInput(model.historyFile);
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                    if (type == XmlPullParser.START_TAG && "historical-record".equals(parser.getName())) {
                        records.add(new HistoricalRecord(
                                ComponentName.unflattenFromString(parser.getAttributeValue(null, "activity")),
                                Long.parseLong(parser.getAttributeValue(null, "time")),
                                Float.parseFloat(parser.getAttributeValue(null, "weight"))));
                    }
                }
            } finally {
                in.close();
            }
        } catch (IOException | XmlPullParserException ex) {
            // No history yet, or none that can be read.
            return;
        }
        // Records reach the model only after the file has been parsed to its end; a failure above
        // returns first, so the model gets all of the file or none of it.
        synchronized (model.lock) {
            model.historicalRecords.addAll(records);
        }
        // notifyChooserChanged runs on the handler's thread, not on the thread running this task.
        model.handler.post(new Runnable()
        {
            public void run()
            {
                model.notifyChooserChanged();
            }
        });
    }
}
