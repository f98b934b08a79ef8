/*
 * Binds the fragment_courseware view tree, exposing a PDFView, its page label, an empty-state
 * LinearLayout and an error-hint TextView under a RelativeLayout root. inflate creates the tree
 * and defers to bind. bind resolves each child by id in a fixed order and throws on the first one
 * not found, so each call reports at most one missing id. pdfRoot is not looked up; it is the root
 * itself.
 */
package com.zalnotec.bjy_livemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.zalnotec.bjy_livemodule.R;

public final class FragmentCoursewareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llPdfEmpty;

  @NonNull
  public final TextView pdfPage;

  @NonNull
  public final RelativeLayout pdfRoot;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final TextView tvErrorHint;

  /**
   * bind passes the same object as both rootView and pdfRoot, so pdfRoot and getRoot() return one
   * view.
   */
  private FragmentCoursewareBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llPdfEmpty, @NonNull TextView pdfPage, @NonNull RelativeLayout pdfRoot,
      @NonNull PDFView pdfView, @NonNull TextView tvErrorHint) {
    this.rootView = rootView;
    this.llPdfEmpty = llPdfEmpty;
    this.pdfPage = pdfPage;
    this.pdfRoot = pdfRoot;
    this.pdfView = pdfView;
    this.tvErrorHint = tvErrorHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoursewareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoursewareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_courseware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoursewareBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.ll_pdf_empty;
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth. A view found under this id with a class other than the declared one throws
      // ClassCastException at the assignment.
      LinearLayout llPdfEmpty = rootView.findViewById(id);
      if (llPdfEmpty == null) {
        break missingId;
      }

      id = R.id.pdfPage;
      TextView pdfPage = rootView.findViewById(id);
      if (pdfPage == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's outermost view is not a
      // RelativeLayout. No id is consulted, so this field can never trigger the missing-view
      // error.
      RelativeLayout pdfRoot = (RelativeLayout) rootView;

      id = R.id.pdfView;
      PDFView pdfView = rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.tv_error_hint;
      TextView tvErrorHint = rootView.findViewById(id);
      if (tvErrorHint == null) {
        break missingId;
      }

      return new FragmentCoursewareBinding((RelativeLayout) rootView, llPdfEmpty, pdfPage, pdfRoot,
          pdfView, tvErrorHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
