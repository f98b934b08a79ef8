/*
 * Binds the fragment_record_directory layout, a LinearLayout root holding a RecyclerView and an
 * included block with id noData, to typed fields. The inflate overloads inflate the layout and
 * hand it to bind. bind finds the RecyclerView, then finds the noData view and wraps it in its own
 * AdapterLessonlistNullBinding, so the included block is reached through that nested object and
 * not as a plain view.
 */
package com.zalnotec.bjy_livemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.bjy_livemodule.R;

public final class FragmentRecordDirectoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView directoryRecycler;

  @NonNull
  public final AdapterLessonlistNullBinding noData;

  private FragmentRecordDirectoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView directoryRecycler, @NonNull AdapterLessonlistNullBinding noData) {
    this.rootView = rootView;
    this.directoryRecycler = directoryRecycler;
    this.noData = noData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.fragment_record_directory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordDirectoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.directory_recycler;
      RecyclerView directoryRecycler = rootView.findViewById(id);
      if (directoryRecycler == null) {
        break missingId;
      }

      // noData is looked up as a plain View because it is the root of an included layout, not a
      // single widget.
      id = R.id.noData;
      View noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }
      // Any failure inside the nested bind comes from AdapterLessonlistNullBinding.bind, not from
      // the missingId handling of this method.
      AdapterLessonlistNullBinding binding_noData = AdapterLessonlistNullBinding.bind(noData);

      // The cast needs a LinearLayout root.
      return new FragmentRecordDirectoryBinding((LinearLayout) rootView, directoryRecycler,
          binding_noData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
