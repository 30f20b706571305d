/*
 * Shows a list of customer-service contacts read from a JSON array stored in preferences under
 * "key_phone". Once the views are bound, the @AfterViews method sets the title and attaches a
 * vertical list with a KefuAdapter. It then parses each element's "phone" and "name" into a
 * KefuContactInfo and appends all of them in one batch.
 */
package com.quaronia.gokudeli.main.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.activities.TitledActivity;
import com.quaronia.gokudeli.main.mine.adapter.KefuAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorReporter;
import unnamed.IndexedValue;
import unnamed.KefuContactInfo;
import unnamed.PrefsHelper;

@EActivity
public class KefuActivity extends TitledActivity {

    @ViewById
    RecyclerView recyclerView;

    @AfterViews
    protected final void updateCurrentPage() {
        setCenterTitle(R.string.link_kefu);
        final KefuAdapter adapter = new KefuAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // An absent preference yields the empty default, so no parsing is attempted and the list
        // stays empty.
        String data = PrefsHelper.getString("key_phone", "");
        if (!TextUtils.isEmpty(data)) {
            List<IndexedValue<KefuContactInfo>> values = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(data);
                for (int i = 0; i < array.length(); i++) {
                    KefuContactInfo contactInfo = new KefuContactInfo(((JSONObject) array.get(i)).optString("phone"), ((JSONObject) array.get(i)).optString("name"));
                    // Every entry uses 0 as its index; a stored array of three objects produces
                    // three rows, all tagged 0.
                    IndexedValue<KefuContactInfo> indexedValue = new IndexedValue<>(0, contactInfo);
                    values.add(indexedValue);
                }
                // Appending happens only after the whole array has parsed. A JSONException on any
                // element is reported, and then none of the entries are shown.
                adapter.append(values);
            } catch (JSONException e) {
                ErrorReporter.report(e);
            }
        }
    }
}
