/*
 * Takes the name typed into a text field, asks PlayerIptv for the matching stream on the io
 * scheduler, and shows the stream's name, or a not-found message if the lookup fails.
 */
package br.com.fenvitia.jshtv.activities;

import a.b.iptvplayerbase.PlayerIptv;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import br.com.fenvitia.jshtv.App;
import br.com.fenvitia.jshtv.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Finds a stored stream by the name typed in. */
public class SearchActivity extends BaseActivity {
    private PlayerIptv mPlayerIptv;
    private TextView mResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mPlayerIptv = ((App) getApplication()).getPlayerIptvInstance(this);
        mResult = findViewById(R.id.search_result);
        EditText searchText = findViewById(R.id.search_text);
        // The actionId is ignored, so any editor action runs a search; returning true consumes it.
        searchText.setOnEditorActionListener((view, actionId, event) -> {
            search(view.getText().toString());
            return true;
        });
        setupFullscreen();
    }

    private void search(String name) {
        // The lookup runs on io and the result comes back to the main thread, because both the
        // success and the error callback write to mResult.
        mPlayerIptv.getStreamByName(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stream -> mResult.setText(stream.getName()),
                        throwable -> mResult.setText(R.string.search_not_found));
    }
}
