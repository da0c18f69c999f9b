// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions, not on Maven Central): asks for
// runtime permissions through a headless fragment and emits one Permission per name.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissionsFragment";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Granted names are answered at once; the others after the system dialog. */
    public Observable<Permission> requestEach(String... permissions) {
        List<Observable<Permission>> answers = new ArrayList<>();
        List<String> ask = new ArrayList<>();
        for (String name : permissions) {
            if (ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
                answers.add(Observable.just(new Permission(name, true, false)));
            } else {
                ask.add(name);
            }
        }
        if (!ask.isEmpty()) {
            RequestFragment fragment = fragment();
            PublishSubject<Permission> subject = PublishSubject.create();
            answers.add(subject);
            // A later call replaces this subject, so an earlier request still waiting for its
            // answer never completes; RxPermissions instead keeps one subject per permission name.
            fragment.subject = subject;
            // The system dialog is asked for as soon as requestEach runs, not on subscription as
            // in RxPermissions, whose observable is cold.
            fragment.requestPermissions(ask.toArray(new String[0]), 42);
        }
        return Observable.concat(answers);
    }

    private RequestFragment fragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    public static class RequestFragment extends Fragment {
        PublishSubject<Permission> subject;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            PublishSubject<Permission> s = subject;
            if (s == null) {
                return;
            }
            for (int i = 0; i < names.length; i++) {
                s.onNext(new Permission(names[i], results[i] == PackageManager.PERMISSION_GRANTED,
                        shouldShowRequestPermissionRationale(names[i])));
            }
            s.onComplete();
        }
    }
}
