/*
 * Stores a SavedStateOwner on a view as a tag under the ResourceIds key.
 */
package viewtree;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public abstract class ViewTreeOwners {
    public static final void setSavedStateOwner(View view, SavedStateOwner savedStateOwner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Replaces any owner previously stored under the same key.
        view.setTag(ResourceIds.savedStateOwnerTag, savedStateOwner);
    }
}
