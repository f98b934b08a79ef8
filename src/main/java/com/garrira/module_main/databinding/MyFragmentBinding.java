/*
 * Wraps the view tree of the my_fragment layout and gives typed, non-null references to its named
 * views, plus a nested UserNoLoginBinding for the no_login include. Both inflate overloads end in
 * bind, and bind is the only caller of the private constructor. bind looks up each id in a fixed
 * order and builds the object only when every lookup succeeds; otherwise it throws with the first
 * missing id. The object stores references only and is never updated after construction, so
 * callers read views through its public final fields and reach the root through getRoot.
 */
package com.garrira.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrira.module_main.R;
import com.ixrovia.common.view.CircleImageView;
import com.ixrovia.common.view.CustomerTitleBar;

/**
 * Each reference is captured once in bind and never looked up again. A view that is later removed
 * from or swapped into the hierarchy is not reflected in these fields, which keep pointing at the
 * objects found at bind time.
 */
public final class MyFragmentBinding implements ViewBinding {
  /**
   * Holds the same object that was passed to bind, kept as a ConstraintLayout. The cast happens in
   * bind, so a root of any other class fails there with a ClassCastException, after all lookups
   * have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields appear in the same order as the constructor parameters and the lookups in
   * bind. Keeping the three in step makes it easier to check that each value lands in the right
   * field.
   */
  @NonNull
  public final TextView address;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final RelativeLayout birthday;

  @NonNull
  public final TextView company;

  @NonNull
  public final RelativeLayout companyType;

  @NonNull
  public final TextView education;

  @NonNull
  public final RelativeLayout educationLevel;

  @NonNull
  public final RelativeLayout examType;

  @NonNull
  public final TextView examTypeName;

  @NonNull
  public final RelativeLayout graduationDate;

  @NonNull
  public final TextView graduationTime;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconLeftExam;

  @NonNull
  public final ImageView iconLeftWork;

  @NonNull
  public final ImageView iconRightAddress;

  @NonNull
  public final ImageView iconRightBirthday;

  @NonNull
  public final ImageView iconRightCompanyType;

  @NonNull
  public final ImageView iconRightEducationLevel;

  @NonNull
  public final ImageView iconRightExamTypeName;

  @NonNull
  public final ImageView iconRightGraduationTime;

  @NonNull
  public final ImageView iconRightJobRankName;

  @NonNull
  public final ImageView iconRightMajorName;

  @NonNull
  public final ImageView iconRightMobile;

  @NonNull
  public final ImageView iconRightName;

  @NonNull
  public final ImageView iconRightNickname;

  @NonNull
  public final ImageView iconRightPassedExam;

  @NonNull
  public final ImageView iconRightResetPs;

  @NonNull
  public final ImageView iconRightSetting;

  @NonNull
  public final ImageView iconRightSex;

  @NonNull
  public final ImageView iconRightUserIndustryName;

  @NonNull
  public final ImageView imProtectUserinfo;

  @NonNull
  public final RelativeLayout industry;

  @NonNull
  public final ImageView itemRight;

  @NonNull
  public final RelativeLayout jobRank;

  @NonNull
  public final TextView jobRankName;

  @NonNull
  public final RelativeLayout mAvatar;

  @NonNull
  public final TextView mBirthday;

  @NonNull
  public final RelativeLayout mNickname;

  @NonNull
  public final TextView mSex;

  /**
   * Typed as the shared CustomerTitleBar. A layout that gives mTitlebar to a plain view would fail
   * at bind time with a ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final CustomerTitleBar mTitlebar;

  @NonNull
  public final RelativeLayout major;

  @NonNull
  public final TextView majorName;

  @NonNull
  public final TextView mobile;

  @NonNull
  public final TextView mobileTop;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView nicknameTop;

  /**
   * Holds a binding object, not a view. The included layout's own children are reached through
   * this object, and the include's root view itself is not kept as a separate field here.
   */
  @NonNull
  public final UserNoLoginBinding noLogin;

  @NonNull
  public final RelativeLayout noLoginTitle;

  @NonNull
  public final TextView passedExam;

  @NonNull
  public final RelativeLayout passedExamList;

  @NonNull
  public final RelativeLayout phoneNum;

  @NonNull
  public final RelativeLayout resetPassword;

  @NonNull
  public final RelativeLayout setting;

  @NonNull
  public final RelativeLayout sex;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView userIndustryName;

  /**
   * The only ScrollView reference. Like the others, its lookup searches the whole subtree of the
   * root, so nesting depth inside the layout does not matter.
   */
  @NonNull
  public final ScrollView userInfoContainer;

  @NonNull
  public final RelativeLayout userName;

  /**
   * Only bind calls this, and only after every lookup returned non-null. The parameter order must
   * match bind's argument list exactly: with 21 ImageView and many RelativeLayout and TextView
   * parameters, swapping two of the same type would still compile but wire the wrong views.
   */
  private MyFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address,
      @NonNull CircleImageView avatar, @NonNull RelativeLayout birthday, @NonNull TextView company,
      @NonNull RelativeLayout companyType, @NonNull TextView education,
      @NonNull RelativeLayout educationLevel, @NonNull RelativeLayout examType,
      @NonNull TextView examTypeName, @NonNull RelativeLayout graduationDate,
      @NonNull TextView graduationTime, @NonNull ImageView iconLeft,
      @NonNull ImageView iconLeftExam, @NonNull ImageView iconLeftWork,
      @NonNull ImageView iconRightAddress, @NonNull ImageView iconRightBirthday,
      @NonNull ImageView iconRightCompanyType, @NonNull ImageView iconRightEducationLevel,
      @NonNull ImageView iconRightExamTypeName, @NonNull ImageView iconRightGraduationTime,
      @NonNull ImageView iconRightJobRankName, @NonNull ImageView iconRightMajorName,
      @NonNull ImageView iconRightMobile, @NonNull ImageView iconRightName,
      @NonNull ImageView iconRightNickname, @NonNull ImageView iconRightPassedExam,
      @NonNull ImageView iconRightResetPs, @NonNull ImageView iconRightSetting,
      @NonNull ImageView iconRightSex, @NonNull ImageView iconRightUserIndustryName,
      @NonNull ImageView imProtectUserinfo, @NonNull RelativeLayout industry,
      @NonNull ImageView itemRight, @NonNull RelativeLayout jobRank, @NonNull TextView jobRankName,
      @NonNull RelativeLayout mAvatar, @NonNull TextView mBirthday, @NonNull RelativeLayout mNickname,
      @NonNull TextView mSex, @NonNull CustomerTitleBar mTitlebar, @NonNull RelativeLayout major,
      @NonNull TextView majorName, @NonNull TextView mobile, @NonNull TextView mobileTop,
      @NonNull TextView name, @NonNull TextView nickname, @NonNull TextView nicknameTop,
      @NonNull UserNoLoginBinding noLogin, @NonNull RelativeLayout noLoginTitle,
      @NonNull TextView passedExam, @NonNull RelativeLayout passedExamList,
      @NonNull RelativeLayout phoneNum, @NonNull RelativeLayout resetPassword,
      @NonNull RelativeLayout setting, @NonNull RelativeLayout sex,
      @NonNull RelativeLayout topLayout, @NonNull TextView tvSetting,
      @NonNull TextView userIndustryName, @NonNull ScrollView userInfoContainer,
      @NonNull RelativeLayout userName) {
    // Plain reference stores with no checks. Null rejection has already happened in bind, so the
    // @NonNull annotations hold for every field once construction finishes.
    this.rootView = rootView;
    this.address = address;
    this.avatar = avatar;
    this.birthday = birthday;
    this.company = company;
    this.companyType = companyType;
    this.education = education;
    this.educationLevel = educationLevel;
    this.examType = examType;
    this.examTypeName = examTypeName;
    this.graduationDate = graduationDate;
    this.graduationTime = graduationTime;
    this.iconLeft = iconLeft;
    this.iconLeftExam = iconLeftExam;
    this.iconLeftWork = iconLeftWork;
    this.iconRightAddress = iconRightAddress;
    this.iconRightBirthday = iconRightBirthday;
    this.iconRightCompanyType = iconRightCompanyType;
    this.iconRightEducationLevel = iconRightEducationLevel;
    this.iconRightExamTypeName = iconRightExamTypeName;
    this.iconRightGraduationTime = iconRightGraduationTime;
    this.iconRightJobRankName = iconRightJobRankName;
    this.iconRightMajorName = iconRightMajorName;
    this.iconRightMobile = iconRightMobile;
    this.iconRightName = iconRightName;
    this.iconRightNickname = iconRightNickname;
    this.iconRightPassedExam = iconRightPassedExam;
    this.iconRightResetPs = iconRightResetPs;
    this.iconRightSetting = iconRightSetting;
    this.iconRightSex = iconRightSex;
    this.iconRightUserIndustryName = iconRightUserIndustryName;
    this.imProtectUserinfo = imProtectUserinfo;
    this.industry = industry;
    this.itemRight = itemRight;
    this.jobRank = jobRank;
    this.jobRankName = jobRankName;
    this.mAvatar = mAvatar;
    this.mBirthday = mBirthday;
    this.mNickname = mNickname;
    this.mSex = mSex;
    this.mTitlebar = mTitlebar;
    this.major = major;
    this.majorName = majorName;
    this.mobile = mobile;
    this.mobileTop = mobileTop;
    this.name = name;
    this.nickname = nickname;
    this.nicknameTop = nicknameTop;
    this.noLogin = noLogin;
    this.noLoginTitle = noLoginTitle;
    this.passedExam = passedExam;
    this.passedExamList = passedExamList;
    this.phoneNum = phoneNum;
    this.resetPassword = resetPassword;
    this.setting = setting;
    this.sex = sex;
    this.topLayout = topLayout;
    this.tvSetting = tvSetting;
    this.userIndustryName = userIndustryName;
    this.userInfoContainer = userInfoContainer;
    this.userName = userName;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout-specific
   * methods without a cast. The value is the same view bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. The root is inflated without a parent's layout parameters
    // and is not added anywhere; the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; otherwise the addView call below throws
   * a NullPointerException. With a non-null parent and false, the parent only supplies layout
   * parameters.
   */
  @NonNull
  public static MyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With a non-null parent this still lets it build
    // layout parameters from that parent, while the attach step stays under the explicit check
    // below. In either branch the returned View is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.my_fragment, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child, using the layout parameters prepared during
      // inflation. It runs before bind, so a failed bind can leave the view already attached.
      parent.addView(root);
    }
    // Shares one path with the bind-only case, so a layout missing any required id fails here with
    // the same exception as a direct bind call.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the required ids, and whose own class is
   * ConstraintLayout. The search starts at rootView itself, so rootView's own id can also match a
   * lookup.
   */
  @NonNull
  public static MyFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // A labeled block: every break jumps past its closing brace to the error code, while the
    // success path leaves by the return at its end. The error lines are therefore reached only
    // through a break.
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed. The
      // lookups run in a fixed order, so when several views are missing, only the first one in
      // this order is reported.
      id = R.id.address;
      // findViewById is generic, so the cast to the declared type happens at this assignment. A
      // view with the right id but an unrelated class throws ClassCastException here, not the
      // missing-view error.
      TextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.birthday;
      RelativeLayout birthday = rootView.findViewById(id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.company;
      TextView company = rootView.findViewById(id);
      if (company == null) {
        break missingId;
      }

      id = R.id.companyType;
      RelativeLayout companyType = rootView.findViewById(id);
      if (companyType == null) {
        break missingId;
      }

      id = R.id.education;
      TextView education = rootView.findViewById(id);
      if (education == null) {
        break missingId;
      }

      id = R.id.educationLevel;
      RelativeLayout educationLevel = rootView.findViewById(id);
      if (educationLevel == null) {
        break missingId;
      }

      id = R.id.examType;
      RelativeLayout examType = rootView.findViewById(id);
      if (examType == null) {
        break missingId;
      }

      id = R.id.examTypeName;
      TextView examTypeName = rootView.findViewById(id);
      if (examTypeName == null) {
        break missingId;
      }

      id = R.id.graduationDate;
      RelativeLayout graduationDate = rootView.findViewById(id);
      if (graduationDate == null) {
        break missingId;
      }

      id = R.id.graduationTime;
      TextView graduationTime = rootView.findViewById(id);
      if (graduationTime == null) {
        break missingId;
      }

      // Field names drop underscores from the ids, as with icon_left becoming iconLeft. When
      // renaming or adding a view, check the id spelling here rather than the field name.
      id = R.id.icon_left;
      ImageView iconLeft = rootView.findViewById(id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.icon_left_exam;
      ImageView iconLeftExam = rootView.findViewById(id);
      if (iconLeftExam == null) {
        break missingId;
      }

      id = R.id.icon_left_work;
      ImageView iconLeftWork = rootView.findViewById(id);
      if (iconLeftWork == null) {
        break missingId;
      }

      id = R.id.icon_right_address;
      ImageView iconRightAddress = rootView.findViewById(id);
      if (iconRightAddress == null) {
        break missingId;
      }

      id = R.id.icon_right_birthday;
      ImageView iconRightBirthday = rootView.findViewById(id);
      if (iconRightBirthday == null) {
        break missingId;
      }

      id = R.id.icon_right_companyType;
      ImageView iconRightCompanyType = rootView.findViewById(id);
      if (iconRightCompanyType == null) {
        break missingId;
      }

      id = R.id.icon_right_educationLevel;
      ImageView iconRightEducationLevel = rootView.findViewById(id);
      if (iconRightEducationLevel == null) {
        break missingId;
      }

      id = R.id.icon_right_examTypeName;
      ImageView iconRightExamTypeName = rootView.findViewById(id);
      if (iconRightExamTypeName == null) {
        break missingId;
      }

      id = R.id.icon_right_graduationTime;
      ImageView iconRightGraduationTime = rootView.findViewById(id);
      if (iconRightGraduationTime == null) {
        break missingId;
      }

      id = R.id.icon_right_jobRankName;
      ImageView iconRightJobRankName = rootView.findViewById(id);
      if (iconRightJobRankName == null) {
        break missingId;
      }

      id = R.id.icon_right_majorName;
      ImageView iconRightMajorName = rootView.findViewById(id);
      if (iconRightMajorName == null) {
        break missingId;
      }

      id = R.id.icon_right_mobile;
      ImageView iconRightMobile = rootView.findViewById(id);
      if (iconRightMobile == null) {
        break missingId;
      }

      id = R.id.icon_right_name;
      ImageView iconRightName = rootView.findViewById(id);
      if (iconRightName == null) {
        break missingId;
      }

      id = R.id.icon_right_nickname;
      ImageView iconRightNickname = rootView.findViewById(id);
      if (iconRightNickname == null) {
        break missingId;
      }

      id = R.id.icon_right_passedExam;
      ImageView iconRightPassedExam = rootView.findViewById(id);
      if (iconRightPassedExam == null) {
        break missingId;
      }

      id = R.id.icon_right_reset_ps;
      ImageView iconRightResetPs = rootView.findViewById(id);
      if (iconRightResetPs == null) {
        break missingId;
      }

      id = R.id.icon_right_setting;
      ImageView iconRightSetting = rootView.findViewById(id);
      if (iconRightSetting == null) {
        break missingId;
      }

      id = R.id.icon_right_sex;
      ImageView iconRightSex = rootView.findViewById(id);
      if (iconRightSex == null) {
        break missingId;
      }

      id = R.id.icon_right_userIndustryName;
      ImageView iconRightUserIndustryName = rootView.findViewById(id);
      if (iconRightUserIndustryName == null) {
        break missingId;
      }

      id = R.id.im_protect_userinfo;
      ImageView imProtectUserinfo = rootView.findViewById(id);
      if (imProtectUserinfo == null) {
        break missingId;
      }

      id = R.id.industry;
      RelativeLayout industry = rootView.findViewById(id);
      if (industry == null) {
        break missingId;
      }

      id = R.id.item_right;
      ImageView itemRight = rootView.findViewById(id);
      if (itemRight == null) {
        break missingId;
      }

      id = R.id.jobRank;
      RelativeLayout jobRank = rootView.findViewById(id);
      if (jobRank == null) {
        break missingId;
      }

      id = R.id.jobRankName;
      TextView jobRankName = rootView.findViewById(id);
      if (jobRankName == null) {
        break missingId;
      }

      id = R.id.mAvatar;
      RelativeLayout mAvatar = rootView.findViewById(id);
      if (mAvatar == null) {
        break missingId;
      }

      id = R.id.mBirthday;
      TextView mBirthday = rootView.findViewById(id);
      if (mBirthday == null) {
        break missingId;
      }

      id = R.id.mNickname;
      RelativeLayout mNickname = rootView.findViewById(id);
      if (mNickname == null) {
        break missingId;
      }

      id = R.id.mSex;
      TextView mSex = rootView.findViewById(id);
      if (mSex == null) {
        break missingId;
      }

      // A null here means no view in the subtree carries the mTitlebar id. A view with that id but
      // another class fails at the assignment above instead.
      id = R.id.mTitlebar;
      CustomerTitleBar mTitlebar = rootView.findViewById(id);
      if (mTitlebar == null) {
        break missingId;
      }

      id = R.id.major;
      RelativeLayout major = rootView.findViewById(id);
      if (major == null) {
        break missingId;
      }

      id = R.id.majorName;
      TextView majorName = rootView.findViewById(id);
      if (majorName == null) {
        break missingId;
      }

      id = R.id.mobile;
      TextView mobile = rootView.findViewById(id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.mobile_top;
      TextView mobileTop = rootView.findViewById(id);
      if (mobileTop == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.nickname_top;
      TextView nicknameTop = rootView.findViewById(id);
      if (nicknameTop == null) {
        break missingId;
      }

      // The include is found by id as a plain View, since only its presence is checked at this
      // level.
      id = R.id.no_login;
      View noLogin = rootView.findViewById(id);
      if (noLogin == null) {
        break missingId;
      }
      // The found view is wrapped in its own binding before the remaining lookups run, and that
      // nested binding, not the view, goes into the constructor. Any failure inside
      // UserNoLoginBinding.bind stops this method before the later ids are checked.
      UserNoLoginBinding binding_noLogin = UserNoLoginBinding.bind(noLogin);

      id = R.id.no_login_title;
      RelativeLayout noLoginTitle = rootView.findViewById(id);
      if (noLoginTitle == null) {
        break missingId;
      }

      id = R.id.passedExam;
      TextView passedExam = rootView.findViewById(id);
      if (passedExam == null) {
        break missingId;
      }

      id = R.id.passedExamList;
      RelativeLayout passedExamList = rootView.findViewById(id);
      if (passedExamList == null) {
        break missingId;
      }

      id = R.id.phoneNum;
      RelativeLayout phoneNum = rootView.findViewById(id);
      if (phoneNum == null) {
        break missingId;
      }

      id = R.id.reset_password;
      RelativeLayout resetPassword = rootView.findViewById(id);
      if (resetPassword == null) {
        break missingId;
      }

      id = R.id.setting;
      RelativeLayout setting = rootView.findViewById(id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.sex;
      RelativeLayout sex = rootView.findViewById(id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.userIndustryName;
      TextView userIndustryName = rootView.findViewById(id);
      if (userIndustryName == null) {
        break missingId;
      }

      // The id userInfo_container mixes camel case and an underscore, and the field name
      // userInfoContainer is built from it. Both forms must stay in sync with the layout file.
      id = R.id.userInfo_container;
      ScrollView userInfoContainer = rootView.findViewById(id);
      if (userInfoContainer == null) {
        break missingId;
      }

      // Last lookup; reaching the line after this check means every required view was found.
      id = R.id.userName;
      RelativeLayout userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all lookups have passed. A wrong root type is
      // therefore reported as a ClassCastException, not a missing id. The arguments must follow
      // the constructor's parameter order.
      return new MyFragmentBinding((ConstraintLayout) rootView, address, avatar, birthday, company,
          companyType, education, educationLevel, examType, examTypeName, graduationDate,
          graduationTime, iconLeft, iconLeftExam, iconLeftWork, iconRightAddress, iconRightBirthday,
          iconRightCompanyType, iconRightEducationLevel, iconRightExamTypeName,
          iconRightGraduationTime, iconRightJobRankName, iconRightMajorName, iconRightMobile,
          iconRightName, iconRightNickname, iconRightPassedExam, iconRightResetPs, iconRightSetting,
          iconRightSex, iconRightUserIndustryName, imProtectUserinfo, industry, itemRight, jobRank,
          jobRankName, mAvatar, mBirthday, mNickname, mSex, mTitlebar, major, majorName, mobile,
          mobileTop, name, nickname, nicknameTop, binding_noLogin, noLoginTitle, passedExam,
          passedExamList, phoneNum, resetPassword, setting, sex, topLayout, tvSetting,
          userIndustryName, userInfoContainer, userName);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry. For example,
    // if the view with id mobile_top is absent, the lookups through mobile succeed, id stays at
    // mobile_top's value, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signaled with a NullPointerException carrying the resource name, not a null
    // return. Callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
