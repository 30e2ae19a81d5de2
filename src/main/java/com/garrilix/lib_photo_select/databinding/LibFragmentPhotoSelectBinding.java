/*
 * Binding for lib_fragment_photo_select: the top and bottom slots, the default title row with its
 * close button, and the media grid.
 */
package com.garrilix.lib_photo_select.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.common.withdraw.databinding.NoVariableBinding;
import com.garrilix.tool2.R;
import com.luck.picture.lib.widget.RecyclerPreloadView;

/**
 * Views are looked up once at construction and kept as final fields; this class sets no listeners
 * or variables of its own, so callers wire the views themselves.
 */
public class LibFragmentPhotoSelectBinding extends NoVariableBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills; these slot numbers are
     * exactly the indices the private constructor reads back.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.llTop, 1);
        VIEWS_WITH_IDS.put(R.id.llTopTitle, 2);
        VIEWS_WITH_IDS.put(R.id.imgClose, 3);
        VIEWS_WITH_IDS.put(R.id.recyclerImages, 4);
        VIEWS_WITH_IDS.put(R.id.llBottom, 5);
    }

    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final LinearLayout llTopTitle;
    @NonNull
    public final TextView imgClose;
    @NonNull
    public final RecyclerPreloadView recyclerImages;
    @NonNull
    public final LinearLayout llBottom;

    /**
     * mapBindings walks the root's view tree once and returns a 6-entry array, one more than the
     * highest slot number 5 in VIEWS_WITH_IDS.
     */
    public LibFragmentPhotoSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEWS_WITH_IDS));
    }

    /**
     * Each slot is cast to the view type the layout must have for that id; a different type throws
     * ClassCastException here. Slot 0 is not read.
     */
    private LibFragmentPhotoSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.llTop = (LinearLayout) bindings[1];
        this.llTopTitle = (LinearLayout) bindings[2];
        // imgClose is held as a TextView, so the layout's element with that id must be a TextView.
        this.imgClose = (TextView) bindings[3];
        this.recyclerImages = (RecyclerPreloadView) bindings[4];
        this.llBottom = (LinearLayout) bindings[5];
    }
}
