/*
 * Wraps the view tree of the study_fragment layout and gives typed references to its named views,
 * plus a nested UserNoLoginBinding for the no_login include. The inflate overloads inflate the
 * layout, optionally add it to a parent, and hand off to bind. bind looks up each id in a fixed
 * order and either builds the object through the private constructor or throws with the first
 * missing id.
 */
package com.garrira.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrira.module_main.R;

public final class StudyFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView current;

  @NonNull
  public final LinearLayout lessonContainer;

  @NonNull
  public final RelativeLayout lessonSelectBtn;

  @NonNull
  public final LinearLayout llRvSelectType;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final UserNoLoginBinding noLogin;

  @NonNull
  public final RecyclerView rvSelectName;

  @NonNull
  public final TextView searchLesson;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleBar;

  /**
   * Kept as a plain View, so bind requires only that some view carries the type_view id, whatever
   * its class.
   */
  @NonNull
  public final View typeView;

  /**
   * Reached only from bind once every lookup is non-null. The two RecyclerView parameters, the two
   * LinearLayout parameters and several TextView parameters share types, so their order must match
   * the call in bind.
   */
  private StudyFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView current,
      @NonNull LinearLayout lessonContainer, @NonNull RelativeLayout lessonSelectBtn,
      @NonNull LinearLayout llRvSelectType, @NonNull RecyclerView mRecyclerView,
      @NonNull UserNoLoginBinding noLogin, @NonNull RecyclerView rvSelectName,
      @NonNull TextView searchLesson, @NonNull TextView title, @NonNull RelativeLayout titleBar,
      @NonNull View typeView) {
    this.rootView = rootView;
    this.current = current;
    this.lessonContainer = lessonContainer;
    this.lessonSelectBtn = lessonSelectBtn;
    this.llRvSelectType = llRvSelectType;
    this.mRecyclerView = mRecyclerView;
    this.noLogin = noLogin;
    this.rvSelectName = rvSelectName;
    this.searchLesson = searchLesson;
    this.title = title;
    this.titleBar = titleBar;
    this.typeView = typeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; a non-null parent only supplies layout parameters.
    // Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.study_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Each break leaves id at the failing value. For example, if search_lesson is absent, the
    // lookups from current through rv_select_name pass, and the error names search_lesson; views
    // later in the order are not checked.
    missingId: {
      id = R.id.current;
      TextView current = rootView.findViewById(id);
      if (current == null) {
        break missingId;
      }

      id = R.id.lesson_container;
      LinearLayout lessonContainer = rootView.findViewById(id);
      if (lessonContainer == null) {
        break missingId;
      }

      id = R.id.lesson_select_btn;
      RelativeLayout lessonSelectBtn = rootView.findViewById(id);
      if (lessonSelectBtn == null) {
        break missingId;
      }

      id = R.id.ll_rv_select_type;
      LinearLayout llRvSelectType = rootView.findViewById(id);
      if (llRvSelectType == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.no_login;
      View noLogin = rootView.findViewById(id);
      if (noLogin == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding before the later lookups, and that binding
      // is what gets stored.
      UserNoLoginBinding binding_noLogin = UserNoLoginBinding.bind(noLogin);

      id = R.id.rv_select_name;
      RecyclerView rvSelectName = rootView.findViewById(id);
      if (rvSelectName == null) {
        break missingId;
      }

      id = R.id.search_lesson;
      TextView searchLesson = rootView.findViewById(id);
      if (searchLesson == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.type_view;
      View typeView = rootView.findViewById(id);
      if (typeView == null) {
        break missingId;
      }

      // Casting the root happens only here, so a root that is not a ConstraintLayout throws
      // ClassCastException after all ids were found.
      return new StudyFragmentBinding((ConstraintLayout) rootView, current, lessonContainer,
          lessonSelectBtn, llRvSelectType, mRecyclerView, binding_noLogin, rvSelectName,
          searchLesson, title, titleBar, typeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
