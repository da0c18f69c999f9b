package app.ui;

import af.EdgeToEdge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import eg.Intrinsics;

import k2.ViewBinding;
import q0.WindowCompat;
import q0.WindowInsetsControllerCompat;
import q0.WindowInsetsTypes;

/**
 * Base activity that inflates a view binding in onCreate and routes clicks to onViewClick.
 */
public abstract class BaseBindingActivity extends AppCompatActivity implements ViewClickListener {
    public ViewBinding binding;

    /**
     * Throws if called before onCreate has set the binding.
     */
    public final ViewBinding getBinding() {
        ViewBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public boolean useFullscreen() {
        return false;
    }

    @Override
    public void onViewClick(View v, int viewId) {
        Intrinsics.checkNotNullParameter(v, "view");
    }

    public final void setBinding(ViewBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    public final void hideSystemUi() {
        // Legacy flag set for immersive sticky fullscreen, kept alongside the compat controller
        // for older platforms.
        getWindow().getDecorView().setSystemUiVisibility(5894);
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(getWindow().getDecorView());
        if (insetsController != null) {
            insetsController.hide(WindowInsetsTypes.Type.systemBars());
        }
    }

    public final void setClickListeners(View... viewArr) {
        Intrinsics.checkNotNullParameter(viewArr, "views");
        for (View view : viewArr) {
            if (view != null) {
                // Views passed as null are skipped; each click reports the view together with its
                // id.
                view.setOnClickListener(v -> {
                    Intrinsics.checkNotNullParameter(this, "this$0");
                    Intrinsics.checkNotNullExpressionValue(v, "v");
                    onViewClick(v, v.getId());
                });
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable$default(this, false, 2, null);
        LayoutInflater from = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(from, "layoutInflater");
        // The binding must exist before setContentView and initViews, which read it.
        setBinding(inflateBinding(from));
        setContentView(getBinding().getRoot());
        initViews();
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        // Hiding again on each regained focus is needed because the system bars reappear after
        // dialogs or app switches.
        if (z && useFullscreen()) {
            hideSystemUi();
        }
    }

    public abstract void initViews();

    public abstract ViewBinding inflateBinding(LayoutInflater layoutInflater);
}
