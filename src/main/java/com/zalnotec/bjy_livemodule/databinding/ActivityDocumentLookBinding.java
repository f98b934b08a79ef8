/*
 * Holds typed references to the back icon, the title text and the PDF view of the document viewer
 * layout, whose root is a LinearLayout. A caller either inflates the layout, which then calls
 * bind, or binds a root it already has. bind looks up each view by id and throws at the first one
 * it cannot find, so every public field is non-null once an instance exists.
 */
package com.zalnotec.bjy_livemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.zalnotec.bjy_livemodule.R;

public final class ActivityDocumentLookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView fileTitle;

  @NonNull
  public final PDFView pdfView;

  private ActivityDocumentLookBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView fileTitle, @NonNull PDFView pdfView) {
    this.rootView = rootView;
    this.back = back;
    this.fileTitle = fileTitle;
    this.pdfView = pdfView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentLookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container takes part in sizing the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and added afterwards. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_document_look, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentLookBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.file_title;
      TextView fileTitle = rootView.findViewById(id);
      if (fileTitle == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivityDocumentLookBinding((LinearLayout) rootView, back, fileTitle, pdfView);
    }
    // Reached only through a break, while id still holds the id that failed. That id is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
