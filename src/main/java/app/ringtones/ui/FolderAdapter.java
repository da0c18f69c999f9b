/*
 * Binds Folder items into three-text rows: createBinding inflates ThreeTextItemBinding, and
 * bindItem fills its title with the folder name and its subtitle with the folder path.
 */
package app.ringtones.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.databinding.ThreeTextItemBinding;
import app.recycler.BindingListAdapter;

import com.fenvaro.music.base.data.entity.Folder;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FolderAdapter extends BindingListAdapter<Folder> {
    public FolderAdapter(List<Folder> dataList) {
        super(dataList);
    }

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated against parent for layout parameters but not attached, leaving attachment to
        // the list.
        ThreeTextItemBinding binding = ThreeTextItemBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    @Override
    public void bindItem(ViewBinding binding, int position, Folder item) {
        bindFolder(binding, position, item);
    }

    public void bindFolder(ViewBinding binding, int position, Folder item) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(item, "item");
        // Bindings of any other type are left untouched.
        if (binding instanceof ThreeTextItemBinding) {
            ThreeTextItemBinding threeBinding = (ThreeTextItemBinding) binding;
            threeBinding.subtitleText.setText(item.path);
            threeBinding.titleText.setText(item.getName());
        }
    }
}
