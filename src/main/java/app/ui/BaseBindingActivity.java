/*
 * Base activity that inflates a view binding, draws content edge to edge and routes clicks to one
 * handler. onCreate gets the binding from the subclass's inflateBinding, stores it, shows its root
 * and then calls initViews, so views are ready there. getBinding throws if called before that
 * point. Subclasses that return true from useFullscreen get the system bars hidden each time the
 * window regains focus.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseBindingActivity<T extends ViewBinding> extends AppCompatActivity implements ViewClickListener {
    public T binding;

    public final T getBinding() {
        T binding = this.binding;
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

    public final void setBinding(T binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    public final void hideSystemUi() {
        // Sets a fixed legacy visibility flag value and also hides the system bars through the
        // compat insets controller.
        getWindow().getDecorView().setSystemUiVisibility(5894);
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        if (insetsController != null) {
            insetsController.hide(WindowInsetsCompat.Type.systemBars());
        }
    }

    public final void setClickListeners(View... viewArr) {
        Intrinsics.checkNotNullParameter(viewArr, "views");
        // Null entries are skipped; each click calls onViewClick with the view and its id.
        for (View view : viewArr) {
            if (view != null) {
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
        // Lets content draw behind the system bars, so layouts must handle insets themselves.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        LayoutInflater from = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(from, "layoutInflater");
        setBinding(inflateBinding(from));
        setContentView(getBinding().getRoot());
        initViews();
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        if (z && useFullscreen()) {
            hideSystemUi();
        }
    }

    public abstract void initViews();

    public abstract T inflateBinding(LayoutInflater layoutInflater);

    /**
     * Empty hooks for subclasses to override; this class never calls them.
     */
    public void setGiftBadgeVisibility(int type) {
    }

    public void updateBadge() {
    }
}
