/*
 * Lets the user pick audio files from a list passed in by intent and delete the chosen ones.
 * onCreate fills two index-aligned lists, medias and selections, and shares them with a
 * MediaAdapter. onClick either toggles every selection and refreshes the title count and icon, or
 * asks for confirmation before deleting. DeleteTask reads the same lists on a background thread,
 * deletes the selected files and their external audio media store rows, then reports success,
 * sends a broadcast and finishes. The deleting flag is set while the task runs, so back presses do
 * nothing during a delete.
 */
package com.fenvaro.ringtoncrop;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ringtone.common.CancelDialogListener;
import app.ringtone.common.DeleteConfirmListener;
import app.ringtone.common.SelectionListener;
import app.ringtone.common.adapter.MediaAdapter;

import com.fenvaro.ringtoncrop.entity.Media;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BulkActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView closeButton;
    /**
     * Stays true from DeleteTask.onPreExecute until onPostExecute, and onBackPressed checks it so
     * the activity cannot be left mid-delete with the back button.
     */
    public boolean deleting = false;
    public ImageView deleteButton;
    public MediaAdapter mediaAdapter;
    public List<Media> medias;
    public RecyclerView recyclerView;
    public ImageView selectAllButton;
    /**
     * Holds one entry per element of medias at the same index, where true means that row is
     * selected; every loop over it assumes both lists have the same length.
     */
    public List<Boolean> selections;
    public TextView titleText;
    public ProgressBar progressBar;

    /** Deletes the selected files and removes their rows from the media store. */
    public static class DeleteTask extends AsyncTask<Void, Void, Void> {
        /**
         * Held weakly so the running task does not keep the activity alive; each callback fetches
         * it again and stops if it has been collected.
         */
        public WeakReference<BulkActivity> mActivityRef;

        public DeleteTask(BulkActivity activity) {
            this.mActivityRef = new WeakReference<>(activity);
        }

        @Override // android.os.AsyncTask
        public void onPreExecute() {
            super.onPreExecute();
            BulkActivity activity = this.mActivityRef.get();
            if (activity == null) {
                return;
            }
            activity.deleting = true;
            activity.progressBar.setVisibility(View.VISIBLE);
        }

        @Override // android.os.AsyncTask
        public Void doInBackground(Void... voids) {
            BulkActivity activity = this.mActivityRef.get();
            if (activity == null || activity.medias == null || activity.medias.size() < 1) {
                return null;
            }
            // Collects the id of each selected row in list order. A file already missing from disk
            // still has its id collected, so its media row is removed as well.
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < activity.medias.size(); i++) {
                if (activity.selections != null && activity.selections.size() > i && ((Boolean) activity.selections.get(i)).booleanValue()) {
                    String str = ((Media) activity.medias.get(i)).path;
                    File file = new File(str);
                    if (file.exists()) {
                        file.delete();
                    }
                    arrayList.add(((Media) activity.medias.get(i)).id);
                }
            }
            // Builds the where clause from the collected ids, so ids 12 and 40 give "_id IN
            // (12,40)"; the comma is left out after the last id.
            StringBuilder sb = new StringBuilder("_id IN (");
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                sb.append((String) arrayList.get(i2));
                if (i2 < arrayList.size() - 1) {
                    sb.append(",");
                }
            }
            sb.append(")");
            activity.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, sb.toString(), null);
            // Notifies observers of the media authority so that other media lists can refresh
            // after the rows are gone.
            activity.getContentResolver().notifyChange(Uri.parse("content://media"), null);
            return null;
        }

        @Override // android.os.AsyncTask
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            BulkActivity activity = this.mActivityRef.get();
            if (activity != null) {
                activity.deleting = false;
                activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(activity, R.string.delete_success, Toast.LENGTH_SHORT).show();
                activity.sendBroadcast(new Intent("com.android.ringtone1.action.delete"));
                activity.finish();
            }
        }
    }

    /**
     * Counts the true entries in selections and returns 0 when the list is null or empty; for
     * [true,false,true] it returns 2.
     */
    public final int getSelectedCount() {
        List<Boolean> list = this.selections;
        int i = 0;
        if (list == null || list.size() < 1) {
            return 0;
        }
        Iterator<Boolean> it = this.selections.iterator();
        while (it.hasNext()) {
            if (it.next().booleanValue()) {
                i++;
            }
        }
        return i;
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        if (this.deleting) {
            return;
        }
        super.onBackPressed();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.iv_select_all) {
            if (this.selections != null) {
                // Works as a toggle: when every row is already selected, all are cleared, and
                // otherwise all are set. A list of 3 with 2 chosen therefore becomes 3 of 3.
                if (getSelectedCount() == this.selections.size()) {
                    for (int i = 0; i < this.selections.size(); i++) {
                        this.selections.set(i, false);
                    }
                    this.mediaAdapter.a_4.b();
                } else {
                    for (int i2 = 0; i2 < this.selections.size(); i2++) {
                        this.selections.set(i2, true);
                    }
                    this.mediaAdapter.a_4.b();
                }
                // Recounts after the change, then sets the title as "<label>(n)" and shows
                // ic_selected only when every row is selected.
                int selectedCount = getSelectedCount();
                this.titleText.setText(getResources().getString(R.string.selected_des) + "(" + selectedCount + ")");
                if (selectedCount == this.selections.size()) {
                    this.selectAllButton.setImageResource(R.drawable.ic_selected);
                } else {
                    this.selectAllButton.setImageResource(R.drawable.ic_all);
                }
            }
        } else if (id == R.id.iv_delete) {
            // With nothing selected, a toast is shown instead of a dialog. Exactly one selection
            // uses the singular message string, and more than one uses the general message.
            if (getSelectedCount() > 0) {
                String string = getResources().getString(R.string.dialog_del_msg);
                if (getSelectedCount() == 1) {
                    string = getResources().getString(R.string.dialog_del_if_msg);
                }
                new AlertDialog.Builder(this).setTitle("").setMessage(string).setPositiveButton(getResources().getString(R.string.delete), new DeleteConfirmListener(this)).setNegativeButton(getResources().getString(R.string.cancel), new CancelDialogListener(this)).create().show();
                return;
            }
            Toast.makeText(this, (int) R.string.selete_one, Toast.LENGTH_SHORT).show();
        }
    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bulk);
        this.closeButton = (ImageView) findViewById(R.id.iv_close);
        this.deleteButton = (ImageView) findViewById(R.id.iv_delete);
        this.selectAllButton = (ImageView) findViewById(R.id.iv_select_all);
        this.titleText = (TextView) findViewById(R.id.tv_title);
        this.recyclerView = (RecyclerView) findViewById(R.id.rv);
        this.progressBar = (ProgressBar) findViewById(R.id.progress);
        // Both lists are created before the adapter and later filled with clear and addAll, so the
        // objects passed to the adapter are the ones this activity keeps changing.
        this.medias = new ArrayList();
        this.selections = new ArrayList();
        MediaAdapter mediaAdapter = new MediaAdapter(this, this.medias, this.selections);
        this.mediaAdapter = mediaAdapter;
        this.recyclerView.setAdapter(mediaAdapter);
        if (getIntent() != null) {
            // Only the row at position starts selected, with position defaulting to 0. Position 2
            // with five items gives [false,false,true,false,false] and a count of 1. When the
            // medias extra is null or empty, the lists stay empty and the title and icon keep
            // their layout values.
            int intExtra = getIntent().getIntExtra("position", 0);
            List<Media> list = (List) getIntent().getSerializableExtra("medias");
            if (list != null && list.size() > 0) {
                this.medias.clear();
                this.medias.addAll(list);
                this.selections.clear();
                for (int i = 0; i < this.medias.size(); i++) {
                    this.selections.add(Boolean.valueOf(intExtra == i));
                }
                this.mediaAdapter.a_4.b();
                this.recyclerView.g0(intExtra);
                int selectedCount = getSelectedCount();
                this.titleText.setText(getResources().getString(R.string.selected_des) + "(" + selectedCount + ")");
                if (selectedCount == this.selections.size()) {
                    this.selectAllButton.setImageResource(R.drawable.ic_selected);
                } else {
                    this.selectAllButton.setImageResource(R.drawable.ic_all);
                }
            }
        }
        // Click handling is attached only after both lists exist, so onClick never sees them as
        // null.
        this.closeButton.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);
        this.selectAllButton.setOnClickListener(this);
        this.mediaAdapter.selectionListener = new SelectionListener(this);
    }
}
