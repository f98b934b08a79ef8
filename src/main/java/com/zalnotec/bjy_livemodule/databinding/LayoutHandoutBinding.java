/*
 * Inflates the layout_handout layout and binds its RelativeLayout root to four required children:
 * two LinearLayouts, a PDFView from the barteksc pdfviewer library and a TextView. inflate
 * delegates to bind, which looks them up in the order ll_pdf_empty, pdf_container, pdf_view,
 * tv_error_hint. It throws a NullPointerException naming the first one not found.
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

public final class LayoutHandoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llPdfEmpty;

  @NonNull
  public final LinearLayout pdfContainer;

  /**
   * Typed as com.github.barteksc.pdfviewer.PDFView, so the pdf_view element must be of that class
   * for the implicit cast in bind to succeed.
   */
  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final TextView tvErrorHint;

  private LayoutHandoutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llPdfEmpty,
      @NonNull LinearLayout pdfContainer, @NonNull PDFView pdfView, @NonNull TextView tvErrorHint) {
    this.rootView = rootView;
    this.llPdfEmpty = llPdfEmpty;
    this.pdfContainer = pdfContainer;
    this.pdfView = pdfView;
    this.tvErrorHint = tvErrorHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHandoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHandoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens in the branch below, where a null
    // parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.layout_handout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHandoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ll_pdf_empty;
      LinearLayout llPdfEmpty = rootView.findViewById(id);
      if (llPdfEmpty == null) {
        break missingId;
      }

      id = R.id.pdf_container;
      LinearLayout pdfContainer = rootView.findViewById(id);
      if (pdfContainer == null) {
        break missingId;
      }

      id = R.id.pdf_view;
      PDFView pdfView = rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.tv_error_hint;
      TextView tvErrorHint = rootView.findViewById(id);
      if (tvErrorHint == null) {
        break missingId;
      }

      // Requires the root element to be a RelativeLayout; anything else throws ClassCastException.
      return new LayoutHandoutBinding((RelativeLayout) rootView, llPdfEmpty, pdfContainer, pdfView,
          tvErrorHint);
    }
    // id holds the ID of the failed lookup, for example pdf_view if the PDFView is absent, and
    // getResourceName renders it as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
