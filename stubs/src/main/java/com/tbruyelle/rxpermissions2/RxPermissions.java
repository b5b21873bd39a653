// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which the registry does not serve.
// Only the members that the app calls are here: permission checks, and requests through a
// headless fragment with the Activity Result API, reported as one Observable<Boolean>.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Emits true when every permission is granted, false otherwise, then completes.
     */
    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> {
            boolean all = true;
            for (String permission : permissions) {
                all &= isGranted(permission);
            }
            if (all) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            activity.getSupportFragmentManager().beginTransaction()
                    .add(new RequestFragment(permissions, emitter), RequestFragment.class.getName())
                    .commitNowAllowingStateLoss();
        });
    }

    public static class RequestFragment extends Fragment {
        private final String[] permissions;
        private final ObservableEmitter<Boolean> emitter;
        private ActivityResultLauncher<String[]> launcher;

        public RequestFragment() {
            this(new String[0], null);
        }

        RequestFragment(String[] permissions, ObservableEmitter<Boolean> emitter) {
            this.permissions = permissions;
            this.emitter = emitter;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            launcher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                if (emitter != null) {
                    emitter.onNext(!result.containsValue(false));
                    emitter.onComplete();
                }
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            });
            if (emitter == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                launcher.launch(permissions);
            }
        }
    }
}
