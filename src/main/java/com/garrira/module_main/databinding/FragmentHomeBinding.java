/*
 * View binding for the layout R.layout.fragment_home. inflate builds the view tree, and bind looks
 * up its six required child views and wraps them, with the root, in an immutable holder. A missing
 * view aborts with a NullPointerException that names the resource, so the layout ids and these
 * fields must stay in step.
 */
package com.garrira.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.garrira.module_main.R;
import com.youth.banner.Banner;

@SuppressWarnings("unused")
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The layout root, typed as a plain View, which getRoot returns.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Banner banner;

  /**
   * contactUs, doLogin and introduce are typed only as View, so any widget class in the layout
   * satisfies them.
   */
  @NonNull
  public final View contactUs;

  @NonNull
  public final View doLogin;

  @NonNull
  public final View introduce;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView textHome;

  /**
   * Private, so instances come only from bind, after it has found every view non-null.
   */
  private FragmentHomeBinding(@NonNull View rootView, @NonNull Banner banner,
      @NonNull View contactUs, @NonNull View doLogin, @NonNull View introduce,
      @NonNull RecyclerView mRecyclerView, @NonNull TextView textHome) {
    this.rootView = rootView;
    this.banner = banner;
    this.contactUs = contactUs;
    this.doLogin = doLogin;
    this.introduce = introduce;
    this.mRecyclerView = mRecyclerView;
    this.textHome = textHome;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout root itself
    // rather than the parent. The parent still supplies layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block in which each lookup stores its id before searching. A break therefore leaves
    // id holding the first missing view's id for the error below; for example, if banner is found
    // but contactUs is not, the error names contactUs.
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }
      id = R.id.contactUs;
      View contactUs = rootView.findViewById(id);
      if (contactUs == null) {
        break missingId;
      }
      id = R.id.doLogin;
      View doLogin = rootView.findViewById(id);
      if (doLogin == null) {
        break missingId;
      }
      id = R.id.introduce;
      View introduce = rootView.findViewById(id);
      if (introduce == null) {
        break missingId;
      }
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }
      id = R.id.text_home;
      TextView textHome = rootView.findViewById(id);
      if (textHome == null) {
        break missingId;
      }
      // Reached only when all six lookups have succeeded.
      return new FragmentHomeBinding(rootView, banner, contactUs, doLogin, introduce, mRecyclerView,
          textHome);
    }
    // getResourceName turns the int id into a readable name for the message, such as
    // <package>:id/banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
